/*
 * Binds a list row whose root is a LinearLayout containing an arrow image and a title text.
 * inflate builds LayoutResources.list_faq_item, and bind looks up the two children by id. The root
 * itself doubles as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FaqItemBinding {
  private final LinearLayout rootView;

  public final ImageView arrowIcon;

  /**
   * Same object as the root, not a separate child view.
   */
  public final LinearLayout contentLayout;

  public final TextView titleText;

  private FaqItemBinding(LinearLayout rootView, ImageView arrowIcon, LinearLayout contentLayout,
      TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static FaqItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.list_faq_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FaqItemBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = ResourceIds.ivArrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast directly, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error. The cast runs after arrowIcon
      // is found, so a missing ivArrow is still reported first.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ResourceIds.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FaqItemBinding((LinearLayout) rootView, arrowIcon, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
