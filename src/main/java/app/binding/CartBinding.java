/*
 * Wraps the cart screen's layout. inflate builds the view tree from LayoutResources.fragment_cart
 * and passes its root to bind. bind looks up seven child views by resource id and stores them in
 * final public fields, so callers reach them without their own lookups. The lookups run in a fixed
 * order and stop at the first miss, which is reported by resource name in a NullPointerException.
 * A CartBinding therefore exists only when every view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView viewOrder;

  @NonNull
  public final View backView;

  @NonNull
  public final View shadeView;

  /**
   * Private, so bind is the only way an instance is made. It keeps the references it is given and
   * does not check them again.
   */
  private CartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView button,
      @NonNull LinearLayout itemsLayout, @NonNull RecyclerView itemsList, @NonNull TextView sum,
      @NonNull TextView viewOrder, @NonNull View backView, @NonNull View shadeView) {
    this.rootView = rootView;
    this.button = button;
    this.itemsLayout = itemsLayout;
    this.itemsList = itemsList;
    this.sum = sum;
    this.viewOrder = viewOrder;
    this.backView = backView;
    this.shadeView = shadeView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the view. The add happens
    // below only on request, so a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LayoutResources.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Each break leaves the block with id still set to the view that was not found. This skips the
    // constructor and falls through to the error below.
    missingId: {
      id = ResourceIds.ivBtn;
      ImageView button = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.llItems;
      LinearLayout itemsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = ResourceIds.rvItems;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = ResourceIds.tvSum;
      TextView sum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = ResourceIds.tvViewOrder;
      TextView viewOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = ResourceIds.vBack;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = ResourceIds.vShade;
      View shadeView = ViewBindings.findChildViewById(rootView, id);
      if (shadeView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CartBinding((ConstraintLayout) rootView, button, itemsLayout, itemsList, sum,
          viewOrder, backView, shadeView);
    }
    // getResourceName turns the numeric id into its readable name. For example, if only the view
    // under ResourceIds.llItems is absent, the message carries that entry's name rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
