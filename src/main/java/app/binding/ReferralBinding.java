/*
 * Binds the referral screen. inflate builds LayoutResources.fragment_referral, and bind finds
 * eleven child views: a Button, two Guidelines, two ImageViews, five TextViews and one plain View.
 * Each is kept in a final public field. Views are resolved in declared order below the given root.
 * The first missing one stops bind and is named in a NullPointerException, so callers get either a
 * binding with every field set or no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ReferralBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView referralDesc;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public final TextView yourReferral;

  @NonNull
  public final View codeBack;

  /**
   * Private, so only bind creates instances, and it passes all eleven views after confirming none
   * is null.
   */
  private ReferralBinding(@NonNull ConstraintLayout rootView, @NonNull Button shareButton,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ImageView background, @NonNull ImageView closeIcon, @NonNull TextView code,
      @NonNull TextView copy, @NonNull TextView referralDesc, @NonNull TextView referralTitle,
      @NonNull TextView yourReferral, @NonNull View codeBack) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.background = background;
    this.closeIcon = closeIcon;
    this.code = code;
    this.copy = copy;
    this.referralDesc = referralDesc;
    this.referralTitle = referralTitle;
    this.yourReferral = yourReferral;
    this.codeBack = codeBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only contributes layout params. It is added
    // afterwards only on request, which then needs a non-null parent.
    View root = inflater.inflate(LayoutResources.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Each break jumps past the constructor to the error report. At that point id still holds the
    // resource id whose lookup returned null.
    missingId: {
      id = ResourceIds.bShare;
      // If the view under ResourceIds.bShare is some other class, the cast throws
      // ClassCastException before the null check runs.
      Button shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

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

      id = ResourceIds.ivBackground;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // ResourceIds.ivClose is shared with the restaurants pager layout. Lookups stay within
      // rootView, so only the close icon in this tree is found.
      id = ResourceIds.ivClose;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvCode;
      TextView code = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = ResourceIds.tvCopy;
      TextView copy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = ResourceIds.tvReferralDesc;
      TextView referralDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referralDesc == null) {
        break missingId;
      }

      id = ResourceIds.tvReferralTitle;
      TextView referralTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvYourReferral;
      TextView yourReferral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourReferral == null) {
        break missingId;
      }

      id = ResourceIds.vCodeBack;
      View codeBack = ViewBindings.findChildViewById(rootView, id);
      if (codeBack == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root handed to bind must be a
      // ConstraintLayout for the cast.
      return new ReferralBinding((ConstraintLayout) rootView, shareButton, leftGuideline,
          rightGuideline, background, closeIcon, code, copy, referralDesc, referralTitle,
          yourReferral, codeBack);
    }
    // Reports the first missing view by resource name. A layout lacking only tvCopy, for example,
    // yields a message naming ResourceIds.tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
