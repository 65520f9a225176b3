/*
 * Wraps the list_category_tab_item layout, whose root is a single TextView with no children, so
 * bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvara.client.LayoutResources;

/**
 * ViewBinding for layout list_category_tab_item.
 */
public final class ListCategoryTabItemBinding {

    private final TextView root;

    public final TextView rootView;

    private ListCategoryTabItemBinding(TextView root,
            TextView rootView) {
        this.root = root;
        this.rootView = rootView;
    }

    public static ListCategoryTabItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException; root and rootView are the same
        // object.
        TextView rootView$ = (TextView) rootView;
        return new ListCategoryTabItemBinding(rootView$, rootView$);
    }

    public static ListCategoryTabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true, in which case it must
        // be non-null.
        View root = inflater.inflate(LayoutResources.list_category_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public TextView getRoot() {
        return root;
    }
}
