/*
 * Binds the dish-details layout, which has a MotionLayout root. It holds an order button, quantity
 * add and reduce buttons, a quantity label, an EpoxyRecyclerView of sections, a toolbar with a
 * second title view, and a ConstraintLayout plus three TextViews whose names start with
 * unavailable. inflate builds fragment_dish_details and passes it to bind. bind resolves thirteen
 * children by id and takes the root itself as motionLayout. A caller gets either a complete
 * binding or a NullPointerException naming the first id not found; there is no partial result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zenvara.client.R;

public final class DishDetailsBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final Button orderButton;

    @NonNull
    public final ImageButton quantityAddButton;

    @NonNull
    public final ImageButton quantityReduceButton;

    @NonNull
    public final ConstraintLayout unavailableLayout;

    /**
     * This is the same object as rootView, reachable as a public field as well as through getRoot.
     */
    @NonNull
    public final MotionLayout motionLayout;

    /**
     * The sections list is an Epoxy RecyclerView subclass; this class attaches no content to it.
     */
    @NonNull
    public final EpoxyRecyclerView sectionsRecycler;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView dishTitle;

    @NonNull
    public final TextView dishTitleToolbar;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final TextView unavailableDescription;

    @NonNull
    public final TextView unavailableSeeMore;

    @NonNull
    public final TextView unavailableTitle;

    @NonNull
    public final View buttonShade;

    private DishDetailsBinding(@NonNull MotionLayout rootView, @NonNull Button orderButton,
            @NonNull ImageButton quantityAddButton, @NonNull ImageButton quantityReduceButton,
            @NonNull ConstraintLayout unavailableLayout, @NonNull MotionLayout motionLayout,
            @NonNull EpoxyRecyclerView sectionsRecycler, @NonNull Toolbar toolbar,
            @NonNull TextView dishTitle, @NonNull TextView dishTitleToolbar, @NonNull TextView quantity,
            @NonNull TextView unavailableDescription, @NonNull TextView unavailableSeeMore,
            @NonNull TextView unavailableTitle, @NonNull View buttonShade) {
        this.rootView = rootView;
        this.orderButton = orderButton;
        this.quantityAddButton = quantityAddButton;
        this.quantityReduceButton = quantityReduceButton;
        this.unavailableLayout = unavailableLayout;
        this.motionLayout = motionLayout;
        this.sectionsRecycler = sectionsRecycler;
        this.toolbar = toolbar;
        this.dishTitle = dishTitle;
        this.dishTitleToolbar = dishTitleToolbar;
        this.quantity = quantity;
        this.unavailableDescription = unavailableDescription;
        this.unavailableSeeMore = unavailableSeeMore;
        this.unavailableTitle = unavailableTitle;
        this.buttonShade = buttonShade;
    }

    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DishDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind sees the MotionLayout itself. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_dish_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DishDetailsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Each failed lookup breaks out with id still set to the failing id. This skips every
        // later lookup and the return.
        missingId: {
            id = R.id.bOrder;
            Button orderButton = ViewBindings.findChildViewById(rootView, id);
            if (orderButton == null) {
                break missingId;
            }

            id = R.id.bQuantityAdd;
            ImageButton quantityAddButton = ViewBindings.findChildViewById(rootView, id);
            if (quantityAddButton == null) {
                break missingId;
            }

            id = R.id.bQuantityReduce;
            ImageButton quantityReduceButton = ViewBindings.findChildViewById(rootView, id);
            if (quantityReduceButton == null) {
                break missingId;
            }

            id = R.id.clUnavailable;
            ConstraintLayout unavailableLayout = ViewBindings.findChildViewById(rootView, id);
            if (unavailableLayout == null) {
                break missingId;
            }

            // This is not a lookup: the root is cast directly, so it can never take the
            // missing-view path. A root of another type throws ClassCastException here, but only
            // after bOrder, bQuantityAdd, bQuantityReduce and clUnavailable have been found.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = R.id.rvSections;
            EpoxyRecyclerView sectionsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (sectionsRecycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDishTitle;
            TextView dishTitle = ViewBindings.findChildViewById(rootView, id);
            if (dishTitle == null) {
                break missingId;
            }

            // Both tvDishTitle and tvDishTitleToolbar are required; a layout that drops either one
            // fails at its own step.
            id = R.id.tvDishTitleToolbar;
            TextView dishTitleToolbar = ViewBindings.findChildViewById(rootView, id);
            if (dishTitleToolbar == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            TextView quantity = ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.tvUnavailableDescr;
            TextView unavailableDescription = ViewBindings.findChildViewById(rootView, id);
            if (unavailableDescription == null) {
                break missingId;
            }

            id = R.id.tvUnavailableSeeMore;
            TextView unavailableSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (unavailableSeeMore == null) {
                break missingId;
            }

            id = R.id.tvUnavailableTitle;
            TextView unavailableTitle = ViewBindings.findChildViewById(rootView, id);
            if (unavailableTitle == null) {
                break missingId;
            }

            id = R.id.vButtonShade;
            View buttonShade = ViewBindings.findChildViewById(rootView, id);
            if (buttonShade == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Six of them are
            // TextViews, so swapping two would still compile and bind the wrong views to the
            // fields.
            return new DishDetailsBinding((MotionLayout) rootView, orderButton, quantityAddButton,
                    quantityReduceButton, unavailableLayout, motionLayout, sectionsRecycler, toolbar,
                    dishTitle, dishTitleToolbar, quantity, unavailableDescription, unavailableSeeMore,
                    unavailableTitle, buttonShade);
        }
        // Only reached through a break, when id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
