/*
 * Collects the four required views of the fragment_feedback_item layout, whose root must be a
 * NestedScrollView, into one object. inflate builds the layout and hands its root to bind. bind
 * finds each child by id in order and throws a NullPointerException naming the first absent one.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.flowlayout.FlowLayout;

public final class FeedbackItemBinding2 {
  /**
   * Typed as NestedScrollView because bind casts the supplied root to that class; any other root
   * type fails with ClassCastException.
   */
  private final NestedScrollView rootView;

  public final FlowLayout variantsLayout;

  public final ImageView commentImage;

  public final TextView commentText;

  public final TextView feedbackTitle;

  private FeedbackItemBinding2(NestedScrollView rootView, FlowLayout variantsLayout,
      ImageView commentImage, TextView commentText, TextView feedbackTitle) {
    this.rootView = rootView;
    this.variantsLayout = variantsLayout;
    this.commentImage = commentImage;
    this.commentText = commentText;
    this.feedbackTitle = feedbackTitle;
  }

  public NestedScrollView getRootView() {
    return rootView;
  }

  /**
   * addView runs before bind, so if a child view is absent, the exception comes only after the
   * root has already been attached to parent.
   */
  public static FeedbackItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackItemBinding2 bind(View rootView) {
    // id of the first required view that is missing
    int id;
    // A null from any lookup breaks out here with id still set to that lookup's id. The checks run
    // flVariants, ivComment, tvComment, tvFeedbackTitle in that order, so the first failure in
    // that sequence is the one reported.
    missingId: {
      id = ResourceIds.flVariants;
      FlowLayout variantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (variantsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ivComment;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = ResourceIds.tvComment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = ResourceIds.tvFeedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      return new FeedbackItemBinding2((NestedScrollView) rootView, variantsLayout, commentImage,
          commentText, feedbackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
