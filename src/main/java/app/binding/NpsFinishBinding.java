/*
 * Inflates or wraps a layout with a button, two images and two texts, and keeps typed references
 * to them. inflate builds LayoutResources.fragment_nps_finish and delegates to bind. bind finds
 * each child by id in a fixed order and returns an instance only when all five exist; otherwise it
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class NpsFinishBinding {
  private final ConstraintLayout rootView;

  public final Button positiveButton;

  public final ImageView checkmarkIcon;

  public final ImageView closeIcon;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Private, and called only after every lookup in bind has succeeded, so no field is ever null.
   */
  private NpsFinishBinding(ConstraintLayout rootView, Button positiveButton, ImageView checkmarkIcon,
      ImageView closeIcon, TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.checkmarkIcon = checkmarkIcon;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * parent is used for layout params during inflation, and attachment is done separately by
   * addView when attachToRoot is true, which requires a non-null parent.
   */
  public static NpsFinishBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.fragment_nps_finish, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NpsFinishBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // The order is btnPositive, ivCheckmark, ivClose, tvSubtitle, tvTitle. If ivClose is missing,
    // id ends as ResourceIds.ivClose, and the two text views are never searched for.
    missingId: {
      id = ResourceIds.btnPositive;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ResourceIds.ivCheckmark;
      ImageView checkmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // tvTitle is also the title id used in FaqItemBinding and NpsRateBinding. Lookups search
      // only inside this root, so the shared id refers to this layout's view.
      id = ResourceIds.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new NpsFinishBinding((ConstraintLayout) rootView, positiveButton, checkmarkIcon,
          closeIcon, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
