package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout whose root {@link LinearLayout} holds a quantity and a title
 * text view.
 * <p>
 * Use this class to directly reference views that have an ID assigned to them inside that
 * layout, without the need to find them using {@link View#findViewById(int)}.
 */
public final class OrderItemBinding {
    /**
     * Same object as container, since both are the view passed to bind.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final TextView title;

    private OrderItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView quantity, @NonNull TextView title) {
        this.root = root;
        this.container = container;
        this.quantity = quantity;
        this.title = title;
    }

    /**
     * rootView must be a LinearLayout. The cast runs before any lookup, so a wrong root type
     * throws ClassCastException even when tvQuantity and tvTitle exist.
     */
    @NonNull
    public static OrderItemBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so that a missing view can be reported below.
        LinearLayout container = (LinearLayout) rootView;

        int id;
        missingId: {
            id = ResourceIds.tvQuantity;
            TextView quantity = ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new OrderItemBinding((LinearLayout) rootView, container, quantity, title);
        }
        // Only the first missing ID is reported, tvQuantity before tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
