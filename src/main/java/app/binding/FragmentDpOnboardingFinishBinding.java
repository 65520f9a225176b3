/*
 * Binds the onboarding finish screen layout to a ConstraintLayout root and four required child
 * views: a button, an image view and two text views. inflate builds the view tree from the layout
 * resource and delegates to bind, which does the lookups, so both entry points apply the same
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentDpOnboardingFinishBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentDpOnboardingFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotIt, @NonNull ImageView ivBanner, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ivBanner = ivBanner;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDpOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view is attached only in the branch below, when attachToParent is true; a null
    // parent there makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutResources.fragment_dp_onboarding_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDpOnboardingFinishBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds.btnGotIt;
      Button btnGotIt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = ResourceIds.ivBanner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = ResourceIds.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new FragmentDpOnboardingFinishBinding((ConstraintLayout) rootView, btnGotIt, ivBanner,
          tvDesc, tvTitle);
    }
    // Only a break reaches here, with id still set to the first lookup that returned null.
    // getResourceName turns that number into the full resource name for the message; an id unknown
    // to the resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
