/*
 * Binds an existing view tree that holds a close icon and a ViewPager2. There is no inflate
 * method, so callers must inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RestaurantsPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ViewPager2 restaurantsPager;

  private RestaurantsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ViewPager2 restaurantsPager) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.restaurantsPager = restaurantsPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the icon first, so if both views are absent the message names ResourceIds.ivClose.
   * The root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static RestaurantsPagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = ResourceIds.ivClose;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.vpRestaurants;
      ViewPager2 restaurantsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (restaurantsPager == null) {
        break missingId;
      }

      return new RestaurantsPagerBinding((ConstraintLayout) rootView, closeIcon, restaurantsPager);
    }
    // Only reached through a break, when id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
