/*
 * Binds the diet onboarding screen layout. inflate builds the view tree from its layout resource
 * and passes the root to bind, which looks up seven named child views and keeps them as public
 * fields next to the ConstraintLayout root. Callers either go through inflate or hand an already
 * inflated root to bind. Both paths end in bind's checks, so a layout that lacks any of the views
 * fails at binding time rather than later when a field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.flowlayout.FlowLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentDpOnboardingDietBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout flContainer;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomBackground;

  private FragmentDpOnboardingDietBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout flContainer, @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull TextView tvDescription, @NonNull TextView tvNote, @NonNull TextView tvTitle,
      @NonNull View vBottomBackground) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.tvDescription = tvDescription;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
    this.vBottomBackground = vBottomBackground;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDpOnboardingDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it; attaching is left
    // to the attachToParent branch, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutResources.fragment_dp_onboarding_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDpOnboardingDietBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds.flContainer;
      FlowLayout flContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      Guideline glLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline glRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ResourceIds.tvNote;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.vBottomBackground;
      // vBottomBackground is kept as a plain View, so a view of any type with this id passes,
      // unlike the casts above, which throw ClassCastException on a view of the wrong type.
      View vBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBackground == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentDpOnboardingDietBinding((ConstraintLayout) rootView, flContainer, glLeft,
          glRight, tvDescription, tvNote, tvTitle, vBottomBackground);
    }
    // Reached only by a break, so id names the first view not found. For example, if flContainer
    // and glLeft exist but glRight does not, id still holds ResourceIds.glRight and the message
    // carries its full resource name. Views after it are never looked up, so only one missing id
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
