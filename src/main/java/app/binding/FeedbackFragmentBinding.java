/*
 * Gives typed, non-null access to the ten views of the LayoutResources.fragment_feedback layout.
 * inflate builds the tree from that layout, attaches it to parent only on request, and passes the
 * root to bind. bind resolves the views one by one under the root and stops at the first one that
 * is absent, reporting its resource name in a NullPointerException. A binding exists only when
 * every lookup succeeded. After that it holds those references unchanged, together with the root
 * that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;
import androidx.viewbinding.ViewBindings;

public final class FeedbackFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderButton submit;

  @NonNull
  public final View buttonShade;

  @NonNull
  public final ImageView down;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView icon1Text;

  @NonNull
  public final TextView icon2Text;

  @NonNull
  public final TextView icon3Text;

  @NonNull
  public final ViewPager2 itemsPager;

  /**
   * The parameters follow the lookup order in bind, not the order the fields are declared in, so
   * buttonShade comes after the three text views; any change here has to keep the call at the end
   * of bind matching position by position.
   */
  private FeedbackFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderButton submit, @NonNull ImageView down, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull TextView icon1Text,
      @NonNull TextView icon2Text, @NonNull TextView icon3Text, @NonNull View buttonShade,
      @NonNull ViewPager2 itemsPager) {
    this.rootView = rootView;
    this.submit = submit;
    this.down = down;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon1Text = icon1Text;
    this.icon2Text = icon2Text;
    this.icon3Text = icon3Text;
    this.buttonShade = buttonShade;
    this.itemsPager = itemsPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the layout params from parent while making
    // sure the view is added only once.
    View root = inflater.inflate(LayoutResources.fragment_feedback, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView is called on null
      // and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Ten lookups run in order, each setting id before it searches. The first null breaks out of
    // the block, so only the first missing view is reported, even if later ones are also absent.
    missingId: {
      id = ResourceIds.bSubmit;
      // The cast assumes the view under ResourceIds.bSubmit is a LoaderButton; a view of any other
      // type throws ClassCastException instead of the missing-view error.
      LoaderButton submit = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = ResourceIds.ivDown;
      ImageView down = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = ResourceIds.ivIcon1;
      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ResourceIds.ivIcon2;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ResourceIds.ivIcon3;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ResourceIds.tvIcon1Text;
      TextView icon1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icon1Text == null) {
        break missingId;
      }

      id = ResourceIds.tvIcon2Text;
      TextView icon2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icon2Text == null) {
        break missingId;
      }

      id = ResourceIds.tvIcon3Text;
      TextView icon3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icon3Text == null) {
        break missingId;
      }

      id = ResourceIds.vButtonShade;
      // Left as a plain View with no cast, so any view type under ResourceIds.vButtonShade is
      // accepted.
      View buttonShade = ViewBindings.findChildViewById(rootView, id);
      if (buttonShade == null) {
        break missingId;
      }

      id = ResourceIds.vpItems;
      ViewPager2 itemsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (itemsPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws even though every child
      // was found.
      return new FeedbackFragmentBinding((ConstraintLayout) rootView, submit, down, icon1, icon2,
          icon3, icon1Text, icon2Text, icon3Text, buttonShade, itemsPager);
    }
    // Runs only after a break; id then holds the lookup that returned null, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
