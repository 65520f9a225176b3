/*
 * Wraps the orders screen layout, whose root is itself a FragmentContainerView, so one view is
 * held twice: as the private root and as the public container field. inflate builds the view tree
 * from the layout resource and hands the root to bind, which only casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.zenvara.client.LayoutResources;

public final class ActivityOrdersBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private ActivityOrdersBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it; attachment happens below on request, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutResources.activity_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself; a root of any other type fails here with
    // ClassCastException.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ActivityOrdersBinding((FragmentContainerView) rootView, container);
  }
}
