/*
 * Binds three title SkeletonViews under a FrameLayout root that the caller has already inflated.
 * bind is the only entry point: it looks up vTitle, vTitle2 and vTitle3 in that order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.skeleton.SkeletonView;

import androidx.viewbinding.ViewBindings;

public final class SkeletonTitleBinding {
  /**
   * A FrameLayout, unlike the ConstraintLayout roots of the other bindings; bind casts the root to
   * this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkeletonView titleSkeleton;

  @NonNull
  public final SkeletonView titleSkeleton2;

  @NonNull
  public final SkeletonView titleSkeleton3;

  private SkeletonTitleBinding(@NonNull final FrameLayout rootView,
      @NonNull final SkeletonView titleSkeleton, @NonNull final SkeletonView titleSkeleton2,
      @NonNull final SkeletonView titleSkeleton3) {
    this.rootView = rootView;
    this.titleSkeleton = titleSkeleton;
    this.titleSkeleton2 = titleSkeleton2;
    this.titleSkeleton3 = titleSkeleton3;
  }

  @NonNull
  public static SkeletonTitleBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Setting id before each lookup means a break leaves it naming the absent view, so a missing
    // vTitle2 leaves vTitle3 unchecked.
    missingId: {
      id = ResourceIds.vTitle;
      final SkeletonView titleSkeleton = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton == null) {
        break missingId;
      }

      id = ResourceIds.vTitle2;
      final SkeletonView titleSkeleton2 = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton2 == null) {
        break missingId;
      }

      id = ResourceIds.vTitle3;
      final SkeletonView titleSkeleton3 = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton3 == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a FrameLayout fails this cast.
      return new SkeletonTitleBinding((FrameLayout) rootView, titleSkeleton, titleSkeleton2,
          titleSkeleton3);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
