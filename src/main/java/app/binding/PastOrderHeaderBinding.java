/*
 * Binds the header row of a past-order list. inflate builds
 * LayoutResources.list_past_order_header, and bind looks up twenty-one direct views plus one
 * included block, holding each in a final public field. Besides plain ImageViews and TextViews, it
 * resolves a FlowLayout, two Guidelines and a nested ConstraintLayout. For the view found under
 * vFeedbackSmall, it hands off to IconTitleItemBinding.bind, so the included layout gets its own
 * binding object. As in the other bindings, lookups run in a fixed order, the first miss stops the
 * search, and its resource name goes into a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.flowlayout.FlowLayout;
import androidx.viewbinding.ViewBindings;

public final class PastOrderHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout badges;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView callRestaurantIcon;

  /**
   * Typed as ConstraintLayout, so the view carrying ResourceIds.ivExperience must be one, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout experienceLayout;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView navigateIcon;

  @NonNull
  public final ImageView navigateRestaurantIcon;

  @NonNull
  public final TextView expRestaurantName;

  @NonNull
  public final TextView expTitle;

  @NonNull
  public final TextView icon1Text;

  @NonNull
  public final TextView icon2Text;

  @NonNull
  public final TextView icon3Text;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView restaurantAddress;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView yourOrder;

  /**
   * Not a view but a nested binding, built by IconTitleItemBinding.bind from the view found under
   * ResourceIds.vFeedbackSmall.
   */
  @NonNull
  public final IconTitleItemBinding feedbackSmall;

  /**
   * Private, so instances come only from bind. It takes twenty-two bound parts plus the root, in
   * the same order bind resolves them.
   */
  private PastOrderHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout badges,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ImageView callIcon, @NonNull ImageView callRestaurantIcon,
      @NonNull ConstraintLayout experienceLayout, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView navigateIcon,
      @NonNull ImageView navigateRestaurantIcon, @NonNull TextView expRestaurantName,
      @NonNull TextView expTitle, @NonNull TextView icon1Text, @NonNull TextView icon2Text,
      @NonNull TextView icon3Text, @NonNull TextView orderDate, @NonNull TextView orderNumber,
      @NonNull TextView restaurantAddress, @NonNull TextView restaurantName,
      @NonNull TextView yourOrder, @NonNull IconTitleItemBinding feedbackSmall) {
    this.rootView = rootView;
    this.badges = badges;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.callIcon = callIcon;
    this.callRestaurantIcon = callRestaurantIcon;
    this.experienceLayout = experienceLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.navigateIcon = navigateIcon;
    this.navigateRestaurantIcon = navigateRestaurantIcon;
    this.expRestaurantName = expRestaurantName;
    this.expTitle = expTitle;
    this.icon1Text = icon1Text;
    this.icon2Text = icon2Text;
    this.icon3Text = icon3Text;
    this.orderDate = orderDate;
    this.orderNumber = orderNumber;
    this.restaurantAddress = restaurantAddress;
    this.restaurantName = restaurantName;
    this.yourOrder = yourOrder;
    this.feedbackSmall = feedbackSmall;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. The view is
    // added afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(LayoutResources.list_past_order_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastOrderHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Any break jumps straight to the error report with id naming the view that was not found;
    // later lookups are not attempted.
    missingId: {
      id = ResourceIds.flBadges;
      FlowLayout badges = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      // ResourceIds.glLeft and glRight are also used by the phone and referral layouts. The search
      // is limited to children of rootView, so only this header's guidelines are found.
      id = ResourceIds.glLeft;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ivCallIcon;
      ImageView callIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivCallRestaurant;
      ImageView callRestaurantIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callRestaurantIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivExperience;
      // The cast runs before the null check, so a non-ConstraintLayout view under this id throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout experienceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (experienceLayout == null) {
        break missingId;
      }

      // All three icon images are looked up before any of their texts. A layout missing both
      // ivIcon2 and tvIcon1Text therefore reports ivIcon2, because the search stops there first.
      id = ResourceIds.ivIcon1;
      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ResourceIds.ivIcon2;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ResourceIds.ivIcon3;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ResourceIds.ivNavigateIcon;
      ImageView navigateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigateIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivNavigateRestaurant;
      ImageView navigateRestaurantIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigateRestaurantIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvExpRestName;
      TextView expRestaurantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expRestaurantName == null) {
        break missingId;
      }

      id = ResourceIds.tvExpTitle;
      TextView expTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvIcon1Text;
      TextView icon1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icon1Text == null) {
        break missingId;
      }

      id = ResourceIds.tvIcon2Text;
      TextView icon2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icon2Text == null) {
        break missingId;
      }

      id = ResourceIds.tvIcon3Text;
      TextView icon3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icon3Text == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderDate;
      TextView orderDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderNumber;
      TextView orderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = ResourceIds.tvRestaurantAddress;
      TextView restaurantAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restaurantAddress == null) {
        break missingId;
      }

      id = ResourceIds.tvRestaurantName;
      TextView restaurantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = ResourceIds.tvYourOrder;
      TextView yourOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourOrder == null) {
        break missingId;
      }

      id = ResourceIds.vFeedbackSmall;
      // Kept as a plain View because only its presence is checked here; its own children are
      // resolved by the nested binding.
      View vFeedbackSmall = ViewBindings.findChildViewById(rootView, id);
      if (vFeedbackSmall == null) {
        break missingId;
      }
      // Runs only after the null check, so IconTitleItemBinding.bind always receives a found view.
      // If it throws, the exception leaves this bind directly and skips the error report below.
      IconTitleItemBinding feedbackSmall = IconTitleItemBinding.bind(vFeedbackSmall);

      // Built only after all twenty-two parts are resolved. The root must be a ConstraintLayout
      // for this cast to succeed.
      return new PastOrderHeaderBinding((ConstraintLayout) rootView, badges, leftGuideline,
          rightGuideline, callIcon, callRestaurantIcon, experienceLayout, icon1, icon2, icon3,
          navigateIcon, navigateRestaurantIcon, expRestaurantName, expTitle, icon1Text, icon2Text,
          icon3Text, orderDate, orderNumber, restaurantAddress, restaurantName, yourOrder,
          feedbackSmall);
    }
    // Turns the last id tried into its resource name. For example, a layout lacking only
    // tvOrderDate reports ResourceIds.tvOrderDate's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
