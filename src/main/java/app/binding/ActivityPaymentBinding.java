/*
 * Wraps the activity_payment layout, whose root is itself a FragmentContainerView with no child
 * views to look up. inflate builds the view tree and bind casts it, so root and rootView end up as
 * one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.zenvara.client.LayoutResources;

/**
 * ViewBinding for layout activity_payment.
 */
public final class ActivityPaymentBinding {

    private final FragmentContainerView root;

    public final FragmentContainerView rootView;

    private ActivityPaymentBinding(FragmentContainerView root,
            FragmentContainerView rootView) {
        this.root = root;
        this.rootView = rootView;
    }

    public static ActivityPaymentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException.
        FragmentContainerView rootView$ = (FragmentContainerView) rootView;
        return new ActivityPaymentBinding(rootView$, rootView$);
    }

    public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.activity_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FragmentContainerView getRoot() {
        return root;
    }
}
