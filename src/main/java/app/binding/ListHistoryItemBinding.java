/*
 * Gives typed access to the views of one list_history_item row under a ConstraintLayout root: a
 * guideline, a cover ImageView, five TextViews, and two plain views under vCoverDim and vNoCover.
 * inflate creates the row and passes it to bind. bind can also be called on a row that already
 * exists, and it resolves all nine children before constructing the binding. A child absent from
 * the tree stops bind with an exception that names that child's ID.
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
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ListHistoryItemBinding {
  private final ConstraintLayout rootView;

  public final Guideline textLeftGuideline;

  public final ImageView coverImage;

  public final TextView altQuantityText;

  public final TextView coverQuantityText;

  public final TextView extrasText;

  public final TextView priceText;

  public final TextView titleText;

  public final View coverDimView;

  public final View noCoverView;

  /**
   * Takes the found views in the same order bind looks them up. Adding a child means changing the
   * field list, this signature and the bind sequence together.
   */
  private ListHistoryItemBinding(ConstraintLayout rootView, Guideline textLeftGuideline,
      ImageView coverImage, TextView altQuantityText, TextView coverQuantityText,
      TextView extrasText, TextView priceText, TextView titleText, View coverDimView,
      View noCoverView) {
    this.rootView = rootView;
    this.textLeftGuideline = textLeftGuideline;
    this.coverImage = coverImage;
    this.altQuantityText = altQuantityText;
    this.coverQuantityText = coverQuantityText;
    this.extrasText = extrasText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.coverDimView = coverDimView;
    this.noCoverView = noCoverView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters and for the optional addView. The root passed to
    // bind is always the inflated row, never parent.
    View root = inflater.inflate(LayoutResources.list_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. For example, with glTextLeft and ivCover present but
    // tvAltQuantity absent, the third check breaks out and the exception names
    // ResourceIds.tvAltQuantity, while tvCoverQuantity and the later IDs are never searched.
    missingId: {
      id = ResourceIds.glTextLeft;
      Guideline textLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textLeftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ivCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.tvAltQuantity;
      TextView altQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (altQuantityText == null) {
        break missingId;
      }

      id = ResourceIds.tvCoverQuantity;
      TextView coverQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (coverQuantityText == null) {
        break missingId;
      }

      id = ResourceIds.tvExtras;
      TextView extrasText = ViewBindings.findChildViewById(rootView, id);
      if (extrasText == null) {
        break missingId;
      }

      id = ResourceIds.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Declared as plain View, so this check only tests that some view carries the ID, not its
      // class.
      id = ResourceIds.vCoverDim;
      View coverDimView = ViewBindings.findChildViewById(rootView, id);
      if (coverDimView == null) {
        break missingId;
      }

      id = ResourceIds.vNoCover;
      View noCoverView = ViewBindings.findChildViewById(rootView, id);
      if (noCoverView == null) {
        break missingId;
      }

      return new ListHistoryItemBinding((ConstraintLayout) rootView, textLeftGuideline, coverImage,
          altQuantityText, coverQuantityText, extrasText, priceText, titleText, coverDimView,
          noCoverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
