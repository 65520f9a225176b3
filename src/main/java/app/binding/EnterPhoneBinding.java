/*
 * Binds the phone entry screen. inflate creates LayoutResources.fragment_enter_phone and passes
 * its root to bind, which resolves eleven child views and keeps them in final public fields for
 * the screen's code. The views include a LoaderButton, an EditText and two Guidelines. Lookups are
 * scoped to the children of the given root and run one at a time in declared order. The first id
 * not found ends the search and is named in the thrown NullPointerException, so bind never returns
 * a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;
import androidx.viewbinding.ViewBindings;

public final class EnterPhoneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderButton nextButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView enterPhone;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView haveAccount;

  @NonNull
  public final TextView title;

  /**
   * Private and only called from bind after all eleven lookups have succeeded, so every final
   * field is set exactly once to a non-null view.
   */
  private EnterPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderButton nextButton,
      @NonNull EditText phoneInput, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull ImageView chevron, @NonNull ImageView downIcon,
      @NonNull TextView code, @NonNull TextView enterPhone, @NonNull TextView error,
      @NonNull TextView haveAccount, @NonNull TextView title) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.chevron = chevron;
    this.downIcon = downIcon;
    this.code = code;
    this.enterPhone = enterPhone;
    this.error = error;
    this.haveAccount = haveAccount;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutResources.fragment_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // A break anywhere in this block jumps past the constructor call to the error report. By then
    // id holds the first resource id whose view was missing.
    missingId: {
      id = ResourceIds.bNext;
      // If a view under ResourceIds.bNext exists but is not a LoaderButton, the cast throws
      // ClassCastException before the null check can run.
      LoaderButton nextButton = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.etPhone;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // Guidelines are required the same way as visible views, so a layout without
      // ResourceIds.glLeft or glRight makes bind throw.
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

      id = ResourceIds.ivChevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = ResourceIds.ivDown;
      ImageView downIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvCode;
      TextView code = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = ResourceIds.tvEnterPhone;
      TextView enterPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterPhone == null) {
        break missingId;
      }

      id = ResourceIds.tvError;
      TextView error = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = ResourceIds.tvHaveAccount;
      TextView haveAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (haveAccount == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The cast requires the root passed to
      // bind to be a ConstraintLayout.
      return new EnterPhoneBinding((ConstraintLayout) rootView, nextButton, phoneInput,
          leftGuideline, rightGuideline, chevron, downIcon, code, enterPhone, error, haveAccount,
          title);
    }
    // The id left over from the last assignment is turned into its resource name for the message.
    // For example, a layout lacking only tvError reports the name of ResourceIds.tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
