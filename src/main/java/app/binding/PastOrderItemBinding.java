/*
 * Binds one row of a past-order item list. inflate builds LayoutResources.list_past_order_item,
 * and bind finds nine child views under the row root: a Guideline, an ImageView, five TextViews
 * and two plain Views. These are stored in final public fields. The lookups go in a fixed order,
 * and the first one that comes back null aborts with a NullPointerException naming that id.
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

public final class PastOrderItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline textLeftGuideline;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView altQuantity;

  @NonNull
  public final TextView coverQuantity;

  @NonNull
  public final TextView extras;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final View coverDim;

  @NonNull
  public final View noCover;

  /**
   * Private and called only by bind once all nine views are found, so no field is ever null.
   */
  private PastOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline textLeftGuideline, @NonNull ImageView cover,
      @NonNull TextView altQuantity, @NonNull TextView coverQuantity, @NonNull TextView extras,
      @NonNull TextView price, @NonNull TextView title, @NonNull View coverDim,
      @NonNull View noCover) {
    this.rootView = rootView;
    this.textLeftGuideline = textLeftGuideline;
    this.cover = cover;
    this.altQuantity = altQuantity;
    this.coverQuantity = coverQuantity;
    this.extras = extras;
    this.price = price;
    this.title = title;
    this.coverDim = coverDim;
    this.noCover = noCover;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to parent only if attachToParent is true. In that
    // case parent must not be null.
    View root = inflater.inflate(LayoutResources.list_past_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastOrderItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Leaving this block by break skips the constructor. The id variable then names the first view
    // that could not be found.
    missingId: {
      id = ResourceIds.glTextLeft;
      Guideline textLeftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (textLeftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ivCover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.tvAltQuantity;
      TextView altQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (altQuantity == null) {
        break missingId;
      }

      id = ResourceIds.tvCoverQuantity;
      TextView coverQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverQuantity == null) {
        break missingId;
      }

      id = ResourceIds.tvExtras;
      TextView extras = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extras == null) {
        break missingId;
      }

      id = ResourceIds.tvPrice;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // ResourceIds.tvTitle is also used in the phone entry layout. Since the search stays inside
      // this row's root, each inflated row binds its own title view.
      id = ResourceIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.vCoverDim;
      // coverDim and noCover are kept as plain Views, so no cast can fail for them; only their
      // absence stops bind.
      View coverDim = ViewBindings.findChildViewById(rootView, id);
      if (coverDim == null) {
        break missingId;
      }

      id = ResourceIds.vNoCover;
      View noCover = ViewBindings.findChildViewById(rootView, id);
      if (noCover == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the row root to be a
      // ConstraintLayout.
      return new PastOrderItemBinding((ConstraintLayout) rootView, textLeftGuideline, cover,
          altQuantity, coverQuantity, extras, price, title, coverDim, noCover);
    }
    // Converts the failing id into its resource name. A row layout without vNoCover, for example,
    // reports the name of ResourceIds.vNoCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
