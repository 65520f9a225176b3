/*
 * Inflates or wraps the account editing layout and keeps typed references to eighteen of its
 * views: a Group, two guidelines, six images and nine texts. inflate builds
 * LayoutResources.fragment_edit_account and delegates to bind. bind looks up each child in a fixed
 * order and either returns an instance with every field set or throws, naming the first id it
 * could not find. Fields are final, so a binding always describes one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class EditAccountBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be that type.
   */
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to the views it references in the
   * layout. Hiding or showing this field therefore changes several views at once.
   */
  public final Group passwordGroup;

  /**
   * Bound from glLeft; rightGuideline comes from glRight. The four label fields come from tvEmail,
   * tvName, tvPassword and tvPhone, with no Label suffix, while addPhotoLabel comes from
   * tvAddPhotoLabel. Error messages use these resource names.
   */
  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final ImageView editPictureIcon;

  public final ImageView emailArrow;

  public final ImageView nameArrow;

  public final ImageView passwordArrow;

  public final ImageView phoneArrow;

  public final ImageView userPictureIcon;

  public final TextView addPhotoLabel;

  public final TextView emailLabel;

  public final TextView emailValue;

  public final TextView nameLabel;

  public final TextView nameValue;

  public final TextView passwordLabel;

  public final TextView passwordValue;

  public final TextView phoneLabel;

  public final TextView phoneValue;

  /**
   * The arguments follow the lookup order in bind. Many share a type, so swapping two ImageView or
   * TextView arguments still compiles but binds the wrong views.
   */
  private EditAccountBinding(ConstraintLayout rootView, Group passwordGroup,
      Guideline leftGuideline, Guideline rightGuideline, ImageView editPictureIcon,
      ImageView emailArrow, ImageView nameArrow, ImageView passwordArrow, ImageView phoneArrow,
      ImageView userPictureIcon, TextView addPhotoLabel, TextView emailLabel, TextView emailValue,
      TextView nameLabel, TextView nameValue, TextView passwordLabel, TextView passwordValue,
      TextView phoneLabel, TextView phoneValue) {
    this.rootView = rootView;
    this.passwordGroup = passwordGroup;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.editPictureIcon = editPictureIcon;
    this.emailArrow = emailArrow;
    this.nameArrow = nameArrow;
    this.passwordArrow = passwordArrow;
    this.phoneArrow = phoneArrow;
    this.userPictureIcon = userPictureIcon;
    this.addPhotoLabel = addPhotoLabel;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.nameLabel = nameLabel;
    this.nameValue = nameValue;
    this.passwordLabel = passwordLabel;
    this.passwordValue = passwordValue;
    this.phoneLabel = phoneLabel;
    this.phoneValue = phoneValue;
  }

  /**
   * Returns the same object bind received, already cast to ConstraintLayout.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * The root is inflated against parent without being attached, so it gets parent's layout params.
   * It is attached by addView only when attachToRoot is true, which then requires parent to be
   * non-null.
   */
  public static EditAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.fragment_edit_account, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditAccountBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // There are eighteen lookups in declaration order, and the first null ends the block with id
    // set to the failing id. Only the first missing view is reported. For example, a layout
    // lacking both ivPhoneArrow and tvPhoneValue reports ivPhoneArrow, because tvPhoneValue is
    // never searched for.
    missingId: {
      id = ResourceIds.gPassword;
      // The Group is looked up like any other child, so it must carry this id in the layout even
      // though it draws nothing itself.
      Group passwordGroup = ViewBindings.findChildViewById(rootView, id);
      if (passwordGroup == null) {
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

      id = ResourceIds.ivEditPicture;
      ImageView editPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPictureIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivEmailArrow;
      ImageView emailArrow = ViewBindings.findChildViewById(rootView, id);
      if (emailArrow == null) {
        break missingId;
      }

      id = ResourceIds.ivNameArrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = ResourceIds.ivPasswordArrow;
      ImageView passwordArrow = ViewBindings.findChildViewById(rootView, id);
      if (passwordArrow == null) {
        break missingId;
      }

      id = ResourceIds.ivPhoneArrow;
      ImageView phoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (phoneArrow == null) {
        break missingId;
      }

      id = ResourceIds.ivUserPicture;
      ImageView userPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (userPictureIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvAddPhotoLabel;
      TextView addPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvEmail;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvEmailValue;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = ResourceIds.tvName;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvNameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = ResourceIds.tvPassword;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvPasswordValue;
      TextView passwordValue = ViewBindings.findChildViewById(rootView, id);
      if (passwordValue == null) {
        break missingId;
      }

      id = ResourceIds.tvPhone;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvPhoneValue;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so every field of the new
      // instance is set.
      return new EditAccountBinding((ConstraintLayout) rootView, passwordGroup, leftGuideline,
          rightGuideline, editPictureIcon, emailArrow, nameArrow, passwordArrow, phoneArrow,
          userPictureIcon, addPhotoLabel, emailLabel, emailValue, nameLabel, nameValue,
          passwordLabel, passwordValue, phoneLabel, phoneValue);
    }
    // Converts the failing id into its package:type/entry name for the message. The name is that
    // of the resource, such as the tvName entry, not the field nameLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
