/*
 * Binds the list_selector_type_item layout: a ConstraintLayout root with a check image, an
 * intervals LinearLayout and a title text, each required. inflate builds the tree and calls bind,
 * which either returns all three or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for layout list_selector_type_item.
 */
public final class ListSelectorTypeItemBinding {

    private final ConstraintLayout root;

    public final ImageView check;
    /**
     * Typed LinearLayout, so the view under llIntervals must be one; any other type fails the cast
     * in bind.
     */
    public final LinearLayout intervals;
    public final TextView title;

    private ListSelectorTypeItemBinding(ConstraintLayout root,
            ImageView check,
            LinearLayout intervals,
            TextView title) {
        this.root = root;
        this.check = check;
        this.intervals = intervals;
        this.title = title;
    }

    public static ListSelectorTypeItemBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            // Lookup order is ivCheck, llIntervals, tvTitle; if both ivCheck and tvTitle are
            // missing, only ivCheck is named in the exception.
            id = ResourceIds.ivCheck;
            ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) break missingId;
            id = ResourceIds.llIntervals;
            LinearLayout llIntervals = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIntervals == null) break missingId;
            id = ResourceIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The root cast comes after every child lookup, so a wrong root type is only detected
            // once all children exist.
            return new ListSelectorTypeItemBinding((ConstraintLayout) rootView, ivCheck, llIntervals, tvTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ListSelectorTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, addView on a null parent throws NullPointerException.
        View root = inflater.inflate(LayoutResources.list_selector_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
