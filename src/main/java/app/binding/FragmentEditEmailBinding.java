/*
 * Gives typed access to the eight required children of the fragment_edit_email layout: a
 * LoaderButton, two TextViews, an EditText, two guidelines, and two plain views under vEmailClear
 * and vEmailClearPhantom. inflate creates the tree and delegates to bind. bind resolves every
 * child in a fixed order and only then calls the private constructor, so a returned binding never
 * holds a null field. A layout that lacks any of these IDs makes bind throw rather than return a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentEditEmailBinding {
  private final ConstraintLayout rootView;

  public final LoaderButton updateButton;

  public final TextView errorText;

  public final EditText emailField;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final TextView footnoteText;

  public final View emailClearView;

  public final View emailClearPhantomView;

  private FragmentEditEmailBinding(ConstraintLayout rootView, LoaderButton updateButton,
      TextView errorText, EditText emailField, Guideline guidelineLeft, Guideline guidelineRight,
      TextView footnoteText, View emailClearView, View emailClearPhantomView) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.errorText = errorText;
    this.emailField = emailField;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.footnoteText = footnoteText;
    this.emailClearView = emailClearView;
    this.emailClearPhantomView = emailClearPhantomView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the same attach result while letting bind
    // work on the layout root itself. With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(LayoutResources.fragment_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, bUpdate first and vEmailClearPhantom last, so when several
    // IDs are missing only the earliest in that order is reported.
    missingId: {
      id = ResourceIds.bUpdate;
      LoaderButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = ResourceIds.error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.etEmail;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = ResourceIds.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = ResourceIds.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = ResourceIds.tvFootnote;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // These two are typed as plain View, so a view of any class carrying the ID satisfies the
      // lookup; only its absence fails.
      id = ResourceIds.vEmailClear;
      View emailClearView = ViewBindings.findChildViewById(rootView, id);
      if (emailClearView == null) {
        break missingId;
      }

      id = ResourceIds.vEmailClearPhantom;
      View emailClearPhantomView = ViewBindings.findChildViewById(rootView, id);
      if (emailClearPhantomView == null) {
        break missingId;
      }

      return new FragmentEditEmailBinding((ConstraintLayout) rootView, updateButton, errorText,
          emailField, guidelineLeft, guidelineRight, footnoteText, emailClearView,
          emailClearPhantomView);
    }
    // Reached only by a break. getResourceName turns the numeric id into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
