/*
 * Binds five SkeletonView children of a ConstraintLayout root that some other code has already
 * inflated. It has only bind, with no inflate or getRoot. In this document SkeletonListBinding
 * uses it to bind each of its three item views. bind checks the children in order, from vCover to
 * vText3, and throws on the first missing one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.skeleton.SkeletonView;

import androidx.viewbinding.ViewBindings;

public final class SkeletonItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonView cover;

  @NonNull
  public final SkeletonView position;

  @NonNull
  public final SkeletonView text;

  @NonNull
  public final SkeletonView text2;

  @NonNull
  public final SkeletonView text3;

  private SkeletonItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SkeletonView cover, @NonNull final SkeletonView position,
      @NonNull final SkeletonView text, @NonNull final SkeletonView text2,
      @NonNull final SkeletonView text3) {
    this.rootView = rootView;
    this.cover = cover;
    this.position = position;
    this.text = text;
    this.text2 = text2;
    this.text3 = text3;
  }

  /**
   * Takes the root of one item; the whole tree below it is searched for the five IDs.
   */
  @NonNull
  public static SkeletonItemBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so when one returns null the break leaves id naming it. For
    // example, a missing vText2 means vText3 is never looked up.
    missingId: {
      id = ResourceIds.vCover;
      final SkeletonView cover = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.vPosition;
      final SkeletonView position = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = ResourceIds.vText;
      final SkeletonView text = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ResourceIds.vText2;
      final SkeletonView text2 = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ResourceIds.vText3;
      final SkeletonView text3 = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; within SkeletonListBinding this means each item
      // view it finds must be a ConstraintLayout.
      return new SkeletonItemBinding((ConstraintLayout) rootView, cover, position, text, text2,
          text3);
    }
    // Only a break reaches here; the failed ID is turned into its full resource name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
