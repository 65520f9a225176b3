/*
 * Binds one product row of a list. inflate expands list_popular_category_product_item against the
 * given parent, and bind resolves a FlowLayout of marks, an image and five text labels by id.
 * Lookups run in a fixed order and the first missing one stops binding with a NullPointerException
 * naming its id, so a returned binding has every field set. getRoot returns the row's root typed
 * as ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.flowlayout.FlowLayout;
import androidx.viewbinding.ViewBindings;

public final class PopularCategoryProductItemBinding {
  public final TextView counterLabel;

  public final TextView descriptionLabel;

  /**
   * Typed as the app's FlowLayout; bind casts the view found under flMarks to it, so a different
   * class there throws ClassCastException.
   */
  public final FlowLayout marksLayout;

  public final ImageView image;

  public final TextView priceLabel;

  private final ConstraintLayout rootView;

  public final TextView soldOutLabel;

  public final TextView titleLabel;

  private PopularCategoryProductItemBinding(ConstraintLayout rootView,
      FlowLayout marksLayout, ImageView image, TextView counterLabel,
      TextView descriptionLabel, TextView priceLabel,
      TextView soldOutLabel, TextView titleLabel) {
    this.rootView = rootView;
    this.marksLayout = marksLayout;
    this.image = image;
    this.counterLabel = counterLabel;
    this.descriptionLabel = descriptionLabel;
    this.priceLabel = priceLabel;
    this.soldOutLabel = soldOutLabel;
    this.titleLabel = titleLabel;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on any existing row view, not only one made by inflate; the binding holds the views
   * found at the moment of the call.
   */
  public static PopularCategoryProductItemBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view; since flMarks is checked first, a row
    // lacking it reports flMarks even if later views are also absent.
    missingId: {
      id = ResourceIds.flMarks;
      FlowLayout marksLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (marksLayout == null) {
        break missingId;
      }

      id = ResourceIds.ivImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.tvCounter;
      TextView counterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvPrice;
      TextView priceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvSoldOut;
      TextView soldOutLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soldOutLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new PopularCategoryProductItemBinding((ConstraintLayout) rootView, marksLayout, image,
          counterLabel, descriptionLabel, priceLabel, soldOutLabel, titleLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static PopularCategoryProductItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the row gets layout parameters from parent
    // without being added; it joins parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(LayoutResources.list_popular_category_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
