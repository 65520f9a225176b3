/*
 * Binds the fragment_order_completed layout, whose MotionLayout root holds a Button, a
 * ConstraintLayout holder, a ComposeView, a RecyclerView, a Toolbar, three TextViews and a
 * LoaderBackView. inflate builds the tree and hands it to bind. bind finds each child by ID and
 * throws at the first missing one; otherwise it returns a binding with all fields set. The root is
 * exposed twice, through getRoot and through the motionLayout field, and both refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderBackView;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderCompletedBinding {
  private final MotionLayout rootView;

  public final Button reorderButton;

  public final ConstraintLayout buttonsHolder;

  public final ComposeView bottomComposeView;

  /**
   * Not looked up by ID: bind assigns it the layout root itself, so it is the same object getRoot
   * returns.
   */
  public final MotionLayout motionLayout;

  public final RecyclerView itemsRecyclerView;

  public final Toolbar toolbar;

  public final TextView opensAtText;

  public final TextView orderStatusText;

  public final TextView viewMenuText;

  public final LoaderBackView loaderBackView;

  private FragmentOrderCompletedBinding(MotionLayout rootView, Button reorderButton,
      ConstraintLayout buttonsHolder, ComposeView bottomComposeView, MotionLayout motionLayout,
      RecyclerView itemsRecyclerView, Toolbar toolbar, TextView opensAtText,
      TextView orderStatusText, TextView viewMenuText, LoaderBackView loaderBackView) {
    this.rootView = rootView;
    this.reorderButton = reorderButton;
    this.buttonsHolder = buttonsHolder;
    this.bottomComposeView = bottomComposeView;
    this.motionLayout = motionLayout;
    this.itemsRecyclerView = itemsRecyclerView;
    this.toolbar = toolbar;
    this.opensAtText = opensAtText;
    this.orderStatusText = orderStatusText;
    this.viewMenuText = viewMenuText;
    this.loaderBackView = loaderBackView;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. When attachToParent is true it is added as the last child of
    // parent, which then must not be null.
    View root = inflater.inflate(LayoutResources.fragment_order_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.bReorder;
      Button reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      // A view of another class registered under this ID fails at the assignment with
      // ClassCastException, not as a missing view, because the generic lookup result is cast to
      // the declared type.
      id = ResourceIds.clButtonsHolder;
      ConstraintLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      id = ResourceIds.cvBottom;
      ComposeView bottomComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeView == null) {
        break missingId;
      }

      // No id is set before this step because the cast needs no lookup. id still holds
      // ResourceIds.cvBottom until the next lookup overwrites it.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = ResourceIds.rvItems;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvOpensAt;
      TextView opensAtText = ViewBindings.findChildViewById(rootView, id);
      if (opensAtText == null) {
        break missingId;
      }

      id = ResourceIds.tvOrderStatus;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = ResourceIds.tvViewMenu;
      TextView viewMenuText = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuText == null) {
        break missingId;
      }

      id = ResourceIds.vLoaderBack;
      LoaderBackView loaderBackView = ViewBindings.findChildViewById(rootView, id);
      if (loaderBackView == null) {
        break missingId;
      }

      return new FragmentOrderCompletedBinding((MotionLayout) rootView, reorderButton, buttonsHolder,
          bottomComposeView, motionLayout, itemsRecyclerView, toolbar, opensAtText, orderStatusText,
          viewMenuText, loaderBackView);
    }
    // For example, a layout lacking tvViewMenu leaves id at ResourceIds.tvViewMenu, and the
    // message is the fixed prefix followed by that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
