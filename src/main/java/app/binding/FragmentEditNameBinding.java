/*
 * Resolves the five required children of the fragment_edit_name layout (a LoaderButton, two
 * EditText fields and two TextViews) into final fields on a binding whose root is a
 * ConstraintLayout. Callers either inflate the layout, which forwards the new root to bind, or
 * bind an existing view tree directly. Both paths end in the same checks.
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

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentEditNameBinding {
  private final ConstraintLayout rootView;

  public final LoaderButton updateButton;

  public final TextView errorText;

  public final EditText firstNameField;

  public final EditText lastNameField;

  public final TextView subtitleText;

  private FragmentEditNameBinding(ConstraintLayout rootView, LoaderButton updateButton,
      TextView errorText, EditText firstNameField, EditText lastNameField, TextView subtitleText) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.errorText = errorText;
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so LayoutInflater can build the
    // root's layout parameters from it. addView then attaches the root only when asked to.
    View root = inflater.inflate(LayoutResources.fragment_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor call, so construction happens only after firstNameField,
    // lastNameField and the other three views have all been found.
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

      id = ResourceIds.etFirstName;
      EditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = ResourceIds.etLastName;
      EditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type would be.
      return new FragmentEditNameBinding((ConstraintLayout) rootView, updateButton, errorText,
          firstNameField, lastNameField, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
