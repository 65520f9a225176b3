/*
 * Binds the fragment_orders_list layout: a MotionLayout root with two guidelines, an
 * EpoxyRecyclerView, a SwipeRefreshLayout, a Toolbar, two TextViews, two Loader views and a
 * LoaderBackView. Callers get an instance either from inflate, which creates the tree and forwards
 * it to bind, or from bind on a tree they already hold. bind checks every required child in a
 * fixed order and throws on the first absent one, so a returned binding has no null fields. The
 * motionLayout field is the root itself rather than a looked-up child.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderBackView;
import com.zenvara.client.core.ui.loader.Loader;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrdersListBinding {
  private final MotionLayout rootView;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final MotionLayout motionLayout;

  public final EpoxyRecyclerView sectionsRecyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final TextView noOrdersSubtitleText;

  public final TextView ordersTitleText;

  /**
   * loader and loaderMore share the Loader type but come from different IDs, vLoader and
   * vLoaderMore, so they are separate views.
   */
  public final Loader loader;

  public final LoaderBackView loaderBackView;

  public final Loader loaderMore;

  private FragmentOrdersListBinding(MotionLayout rootView, Guideline leftGuideline,
      Guideline rightGuideline, MotionLayout motionLayout, EpoxyRecyclerView sectionsRecyclerView,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView noOrdersSubtitleText,
      TextView ordersTitleText, Loader loader, LoaderBackView loaderBackView, Loader loaderMore) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.motionLayout = motionLayout;
    this.sectionsRecyclerView = sectionsRecyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.noOrdersSubtitleText = noOrdersSubtitleText;
    this.ordersTitleText = ordersTitleText;
    this.loader = loader;
    this.loaderBackView = loaderBackView;
    this.loaderMore = loaderMore;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. LayoutInflater then has no parent from
   * which to build layout parameters for the root.
   */
  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached at inflation time so that bind always receives the layout root. Passing true
    // would make LayoutInflater return parent instead.
    View root = inflater.inflate(LayoutResources.fragment_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.glLeft;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root is cast here without an ID lookup, so id keeps ResourceIds.glRight until
      // rvSections replaces it. A root that is not a MotionLayout fails at this cast with
      // ClassCastException, before any later child is checked.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = ResourceIds.rvSections;
      EpoxyRecyclerView sectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.srlParent;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvNoOrdersSubtitle;
      TextView noOrdersSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (noOrdersSubtitleText == null) {
        break missingId;
      }

      id = ResourceIds.tvOrdersTitle;
      TextView ordersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ordersTitleText == null) {
        break missingId;
      }

      id = ResourceIds.vLoader;
      Loader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ResourceIds.vLoaderBack;
      LoaderBackView loaderBackView = ViewBindings.findChildViewById(rootView, id);
      if (loaderBackView == null) {
        break missingId;
      }

      id = ResourceIds.vLoaderMore;
      Loader loaderMore = ViewBindings.findChildViewById(rootView, id);
      if (loaderMore == null) {
        break missingId;
      }

      return new FragmentOrdersListBinding((MotionLayout) rootView, leftGuideline, rightGuideline,
          motionLayout, sectionsRecyclerView, refreshLayout, toolbar, noOrdersSubtitleText,
          ordersTitleText, loader, loaderBackView, loaderMore);
    }
    // Reached only through a break, so id always names the child that was not found, never a later
    // one that went unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
