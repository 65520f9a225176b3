/*
 * Wraps a view that must itself be a TextView; with no layout of its own there is no inflate, so
 * the caller supplies an already built view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * ViewBinding whose layout consists of a single TextView.
 */
public final class TextViewBinding {

    private final TextView root;

    public final TextView rootView;

    private TextViewBinding(TextView root,
            TextView rootView) {
        this.root = root;
        this.rootView = rootView;
    }

    public static TextViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException for any other view type.
        TextView rootView$ = (TextView) rootView;
        return new TextViewBinding(rootView$, rootView$);
    }

    public TextView getRoot() {
        return root;
    }
}
