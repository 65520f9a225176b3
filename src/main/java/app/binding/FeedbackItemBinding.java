/*
 * Wraps a layout whose root view is itself a CheckableButton. inflate builds
 * LayoutResources.view_feedback_item, and bind null-checks and casts the root, with no child
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.views.CheckableButton;

public final class FeedbackItemBinding {
  private final CheckableButton rootView;

  public final CheckableButton checkableButton;

  private FeedbackItemBinding(CheckableButton rootView, CheckableButton checkableButton) {
    this.rootView = rootView;
    this.checkableButton = checkableButton;
  }

  public CheckableButton getRootView() {
    return rootView;
  }

  public static FeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.view_feedback_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackItemBinding bind(View rootView) {
    // This is the only guard in bind, because no id lookup runs that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; any other root type throws ClassCastException.
    CheckableButton checkableButton = (CheckableButton) rootView;

    return new FeedbackItemBinding((CheckableButton) rootView, checkableButton);
  }
}
