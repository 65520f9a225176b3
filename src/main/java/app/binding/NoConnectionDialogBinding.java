/*
 * Binds the six views of the no-connection dialog, inflated from
 * LayoutResources.dialog_no_connection. inflate creates the view tree, and bind resolves each
 * child by ID in order, from close through try_again_btn. bind throws on the first missing child,
 * so a returned binding always has all six fields set. Callers reach the dialog's root through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class NoConnectionDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not a Button; bind casts the close view to TextView.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tryAgainButton;

  /**
   * Private, so instances come only from bind, after all six lookups succeed.
   */
  private NoConnectionDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView close, @NonNull final TextView description,
      @NonNull final Guideline guideLeft, @NonNull final Guideline guideRight,
      @NonNull final TextView title, @NonNull final Button tryAgainButton) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.title = title;
    this.tryAgainButton = tryAgainButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach false so the returned view is the dialog root rather than parent;
    // parent still supplies its layout params.
    final View root = inflater.inflate(LayoutResources.dialog_no_connection, parent, false);
    if (attachToParent) {
      // Requires a non-null parent on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoConnectionDialogBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so after a break it names the missing child. For example,
    // a missing title leaves try_again_btn unchecked and the message names title.
    missingId: {
      id = ResourceIds.close;
      final TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.description;
      final TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.guideline_left;
      final Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = ResourceIds.guideline_right;
      final Guideline guideRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = ResourceIds.title;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Bound as a Button, so the try_again_btn view must be a Button or a subclass for the cast
      // to pass.
      id = ResourceIds.try_again_btn;
      final Button tryAgainButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Only reached when all six views are present; the root must be a ConstraintLayout for the
      // cast.
      return new NoConnectionDialogBinding((ConstraintLayout) rootView, close, description,
          guideLeft, guideRight, title, tryAgainButton);
    }
    // Reached only by a break out of the labeled block; the resource name makes the exception
    // message readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
