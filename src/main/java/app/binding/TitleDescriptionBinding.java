/*
 * Holds the title, description and divider views of a block with a LinearLayout root. bind is the
 * only entry point, and the class has no getter for its root. Callers therefore use the three
 * public child fields and keep their own reference to the view they bound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenvara.client.R;

public final class TitleDescriptionBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    private TitleDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
            @NonNull TextView title, @NonNull View divider) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
        this.divider = divider;
    }

    /**
     * Checks tvDescription, then tvTitle, then vDivider. If tvTitle is missing, the exception
     * names tvTitle and vDivider is never looked up.
     */
    @NonNull
    public static TitleDescriptionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        missingId: {
            id = R.id.tvDescription;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // after all three lookups succeed.
            return new TitleDescriptionBinding((LinearLayout) rootView, description, title, divider);
        }
        // Turns the id left by the break into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
