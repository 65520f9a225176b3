/*
 * Binds the list_category_item layout, a LinearLayout root with a description text, a title text
 * and a divider beneath it, each found by id in bind. inflate builds and binds in one call, and a
 * missing child makes bind throw with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for layout list_category_item.
 */
public final class ListCategoryItemBinding {

    private final LinearLayout root;

    public final TextView description;
    public final TextView title;
    public final View divider;

    private ListCategoryItemBinding(LinearLayout root,
            TextView description,
            TextView title,
            View divider) {
        this.root = root;
        this.description = description;
        this.title = title;
        this.divider = divider;
    }

    /**
     * Children are looked up in the order description, title, divider; id always holds the one
     * being searched, so the first absent view is the one reported.
     */
    public static ListCategoryItemBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ResourceIds.tvDescription;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) break missingId;
            id = ResourceIds.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = ResourceIds.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) break missingId;
            // The root is cast last, after all three children are found; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new ListCategoryItemBinding((LinearLayout) rootView, description, title, vDivider);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ListCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(LayoutResources.list_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
