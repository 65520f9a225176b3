/*
 * Binds the activity_settings layout, whose root is a MotionLayout, to typed fields for its
 * navigation host, scroll view, toolbar, title, loader and loader backdrop. inflate creates the
 * view tree and delegates to bind. bind reuses the root as motionLayout and finds the other six
 * views by id, stopping at the first missing one with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderBackView;
import com.zenvara.client.core.ui.loader.Loader;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Refers to the same MotionLayout as rootView; bind takes it from the root by cast, not by
   * lookup.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Looked up with ResourceIds.nestedScroll.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * Looked up with ResourceIds.vLoader, while loaderBack uses ResourceIds.vLoaderBack.
   */
  @NonNull
  public final Loader loader;

  @NonNull
  public final LoaderBackView loaderBack;

  private ActivitySettingsBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout motionLayout, @NonNull FragmentContainerView navHostFragment,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView title,
      @NonNull Loader loader, @NonNull LoaderBackView loaderBack) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.navHostFragment = navHostFragment;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.title = title;
    this.loader = loader;
    this.loaderBack = loaderBack;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens in the next step only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(LayoutResources.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MotionLayout fails with
      // ClassCastException rather than with the missing-id message.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = ResourceIds.navHostFragment;
      FragmentContainerView navHostFragment =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If both nestedScroll and toolbar are absent,
      // the block breaks at nestedScroll and only that name appears in the exception.
      id = ResourceIds.nestedScroll;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.vLoader;
      Loader loader = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ResourceIds.vLoaderBack;
      LoaderBackView loaderBack = (LoaderBackView) ViewBindings.findChildViewById(rootView, id);
      if (loaderBack == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((MotionLayout) rootView, motionLayout, navHostFragment,
          scrollView, toolbar, title, loader, loaderBack);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
