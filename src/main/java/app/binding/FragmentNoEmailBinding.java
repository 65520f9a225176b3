/*
 * Gives typed handles to the ten children of the fragment_no_email layout under a ConstraintLayout
 * root. Among them are a LoaderButton for submit, an email EditText with a clear button, a back
 * icon, guidelines, and text views for description, error, help center and title. inflate builds
 * the tree and passes it to bind, which looks each child up by id in declaration order and stops
 * at the first one missing. That failure becomes a NullPointerException whose message carries the
 * missing id's resource name, so callers never receive a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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

public final class FragmentNoEmailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with ResourceIds.bSubmit and cast to LoaderButton. The note layout binds the same id
   * name as a plain Button; each layout resolves its own view.
   */
  @NonNull
  public final LoaderButton submitButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Found with ResourceIds.ibEmailClear.
   */
  @NonNull
  public final ImageButton clearEmailButton;

  /**
   * Found with ResourceIds.ivBack and typed as ImageView, not as a button.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView description;

  /**
   * Found with ResourceIds.tvError. It is required like every other field, so the view must exist
   * in the layout.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final TextView helpCenter;

  @NonNull
  public final TextView title;

  private FragmentNoEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderButton submitButton, @NonNull EditText emailInput,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageButton clearEmailButton, @NonNull ImageView backIcon,
      @NonNull TextView description, @NonNull TextView error, @NonNull TextView helpCenter,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.clearEmailButton = clearEmailButton;
    this.backIcon = backIcon;
    this.description = description;
    this.error = error;
    this.helpCenter = helpCenter;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is left to the addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutResources.fragment_no_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups. For example, with etEmail absent, the block
    // breaks after the second lookup and the message names ResourceIds.etEmail; glLeft and later
    // ids are never checked.
    missingId: {
      id = ResourceIds.bSubmit;
      LoaderButton submitButton = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.etEmail;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds.glLeft;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = ResourceIds.glRight;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = ResourceIds.ibEmailClear;
      ImageButton clearEmailButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearEmailButton == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.tvError;
      TextView error = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = ResourceIds.tvHelpCenter;
      TextView helpCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all child
      // lookups have passed.
      return new FragmentNoEmailBinding((ConstraintLayout) rootView, submitButton, emailInput,
          guidelineLeft, guidelineRight, clearEmailButton, backIcon, description, error, helpCenter,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
