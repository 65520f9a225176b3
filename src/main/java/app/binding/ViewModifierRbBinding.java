/*
 * Binds the radio-style modifier row layout: a ComposeView for the unavailable state, a right-hand
 * frame, a next icon, a radio button, a modifiers text and a price text. inflate creates the tree
 * and sends it through bind, which resolves the six children in a fixed order and stores them in
 * final fields. The first absent child ends bind with an exception naming its ID. getRoot returns
 * the row's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ViewModifierRbBinding {
    private final ConstraintLayout rootView;

    public final ComposeView unavailableView;

    public final FrameLayout rightFrame;

    public final ImageView nextIcon;

    /**
     * Only the reference is stored; bind does not change the radio button's checked state.
     */
    public final RadioButton modifierRadio;

    public final TextView modifiersText;

    public final TextView priceText;

    private ViewModifierRbBinding(ConstraintLayout rootView, ComposeView unavailableView,
            FrameLayout rightFrame, ImageView nextIcon, RadioButton modifierRadio,
            TextView modifiersText, TextView priceText) {
        this.rootView = rootView;
        this.unavailableView = unavailableView;
        this.rightFrame = rightFrame;
        this.nextIcon = nextIcon;
        this.modifierRadio = modifierRadio;
        this.modifiersText = modifiersText;
        this.priceText = priceText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewModifierRbBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach, so parent only supplies layout parameters. The view is added
        // afterwards when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(LayoutResources.view_modifier_rb, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewModifierRbBinding bind(View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        missingId: {
            // cvUnavailable, flRight and tvPrice are also required by the quantity modifier
            // binding, so each of these row layouts needs those IDs under its own root for its
            // bind to succeed.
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

            id = ResourceIds.ivNext;
            ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextIcon == null) {
                break missingId;
            }

            id = ResourceIds.rbModifier;
            RadioButton modifierRadio = ViewBindings.findChildViewById(rootView, id);
            if (modifierRadio == null) {
                break missingId;
            }

            id = ResourceIds.tvModifiers;
            TextView modifiersText = ViewBindings.findChildViewById(rootView, id);
            if (modifiersText == null) {
                break missingId;
            }

            id = ResourceIds.tvPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The binding is built only after all six lookups succeed. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ViewModifierRbBinding((ConstraintLayout) rootView, unavailableView,
                    rightFrame, nextIcon, modifierRadio, modifiersText, priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message ends with the resource name of the first missing view. For example, a
        // layout lacking rbModifier fails after four successful lookups and names rbModifier.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
