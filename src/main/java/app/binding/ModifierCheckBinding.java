/*
 * Gives typed access to the six required children of the view_modifier_cb layout. inflate creates
 * the layout and defers to bind. bind finds each child by ID and either returns a holder with
 * every field set or throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ModifierCheckBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbModifier;

  /**
   * A ComposeView held as an ordinary view reference. bind only locates it and sets no Compose
   * content on it.
   */
  @NonNull
  public final ComposeView cvUnavailable;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvModifiers;

  @NonNull
  public final TextView tvPrice;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ModifierCheckBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbModifier,
      @NonNull ComposeView cvUnavailable, @NonNull FrameLayout flRight, @NonNull ImageView ivNext,
      @NonNull TextView tvModifiers, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cbModifier = cbModifier;
    this.cvUnavailable = cvUnavailable;
    this.flRight = flRight;
    this.ivNext = ivNext;
    this.tvModifiers = tvModifiers;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifierCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that adding it stays under the caller's control. Passing
    // attachToParent as true with a null parent makes addView throw.
    View root = inflater.inflate(LayoutResources.view_modifier_cb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifierCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed. If
    // cbModifier and cvUnavailable resolve but flRight does not, the error reports
    // ResourceIds.flRight, and later IDs are never checked.
    missingId: {
      id = ResourceIds.cbModifier;
      CheckBox cbModifier = ViewBindings.findChildViewById(rootView, id);
      if (cbModifier == null) {
        break missingId;
      }

      id = ResourceIds.cvUnavailable;
      ComposeView cvUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (cvUnavailable == null) {
        break missingId;
      }

      id = ResourceIds.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = ResourceIds.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ResourceIds.tvModifiers;
      TextView tvModifiers = ViewBindings.findChildViewById(rootView, id);
      if (tvModifiers == null) {
        break missingId;
      }

      id = ResourceIds.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed. A root of another
      // type throws ClassCastException here.
      return new ModifierCheckBinding((ConstraintLayout) rootView, cbModifier, cvUnavailable,
          flRight, ivNext, tvModifiers, tvPrice);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
