/*
 * Holds typed references to the country-code list screen's views under a CoordinatorLayout root: a
 * collapsing app bar with toolbar, a search field and icon, a loader, a RecyclerView and a
 * no-results label. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up each child by id in a fixed order, then either builds the holder or throws naming
 * the first id it could not find. Callers read the public final fields after either factory
 * returns, and use getRoot for the top view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class CountryCodesBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view bind received, cast to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final EditText searchEditText;

    /**
     * Typed as plain View rather than ImageView, so whatever view class carries this id is
     * accepted without a cast failure.
     */
    @NonNull
    public final View searchIcon;

    @NonNull
    public final Loader loader;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView noResultsText;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     */
    private CountryCodesBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final AppBarLayout appBar,
            @NonNull final CollapsingToolbarLayout collapsingToolbar,
            @NonNull final EditText searchEditText, @NonNull final View searchIcon,
            @NonNull final Loader loader, @NonNull final RecyclerView listView,
            @NonNull final Toolbar toolbar, @NonNull final TextView noResultsText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.loader = loader;
        this.listView = listView;
        this.toolbar = toolbar;
        this.noResultsText = noResultsText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryCodesBinding bind(@NonNull View rootView) {
        // Reassigned just before each lookup, so when a lookup fails it still holds that lookup's
        // id. For example, with appBar and collapsingToolbar present but etSearch absent, the
        // nested checks stop at the third test and the exception names etSearch.
        int id;
        id = ResourceIds.appBar;
        // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
        // returns null if rootView is not a ViewGroup. Its generic result is cast to the declared
        // type, so a view of another class under this id raises ClassCastException rather than the
        // missing-view error.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = ResourceIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar != null) {
                id = ResourceIds.etSearch;
                EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
                if (searchEditText != null) {
                    id = ResourceIds.ivSearchIcon;
                    View searchIcon = ViewBindings.findChildViewById(rootView, id);
                    if (searchIcon != null) {
                        id = ResourceIds.loader;
                        Loader loader = ViewBindings.findChildViewById(rootView, id);
                        if (loader != null) {
                            id = ResourceIds.rvList;
                            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                            if (listView != null) {
                                id = ResourceIds.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = ResourceIds.tvNoResults;
                                    TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
                                    if (noResultsText != null) {
                                        // Reached only when all eight lookups succeeded; the root
                                        // must itself be a CoordinatorLayout, or this cast throws
                                        // ClassCastException.
                                        return new CountryCodesBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, searchEditText, searchIcon, loader, listView, toolbar, noResultsText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name of the id, so the message
        // identifies the exact missing view rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CountryCodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false lets the inflater build layout params from root
        // without attaching. The call then returns the inflated layout root itself rather than
        // root, which is what bind needs.
        View rootView = inflater.inflate(LayoutResources.fragment_country_codes, root, false);
        if (attachToRoot) {
            // When attachToRoot is true, root must be non-null here because addView is called on
            // it directly.
            root.addView(rootView);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown with
        // the inflated tree already added to root.
        return bind(rootView);
    }
}
