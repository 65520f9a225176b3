/*
 * Binds the view_badge_item layout: a ConstraintLayout holding an info icon and three text views,
 * one of them stored as gotItButton. Either inflate overload builds the tree; the one-argument
 * form uses no parent and does not attach. bind then finds the four children by id, failing with a
 * NullPointerException that names the first missing one.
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

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ViewBadgeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  /**
   * A TextView despite the field name; found with ResourceIds.tvGotIt.
   */
  @NonNull
  public final TextView gotItButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView text;

  private ViewBadgeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView infoIcon,
      @NonNull TextView gotItButton, @NonNull TextView label, @NonNull TextView text) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.gotItButton = gotItButton;
    this.label = label;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no layout parameters to apply to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.view_badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgeItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ivInfo, tvGotIt, tvLabel, tvText. For example, a layout lacking both
    // tvLabel and tvText reports only tvLabel, since id holds that value when the block is left.
    missingId: {
      id = ResourceIds.ivInfo;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvGotIt;
      TextView gotItButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = ResourceIds.tvLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.tvText;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewBadgeItemBinding((ConstraintLayout) rootView, infoIcon, gotItButton, label,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by joining the fixed prefix with the resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
