/*
 * Gives typed access to the three child views of the fragment_yelp layout, whose root is a
 * LinearLayout. inflate creates the layout, optionally adds it to parent, and then calls bind.
 * bind looks up each view by id and throws on the first one that is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

public final class YelpBinding {
  private final LinearLayout rootView;

  public final ImageView yelpLogo;

  public final ImageView yelpRating;

  public final TextView yelpReviews;

  private YelpBinding(LinearLayout rootView, ImageView yelpLogo, ImageView yelpRating,
      TextView yelpReviews) {
    this.rootView = rootView;
    this.yelpLogo = yelpLogo;
    this.yelpRating = yelpRating;
    this.yelpReviews = yelpReviews;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static YelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root itself rather than parent, which
    // is what bind expects to cast.
    View root = inflater.inflate(LayoutResources.fragment_yelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run ivYelpLogo, ivYelpRating, tvYelpReviews in that order. id always holds the last
   * one tried, so a break reports exactly the absent view. The LinearLayout cast runs only after
   * all three are found.
   */
  public static YelpBinding bind(View rootView) {
    // id of the first required view that is missing
    int id;
    missingId: {
      id = ResourceIds.ivYelpLogo;
      ImageView yelpLogo = ViewBindings.findChildViewById(rootView, id);
      if (yelpLogo == null) {
        break missingId;
      }

      id = ResourceIds.ivYelpRating;
      ImageView yelpRating = ViewBindings.findChildViewById(rootView, id);
      if (yelpRating == null) {
        break missingId;
      }

      id = ResourceIds.tvYelpReviews;
      TextView yelpReviews = ViewBindings.findChildViewById(rootView, id);
      if (yelpReviews == null) {
        break missingId;
      }

      return new YelpBinding((LinearLayout) rootView, yelpLogo, yelpRating, yelpReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
