/*
 * Binds an item card view: a ConstraintLayout root with a FlowLayout for marks, a left Guideline,
 * an ImageView, TextViews for counter, description, popular, price, sold-out and title, and a
 * divider view. The class has no inflate method, so bind is the only way in, and the caller must
 * pass a view it has already inflated. bind checks ten ids in a fixed order and returns a binding
 * only when all ten are found; otherwise it throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.zenvara.client.R;
import com.zenvara.client.core.ui.flowlayout.FlowLayout;

public final class ItemCardBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * FlowLayout is the app's own layout class; bind only checks that it exists and adds nothing
     * to it.
     */
    @NonNull
    public final FlowLayout marksLayout;

    /**
     * This is a positioning helper, yet it is still required: a card layout without glLeft fails
     * in bind.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView counter;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView popular;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView soldOut;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout marksLayout,
            @NonNull Guideline leftGuideline, @NonNull ImageView image, @NonNull TextView counter,
            @NonNull TextView description, @NonNull TextView popular, @NonNull TextView price,
            @NonNull TextView soldOut, @NonNull TextView title, @NonNull View divider) {
        this.rootView = rootView;
        this.marksLayout = marksLayout;
        this.leftGuideline = leftGuideline;
        this.image = image;
        this.counter = counter;
        this.description = description;
        this.popular = popular;
        this.price = price;
        this.soldOut = soldOut;
        this.title = title;
        this.divider = divider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Accepts any view, but the view must be the card root. The children are looked up under it,
     * and the cast at the end needs a ConstraintLayout.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Each miss breaks out with id left at that child's id. For example, if the first seven
        // ids resolve and tvSoldOut is absent, the message names tvSoldOut, and tvTitle and
        // vDivider are never checked.
        missingId: {
            id = R.id.flMarks;
            FlowLayout marksLayout = ViewBindings.findChildViewById(rootView, id);
            if (marksLayout == null) {
                break missingId;
            }

            id = R.id.glLeft;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tvCounter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvPopular;
            TextView popular = ViewBindings.findChildViewById(rootView, id);
            if (popular == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // A sold-out TextView is required even if a card never shows it, because every child
            // here is mandatory.
            id = R.id.tvSoldOut;
            TextView soldOut = ViewBindings.findChildViewById(rootView, id);
            if (soldOut == null) {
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

            // The arguments must match the constructor's order. Six are TextViews, so a swap would
            // compile and silently misassign fields.
            return new ItemCardBinding((ConstraintLayout) rootView, marksLayout, leftGuideline, image,
                    counter, description, popular, price, soldOut, title, divider);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
