/*
 * Binds the social sign-in screen layout: a ConstraintLayout root plus twenty-two required child
 * views. The fields come in sets named for Facebook, Google and Siwa, each with a Group, an
 * ImageView, a Loader and at least two TextViews, beside a guideline, a back image and shared text
 * views. inflate builds the tree and hands the root to bind, which fetches every view in a fixed
 * order and throws on the first one missing. The constructor is private and called only after
 * every lookup returned non-null, so a built binding always has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.loader.Loader;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoginBySocialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under ResourceIds.gFacebook. As with groupGoogle (gGoogle) and groupSiwa (gSiwa),
   * the field name differs from the id name, and a missing-view error reports the id name.
   */
  @NonNull
  public final Group groupFacebook;

  @NonNull
  public final Group groupGoogle;

  @NonNull
  public final Group groupSiwa;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  /**
   * Looked up under ResourceIds.ivSIWA, with different capitals from the field name; tvSiwa
   * likewise comes from tvSIWA.
   */
  @NonNull
  public final ImageView ivSiwa;

  /**
   * The three Loader fields come from ids lFacebook, lGoogle and lSIWA, so search the layout by
   * those names, not by the field names.
   */
  @NonNull
  public final Loader loaderFacebook;

  @NonNull
  public final Loader loaderGoogle;

  @NonNull
  public final Loader loaderSiwa;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDontHaveAccount;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  /**
   * This is the one TextView named for Google with no Facebook or Siwa counterpart among these
   * fields; bind still requires it like every other view.
   */
  @NonNull
  public final TextView tvGoogleCooldown;

  @NonNull
  public final TextView tvLostFacebook;

  @NonNull
  public final TextView tvLostGoogle;

  @NonNull
  public final TextView tvLostSiwa;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSiwa;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the same order as bind's lookups. Swapping two of the same type, such as the
   * many TextViews, would still compile yet wire the wrong views.
   */
  private FragmentLoginBySocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFacebook, @NonNull Group groupGoogle, @NonNull Group groupSiwa,
      @NonNull Guideline glLeft, @NonNull ImageView ivBack, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivGoogle, @NonNull ImageView ivSiwa, @NonNull Loader loaderFacebook,
      @NonNull Loader loaderGoogle, @NonNull Loader loaderSiwa, @NonNull TextView tvDescription,
      @NonNull TextView tvDontHaveAccount, @NonNull TextView tvFacebook, @NonNull TextView tvGoogle,
      @NonNull TextView tvGoogleCooldown, @NonNull TextView tvLostFacebook,
      @NonNull TextView tvLostGoogle, @NonNull TextView tvLostSiwa, @NonNull TextView tvPassword,
      @NonNull TextView tvSiwa, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupFacebook = groupFacebook;
    this.groupGoogle = groupGoogle;
    this.groupSiwa = groupSiwa;
    this.glLeft = glLeft;
    this.ivBack = ivBack;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivSiwa = ivSiwa;
    this.loaderFacebook = loaderFacebook;
    this.loaderGoogle = loaderGoogle;
    this.loaderSiwa = loaderSiwa;
    this.tvDescription = tvDescription;
    this.tvDontHaveAccount = tvDontHaveAccount;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvGoogleCooldown = tvGoogleCooldown;
    this.tvLostFacebook = tvLostFacebook;
    this.tvLostGoogle = tvLostGoogle;
    this.tvLostSiwa = tvLostSiwa;
    this.tvPassword = tvPassword;
    this.tvSiwa = tvSiwa;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that parent only supplies layout params; with
    // attachToParent true the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(LayoutResources.fragment_login_by_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBySocialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order: groups first, then the guideline, images, loaders and
      // text views. When several views are missing, only the first one in this order ends up in
      // the error.
      id = ResourceIds.gFacebook;
      Group groupFacebook = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFacebook == null) {
        break missingId;
      }

      id = ResourceIds.gGoogle;
      Group groupGoogle = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupGoogle == null) {
        break missingId;
      }

      id = ResourceIds.gSiwa;
      Group groupSiwa = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSiwa == null) {
        break missingId;
      }

      // The Guideline is required like the visible views, so removing it from the layout breaks
      // binding even if no code reads the field.
      id = ResourceIds.glLeft;
      Guideline glLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ivFacebook;
      ImageView ivFacebook = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = ResourceIds.ivGoogle;
      ImageView ivGoogle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = ResourceIds.ivSIWA;
      ImageView ivSiwa = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSiwa == null) {
        break missingId;
      }

      id = ResourceIds.lFacebook;
      // The cast to the Loader class from the core UI package throws ClassCastException if the
      // view with this id is some other type.
      Loader loaderFacebook = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (loaderFacebook == null) {
        break missingId;
      }

      id = ResourceIds.lGoogle;
      Loader loaderGoogle = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (loaderGoogle == null) {
        break missingId;
      }

      id = ResourceIds.lSIWA;
      Loader loaderSiwa = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (loaderSiwa == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ResourceIds.tvDontHaveAccount;
      TextView tvDontHaveAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAccount == null) {
        break missingId;
      }

      id = ResourceIds.tvFacebook;
      TextView tvFacebook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = ResourceIds.tvGoogle;
      TextView tvGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = ResourceIds.tvGoogleCooldown;
      TextView tvGoogleCooldown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleCooldown == null) {
        break missingId;
      }

      id = ResourceIds.tvLostFacebook;
      TextView tvLostFacebook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLostFacebook == null) {
        break missingId;
      }

      id = ResourceIds.tvLostGoogle;
      TextView tvLostGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLostGoogle == null) {
        break missingId;
      }

      id = ResourceIds.tvLostSiwa;
      TextView tvLostSiwa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLostSiwa == null) {
        break missingId;
      }

      id = ResourceIds.tvPassword;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = ResourceIds.tvSIWA;
      TextView tvSiwa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSiwa == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all twenty-two lookups returned non-null; the root cast assumes
      // a ConstraintLayout top element.
      return new FragmentLoginBySocialBinding((ConstraintLayout) rootView, groupFacebook,
          groupGoogle, groupSiwa, glLeft, ivBack, ivFacebook, ivGoogle, ivSiwa, loaderFacebook,
          loaderGoogle, loaderSiwa, tvDescription, tvDontHaveAccount, tvFacebook, tvGoogle,
          tvGoogleCooldown, tvLostFacebook, tvLostGoogle, tvLostSiwa, tvPassword, tvSiwa, tvTitle);
    }
    // For example, if ivGoogle is missing while the views before it exist, id still holds
    // ResourceIds.ivGoogle when the break lands here, and the message gives its full resource
    // name. The loaders and text views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
