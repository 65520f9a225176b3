/*
 * Holds typed references to the views of the note dialog layout, so callers need no lookups of
 * their own. inflate builds the tree from LayoutResources.dialog_note and passes its root to bind.
 * bind finds nine required children by resource ID in a fixed order and throws on the first one it
 * cannot find. The constructor is private, so instances come only from these two static methods,
 * and every field is final and set once there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class DialogNoteBinding {
  /**
   * Root of the bound tree; bind casts the given view to ConstraintLayout, so a layout whose root
   * is another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText noteField;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleHeaderText;

  @NonNull
  public final View shadeView;

  /**
   * Private, so an instance exists only after bind has confirmed that every child is present; the
   * arguments are stored as given.
   */
  private DialogNoteBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button saveButton, @NonNull final EditText noteField,
      @NonNull final ImageView backIcon, @NonNull final LinearLayout contentContainer,
      @NonNull final NestedScrollView scrollView, @NonNull final TextView counterText,
      @NonNull final TextView titleText, @NonNull final TextView titleHeaderText,
      @NonNull final View shadeView) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.noteField = noteField;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.scrollView = scrollView;
    this.counterText = counterText;
    this.titleText = titleText;
    this.titleHeaderText = titleHeaderText;
    this.shadeView = shadeView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so the call returns the
    // layout's own root rather than the parent. Passing parent still lets the inflater give the
    // root layout params from it.
    final View root = inflater.inflate(LayoutResources.dialog_note, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null even though the
      // parameter is marked Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the failed
    // view. For example, if etNote is absent, id holds ResourceIds.etNote and the seven lookups
    // after it never run.
    missingId: {
      id = ResourceIds.bSave;
      // The cast throws ClassCastException if a view with this ID exists but is not a Button; the
      // same holds for each typed lookup below.
      final Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.etNote;
      final EditText noteField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteField == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      final ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.llContainer;
      final LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.nestedScroll;
      final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.tvCounter;
      final TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.tvTitleHeader;
      final TextView titleHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderText == null) {
        break missingId;
      }

      id = ResourceIds.vShade;
      final View shadeView = ViewBindings.findChildViewById(rootView, id);
      if (shadeView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; returning here skips the error path after
      // the block.
      return new DialogNoteBinding((ConstraintLayout) rootView, saveButton, noteField, backIcon,
          contentContainer, scrollView, counterText, titleText, titleHeaderText, shadeView);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // the missing view in readable form.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
