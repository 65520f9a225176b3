/*
 * Holds typed references to the views of the sign-in method layout so callers reach them without
 * repeated lookups. inflate builds the view tree from fragment_choose_method and hands its root to
 * bind. bind resolves sixteen child views by resource id, checks each one, and only then calls the
 * private constructor. A missing child aborts binding with a NullPointerException naming that id,
 * so a returned binding never holds a null field. getRoot returns the same view that bind
 * received, typed as ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.loader.Loader;
import androidx.viewbinding.ViewBindings;

public final class ChooseMethodBinding {
  public final ImageView appleIcon;

  public final ImageView backIcon;

  public final TextView emailLabel;

  public final ImageView emailIcon;

  public final TextView facebookLabel;

  public final ImageView facebookIcon;

  /**
   * Typed as the app's own Loader view; bind casts the found view to Loader, so a view of another
   * class under this id throws ClassCastException instead of the missing-view error.
   */
  public final Loader facebookLoader;

  public final TextView googleLabel;

  public final ImageView googleIcon;

  public final TextView googleCooldownLabel;

  public final Loader googleLoader;

  public final Guideline guideline;

  /**
   * Private, so the root is reachable only through getRoot; it is the very view passed to bind.
   */
  private final ConstraintLayout rootView;

  public final TextView siwaLabel;

  public final Loader siwaLoader;

  public final TextView titleLabel;

  public final TextView tosLabel;

  /**
   * Private so instances come only from bind, after every view has been found non-null; arguments
   * are grouped by view type, not by field order.
   */
  private ChooseMethodBinding(ConstraintLayout rootView, Guideline guideline,
      ImageView appleIcon, ImageView backIcon, ImageView emailIcon,
      ImageView facebookIcon, ImageView googleIcon,
      Loader facebookLoader, Loader googleLoader, Loader siwaLoader,
      TextView emailLabel, TextView facebookLabel, TextView googleLabel,
      TextView googleCooldownLabel, TextView siwaLabel,
      TextView titleLabel, TextView tosLabel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.appleIcon = appleIcon;
    this.backIcon = backIcon;
    this.emailIcon = emailIcon;
    this.facebookIcon = facebookIcon;
    this.googleIcon = googleIcon;
    this.facebookLoader = facebookLoader;
    this.googleLoader = googleLoader;
    this.siwaLoader = siwaLoader;
    this.emailLabel = emailLabel;
    this.facebookLabel = facebookLabel;
    this.googleLabel = googleLabel;
    this.googleCooldownLabel = googleCooldownLabel;
    this.siwaLabel = siwaLabel;
    this.titleLabel = titleLabel;
    this.tosLabel = tosLabel;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only if all are found.
   * Example: if glLeft and ivApple resolve but ivBack does not, the third check breaks out with id
   * still set to ivBack, and the exception names that id.
   */
  public static ChooseMethodBinding bind(View rootView) {
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and falling to the
    // throw; id is set right before each lookup, so it holds the id that failed.
    missingId: {
      id = ResourceIds.glLeft;
      // findChildViewById searches below rootView rather than rootView itself.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.ivApple;
      ImageView appleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appleIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivEmail;
      ImageView emailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivFacebook;
      ImageView facebookIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = ResourceIds.ivGoogle;
      ImageView googleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = ResourceIds.lFacebook;
      Loader facebookLoader = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (facebookLoader == null) {
        break missingId;
      }

      id = ResourceIds.lGoogle;
      Loader googleLoader = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (googleLoader == null) {
        break missingId;
      }

      id = ResourceIds.lSIWA;
      Loader siwaLoader = (Loader) ViewBindings.findChildViewById(rootView, id);
      if (siwaLoader == null) {
        break missingId;
      }

      id = ResourceIds.tvEmail;
      TextView emailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvFacebook;
      TextView facebookLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvGoogle;
      TextView googleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvGoogleCooldown;
      TextView googleCooldownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleCooldownLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvSIWA;
      TextView siwaLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siwaLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.tvTos;
      TextView tosLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ChooseMethodBinding((ConstraintLayout) rootView, guideline, appleIcon, backIcon,
          emailIcon, facebookIcon, googleIcon, facebookLoader, googleLoader, siwaLoader, emailLabel,
          facebookLabel, googleLabel, googleCooldownLabel, siwaLabel, titleLabel, tosLabel);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ChooseMethodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs, while
    // parent still supplies its layout parameters; parent must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(LayoutResources.fragment_choose_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
