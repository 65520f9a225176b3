/*
 * Exposes the views of the current-password check screen, built from
 * LayoutResources.fragment_edit_password_verify, as typed final fields. inflate creates the tree
 * and delegates to bind. bind looks up eight children in a fixed order, beginning with bVerify,
 * and throws a NullPointerException naming the first one absent. It requires the same shared IDs
 * as the new-password binding, plus etCurrentPassword and tvLabel in place of that screen's own
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentEditPasswordVerifyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's LoaderButton; a plain Button under bVerify would fail the cast in bind.
   */
  @NonNull
  public final LoaderButton verifyButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText currentPasswordField;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View clearPasswordView;

  @NonNull
  public final View clearPasswordPhantomView;

  /**
   * Private constructor; bind is its only caller, and it passes only non-null views.
   */
  private FragmentEditPasswordVerifyBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LoaderButton verifyButton, @NonNull final TextView errorText,
      @NonNull final EditText currentPasswordField, @NonNull final Guideline guideLeft,
      @NonNull final Guideline guideRight, @NonNull final TextView labelText,
      @NonNull final View clearPasswordView, @NonNull final View clearPasswordPhantomView) {
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.errorText = errorText;
    this.currentPasswordField = currentPasswordField;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.labelText = labelText;
    this.clearPasswordView = clearPasswordView;
    this.clearPasswordPhantomView = clearPasswordPhantomView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPasswordVerifyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of the parent, and the parent
    // is still used for the root's layout params.
    final View root = inflater.inflate(LayoutResources.fragment_edit_password_verify, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPasswordVerifyBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so on any break it identifies the child that was not
    // found. For example, if tvLabel is missing, the last two lookups are skipped and the message
    // names tvLabel.
    missingId: {
      id = ResourceIds.bVerify;
      final LoaderButton verifyButton = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The error and guideline IDs match those of the new-password binding; each layout must
      // supply its own views under them.
      id = ResourceIds.error;
      final TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.etCurrentPassword;
      final EditText currentPasswordField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordField == null) {
        break missingId;
      }

      id = ResourceIds.guideline_left;
      final Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = ResourceIds.guideline_right;
      final Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = ResourceIds.tvLabel;
      final TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.vPasswordClear;
      final View clearPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (clearPasswordView == null) {
        break missingId;
      }

      id = ResourceIds.vPasswordClearPhantom;
      final View clearPasswordPhantomView = ViewBindings.findChildViewById(rootView, id);
      if (clearPasswordPhantomView == null) {
        break missingId;
      }

      // Only reached once all eight views are non-null; the root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentEditPasswordVerifyBinding((ConstraintLayout) rootView, verifyButton,
          errorText, currentPasswordField, guideLeft, guideRight, labelText, clearPasswordView,
          clearPasswordPhantomView);
    }
    // Runs only after a break; getResourceName expands the failed ID to its full resource name for
    // the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
