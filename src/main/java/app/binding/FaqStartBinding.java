/*
 * Holds typed references to the FAQ start screen's views under a CoordinatorLayout root: a
 * collapsing app bar and toolbar, a loader, a categories RecyclerView and a get-support label.
 * inflate builds the tree from the layout resource and passes it to bind. bind checks each id in
 * turn and either constructs the holder or throws for the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.loader.Loader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBindings;

public final class FaqStartBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final Loader loader;

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView getSupportText;

    /**
     * Private, so the only way to obtain an instance is through bind or inflate, after every view
     * has been found.
     */
    private FaqStartBinding(@NonNull final CoordinatorLayout rootView, @NonNull final AppBarLayout appBar,
            @NonNull final CollapsingToolbarLayout collapsingToolbar, @NonNull final Loader loader,
            @NonNull final RecyclerView categoriesList, @NonNull final Toolbar toolbar,
            @NonNull final TextView getSupportText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.loader = loader;
        this.categoriesList = categoriesList;
        this.toolbar = toolbar;
        this.getSupportText = getSupportText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqStartBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; if the check for rvCategories fails, id still equals
        // rvCategories when control falls through to the throw, so the message names it.
        int id;
        id = ResourceIds.appBar;
        // The lookup covers only rootView's descendants, and the result is cast to AppBarLayout,
        // so a differently typed view under this id fails with ClassCastException.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = ResourceIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar != null) {
                id = ResourceIds.loader;
                Loader loader = ViewBindings.findChildViewById(rootView, id);
                if (loader != null) {
                    id = ResourceIds.rvCategories;
                    RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
                    if (categoriesList != null) {
                        id = ResourceIds.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ResourceIds.tvGetSupport;
                            TextView getSupportText = ViewBindings.findChildViewById(rootView, id);
                            if (getSupportText != null) {
                                // All six lookups succeeded; the root view itself must be a
                                // CoordinatorLayout, otherwise this cast throws.
                                return new FaqStartBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, loader, categoriesList, toolbar, getSupportText);
                            }
                        }
                    }
                }
            }
        }
        // Every failed nested check ends here; the message carries the full resource name of the
        // first missing id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FaqStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root is given to the inflater only for layout params; false keeps the returned view as
        // the inflated layout root for bind.
        View rootView = inflater.inflate(LayoutResources.fragment_faq_start, root, false);
        if (attachToRoot) {
            // Requires a non-null root whenever attachToRoot is true, since addView is called on
            // it.
            root.addView(rootView);
        }
        return bind(rootView);
    }
}
