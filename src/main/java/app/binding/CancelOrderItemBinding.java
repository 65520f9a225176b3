/*
 * Holds typed references to the two children of a cancel-order list row, a RadioButton and a
 * TextView, under a ConstraintLayout root. inflate builds the row from list_cancel_order_item and
 * hands the new view to bind; callers that already have the row view call bind directly. bind
 * either returns a binding with both children or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvara.client.R;

public final class CancelOrderItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView itemLabel;

    private CancelOrderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton radioButton, @NonNull TextView itemLabel) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.itemLabel = itemLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelOrderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and added afterwards, so bind always gets
        // the row itself and not the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.list_cancel_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelOrderItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Breaking out of the labeled block skips the return, and id still holds the id that
        // failed.
        missingId: {
            id = R.id.rbItem;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.tvItemLabel;
            TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) {
                break missingId;
            }

            return new CancelOrderItemBinding((ConstraintLayout) rootView, radioButton, itemLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
