/*
 * Holds typed references to the required child views of the fragment_edit_phone layout, so callers
 * look each view up only once. Both entry points end in bind: inflate builds the view tree and
 * passes its root on, or a caller hands bind a root it already has. bind resolves each child by ID
 * in a fixed order. It then returns a holder whose references never change, or throws an exception
 * that names the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class EditPhoneBinding {
  /**
   * Private, and reachable only through getRoot. It is typed as ConstraintLayout because bind
   * casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderButton bUpdate;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEnterPhone;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling this.
   */
  private EditPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderButton bUpdate,
      @NonNull EditText etPhone, @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull ImageView ivChevron, @NonNull TextView tvCode, @NonNull TextView tvEnterPhone,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.bUpdate = bUpdate;
    this.etPhone = etPhone;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.ivChevron = ivChevron;
    this.tvCode = tvCode;
    this.tvEnterPhone = tvEnterPhone;
    this.tvError = tvError;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still uses parent to build layout params, and the
    // view is added only when asked. If attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(LayoutResources.fragment_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure exit. Each lookup first stores its ID in id, so a
    // break leaves id holding the ID that was missing. For example, if bUpdate and etPhone are
    // found but glLeft is not, id is ResourceIds.glLeft when the exception is built.
    missingId: {
      id = ResourceIds.bUpdate;
      LoaderButton bUpdate = ViewBindings.findChildViewById(rootView, id);
      if (bUpdate == null) {
        break missingId;
      }

      id = ResourceIds.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = ResourceIds.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = ResourceIds.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = ResourceIds.tvEnterPhone;
      TextView tvEnterPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPhone == null) {
        break missingId;
      }

      id = ResourceIds.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than with the missing-view
      // message.
      return new EditPhoneBinding((ConstraintLayout) rootView, bUpdate, etPhone, glLeft, glRight,
          ivChevron, tvCode, tvEnterPhone, tvError);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
