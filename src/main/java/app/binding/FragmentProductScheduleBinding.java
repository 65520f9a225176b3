/*
 * Binds the product schedule layout: a confirm button, two guidelines, a close icon, an
 * availability text and a schedule text. inflate builds the tree and routes it through bind, which
 * resolves six child IDs in a fixed order and stores each one in a final field. The guidelines
 * must be present just like the visible views. getRoot returns the root that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class FragmentProductScheduleBinding {
    private final ConstraintLayout rootView;

    public final Button gotItButton;

    public final Guideline leftGuideline;

    public final Guideline rightGuideline;

    public final ImageView closeIcon;

    public final TextView availabilityText;

    public final TextView scheduleText;

    private FragmentProductScheduleBinding(ConstraintLayout rootView, Button gotItButton,
            Guideline leftGuideline, Guideline rightGuideline, ImageView closeIcon,
            TextView availabilityText, TextView scheduleText) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.closeIcon = closeIcon;
        this.availabilityText = availabilityText;
        this.scheduleText = scheduleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentProductScheduleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach stays false during inflation so parent only supplies layout parameters. The view
        // is added afterwards when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(LayoutResources.fragment_product_schedule, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentProductScheduleBinding bind(View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        missingId: {
            // bGotIt, glLeft and glRight are the same ResourceIds constants that the taxes dialog
            // binding uses. Each lookup searches only under the root passed in here, so these
            // shared IDs do not match views in another layout.
            id = ResourceIds.bGotIt;
            Button gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            id = ResourceIds.glLeft;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = ResourceIds.glRight;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = ResourceIds.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // If tvAvailability is missing, the four earlier lookups have already succeeded, id
            // holds tvAvailability, and tvSchedule is never checked.
            id = ResourceIds.tvAvailability;
            TextView availabilityText = ViewBindings.findChildViewById(rootView, id);
            if (availabilityText == null) {
                break missingId;
            }

            id = ResourceIds.tvSchedule;
            TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
            if (scheduleText == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentProductScheduleBinding((ConstraintLayout) rootView, gotItButton,
                    leftGuideline, rightGuideline, closeIcon, availabilityText, scheduleText);
        }
        // getResourceName turns the integer ID back into its resource name, so the error message
        // shows a readable ID instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
