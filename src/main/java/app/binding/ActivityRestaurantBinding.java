/*
 * Holds typed references to the three required children of the activity_restaurant layout under a
 * ConstraintLayout root. Either inflate overload builds the tree from
 * LayoutResources.activity_restaurant and passes it to bind. bind looks up each child by id in a
 * fixed order and fails fast on the first one not found, so a returned binding never holds a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderBackView;
import androidx.viewbinding.ViewBindings;

public final class ActivityRestaurantBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomUnderlay;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LoaderBackView loaderBack;

  private ActivityRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomUnderlay, @NonNull FragmentContainerView navHostFragment,
      @NonNull LoaderBackView loaderBack) {
    this.rootView = rootView;
    this.bottomUnderlay = bottomUnderlay;
    this.navHostFragment = navHostFragment;
    this.loaderBack = loaderBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating with attach false lets the inflater take layout
    // parameters from the parent without adding the view. The explicit addView then does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutResources.activity_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it names the missing view. For
    // example, if navHostFragment is absent, id equals ResourceIds.navHostFragment and the message
    // carries that id's resource name.
    missingId: {
      id = ResourceIds.bottomUnderlay;
      View bottomUnderlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomUnderlay == null) {
        break missingId;
      }

      id = ResourceIds.navHostFragment;
      FragmentContainerView navHostFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = ResourceIds.vLoaderBack;
      LoaderBackView loaderBack = (LoaderBackView) ViewBindings.findChildViewById(rootView, id);
      if (loaderBack == null) {
        break missingId;
      }

      return new ActivityRestaurantBinding((ConstraintLayout) rootView, bottomUnderlay,
          navHostFragment, loaderBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
