/*
 * Binds a layout made of a ConstraintLayout root, a guideline, a SkeletonView and three section
 * views, each of which is bound again through SkeletonTitlesBinding. There is no inflate method,
 * so callers must already hold the view tree and pass it to bind. There is also no getRoot, so the
 * root is kept but not exposed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.skeleton.SkeletonView;

import androidx.viewbinding.ViewBindings;

public final class OrdersSkeletonBinding {
  private final ConstraintLayout rootView;

  public final Guideline leftGuideline;

  /**
   * Holds the nested binding for the section view, not the view itself. sectionOne through
   * sectionThree map to skeletonSection, skeletonSection2 and skeletonSection3.
   */
  public final SkeletonTitlesBinding sectionOne;

  public final SkeletonTitlesBinding sectionTwo;

  public final SkeletonTitlesBinding sectionThree;

  public final SkeletonView titleView;

  private OrdersSkeletonBinding(ConstraintLayout rootView, Guideline leftGuideline,
      SkeletonTitlesBinding sectionOne, SkeletonTitlesBinding sectionTwo,
      SkeletonTitlesBinding sectionThree, SkeletonView titleView) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.titleView = titleView;
  }

  @NonNull
  public static OrdersSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.glLeft;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.skeletonSection;
      View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      // The nested bind runs as soon as its section view is found, before any later ID is checked.
      // Whatever it raises therefore surfaces ahead of a missing skeletonSection2,
      // skeletonSection3 or vTitle, and it is not turned into this method's missing-ID message.
      SkeletonTitlesBinding binding_sectionOne = SkeletonTitlesBinding.bind(sectionOne);

      id = ResourceIds.skeletonSection2;
      View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      SkeletonTitlesBinding binding_sectionTwo = SkeletonTitlesBinding.bind(sectionTwo);

      id = ResourceIds.skeletonSection3;
      View sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }
      SkeletonTitlesBinding binding_sectionThree = SkeletonTitlesBinding.bind(sectionThree);

      id = ResourceIds.vTitle;
      SkeletonView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new OrdersSkeletonBinding((ConstraintLayout) rootView, leftGuideline,
          binding_sectionOne, binding_sectionTwo, binding_sectionThree, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
