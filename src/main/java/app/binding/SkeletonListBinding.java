/*
 * Binds the skeleton list layout: two guidelines, two SkeletonViews and three nested item layouts.
 * Each nested item is bound with SkeletonItemBinding, so the result is a tree of bindings rather
 * than flat fields. bind walks its own IDs in order and delegates each item view to the nested
 * bind. A missing view at either level ends in a NullPointerException. There is no inflate, so the
 * layout must already be inflated by the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.skeleton.SkeletonView;

import androidx.viewbinding.ViewBindings;

public final class SkeletonListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final SkeletonView categorySkeleton;

  /**
   * A nested binding, not a view; its five SkeletonViews are reached through this object.
   */
  @NonNull
  public final SkeletonItemBinding item1;

  @NonNull
  public final SkeletonItemBinding item2;

  @NonNull
  public final SkeletonItemBinding item3;

  @NonNull
  public final SkeletonView selectorBackSkeleton;

  /**
   * Private; bind passes the three item bindings already built, so they are complete by the time
   * this runs.
   */
  private SkeletonListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Guideline guideLeft, @NonNull final Guideline guideRight,
      @NonNull final SkeletonView categorySkeleton, @NonNull final SkeletonItemBinding item1,
      @NonNull final SkeletonItemBinding item2, @NonNull final SkeletonItemBinding item3,
      @NonNull final SkeletonView selectorBackSkeleton) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.categorySkeleton = categorySkeleton;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.selectorBackSkeleton = selectorBackSkeleton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonListBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child of this layout.
    missingId: {
      id = ResourceIds.glLeft;
      final Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      final Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = ResourceIds.vCategory;
      final SkeletonView categorySkeleton = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (categorySkeleton == null) {
        break missingId;
      }

      id = ResourceIds.vItem1;
      final View item1;
      // Found as a plain View because it is only handed on to SkeletonItemBinding.bind, which does
      // its own casts.
      item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // If the item view lacks one of its five children, the nested bind throws its own exception
      // naming that child, such as vCover, not vItem1. Later lookups here then never run.
      final SkeletonItemBinding binding_item1 = SkeletonItemBinding.bind(item1);

      id = ResourceIds.vItem2;
      final View item2;
      item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      final SkeletonItemBinding binding_item2 = SkeletonItemBinding.bind(item2);

      id = ResourceIds.vItem3;
      final View item3;
      item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      final SkeletonItemBinding binding_item3 = SkeletonItemBinding.bind(item3);

      // Looked up after the three items, so a broken item is reported before a missing
      // vSelectorBack.
      id = ResourceIds.vSelectorBack;
      final SkeletonView selectorBackSkeleton =
          (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (selectorBackSkeleton == null) {
        break missingId;
      }

      // Reached only when every view and all three nested bindings were built; the root must be a
      // ConstraintLayout.
      return new SkeletonListBinding((ConstraintLayout) rootView, guideLeft, guideRight,
          categorySkeleton, binding_item1, binding_item2, binding_item3, selectorBackSkeleton);
    }
    // Only missing views of this layout reach here; missing views inside an item are reported by
    // SkeletonItemBinding.bind instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
