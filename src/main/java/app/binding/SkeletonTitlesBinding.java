/*
 * Binds an existing view whose root is a FrameLayout to its two required SkeletonView children,
 * vTitle2 and vTitle3. bind looks up both by ID and throws, naming the first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.skeleton.SkeletonView;

import androidx.viewbinding.ViewBindings;

public final class SkeletonTitlesBinding {
  /**
   * Set from the cast in bind, so the root passed in must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkeletonView vTitle2;

  @NonNull
  public final SkeletonView vTitle3;

  private SkeletonTitlesBinding(@NonNull FrameLayout rootView, @NonNull SkeletonView vTitle2,
      @NonNull SkeletonView vTitle3) {
    this.rootView = rootView;
    this.vTitle2 = vTitle2;
    this.vTitle3 = vTitle3;
  }

  @NonNull
  public static SkeletonTitlesBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so after a break it names the missing view. vTitle2 is
    // reported first when both are absent.
    missingId: {
      id = ResourceIds.vTitle2;
      SkeletonView vTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (vTitle2 == null) {
        break missingId;
      }

      id = ResourceIds.vTitle3;
      SkeletonView vTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (vTitle3 == null) {
        break missingId;
      }

      // Cast to FrameLayout only after both children are found. A root of another type throws
      // ClassCastException.
      return new SkeletonTitlesBinding((FrameLayout) rootView, vTitle2, vTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
