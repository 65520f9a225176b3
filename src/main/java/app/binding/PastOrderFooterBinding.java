/*
 * Binds the footer layout used for a past-order list entry. It exposes two ComposeViews, a
 * constraint Group, two Guidelines, a LinearLayout and fourteen TextViews. inflate creates the
 * tree from list_past_order_footer and delegates to bind. bind searches for each of the nineteen
 * ids in the same order as the fields are declared. If any id is absent, bind throws a
 * NullPointerException naming the first one, so a returned holder has every field set. The root
 * must be a ConstraintLayout, and is cast only after all nineteen lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class PastOrderFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvPayment;

  @NonNull
  public final ComposeView cvRewardInfo;

  @NonNull
  public final Group gCommentHolder;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final LinearLayout llCreditsHolder;

  @NonNull
  public final TextView tvGetHelp;

  @NonNull
  public final TextView tvHavingIssues;

  @NonNull
  public final TextView tvServiceNotes;

  @NonNull
  public final TextView tvSpecialInstructionsContent;

  @NonNull
  public final TextView tvSpecialInstructionsTitle;

  @NonNull
  public final TextView tvSubtotalPrice;

  @NonNull
  public final TextView tvSubtotalTitle;

  @NonNull
  public final TextView tvTaxPrice;

  @NonNull
  public final TextView tvTaxTitle;

  @NonNull
  public final TextView tvTipPrice;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalTitle;

  private PastOrderFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvPayment, @NonNull ComposeView cvRewardInfo,
      @NonNull Group gCommentHolder, @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull LinearLayout llCreditsHolder, @NonNull TextView tvGetHelp,
      @NonNull TextView tvHavingIssues, @NonNull TextView tvServiceNotes,
      @NonNull TextView tvSpecialInstructionsContent, @NonNull TextView tvSpecialInstructionsTitle,
      @NonNull TextView tvSubtotalPrice, @NonNull TextView tvSubtotalTitle,
      @NonNull TextView tvTaxPrice, @NonNull TextView tvTaxTitle, @NonNull TextView tvTipPrice,
      @NonNull TextView tvTipTitle, @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalTitle) {
    this.rootView = rootView;
    this.cvPayment = cvPayment;
    this.cvRewardInfo = cvRewardInfo;
    this.gCommentHolder = gCommentHolder;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.llCreditsHolder = llCreditsHolder;
    this.tvGetHelp = tvGetHelp;
    this.tvHavingIssues = tvHavingIssues;
    this.tvServiceNotes = tvServiceNotes;
    this.tvSpecialInstructionsContent = tvSpecialInstructionsContent;
    this.tvSpecialInstructionsTitle = tvSpecialInstructionsTitle;
    this.tvSubtotalPrice = tvSubtotalPrice;
    this.tvSubtotalTitle = tvSubtotalTitle;
    this.tvTaxPrice = tvTaxPrice;
    this.tvTaxTitle = tvTaxTitle;
    this.tvTipPrice = tvTipPrice;
    this.tvTipTitle = tvTipTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTitle = tvTotalTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated from list_past_order_footer without attaching. parent only supplies layout params
    // here.
    View root = inflater.inflate(LayoutResources.list_past_order_footer, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every check. inflate adds nothing beyond creating and optionally attaching the
    // view.
    return bind(root);
  }

  @NonNull
  public static PastOrderFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every lookup below either assigns a local or breaks here. Only a complete run reaches the
    // return.
    missingId: {
      // The order of lookups decides what gets reported. If tvTaxPrice and tvTotalTitle were both
      // missing, the message would name tvTaxPrice, because it is checked first.
      id = ResourceIds.cvPayment;
      ComposeView cvPayment = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvPayment == null) {
        break missingId;
      }

      id = ResourceIds.cvRewardInfo;
      ComposeView cvRewardInfo = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvRewardInfo == null) {
        break missingId;
      }

      // The cast to Group assumes the view found under this id is that type. A view of another
      // type would throw ClassCastException, not the missing-view error.
      id = ResourceIds.gCommentHolder;
      Group gCommentHolder = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gCommentHolder == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      Guideline glLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline glRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = ResourceIds.llCreditsHolder;
      LinearLayout llCreditsHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCreditsHolder == null) {
        break missingId;
      }

      id = ResourceIds.tvGetHelp;
      TextView tvGetHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetHelp == null) {
        break missingId;
      }

      id = ResourceIds.tvHavingIssues;
      TextView tvHavingIssues = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHavingIssues == null) {
        break missingId;
      }

      id = ResourceIds.tvServiceNotes;
      TextView tvServiceNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNotes == null) {
        break missingId;
      }

      // Long names are bound like the rest. Renaming this id in the layout without updating
      // ResourceIds breaks this lookup.
      id = ResourceIds.tvSpecialInstructionsContent;
      TextView tvSpecialInstructionsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialInstructionsContent == null) {
        break missingId;
      }

      id = ResourceIds.tvSpecialInstructionsTitle;
      TextView tvSpecialInstructionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialInstructionsTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvSubtotalPrice;
      TextView tvSubtotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalPrice == null) {
        break missingId;
      }

      id = ResourceIds.tvSubtotalTitle;
      TextView tvSubtotalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvTaxPrice;
      TextView tvTaxPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPrice == null) {
        break missingId;
      }

      id = ResourceIds.tvTaxTitle;
      TextView tvTaxTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvTipPrice;
      TextView tvTipPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipPrice == null) {
        break missingId;
      }

      id = ResourceIds.tvTipTitle;
      TextView tvTipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvTotalPrice;
      TextView tvTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = ResourceIds.tvTotalTitle;
      TextView tvTotalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // All nineteen children are non-null here. The root cast to ConstraintLayout is the last
      // check that can fail.
      return new PastOrderFooterBinding((ConstraintLayout) rootView, cvPayment, cvRewardInfo,
          gCommentHolder, glLeft, glRight, llCreditsHolder, tvGetHelp, tvHavingIssues,
          tvServiceNotes, tvSpecialInstructionsContent, tvSpecialInstructionsTitle,
          tvSubtotalPrice, tvSubtotalTitle, tvTaxPrice, tvTaxTitle, tvTipPrice, tvTipTitle,
          tvTotalPrice, tvTotalTitle);
    }
    // Converts the numeric id into its resource name for the message. For example, a missing
    // tvTipPrice produces a name ending in id/tvTipPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
