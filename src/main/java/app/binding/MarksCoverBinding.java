/*
 * Wraps a view tree that has already been inflated and exposes five of its children as typed,
 * non-null fields. No inflate method exists here, so callers must supply a root whose own type is
 * ConstraintLayout to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A binding is returned only once all
 * five lookups have succeeded.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.flowlayout.FlowLayout;
import androidx.viewbinding.ViewBindings;

public final class MarksCoverBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout marks;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView description;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all five
   * views were found.
   */
  private MarksCoverBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout marks,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline, @NonNull ImageView cover,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.marks = marks;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.cover = cover;
    this.description = description;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarksCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups go in order marks, leftGuideline, rightGuideline, cover, description. The first null
    // jumps past the return, leaving id set to that lookup's resource id.
    missingId: {
      id = ResourceIds.flMarks;
      FlowLayout marks = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (marks == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      // Guideline views are found and cast like any other child, so the layout must give both
      // guidelines the ids glLeft and glRight.
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ivCover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This cast requires the root passed in to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new MarksCoverBinding((ConstraintLayout) rootView, marks, leftGuideline,
          rightGuideline, cover, description);
    }
    // Reached only through a break. getResourceName gives the full name of the id that failed, so
    // the message names the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
