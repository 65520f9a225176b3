/*
 * Holds typed references to the cancel-order-reason layout's views. inflate builds the layout and
 * can add it to a parent, then passes the root to bind. bind finds seven required children by id,
 * takes the root itself as the MotionLayout, and stores all of them in one immutable holder. The
 * root is stored twice: privately for getRoot, and publicly as motionLayout. bind throws a
 * NullPointerException naming the first id it cannot find, so a returned holder never has a null
 * view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class CancelOrderReasonBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LoaderButton bSubmit;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCanceledHeader;

  @NonNull
  public final TextView tvSkipToolbarBtn;

  @NonNull
  public final TextView tvTitleToolbar;

  @NonNull
  public final View vButtonShade;

  private CancelOrderReasonBinding(@NonNull MotionLayout rootView, @NonNull LoaderButton bSubmit,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView rvOptions,
      @NonNull Toolbar toolbar, @NonNull TextView tvCanceledHeader,
      @NonNull TextView tvSkipToolbarBtn, @NonNull TextView tvTitleToolbar,
      @NonNull View vButtonShade) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.motionLayout = motionLayout;
    this.rvOptions = rvOptions;
    this.toolbar = toolbar;
    this.tvCanceledHeader = tvCanceledHeader;
    this.tvSkipToolbarBtn = tvSkipToolbarBtn;
    this.tvTitleToolbar = tvTitleToolbar;
    this.vButtonShade = vButtonShade;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params.
    // Adding the view stays with the explicit step below.
    View root = inflater.inflate(LayoutResources.fragment_cancel_order_reason, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. When it is false,
    // the caller is responsible for attaching root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderReasonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block. Any break skips the return and goes to the error path, with id still holding
    // the lookup that failed.
    missingId: {
      id = ResourceIds.bSubmit;
      LoaderButton bSubmit = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      // If the root is not a MotionLayout, this throws ClassCastException. That happens only after
      // bSubmit was found, so a missing bSubmit is reported first.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = ResourceIds.rvOptions;
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvCanceledHeader;
      TextView tvCanceledHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCanceledHeader == null) {
        break missingId;
      }

      id = ResourceIds.tvSkipToolbarBtn;
      TextView tvSkipToolbarBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkipToolbarBtn == null) {
        break missingId;
      }

      id = ResourceIds.tvTitleToolbar;
      TextView tvTitleToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      id = ResourceIds.vButtonShade;
      View vButtonShade = ViewBindings.findChildViewById(rootView, id);
      if (vButtonShade == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast again here for the private
      // rootView field.
      return new CancelOrderReasonBinding((MotionLayout) rootView, bSubmit, motionLayout, rvOptions,
          toolbar, tvCanceledHeader, tvSkipToolbarBtn, tvTitleToolbar, vButtonShade);
    }
    // Runs only after a break. getResourceName expands the int id into a full name such as
    // package:id/toolbar, so a missing toolbar produces "Missing required view with ID: " followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
