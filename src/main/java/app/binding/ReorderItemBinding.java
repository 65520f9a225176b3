/*
 * Wraps an already inflated layout as typed references to its fifteen required children plus the
 * root itself. It offers bind but no inflate, so callers must create the view first and then bind
 * it. bind resolves children in a fixed order and stops at the first missing one. The root is
 * reached through both rootView and reorderRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.views.CycledProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ReorderItemBinding {
  /**
   * Returned by getRoot. It refers to the same object as reorderRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bReorder;

  @NonNull
  public final Button bUnavailable;

  @NonNull
  public final Button bViewMenu;

  /**
   * A nested ConstraintLayout that bind finds by ID among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clReorderOrAvailHolder;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final ImageView ivRestaurantImg;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout reorderRoot;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvOrderCanceled;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusSubtitle;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final CycledProgressBar vProgressBar;

  /**
   * Private, so all instances come from bind with each child already checked for null.
   */
  private ReorderItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button bReorder,
      @NonNull Button bUnavailable, @NonNull Button bViewMenu,
      @NonNull ConstraintLayout clReorderOrAvailHolder, @NonNull Guideline glLeft,
      @NonNull Guideline glRight, @NonNull ImageView ivRestaurantImg,
      @NonNull ConstraintLayout reorderRoot, @NonNull TextView tvMenu,
      @NonNull TextView tvOrderCanceled, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderStatusSubtitle, @NonNull TextView tvOrderTotal,
      @NonNull TextView tvOrderType, @NonNull CycledProgressBar vProgressBar) {
    this.rootView = rootView;
    this.bReorder = bReorder;
    this.bUnavailable = bUnavailable;
    this.bViewMenu = bViewMenu;
    this.clReorderOrAvailHolder = clReorderOrAvailHolder;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.ivRestaurantImg = ivRestaurantImg;
    this.reorderRoot = reorderRoot;
    this.tvMenu = tvMenu;
    this.tvOrderCanceled = tvOrderCanceled;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusSubtitle = tvOrderStatusSubtitle;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOrderType = tvOrderType;
    this.vProgressBar = vProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view that was already inflated, and verifies its children one by one before building
   * the holder.
   */
  @NonNull
  public static ReorderItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing ID. If the three
    // buttons resolve but clReorderOrAvailHolder does not, the error names
    // ResourceIds.clReorderOrAvailHolder.
    missingId: {
      id = ResourceIds.bReorder;
      Button bReorder = ViewBindings.findChildViewById(rootView, id);
      if (bReorder == null) {
        break missingId;
      }

      id = ResourceIds.bUnavailable;
      Button bUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (bUnavailable == null) {
        break missingId;
      }

      id = ResourceIds.bViewMenu;
      Button bViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (bViewMenu == null) {
        break missingId;
      }

      id = ResourceIds.clReorderOrAvailHolder;
      ConstraintLayout clReorderOrAvailHolder = ViewBindings.findChildViewById(rootView, id);
      if (clReorderOrAvailHolder == null) {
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

      id = ResourceIds.ivRestaurantImg;
      ImageView ivRestaurantImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantImg == null) {
        break missingId;
      }

      // The root needs no lookup because findChildViewById searches only below the given view.
      // Casting here, in the middle of the sequence, means a non-ConstraintLayout root throws
      // ClassCastException after the first seven lookups succeed but before tvMenu is checked.
      ConstraintLayout reorderRoot = (ConstraintLayout) rootView;

      id = ResourceIds.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderCanceled;
      TextView tvOrderCanceled = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCanceled == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderStatusSubtitle;
      TextView tvOrderStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = ResourceIds.vProgressBar;
      CycledProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      // The root is cast again for rootView. Both fields end up referring to the same view.
      return new ReorderItemBinding((ConstraintLayout) rootView, bReorder, bUnavailable, bViewMenu,
          clReorderOrAvailHolder, glLeft, glRight, ivRestaurantImg, reorderRoot, tvMenu,
          tvOrderCanceled, tvOrderStatus, tvOrderStatusSubtitle, tvOrderTotal, tvOrderType,
          vProgressBar);
    }
    // getResourceName maps the stored ID to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
