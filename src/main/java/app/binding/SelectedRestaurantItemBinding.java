/*
 * Binds the selected-restaurant card. bind resolves six plain child views by id, then two badge
 * views, wrapping each badge in a BadgeItemTextOnlyBinding so callers reach its inner views
 * through a nested binding. inflate expands view_selected_restaurant_item and passes the root to
 * bind. Lookups run in order, and the first missing id ends binding with a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SelectedRestaurantItemBinding {
  public final ConstraintLayout clBadgesHolder;

  public final FrameLayout flPromoBadge;

  public final ImageView ivCover;

  private final ConstraintLayout rootView;

  public final TextView tvDescription;

  public final TextView tvOpenTime;

  public final TextView tvTitle;

  /**
   * A nested binding rather than a view, built from the view found under vBadgeDistance.
   */
  public final BadgeItemTextOnlyBinding vBadgeDistance;

  public final BadgeItemTextOnlyBinding vBadgePrepTime;

  private SelectedRestaurantItemBinding(ConstraintLayout rootView,
      ConstraintLayout clBadgesHolder, FrameLayout flPromoBadge,
      ImageView ivCover, TextView tvDescription, TextView tvOpenTime,
      TextView tvTitle, BadgeItemTextOnlyBinding vBadgeDistance,
      BadgeItemTextOnlyBinding vBadgePrepTime) {
    this.rootView = rootView;
    this.clBadgesHolder = clBadgesHolder;
    this.flPromoBadge = flPromoBadge;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvOpenTime = tvOpenTime;
    this.tvTitle = tvTitle;
    this.vBadgeDistance = vBadgeDistance;
    this.vBadgePrepTime = vBadgePrepTime;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectedRestaurantItemBinding bind(View rootView) {
    int id;
    // Each failed check breaks to the throw with id naming that view; the badge views come last,
    // so they are reported only when all six plain views exist.
    missingId: {
      id = ResourceIds.clBadgesHolder;
      ConstraintLayout clBadgesHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBadgesHolder == null) {
        break missingId;
      }

      id = ResourceIds.flPromoBadge;
      FrameLayout flPromoBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPromoBadge == null) {
        break missingId;
      }

      id = ResourceIds.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ResourceIds.tvOpenTime;
      TextView tvOpenTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.vBadgeDistance;
      // Kept as a plain View: no cast happens here, and the view goes straight to the nested
      // binding.
      View vBadgeDistance = ViewBindings.findChildViewById(rootView, id);
      if (vBadgeDistance == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; anything it throws
      // propagates out of this bind and no outer binding is built.
      BadgeItemTextOnlyBinding binding_vBadgeDistance = BadgeItemTextOnlyBinding.bind(vBadgeDistance);

      id = ResourceIds.vBadgePrepTime;
      View vBadgePrepTime = ViewBindings.findChildViewById(rootView, id);
      if (vBadgePrepTime == null) {
        break missingId;
      }
      // Same pattern as the distance badge: lookup, null check, then wrap in a nested binding.
      BadgeItemTextOnlyBinding binding_vBadgePrepTime = BadgeItemTextOnlyBinding.bind(vBadgePrepTime);

      // The root must be a ConstraintLayout; another class throws ClassCastException at this cast.
      return new SelectedRestaurantItemBinding((ConstraintLayout) rootView, clBadgesHolder,
          flPromoBadge, ivCover, tvDescription, tvOpenTime, tvTitle, binding_vBadgeDistance,
          binding_vBadgePrepTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static SelectedRestaurantItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not parent; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(LayoutResources.view_selected_restaurant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
