/*
 * Gives typed access to the FAQ category screen: a question list, a toolbar with its own title
 * label, a title and a support label. inflate expands fragment_faq_category and hands the root to
 * bind, which looks up each child by id in a fixed order and constructs the binding only if none
 * is missing. The root is a MotionLayout, and getRoot returns it with that type so callers can use
 * MotionLayout methods without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FaqCategoryBinding {
  public final RecyclerView questionsList;

  private final MotionLayout rootView;

  public final TextView supportLabel;

  public final TextView titleLabel;

  public final Toolbar toolbar;

  public final TextView toolbarTitleLabel;

  private FaqCategoryBinding(MotionLayout rootView, RecyclerView questionsList,
      Toolbar toolbar, TextView supportLabel, TextView titleLabel,
      TextView toolbarTitleLabel) {
    this.rootView = rootView;
    this.questionsList = questionsList;
    this.toolbar = toolbar;
    this.supportLabel = supportLabel;
    this.titleLabel = titleLabel;
    this.toolbarTitleLabel = toolbarTitleLabel;
  }

  public MotionLayout getRoot() {
    return rootView;
  }

  public static FaqCategoryBinding bind(View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still naming the view that was not found;
    // lookups run in the order written, so only the first missing one is reported.
    missingId: {
      id = ResourceIds.rvQuestions;
      RecyclerView questionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // bind works only on a MotionLayout root; another class throws ClassCastException here even
      // after every child was found.
      return new FaqCategoryBinding((MotionLayout) rootView, questionsList, toolbar, supportLabel,
          titleLabel, toolbarTitleLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static FaqCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent; the root joins parent
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.fragment_faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
