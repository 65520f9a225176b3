/*
 * Wraps the root ConstraintLayout of LayoutResources.fragment_dp_start and exposes no children.
 * bind therefore performs only a null check and a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;

public final class DpStartBinding {
  private final ConstraintLayout rootView;

  private DpStartBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static DpStartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(LayoutResources.fragment_dp_start, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DpStartBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout; no missing-view error can
    // arise in this class.
    return new DpStartBinding((ConstraintLayout) rootView);
  }
}
