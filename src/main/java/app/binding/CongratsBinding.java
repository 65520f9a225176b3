/*
 * Binds the congratulation screen layout: inflate expands fragment_congrats and passes its root to
 * bind, which finds a button and four text views by id and builds the binding only when all are
 * present. A missing view ends binding with a NullPointerException naming its id. The container
 * field and the private root field refer to the same ConstraintLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CongratsBinding {
  /**
   * Same object as rootView; no id lookup backs it, so it never triggers the missing-view
   * exception.
   */
  public final ConstraintLayout container;

  public final TextView creditsBalanceLabel;

  public final Button gotItButton;

  public final TextView maxCreditLabel;

  private final ConstraintLayout rootView;

  public final TextView textLabel;

  public final TextView titleLabel;

  private CongratsBinding(ConstraintLayout rootView, Button gotItButton,
      ConstraintLayout container, TextView creditsBalanceLabel,
      TextView maxCreditLabel, TextView textLabel,
      TextView titleLabel) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.container = container;
    this.creditsBalanceLabel = creditsBalanceLabel;
    this.maxCreditLabel = maxCreditLabel;
    this.textLabel = textLabel;
    this.titleLabel = titleLabel;
  }

  public static CongratsBinding bind(View rootView) {
    int id;
    // Each failed check breaks out of this block with id still naming the absent view, so only the
    // first missing view in lookup order is reported.
    missingId: {
      id = ResourceIds.bGotIt;
      Button gotItButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      // The root view itself is the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.tvCreditsBalance;
      TextView creditsBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditsBalanceLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvMaxCredit;
      TextView maxCreditLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxCreditLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvText;
      TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout earlier for container as well, so a root of another
      // class throws ClassCastException as soon as gotItButton has been found.
      return new CongratsBinding((ConstraintLayout) rootView, gotItButton, container,
          creditsBalanceLabel, maxCreditLabel, textLabel, titleLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static CongratsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutResources.fragment_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
