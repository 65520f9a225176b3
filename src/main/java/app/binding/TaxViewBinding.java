/*
 * Binds a small tax row: a price label plus tax title and description labels. inflate expands
 * view_tax and passes its root to bind, which finds the three text views by id. It constructs the
 * binding only when all exist, else throws a NullPointerException naming the first missing id. The
 * labels are public fields and the root is kept in a private field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TaxViewBinding {
  public final TextView priceLabel;

  private final ConstraintLayout rootView;

  public final TextView taxDescriptionLabel;

  public final TextView taxTitleLabel;

  private TaxViewBinding(ConstraintLayout rootView, TextView priceLabel,
      TextView taxDescriptionLabel, TextView taxTitleLabel) {
    this.rootView = rootView;
    this.priceLabel = priceLabel;
    this.taxDescriptionLabel = taxDescriptionLabel;
    this.taxTitleLabel = taxTitleLabel;
  }

  public static TaxViewBinding bind(View rootView) {
    int id;
    // A failed check breaks out with id naming that view; tvPrice is checked first, then
    // tvTaxDescription, then tvTaxTitle.
    missingId: {
      id = ResourceIds.tvPrice;
      TextView priceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTaxDescription;
      TextView taxDescriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxDescriptionLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTaxTitle;
      TextView taxTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxTitleLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another class throws ClassCastException here.
      return new TaxViewBinding((ConstraintLayout) rootView, priceLabel, taxDescriptionLabel,
          taxTitleLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static TaxViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutResources.view_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
