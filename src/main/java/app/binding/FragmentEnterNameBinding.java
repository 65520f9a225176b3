/*
 * Binds the name entry screen layout: first and last name fields, an error label, a subtitle and a
 * title. inflate builds the tree and hands it to bind, which resolves the five children in order
 * and stores them in final fields. Callers then reach the views through these fields and the root
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnterNameBinding {
    private final ConstraintLayout rootView;

    public final TextView errorText;

    public final EditText firstNameField;

    public final EditText lastNameField;

    public final TextView subtitleText;

    public final TextView titleText;

    private FragmentEnterNameBinding(ConstraintLayout rootView, TextView errorText,
            EditText firstNameField, EditText lastNameField, TextView subtitleText,
            TextView titleText) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEnterNameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach, so parent only supplies layout parameters. The view is added
        // to parent afterwards when attachToParent is true, which requires a non-null parent.
        View view = inflater.inflate(LayoutResources.fragment_enter_name, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentEnterNameBinding bind(View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        missingId: {
            // The error and subtitle IDs are plain names, unlike the prefixed et and tv IDs. The
            // code uses them as given, and the fields map error to errorText and subtitle to
            // subtitleText.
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

            id = ResourceIds.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All five lookups must succeed before this constructor runs, so a returned binding
            // never holds a null field. The cast throws ClassCastException for a root that is not
            // a ConstraintLayout.
            return new FragmentEnterNameBinding((ConstraintLayout) rootView, errorText, firstNameField, lastNameField, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message appends the resource name of the first absent view; for example, a layout
        // without etLastName fails after the two earlier lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
