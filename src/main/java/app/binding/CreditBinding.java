/*
 * Holds typed references to the two TextViews of the view_credit layout under a LinearLayout root.
 * inflate builds the tree and hands it to bind, which finds tvCreditTitle and then tvCreditValue.
 * bind passes them to the private constructor, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CreditBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCreditTitle;

    @NonNull
    public final TextView tvCreditValue;

    private CreditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCreditTitle,
            @NonNull TextView tvCreditValue) {
        this.rootView = rootView;
        this.tvCreditTitle = tvCreditTitle;
        this.tvCreditValue = tvCreditValue;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout_ attributes are not turned
        // into parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.view_credit, parent, false);
        if (attachToParent) {
            // The root is added here rather than by the inflater. With attachToRoot true the
            // inflater would return the parent, and bind would then be searching the wrong view.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.tvCreditTitle;
            TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditTitle == null) {
                break missingId;
            }

            id = ResourceIds.tvCreditValue;
            TextView tvCreditValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditValue == null) {
                break missingId;
            }

            // The cast runs only after both children are found; a root of any other class throws
            // ClassCastException here.
            return new CreditBinding((LinearLayout) rootView, tvCreditTitle, tvCreditValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
