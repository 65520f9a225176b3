/*
 * Binds a compact cart row: a ConstraintLayout root holding a cover ImageView, two quantity
 * TextViews and two plain View children, coverDim and noCover. inflate builds the row from
 * list_cart_item_mini and passes it to bind. bind resolves the five children by id in a fixed
 * order and either returns a binding holding them or throws. Every field is final and set once in
 * the private constructor, so a binding keeps pointing at the view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvara.client.R;

public final class CartItemMiniBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView altQuantity;

    @NonNull
    public final TextView coverQuantity;

    @NonNull
    public final View coverDim;

    @NonNull
    public final View noCover;

    private CartItemMiniBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
            @NonNull TextView altQuantity, @NonNull TextView coverQuantity, @NonNull View coverDim,
            @NonNull View noCover) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.altQuantity = altQuantity;
        this.coverQuantity = coverQuantity;
        this.coverDim = coverDim;
        this.noCover = noCover;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartItemMiniBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is deferred so that bind receives the row root. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.list_cart_item_mini, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartItemMiniBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Lookups run as ivCover, tvAltQuantity, tvCoverQuantity, vCoverDim, then vNoCover. If
        // ivCover exists but tvAltQuantity does not, the break leaves id set to
        // R.id.tvAltQuantity, and the last three ids are never checked.
        missingId: {
            id = R.id.ivCover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tvAltQuantity;
            TextView altQuantity = ViewBindings.findChildViewById(rootView, id);
            if (altQuantity == null) {
                break missingId;
            }

            id = R.id.tvCoverQuantity;
            TextView coverQuantity = ViewBindings.findChildViewById(rootView, id);
            if (coverQuantity == null) {
                break missingId;
            }

            id = R.id.vCoverDim;
            View coverDim = ViewBindings.findChildViewById(rootView, id);
            if (coverDim == null) {
                break missingId;
            }

            id = R.id.vNoCover;
            View noCover = ViewBindings.findChildViewById(rootView, id);
            if (noCover == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
            // ClassCastException here instead of the missing-view exception.
            return new CartItemMiniBinding((ConstraintLayout) rootView, coverImage, altQuantity,
                    coverQuantity, coverDim, noCover);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
