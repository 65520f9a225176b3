/*
 * Binds the list_dp_item layout: a LinearLayout root that holds a FlowLayout and a TextView.
 * inflate hands the new tree to bind. bind looks up flContainer first and tvCategoryName second,
 * and builds the binding only when both exist. Otherwise it throws a NullPointerException naming
 * the missing id.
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
import com.zenvara.client.core.ui.flowlayout.FlowLayout;
import androidx.viewbinding.ViewBindings;

public final class DpItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowLayout flContainer;

    @NonNull
    public final TextView tvCategoryName;

    private DpItemBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flContainer,
            @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.tvCategoryName = tvCategoryName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given with attachToRoot false so the root gets layout params for that
        // parent's type, while attaching stays under attachToParent.
        View root = inflater.inflate(LayoutResources.list_dp_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DpItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.flContainer;
            // If both ids are missing, only flContainer is reported, because the search stops at
            // the first null.
            FlowLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = ResourceIds.tvCategoryName;
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // Cast last: a root that is not a LinearLayout throws ClassCastException after both
            // children pass.
            return new DpItemBinding((LinearLayout) rootView, flContainer, tvCategoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
