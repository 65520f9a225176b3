/*
 * Binds the selector layout: a down icon, a RecyclerView list, a more/less label and a divider.
 * inflate expands fragment_selector and hands its root to bind, which finds the four children by
 * id in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SelectorBinding {
  public final ImageView downIcon;

  public final RecyclerView list;

  public final TextView moreLessLabel;

  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class under vDivider is accepted without a cast.
   */
  public final View divider;

  private SelectorBinding(ConstraintLayout rootView, ImageView downIcon,
      RecyclerView list, TextView moreLessLabel, View divider) {
    this.rootView = rootView;
    this.downIcon = downIcon;
    this.list = list;
    this.moreLessLabel = moreLessLabel;
    this.divider = divider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectorBinding bind(View rootView) {
    int id;
    // A failed check breaks here with id still naming the absent view.
    missingId: {
      id = ResourceIds.ivDown;
      ImageView downIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = ResourceIds.rvList;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.tvMoreLess;
      TextView moreLessLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreLessLabel == null) {
        break missingId;
      }

      id = ResourceIds.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SelectorBinding((ConstraintLayout) rootView, downIcon, list, moreLessLabel, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static SelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; the root is added to parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.fragment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
