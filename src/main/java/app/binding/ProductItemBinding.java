/*
 * Gives typed, non-null access to eleven views of the LayoutResources.list_product_item layout,
 * which serves one product row. inflate builds the row, attaches it to parent only when asked, and
 * passes the root to bind. bind resolves the children in the order the fields are declared and
 * either returns a complete binding or throws a NullPointerException naming the first absent id.
 * Several ids, such as flMarks, glLeft and tvDescription, are also used by MarksCoverBinding. That
 * causes no clash, because each lookup searches only beneath the root it is given.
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
import com.zenvara.client.core.ui.flowlayout.FlowLayout;
import androidx.viewbinding.ViewBindings;

public final class ProductItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout marks;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ImageView image;

  /**
   * A plain View, with no narrower type, so bind accepts anything under ResourceIds.space.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView disableBadge;

  @NonNull
  public final TextView popular;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  /**
   * Private, and the parameters are in the same order as the fields and the lookups in bind, so
   * one reordering must be made in all three places.
   */
  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout marks,
      @NonNull Guideline leftGuideline, @NonNull ImageView image, @NonNull View space,
      @NonNull TextView counter, @NonNull TextView description, @NonNull TextView disableBadge,
      @NonNull TextView popular, @NonNull TextView price, @NonNull TextView title,
      @NonNull View divider) {
    this.rootView = rootView;
    this.marks = marks;
    this.leftGuideline = leftGuideline;
    this.image = image;
    this.space = space;
    this.counter = counter;
    this.description = description;
    this.disableBadge = disableBadge;
    this.popular = popular;
    this.price = price;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params from parent without attaching it; the
    // explicit addView below is the only place it gets attached.
    View root = inflater.inflate(LayoutResources.list_product_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Eleven lookups in sequence. The first null breaks out at once, so a layout missing both
    // tvPrice and tvTitle reports only ResourceIds.tvPrice, since that lookup comes first.
    missingId: {
      id = ResourceIds.flMarks;
      FlowLayout marks = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (marks == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ivImage;
      // Each cast assumes the view has the declared type; a view of another type under that id
      // throws ClassCastException, not the missing-view message.
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.tvCounter;
      TextView counter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.tvDisableBadge;
      TextView disableBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disableBadge == null) {
        break missingId;
      }

      id = ResourceIds.tvPopular;
      TextView popular = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      id = ResourceIds.tvPrice;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.vDivider;
      // Like space, divider is taken as a plain View and needs no cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast; the children alone being present is
      // not enough.
      return new ProductItemBinding((ConstraintLayout) rootView, marks, leftGuideline, image, space,
          counter, description, disableBadge, popular, price, title, divider);
    }
    // Runs only after a break, with id holding the failed lookup; getResourceName turns it into
    // the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
