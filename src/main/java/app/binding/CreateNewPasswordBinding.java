/*
 * Binds the nine required child views of the fragment_create_new_password layout into final fields
 * of one object rooted at a ConstraintLayout. inflate builds the layout and passes its root to
 * bind; bind can also be called on a root inflated elsewhere. Lookups run in a fixed order, and
 * any absent view aborts construction with a NullPointerException naming that view's resource. No
 * instance therefore ever holds a null view field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;

public final class CreateNewPasswordBinding {
  /**
   * The root passed to bind, exposed only through getRootView.
   */
  private final ConstraintLayout rootView;

  public final LoaderButton saveButton;

  public final EditText passwordEdit;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final ImageButton clearPasswordButton;

  public final ImageView closeImage;

  public final TextView errorText;

  public final TextView showPasswordText;

  public final TextView titleText;

  private CreateNewPasswordBinding(ConstraintLayout rootView, LoaderButton saveButton,
      EditText passwordEdit, Guideline leftGuideline, Guideline rightGuideline,
      ImageButton clearPasswordButton, ImageView closeImage, TextView errorText,
      TextView showPasswordText, TextView titleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.passwordEdit = passwordEdit;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.clearPasswordButton = clearPasswordButton;
    this.closeImage = closeImage;
    this.errorText = errorText;
    this.showPasswordText = showPasswordText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false and then calling addView keeps the returned root equal to
   * the layout's top view, which bind casts. With attachToParent true, a null parent fails at
   * addView.
   */
  public static CreateNewPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_create_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateNewPasswordBinding bind(View rootView) {
    // id of the first required view that is missing
    int id;
    // The labeled block gives every failed lookup a single exit. id is overwritten before each
    // search, so after a break it still holds the id whose lookup returned null. If etPassword
    // were absent, for instance, bSave is found, id becomes etPassword, and the message reports
    // that name.
    missingId: {
      id = ResourceIds.bSave;
      LoaderButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.etPassword;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // The glLeft, glRight and tvTitle ids are also looked up by other bindings. Each search runs
      // within this rootView only, so the same id resolves to this layout's own view.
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

      id = ResourceIds.ibPasswordClear;
      ImageButton clearPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPasswordButton == null) {
        break missingId;
      }

      id = ResourceIds.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ResourceIds.tvError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.tvShowPassword;
      TextView showPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordText == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast fails if the root is not a
      // ConstraintLayout.
      return new CreateNewPasswordBinding((ConstraintLayout) rootView, saveButton, passwordEdit,
          leftGuideline, rightGuideline, clearPasswordButton, closeImage, errorText,
          showPasswordText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
