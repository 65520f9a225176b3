/*
 * Wraps an already-inflated root, a ConstraintLayout, with typed fields for its five required
 * children, one of which is a ComposeView. Only bind is offered, so the caller obtains the root
 * view itself and passes it in. bind throws on the first child it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.ResourceIds;

public final class UnavailableBinding {
  private final ConstraintLayout rootView;

  /**
   * A ComposeView host sits alongside the classic views; bind only locates it and sets no content
   * on it.
   */
  public final ComposeView unavailableView;

  public final LinearLayout container;

  public final TextView hintText;

  public final TextView requiredText;

  public final TextView titleText;

  private UnavailableBinding(ConstraintLayout rootView, ComposeView unavailableView,
      LinearLayout container, TextView hintText, TextView requiredText,
      TextView titleText) {
    this.rootView = rootView;
    this.unavailableView = unavailableView;
    this.container = container;
    this.hintText = hintText;
    this.requiredText = requiredText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static UnavailableBinding bind(View rootView) {
    // id of the first required view that is missing
    int id;
    // id is reassigned before every lookup, so on the first null the break leaves it naming that
    // view. If tvRequired is absent, cvUnavailable, llContainer and tvHint are found first and the
    // error names tvRequired.
    missingId: {
      id = ResourceIds.cvUnavailable;
      ComposeView unavailableView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableView == null) {
        break missingId;
      }

      id = ResourceIds.llContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.tvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.tvRequired;
      TextView requiredText = ViewBindings.findChildViewById(rootView, id);
      if (requiredText == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new UnavailableBinding((ConstraintLayout) rootView, unavailableView, container,
          hintText, requiredText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
