/*
 * Binds the taxes dialog layout: a confirm button, two guidelines, a container for tax rows and
 * three text views, each exposed as a final field. inflate creates the tree and routes it through
 * bind, which checks seven child IDs in a fixed order and keeps each match. getRoot returns the
 * same view that was passed to bind. The guidelines are looked up and required like visible views,
 * so removing one from the layout makes bind fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class DialogTaxesBinding {
    private final ConstraintLayout rootView;

    public final Button gotItButton;

    public final Guideline leftGuideline;

    public final Guideline rightGuideline;

    /**
     * Only the reference to the container is kept here; this class adds no rows to it.
     */
    public final LinearLayout taxContainer;

    public final TextView titleText;

    public final TextView totalPriceText;

    public final TextView totalTitleText;

    private DialogTaxesBinding(ConstraintLayout rootView, Button gotItButton,
            Guideline leftGuideline, Guideline rightGuideline, LinearLayout taxContainer,
            TextView titleText, TextView totalPriceText, TextView totalTitleText) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.taxContainer = taxContainer;
        this.titleText = titleText;
        this.totalPriceText = totalPriceText;
        this.totalTitleText = totalTitleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogTaxesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach stays false during inflation so that parent only provides layout parameters. The
        // view is added afterwards when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(LayoutResources.dialog_taxes, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogTaxesBinding bind(View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        // Each lookup sets id first, so the ID of the failing lookup survives the exit from this
        // block. For example, if llTaxContainer is absent, the lookups for bGotIt, glLeft and
        // glRight succeed, the fourth one fails, and the message names llTaxContainer.
        missingId: {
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

            id = ResourceIds.llTaxContainer;
            LinearLayout taxContainer = ViewBindings.findChildViewById(rootView, id);
            if (taxContainer == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.tvTotalPrice;
            TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceText == null) {
                break missingId;
            }

            id = ResourceIds.tvTotalTitle;
            TextView totalTitleText = ViewBindings.findChildViewById(rootView, id);
            if (totalTitleText == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new DialogTaxesBinding((ConstraintLayout) rootView, gotItButton, leftGuideline,
                    rightGuideline, taxContainer, titleText, totalPriceText, totalTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException that carries the resource name,
        // never as a null field. As a result, every public field of a returned binding is
        // non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
