/*
 * Holds typed references to the views of the fragment_create_account_flow layout, whose root must
 * be a ConstraintLayout. Callers either use inflate, which builds the layout and then delegates to
 * bind, or pass an existing root straight to bind. bind looks up each required child by resource
 * id in a fixed order and stops at the first one it cannot find. As a result, a successfully built
 * object has all seven view fields non-null.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;

public final class CreateAccountFlowBinding {
  /**
   * Kept private and returned only through getRootView; it is the View given to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LoaderButton nextButton;

  public final FrameLayout navHostContainer;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final ImageView backImage;

  public final ProgressBar progressBar;

  public final TextView progressText;

  private CreateAccountFlowBinding(ConstraintLayout rootView, LoaderButton nextButton,
      FrameLayout navHostContainer, Guideline leftGuideline, Guideline rightGuideline,
      ImageView backImage, ProgressBar progressBar, TextView progressText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.navHostContainer = navHostContainer;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.backImage = backImage;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and calls addView afterwards, so bind always receives the
   * layout's own top view rather than parent. parent may be null only when attachToParent is
   * false, because addView is then skipped.
   */
  public static CreateAccountFlowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_create_account_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateAccountFlowBinding bind(View rootView) {
    // id of the first required view that is missing
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the view that was not found. For example, if ivBack is absent, the first four lookups
    // succeed and the error reports ivBack.
    missingId: {
      id = ResourceIds.bNext;
      LoaderButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.flChildNavHostContainer;
      FrameLayout navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ResourceIds.pbProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new CreateAccountFlowBinding((ConstraintLayout) rootView, nextButton, navHostContainer,
          leftGuideline, rightGuideline, backImage, progressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
