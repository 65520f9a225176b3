package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@link
 * com.zenvara.client.LayoutResources#list_cancel_order_footer}.
 * <p>
 * Use this class to directly reference views that have an ID assigned to them inside the
 * aforementioned layout file, without the need to find them using
 * {@link View#findViewById(int)}.
 */
public final class ListCancelOrderFooterBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView knowMore;

    private ListCancelOrderFooterBinding(@NonNull ConstraintLayout root, @NonNull TextView knowMore) {
        this.root = root;
        this.knowMore = knowMore;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, a null parent fails with NullPointerException at addView.
     */
    @NonNull
    public static ListCancelOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand so bind gets the layout root rather than the
        // parent; the parent still supplies layout params.
        View root = inflater.inflate(LayoutResources.list_cancel_order_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing tvKnowMore; the cast runs only after that
     * lookup succeeds.
     */
    @NonNull
    public static ListCancelOrderFooterBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so that a missing view can be reported below.
        int id;
        missingId: {
            id = ResourceIds.tvKnowMore;
            TextView knowMore = ViewBindings.findChildViewById(rootView, id);
            if (knowMore == null) {
                break missingId;
            }

            return new ListCancelOrderFooterBinding((ConstraintLayout) rootView, knowMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException naming the missing ID, not a dedicated exception
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
