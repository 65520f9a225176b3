/*
 * Gives typed, non-null access to thirteen views of the LayoutResources.fragment_settings layout.
 * These are two guidelines, four images, six text views and one plain view. inflate creates the
 * tree, attaches it to parent only on request, and always passes the root to bind. bind resolves
 * each view under that root in a fixed order and returns a binding only when all thirteen are
 * present. Otherwise it throws a NullPointerException naming the first id that was missing. The
 * binding keeps the root privately and exposes it through getRoot.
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
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SettingsFragmentBinding {
  /**
   * Private and reachable only through getRoot; bind casts it, so it is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView accountArrow;

  @NonNull
  public final ImageView dietaryArrow;

  @NonNull
  public final ImageView notificationsArrow;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView dietaryPrefs;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final TextView preferences;

  @NonNull
  public final View accountBound;

  /**
   * Private, with parameters in lookup order, so bind's final call must list the thirteen views in
   * the same order; the matching types do not stop two same-typed views from being swapped by
   * mistake.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ImageView accountArrow, @NonNull ImageView dietaryArrow,
      @NonNull ImageView notificationsArrow, @NonNull ImageView picture,
      @NonNull TextView contacts, @NonNull TextView dietaryPrefs, @NonNull TextView logOut,
      @NonNull TextView name, @NonNull TextView notifications, @NonNull TextView preferences,
      @NonNull View accountBound) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.accountArrow = accountArrow;
    this.dietaryArrow = dietaryArrow;
    this.notificationsArrow = notificationsArrow;
    this.picture = picture;
    this.contacts = contacts;
    this.dietaryPrefs = dietaryPrefs;
    this.logOut = logOut;
    this.name = name;
    this.notifications = notifications;
    this.preferences = preferences;
    this.accountBound = accountBound;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so layout params come from parent while attachment
    // stays under the flag below.
    View root = inflater.inflate(LayoutResources.fragment_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null, addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each step records its id before searching. On the first null, control leaves the block, and
    // the later steps are skipped, so at most one missing view is reported per call.
    missingId: {
      id = ResourceIds.glLeft;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ivAccountArrow;
      // The three arrows and picture are all cast to ImageView; a different view type under any of
      // these ids fails with ClassCastException.
      ImageView accountArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountArrow == null) {
        break missingId;
      }

      id = ResourceIds.ivDietaryArrow;
      ImageView dietaryArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dietaryArrow == null) {
        break missingId;
      }

      id = ResourceIds.ivNotificationsArrow;
      ImageView notificationsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsArrow == null) {
        break missingId;
      }

      id = ResourceIds.ivPicture;
      ImageView picture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = ResourceIds.tvContacts;
      // Six TextView lookups follow in a row. A layout missing only tvLogOut fails on the ninth
      // lookup, after the eight before it have succeeded.
      TextView contacts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = ResourceIds.tvDietaryPrefs;
      TextView dietaryPrefs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dietaryPrefs == null) {
        break missingId;
      }

      id = ResourceIds.tvLogOut;
      TextView logOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = ResourceIds.tvName;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.tvNotifications;
      TextView notifications = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = ResourceIds.tvPreferences;
      TextView preferences = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }

      id = ResourceIds.vAccountBound;
      // Accepted as a plain View, so the view type under vAccountBound may change without touching
      // this code.
      View accountBound = ViewBindings.findChildViewById(rootView, id);
      if (accountBound == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; if it is not, this cast throws after every child
      // lookup has already passed.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, leftGuideline, rightGuideline,
          accountArrow, dietaryArrow, notificationsArrow, picture, contacts, dietaryPrefs, logOut,
          name, notifications, preferences, accountBound);
    }
    // Reached only through a break. id still holds the lookup that returned null, and its full
    // resource name goes into the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
