/*
 * Inflates or wraps a rating layout with a next button, a close image, a container, eleven number
 * texts and a title. The binding keeps typed references to all fifteen. inflate builds
 * LayoutResources.fragment_nps_rate and delegates to bind. bind searches for the children in a
 * fixed order and either returns an instance with every field set or throws, naming the first id
 * it could not find. The number views are separate fields, not a collection, so code that treats
 * them by index has to map each number to its own field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class NpsRateBinding {
  private final ConstraintLayout rootView;

  public final Button nextButton;

  public final ImageView closeIcon;

  /**
   * Found by its own id, llRateContainer. The number texts are looked up from rootView, not from
   * this container, so bind does not require them to be inside it.
   */
  public final LinearLayout rateContainer;

  /**
   * The eleven number fields, number0Text through number10Text, come from ids tvNumber0 through
   * tvNumber10. number10Text is declared between number1Text and number2Text, matching the lookup
   * order in bind.
   */
  public final TextView number0Text;

  public final TextView number1Text;

  public final TextView number10Text;

  public final TextView number2Text;

  public final TextView number3Text;

  public final TextView number4Text;

  public final TextView number5Text;

  public final TextView number6Text;

  public final TextView number7Text;

  public final TextView number8Text;

  public final TextView number9Text;

  public final TextView titleText;

  /**
   * The arguments keep that same order, with number10Text third among the number views. Twelve
   * arguments are TextViews, so swapping two still compiles but binds the wrong views.
   */
  private NpsRateBinding(ConstraintLayout rootView, Button nextButton, ImageView closeIcon,
      LinearLayout rateContainer, TextView number0Text, TextView number1Text, TextView number10Text,
      TextView number2Text, TextView number3Text, TextView number4Text, TextView number5Text,
      TextView number6Text, TextView number7Text, TextView number8Text, TextView number9Text,
      TextView titleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.closeIcon = closeIcon;
    this.rateContainer = rateContainer;
    this.number0Text = number0Text;
    this.number1Text = number1Text;
    this.number10Text = number10Text;
    this.number2Text = number2Text;
    this.number3Text = number3Text;
    this.number4Text = number4Text;
    this.number5Text = number5Text;
    this.number6Text = number6Text;
    this.number7Text = number7Text;
    this.number8Text = number8Text;
    this.number9Text = number9Text;
    this.titleText = titleText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * The root is inflated against parent without attaching, then added by addView only when
   * attachToRoot is true. That path requires parent to be non-null.
   */
  public static NpsRateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.fragment_nps_rate, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NpsRateBinding bind(View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Fifteen lookups run in the order below, and the first null exits with id set to it. For
    // example, if tvNumber10 is missing, btnNext, ivClose, llRateContainer, tvNumber0 and
    // tvNumber1 are found first. id then ends as ResourceIds.tvNumber10, and numbers 2 to 9 and
    // the title are never searched for.
    missingId: {
      id = ResourceIds.btnNext;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.llRateContainer;
      LinearLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber0;
      TextView number0Text = ViewBindings.findChildViewById(rootView, id);
      if (number0Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber1;
      TextView number1Text = ViewBindings.findChildViewById(rootView, id);
      if (number1Text == null) {
        break missingId;
      }

      // Looked up right after tvNumber1 and before tvNumber2, so a missing tvNumber10 is reported
      // ahead of any missing view from 2 to 9.
      id = ResourceIds.tvNumber10;
      TextView number10Text = ViewBindings.findChildViewById(rootView, id);
      if (number10Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber2;
      TextView number2Text = ViewBindings.findChildViewById(rootView, id);
      if (number2Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber3;
      TextView number3Text = ViewBindings.findChildViewById(rootView, id);
      if (number3Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber4;
      TextView number4Text = ViewBindings.findChildViewById(rootView, id);
      if (number4Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber5;
      TextView number5Text = ViewBindings.findChildViewById(rootView, id);
      if (number5Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber6;
      TextView number6Text = ViewBindings.findChildViewById(rootView, id);
      if (number6Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber7;
      TextView number7Text = ViewBindings.findChildViewById(rootView, id);
      if (number7Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber8;
      TextView number8Text = ViewBindings.findChildViewById(rootView, id);
      if (number8Text == null) {
        break missingId;
      }

      id = ResourceIds.tvNumber9;
      TextView number9Text = ViewBindings.findChildViewById(rootView, id);
      if (number9Text == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new NpsRateBinding((ConstraintLayout) rootView, nextButton, closeIcon, rateContainer,
          number0Text, number1Text, number10Text, number2Text, number3Text, number4Text, number5Text,
          number6Text, number7Text, number8Text, number9Text, titleText);
    }
    // The failing id becomes its package:type/entry name, for example the tvNumber10 entry, and
    // the exception carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
