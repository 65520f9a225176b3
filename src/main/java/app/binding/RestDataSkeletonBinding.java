package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A view binding class for the layout file
 * {@link com.zenvara.client.LayoutResources#view_restaurant_data_skeleton}, included in
 * fragment_menu. Only its root is bound: no caller reads the skeleton's views.
 */
public final class RestDataSkeletonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RestDataSkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static RestDataSkeletonBinding bind(@NonNull View rootView) {
    return new RestDataSkeletonBinding((ConstraintLayout) rootView);
  }
}
