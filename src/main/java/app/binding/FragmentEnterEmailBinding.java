/*
 * Binds the email entry screen layout: the email field, its clear button, an error label and a
 * title. inflate and bind share one path. inflate creates the tree, and bind resolves the four
 * children in order, failing on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnterEmailBinding {
    private final ConstraintLayout rootView;

    public final EditText emailField;

    public final ImageButton clearButton;

    public final TextView errorText;

    public final TextView titleText;

    private FragmentEnterEmailBinding(ConstraintLayout rootView, EditText emailField,
            ImageButton clearButton, TextView errorText, TextView titleText) {
        this.rootView = rootView;
        this.emailField = emailField;
        this.clearButton = clearButton;
        this.errorText = errorText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEnterEmailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent only sets its layout parameters. It is
        // added to parent only when attachToParent is true, and then parent must be non-null.
        View view = inflater.inflate(LayoutResources.fragment_enter_email, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentEnterEmailBinding bind(View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        missingId: {
            // Lookups run in the fixed order etEmail, ibEmailClear, tvError, tvTitle. If two of
            // these are missing, only the earlier one is named in the exception.
            id = ResourceIds.etEmail;
            EditText emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = ResourceIds.ibEmailClear;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = ResourceIds.tvError;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All four lookups have succeeded by this point. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new FragmentEnterEmailBinding((ConstraintLayout) rootView, emailField, clearButton, errorText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
