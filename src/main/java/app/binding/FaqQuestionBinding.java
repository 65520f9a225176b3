/*
 * Binds the FAQ answer screen: a scroll container, a toolbar with its title label, and title,
 * answer and support labels. inflate expands fragment_faq_question and passes its root to bind,
 * which finds six children by id and builds the binding only when all are present. The first
 * absent child ends binding with a NullPointerException naming its id. It looks up the same
 * toolbar, tvTitle, tvToolbarTitle and tvGetSupport ids as the FAQ category binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FaqQuestionBinding {
  public final TextView answerLabel;

  private final MotionLayout rootView;

  /**
   * Looked up under svAnswerContainer; bind casts to NestedScrollView, so a plain ScrollView under
   * that id throws ClassCastException.
   */
  public final NestedScrollView scrollView;

  public final TextView supportLabel;

  public final TextView titleLabel;

  public final Toolbar toolbar;

  public final TextView toolbarTitleLabel;

  private FaqQuestionBinding(MotionLayout rootView, NestedScrollView scrollView,
      Toolbar toolbar, TextView answerLabel, TextView supportLabel,
      TextView titleLabel, TextView toolbarTitleLabel) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.answerLabel = answerLabel;
    this.supportLabel = supportLabel;
    this.titleLabel = titleLabel;
    this.toolbarTitleLabel = toolbarTitleLabel;
  }

  public MotionLayout getRoot() {
    return rootView;
  }

  public static FaqQuestionBinding bind(View rootView) {
    int id;
    // Each failed check breaks here to the throw, carrying the id of the view just looked up.
    missingId: {
      id = ResourceIds.svAnswerContainer;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvAnswer;
      TextView answerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvGetSupport;
      TextView supportLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supportLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvToolbarTitle;
      TextView toolbarTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLabel == null) {
        break missingId;
      }

      // Requires a MotionLayout root; any other root class throws ClassCastException at this cast.
      return new FaqQuestionBinding((MotionLayout) rootView, scrollView, toolbar, answerLabel,
          supportLabel, titleLabel, toolbarTitleLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static FaqQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(LayoutResources.fragment_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
