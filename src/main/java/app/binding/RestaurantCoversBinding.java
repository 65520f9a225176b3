/*
 * Binds the restaurant covers screen: a ViewPager2 of covers, its CircleIndicator3 and a back
 * icon. inflate expands fragment_restaurant_covers and bind looks the three views up by id. The
 * binding is built only when all are found; otherwise a NullPointerException names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RestaurantCoversBinding {
  /**
   * Comes from the circleindicator library; checked first under cpiCovers, so a layout lacking it
   * reports cpiCovers even if other views are also absent.
   */
  public final CircleIndicator3 indicator;

  private final ConstraintLayout rootView;

  public final ImageView backIcon;

  public final ViewPager2 coversPager;

  private RestaurantCoversBinding(ConstraintLayout rootView,
      CircleIndicator3 indicator, ImageView backIcon,
      ViewPager2 coversPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.backIcon = backIcon;
    this.coversPager = coversPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RestaurantCoversBinding bind(View rootView) {
    int id;
    // A failed check breaks out with id still set to the absent view's id, which the throw turns
    // into a resource name.
    missingId: {
      id = ResourceIds.cpiCovers;
      CircleIndicator3 indicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.vpCovers;
      ViewPager2 coversPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (coversPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another class throws ClassCastException here.
      return new RestaurantCoversBinding((ConstraintLayout) rootView, indicator, backIcon,
          coversPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static RestaurantCoversBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself reaches bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutResources.fragment_restaurant_covers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
