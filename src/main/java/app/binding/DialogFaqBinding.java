/*
 * Binds the dialog_faq layout, a ConstraintLayout root holding a single FragmentContainerView, so
 * callers can reach the container without searching for it. inflate creates the tree from
 * LayoutResources.dialog_faq and passes it to bind. bind either returns the binding or throws an
 * exception naming the missing ID.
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

import androidx.viewbinding.ViewBindings;

public final class DialogFaqBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView navHostFragment;

  private DialogFaqBinding(ConstraintLayout rootView, FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.dialog_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaqBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the block either returns on success or falls through to the
    // throw, with id still set to ResourceIds.navHostFragment.
    missingId: {
      id = ResourceIds.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes it fail
      // with ClassCastException.
      return new DialogFaqBinding((ConstraintLayout) rootView, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
