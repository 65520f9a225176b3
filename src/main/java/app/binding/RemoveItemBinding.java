/*
 * Binds the remove-item layout's views under a ConstraintLayout root: a remove button and icon
 * with their Group, a special-instructions FrameLayout with title and text, message and note
 * icons, and left and right guidelines. Only bind is offered, so the caller supplies an inflated
 * view. bind looks up each id in a fixed order and either constructs the holder or throws naming
 * the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RemoveItemBinding {
    /**
     * Private; it is the same view passed to bind, cast to ConstraintLayout, and is returned by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a Button or subclass in the layout, because findChildViewById's generic result is
     * cast to this type.
     */
    @NonNull
    public final Button removeButton;

    /**
     * FrameLayout container for the special-instructions block; only the container reference is
     * held.
     */
    @NonNull
    public final FrameLayout specialInstructionsLayout;

    /**
     * ConstraintLayout Group; its visibility applies to all views it references, so the remove
     * controls can be toggled together.
     */
    @NonNull
    public final Group removeGroup;

    /**
     * Guidelines are required like any other view; removing one from the layout makes bind throw
     * with its id.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * messageIcon, noteIcon and removeIcon are three separate ImageViews found by ivMessage,
     * ivNote and ivRemoveIcon.
     */
    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final ImageView noteIcon;

    @NonNull
    public final ImageView removeIcon;

    @NonNull
    public final TextView specialInstructionsTitle;

    @NonNull
    public final TextView specialInstructionsText;

    /**
     * Private, so only bind creates instances, and only after every lookup returned non-null.
     */
    private RemoveItemBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Button removeButton, @NonNull final FrameLayout specialInstructionsLayout,
            @NonNull final Group removeGroup, @NonNull final Guideline leftGuideline,
            @NonNull final Guideline rightGuideline, @NonNull final ImageView messageIcon,
            @NonNull final ImageView noteIcon, @NonNull final ImageView removeIcon,
            @NonNull final TextView specialInstructionsTitle,
            @NonNull final TextView specialInstructionsText) {
        this.rootView = rootView;
        this.removeButton = removeButton;
        this.specialInstructionsLayout = specialInstructionsLayout;
        this.removeGroup = removeGroup;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.messageIcon = messageIcon;
        this.noteIcon = noteIcon;
        this.removeIcon = removeIcon;
        this.specialInstructionsTitle = specialInstructionsTitle;
        this.specialInstructionsText = specialInstructionsText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoveItemBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id; for example, if bRemoveItem and flSpecialInstructions
        // exist but gRemove does not, id equals gRemove at the throw and the message names it.
        int id;
        id = ResourceIds.bRemoveItem;
        // The search covers rootView's descendants only, never rootView itself, and returns null
        // when rootView is not a ViewGroup.
        Button removeButton = ViewBindings.findChildViewById(rootView, id);
        if (removeButton != null) {
            id = ResourceIds.flSpecialInstructions;
            FrameLayout specialInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (specialInstructionsLayout != null) {
                id = ResourceIds.gRemove;
                Group removeGroup = ViewBindings.findChildViewById(rootView, id);
                if (removeGroup != null) {
                    // Same guideline ids as OrderDetailsBinding; because lookups are limited to
                    // this root's subtree, they resolve within this layout.
                    id = ResourceIds.glLeft;
                    Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
                    if (leftGuideline != null) {
                        id = ResourceIds.glRight;
                        Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
                        if (rightGuideline != null) {
                            id = ResourceIds.ivMessage;
                            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
                            if (messageIcon != null) {
                                id = ResourceIds.ivNote;
                                ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
                                if (noteIcon != null) {
                                    id = ResourceIds.ivRemoveIcon;
                                    ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (removeIcon != null) {
                                        // The title field is bound to tvSpecialInstructionTitle
                                        // and the text field to tvSpecialInstructions. The ids
                                        // differ only in their endings, so swapping them in the
                                        // layout would still bind but show each text in the
                                        // other's place.
                                        id = ResourceIds.tvSpecialInstructionTitle;
                                        TextView specialInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (specialInstructionsTitle != null) {
                                            id = ResourceIds.tvSpecialInstructions;
                                            TextView specialInstructionsText = ViewBindings.findChildViewById(rootView, id);
                                            if (specialInstructionsText != null) {
                                                // Reached only after all ten lookups succeed; the
                                                // root must be a ConstraintLayout, otherwise this
                                                // cast throws ClassCastException.
                                                return new RemoveItemBinding((ConstraintLayout) rootView, removeButton, specialInstructionsLayout, removeGroup, leftGuideline, rightGuideline, messageIcon, noteIcon, removeIcon, specialInstructionsTitle, specialInstructionsText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here, and the message carries the full resource name
        // of the first missing id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
