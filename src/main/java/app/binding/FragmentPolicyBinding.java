/*
 * Binds the policy screen layout: a toolbar, a title, a Loader view and a WebView, each held in a
 * final field. inflate creates the tree and passes it to bind, which resolves the four children in
 * order. A missing child stops bind with an exception that names it, so callers never receive a
 * partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.loader.Loader;

import androidx.viewbinding.ViewBindings;

public final class FragmentPolicyBinding {
    private final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public final TextView titleText;

    /**
     * Loader is a view class from the program's own UI package. bind requires it under the ID
     * vLoader, just like the platform views.
     */
    public final Loader loader;

    public final WebView webView;

    private FragmentPolicyBinding(ConstraintLayout rootView, Toolbar toolbar, TextView titleText,
            Loader loader, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.loader = loader;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPolicyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so that parent only gives layout parameters. It
        // is added by hand when attachToParent is true, and parent must then be non-null.
        View view = inflater.inflate(LayoutResources.fragment_policy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentPolicyBinding bind(View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        // Because id is set before each lookup, a failed lookup leaves id holding the ID of the
        // view that was not found.
        missingId: {
            id = ResourceIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.vLoader;
            Loader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = ResourceIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new FragmentPolicyBinding((ConstraintLayout) rootView, toolbar, titleText,
                    loader, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
