/*
 * Inflates or wraps the custom tip dialog layout and keeps typed references to ten of its child
 * views, so callers can reach them without repeated lookups. inflate builds the tree from
 * LayoutResources.dialog_custom_tip, optionally adds it to a parent, and then passes it to bind.
 * bind looks up each child by id in a fixed order. It either returns an instance with every field
 * set or throws on the first child it cannot find. Fields are final and never change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.views.tips.LabelledEditText;
import androidx.viewbinding.ViewBindings;

public final class CustomTipDialogBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so a layout with a different root type fails
   * there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btSave;

  public final ImageButton customTipClear;

  public final LabelledEditText etCustomTip;

  /**
   * Bound from the id glLeft, not leftGuideline. Likewise rightGuideline comes from glRight,
   * customTipTitle from tvCustomTipTitle and orderTotal from tvOrderTotal, so the missing-view
   * error names those resource ids, not these field names.
   */
  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final ImageView ivDown;

  public final TextView customTipTitle;

  public final TextView tvMinTipErrorHint;

  public final TextView tvMinTipHint;

  public final TextView orderTotal;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so each public
   * field is always set.
   */
  private CustomTipDialogBinding(ConstraintLayout rootView, Button btSave,
      ImageButton customTipClear, LabelledEditText etCustomTip, Guideline leftGuideline,
      Guideline rightGuideline, ImageView ivDown, TextView customTipTitle,
      TextView tvMinTipErrorHint, TextView tvMinTipHint, TextView orderTotal) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.customTipClear = customTipClear;
    this.etCustomTip = etCustomTip;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.ivDown = ivDown;
    this.customTipTitle = customTipTitle;
    this.tvMinTipErrorHint = tvMinTipErrorHint;
    this.tvMinTipHint = tvMinTipHint;
    this.orderTotal = orderTotal;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater with attachToRoot false, so the root gets layout params
   * generated by parent without being attached. Attaching then happens through addView only when
   * attachToRoot is true, and that path needs a non-null parent.
   */
  public static CustomTipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.dialog_custom_tip, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTipDialogBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw while id still holds the id that failed. For example, if btSave is found but
    // customTipClear is not, id is ResourceIds.customTipClear when the block exits, and no later
    // view is searched for.
    missingId: {
      id = ResourceIds.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = ResourceIds.customTipClear;
      ImageButton customTipClear = ViewBindings.findChildViewById(rootView, id);
      if (customTipClear == null) {
        break missingId;
      }

      id = ResourceIds.etCustomTip;
      LabelledEditText etCustomTip = ViewBindings.findChildViewById(rootView, id);
      if (etCustomTip == null) {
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

      id = ResourceIds.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = ResourceIds.tvCustomTipTitle;
      TextView customTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTipTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvMinTipErrorHint;
      TextView tvMinTipErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTipErrorHint == null) {
        break missingId;
      }

      id = ResourceIds.tvMinTipHint;
      TextView tvMinTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTipHint == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderTotal;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      return new CustomTipDialogBinding((ConstraintLayout) rootView, btSave, customTipClear,
          etCustomTip, leftGuideline, rightGuideline, ivDown, customTipTitle, tvMinTipErrorHint,
          tvMinTipHint, orderTotal);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name such as the id/glLeft entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
