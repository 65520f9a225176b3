/*
 * Exposes the ten required children of the fragment_dp_onboarding_note layout, under a
 * ConstraintLayout root, as typed final fields: a submit button, a note input, guidelines, a
 * scroll container, four text views and a plain View. inflate builds the tree from
 * LayoutResources.fragment_dp_onboarding_note and hands it to bind, which looks up every child by
 * id in a fixed order. The first id not found ends the lookups and becomes a NullPointerException
 * naming that resource, so a successfully built binding has all ten fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentDpOnboardingNoteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with ResourceIds.bSubmit and cast to Button.
   */
  @NonNull
  public final Button submitButton;

  /**
   * Found with ResourceIds.etNote.
   */
  @NonNull
  public final EditText noteInput;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Found with ResourceIds.nsvContainer. It is a child of the root, not the root itself, which
   * stays the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView addNote;

  @NonNull
  public final TextView allergicTo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Looked up with ResourceIds.vAddNotePhantom and kept as a plain View, so no cast is applied to
   * it.
   */
  @NonNull
  public final View addNotePhantom;

  private FragmentDpOnboardingNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull EditText noteInput, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView addNote, @NonNull TextView allergicTo, @NonNull TextView description,
      @NonNull TextView title, @NonNull View addNotePhantom) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.noteInput = noteInput;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.scrollContainer = scrollContainer;
    this.addNote = addNote;
    this.allergicTo = allergicTo;
    this.description = description;
    this.title = title;
    this.addNotePhantom = addNotePhantom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDpOnboardingNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. The view is attached by addView when the flag
    // is set, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.fragment_dp_onboarding_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDpOnboardingNoteBinding bind(@NonNull View rootView) {
    int id;
    // Example: if every lookup through tvAllergicTo succeeds but tvDescription is absent, id holds
    // ResourceIds.tvDescription at the break, and the exception message ends with that id's
    // resource name. Later ids such as tvTitle are never checked.
    missingId: {
      id = ResourceIds.bSubmit;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.etNote;
      EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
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

      id = ResourceIds.nsvContainer;
      NestedScrollView scrollContainer =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ResourceIds.tvAddNote;
      TextView addNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = ResourceIds.tvAllergicTo;
      TextView allergicTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allergicTo == null) {
        break missingId;
      }

      id = ResourceIds.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.vAddNotePhantom;
      View addNotePhantom = ViewBindings.findChildViewById(rootView, id);
      if (addNotePhantom == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDpOnboardingNoteBinding((ConstraintLayout) rootView, submitButton,
          noteInput, guidelineLeft, guidelineRight, scrollContainer, addNote, allergicTo,
          description, title, addNotePhantom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
