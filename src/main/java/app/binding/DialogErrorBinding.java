/*
 * Gives typed access to the views of the dialog_error layout: a ConstraintLayout root holding an
 * ImageView, three TextViews, a Button and two guidelines. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by ID. bind either returns a binding with
 * every field set or throws on the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class DialogErrorBinding {
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final TextView cancel;

  public final TextView description;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Button okButton;

  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument has been found.
   */
  private DialogErrorBinding(ConstraintLayout rootView, ImageView back, TextView cancel,
      TextView description, Guideline guidelineLeft, Guideline guidelineRight, Button okButton,
      TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.description = description;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.okButton = okButton;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand. parent may be null only when
    // attachToParent is false, because addView is called on it otherwise.
    View root = inflater.inflate(LayoutResources.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the absent view. For example, if back and cancel are found but description
    // is not, the exception names ResourceIds.description, and the later lookups never run.
    missingId: {
      id = ResourceIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ResourceIds.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = ResourceIds.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = ResourceIds.ok_btn;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogErrorBinding((ConstraintLayout) rootView, back, cancel, description,
          guidelineLeft, guidelineRight, okButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
