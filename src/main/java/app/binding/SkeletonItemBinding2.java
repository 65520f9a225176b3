/*
 * Binds a placeholder list-item layout made of SkeletonView shapes, a guideline and several plain
 * Views, all inside a ConstraintLayout root. There is no inflate method: a caller must inflate the
 * layout separately and pass its root to bind. bind looks up eleven required children in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find. The root is cast to
 * ConstraintLayout only after every lookup succeeds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.skeleton.SkeletonView;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class SkeletonItemBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final SkeletonView vBadge;

  @NonNull
  public final SkeletonView vCover;

  @NonNull
  public final View vInfo;

  @NonNull
  public final SkeletonView vSubtitle;

  @NonNull
  public final SkeletonView vTitle;

  @NonNull
  public final View vYelp1;

  @NonNull
  public final View vYelp2;

  @NonNull
  public final View vYelp3;

  @NonNull
  public final View vYelp4;

  @NonNull
  public final View vYelp5;

  private SkeletonItemBinding2(@NonNull ConstraintLayout rootView, @NonNull Guideline glLeft,
      @NonNull SkeletonView vBadge, @NonNull SkeletonView vCover, @NonNull View vInfo,
      @NonNull SkeletonView vSubtitle, @NonNull SkeletonView vTitle, @NonNull View vYelp1,
      @NonNull View vYelp2, @NonNull View vYelp3, @NonNull View vYelp4, @NonNull View vYelp5) {
    this.rootView = rootView;
    this.glLeft = glLeft;
    this.vBadge = vBadge;
    this.vCover = vCover;
    this.vInfo = vInfo;
    this.vSubtitle = vSubtitle;
    this.vTitle = vTitle;
    this.vYelp1 = vYelp1;
    this.vYelp2 = vYelp2;
    this.vYelp3 = vYelp3;
    this.vYelp4 = vYelp4;
    this.vYelp5 = vYelp5;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory. rootView must already hold the inflated tree, or every lookup fails.
   */
  @NonNull
  public static SkeletonItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block. A break from any lookup jumps past the return to the error path, with id
    // holding the view that failed.
    missingId: {
      // Lookup order sets the reported id. If vCover and vYelp5 were both missing, vCover would be
      // named, since it is checked earlier.
      id = ResourceIds.glLeft;
      Guideline glLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = ResourceIds.vBadge;
      SkeletonView vBadge = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (vBadge == null) {
        break missingId;
      }

      id = ResourceIds.vCover;
      SkeletonView vCover = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = ResourceIds.vInfo;
      View vInfo = ViewBindings.findChildViewById(rootView, id);
      if (vInfo == null) {
        break missingId;
      }

      id = ResourceIds.vSubtitle;
      SkeletonView vSubtitle = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (vSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.vTitle;
      SkeletonView vTitle = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The numbered Views are checked from 1 to 5. A missing vYelp3 is reported only if vYelp1
      // and vYelp2 were found.
      id = ResourceIds.vYelp1;
      View vYelp1 = ViewBindings.findChildViewById(rootView, id);
      if (vYelp1 == null) {
        break missingId;
      }

      id = ResourceIds.vYelp2;
      View vYelp2 = ViewBindings.findChildViewById(rootView, id);
      if (vYelp2 == null) {
        break missingId;
      }

      id = ResourceIds.vYelp3;
      View vYelp3 = ViewBindings.findChildViewById(rootView, id);
      if (vYelp3 == null) {
        break missingId;
      }

      id = ResourceIds.vYelp4;
      View vYelp4 = ViewBindings.findChildViewById(rootView, id);
      if (vYelp4 == null) {
        break missingId;
      }

      id = ResourceIds.vYelp5;
      View vYelp5 = ViewBindings.findChildViewById(rootView, id);
      if (vYelp5 == null) {
        break missingId;
      }

      // Every one of the eleven children was found here. The remaining failure point is the cast
      // of the root to ConstraintLayout.
      return new SkeletonItemBinding2((ConstraintLayout) rootView, glLeft, vBadge, vCover, vInfo,
          vSubtitle, vTitle, vYelp1, vYelp2, vYelp3, vYelp4, vYelp5);
    }
    // getResourceName turns the failed id into a name such as package:id/vBadge, which is added
    // after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
