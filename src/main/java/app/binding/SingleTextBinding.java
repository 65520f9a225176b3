/*
 * Wraps a layout whose root is itself a single TextView, so the root and textView fields hold the
 * same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding {
    private final TextView rootView;

    public final TextView textView;

    private SingleTextBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static SingleTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        TextView textView = (TextView) rootView;

        return new SingleTextBinding(textView, textView);
    }
}
