/*
 * Gives typed access to the views of the new-password screen, built from
 * LayoutResources.fragment_edit_password_new. inflate creates the view tree and hands its root to
 * bind. bind resolves eight required children by ID, starting with bUpdate, and throws on the
 * first one that is absent. Instances come only from these static factories, and each public field
 * points at a view inside the tree that getRoot returns.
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

public final class FragmentEditPasswordNewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LoaderButton from the app's own UI package; bind casts to it, so the view with ID bUpdate
   * must be that class or a subclass of it.
   */
  @NonNull
  public final LoaderButton updateButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText newPasswordField;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final TextView showPasswordText;

  @NonNull
  public final View clearPasswordView;

  @NonNull
  public final View clearPasswordPhantomView;

  /**
   * Private, so the only caller is bind, after every lookup has returned non-null.
   */
  private FragmentEditPasswordNewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LoaderButton updateButton, @NonNull final TextView errorText,
      @NonNull final EditText newPasswordField, @NonNull final Guideline guideLeft,
      @NonNull final Guideline guideRight, @NonNull final TextView showPasswordText,
      @NonNull final View clearPasswordView, @NonNull final View clearPasswordPhantomView) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.errorText = errorText;
    this.newPasswordField = newPasswordField;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.showPasswordText = showPasswordText;
    this.clearPasswordView = clearPasswordView;
    this.clearPasswordPhantomView = clearPasswordPhantomView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPasswordNewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false returns the root view itself while still letting the inflater
    // size it from parent; attaching, when asked for, happens in the next step.
    final View root = inflater.inflate(LayoutResources.fragment_edit_password_new, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; when attachToParent is false a null parent is
      // accepted and the root comes back detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPasswordNewBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the missing view. Because lookups stop at the first gap, only one missing view is
    // reported even when several are absent.
    missingId: {
      id = ResourceIds.bUpdate;
      final LoaderButton updateButton = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // ResourceIds.error, both guideline IDs and both vPasswordClear IDs are also looked up by
      // the verify-screen binding, so both layouts must define views with these IDs.
      id = ResourceIds.error;
      final TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.etNewPassword;
      final EditText newPasswordField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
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

      id = ResourceIds.tvShowPassword;
      final TextView showPasswordText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showPasswordText == null) {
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

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentEditPasswordNewBinding((ConstraintLayout) rootView, updateButton,
          errorText, newPasswordField, guideLeft, guideRight, showPasswordText, clearPasswordView,
          clearPasswordPhantomView);
    }
    // Reached only through a break. The thrown NullPointerException carries the resolved name, so
    // a missing bUpdate yields a message ending in the full name of that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
