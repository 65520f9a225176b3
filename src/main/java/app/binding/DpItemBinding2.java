/*
 * Wraps a layout whose root view is itself a CheckableButton. inflate builds
 * LayoutResources.view_dp_item, and bind only null-checks and casts the root, with no child
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.views.CheckableButton;

public final class DpItemBinding2 {
  private final CheckableButton rootView;

  public final CheckableButton checkableButton;

  private DpItemBinding2(CheckableButton rootView, CheckableButton checkableButton) {
    this.rootView = rootView;
    this.checkableButton = checkableButton;
  }

  public CheckableButton getRootView() {
    return rootView;
  }

  public static DpItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.view_dp_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DpItemBinding2 bind(View rootView) {
    // No id lookup runs here, so this check is the only guard, and its message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root of any other type throws ClassCastException
    // here.
    CheckableButton checkableButton = (CheckableButton) rootView;

    return new DpItemBinding2((CheckableButton) rootView, checkableButton);
  }
}
