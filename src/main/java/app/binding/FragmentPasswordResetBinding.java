/*
 * Binds the ten required views of the password-reset screen, inflated from
 * LayoutResources.fragment_password_reset. inflate builds the tree and hands it to bind. bind
 * finds each child by ID in a fixed order, starting with bSubmit and ending with tvTitle, and
 * throws on the first one absent. The resulting object is immutable: all fields are final and
 * filled once by the private constructor, and getRoot returns the ConstraintLayout they all live
 * under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentPasswordResetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderButton submitButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * An ImageButton, not a plain ImageView, so bind's cast needs the ibEmailClear view to be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton emailClearButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView getHelpText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after checking all ten views; arguments are stored in the same order
   * they were looked up.
   */
  private FragmentPasswordResetBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LoaderButton submitButton, @NonNull final EditText emailField,
      @NonNull final Guideline guideLeft, @NonNull final Guideline guideRight,
      @NonNull final ImageButton emailClearButton, @NonNull final ImageView backIcon,
      @NonNull final TextView descriptionText, @NonNull final TextView errorText,
      @NonNull final TextView getHelpText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailField = emailField;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.emailClearButton = emailClearButton;
    this.backIcon = backIcon;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.getHelpText = getHelpText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; parent is passed only so the root
    // gets layout params generated from it.
    final View root = inflater.inflate(LayoutResources.fragment_password_reset, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup records its ID in id first, so a break leaves id naming the missing view. For
    // example, a layout without tvGetHelp stops at the ninth lookup and never checks tvTitle.
    missingId: {
      id = ResourceIds.bSubmit;
      final LoaderButton submitButton = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.etEmail;
      final EditText emailField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      // This screen uses glLeft and glRight for its guidelines, the same IDs SkeletonListBinding
      // uses, while the password-edit and no-connection bindings use guideline_left and
      // guideline_right.
      id = ResourceIds.glLeft;
      final Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      final Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = ResourceIds.ibEmailClear;
      final ImageButton emailClearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (emailClearButton == null) {
        break missingId;
      }

      // ivBack is the same ID DialogNoteBinding looks up for its back icon.
      id = ResourceIds.ivBack;
      final ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      final TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The error text here is found under tvError, while the password-edit bindings use
      // ResourceIds.error.
      id = ResourceIds.tvError;
      final TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.tvGetHelp;
      final TextView getHelpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getHelpText == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeeded; the root cast requires a ConstraintLayout root.
      return new FragmentPasswordResetBinding((ConstraintLayout) rootView, submitButton, emailField,
          guideLeft, guideRight, emailClearButton, backIcon, descriptionText, errorText,
          getHelpText, titleText);
    }
    // Converts the failed ID to its full resource name so the NullPointerException message names
    // the view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
