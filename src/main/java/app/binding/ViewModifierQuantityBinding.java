/*
 * Binds the quantity modifier row layout: minus and plus buttons, a ComposeView for the
 * unavailable state, a right-hand frame and three text views. inflate creates the tree and hands
 * it to bind, which resolves seven children in a fixed order and stores them in final fields. If
 * any child is absent, bind throws an exception that names the first missing ID instead of
 * returning a binding. Callers reach the row's root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ViewModifierQuantityBinding {
    private final ConstraintLayout rootView;

    public final Button minusButton;

    public final Button plusButton;

    /**
     * A ComposeView hosts Compose content inside this view layout. bind only fetches it; no
     * content is set here.
     */
    public final ComposeView unavailableView;

    public final FrameLayout rightFrame;

    public final TextView priceText;

    public final TextView quantityText;

    public final TextView titleText;

    private ViewModifierQuantityBinding(ConstraintLayout rootView, Button minusButton,
            Button plusButton, ComposeView unavailableView, FrameLayout rightFrame, TextView priceText,
            TextView quantityText, TextView titleText) {
        this.rootView = rootView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.unavailableView = unavailableView;
        this.rightFrame = rightFrame;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewModifierQuantityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent only determines its layout parameters.
        // It is added when attachToParent is true, and then parent must be non-null.
        View view = inflater.inflate(LayoutResources.view_modifier_quantity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewModifierQuantityBinding bind(View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        missingId: {
            // Example: if bMinus and bPlus exist but cvUnavailable does not, id holds
            // cvUnavailable when the block exits and the exception names it. The four later IDs
            // are not checked.
            id = ResourceIds.bMinus;
            Button minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) {
                break missingId;
            }

            id = ResourceIds.bPlus;
            Button plusButton = ViewBindings.findChildViewById(rootView, id);
            if (plusButton == null) {
                break missingId;
            }

            id = ResourceIds.cvUnavailable;
            ComposeView unavailableView = ViewBindings.findChildViewById(rootView, id);
            if (unavailableView == null) {
                break missingId;
            }

            id = ResourceIds.flRight;
            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = ResourceIds.tvPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.tvQuantity;
            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All seven lookups succeeded; the cast throws ClassCastException if the layout root
            // is not a ConstraintLayout.
            return new ViewModifierQuantityBinding((ConstraintLayout) rootView, minusButton,
                    plusButton, unavailableView, rightFrame, priceText, quantityText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as this exception rather than as null fields, so each public field
        // of a returned binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
