/*
 * Binds the fragment_menu_search layout: inflate builds the tree and bind casts the root to
 * ConstraintLayout, then finds each required child by id. Field names drop the id prefixes, so
 * search is the view under etSearch and searchList the one under rvSearchList; root and rootView
 * hold the same root. Any missing child makes bind throw with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for layout fragment_menu_search.
 */
public final class FragmentMenuSearchBinding {

    private final ConstraintLayout root;

    public final ConstraintLayout rootView;
    public final ConstraintLayout searchFieldHolder;
    public final EditText search;
    /**
     * Typed plain View, so bind accepts any widget under ivClearSearch without a cast.
     */
    public final View clearSearch;
    public final RecyclerView searchList;
    public final TextView cancel;
    public final View headerShadow;

    private FragmentMenuSearchBinding(ConstraintLayout root,
            ConstraintLayout rootView,
            ConstraintLayout searchFieldHolder,
            EditText search,
            View clearSearch,
            RecyclerView searchList,
            TextView cancel,
            View headerShadow) {
        this.root = root;
        this.rootView = rootView;
        this.searchFieldHolder = searchFieldHolder;
        this.search = search;
        this.clearSearch = clearSearch;
        this.searchList = searchList;
        this.cancel = cancel;
        this.headerShadow = headerShadow;
    }

    public static FragmentMenuSearchBinding bind(View rootView) {
        int id;
        // The root is cast before any lookup, so a root of the wrong type throws
        // ClassCastException at once, unlike layouts that cast only after finding every child.
        ConstraintLayout rootView$ = (ConstraintLayout) rootView;
        // Leaves the block with the id of the first missing view.
        missingId: {
            // Lookups go in field order, and id is set first so a break leaves the failing id in
            // it.
            id = ResourceIds.clSearchFieldHolder;
            ConstraintLayout clSearchFieldHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSearchFieldHolder == null) break missingId;
            id = ResourceIds.etSearch;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) break missingId;
            id = ResourceIds.ivClearSearch;
            View ivClearSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearch == null) break missingId;
            id = ResourceIds.rvSearchList;
            RecyclerView rvSearchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSearchList == null) break missingId;
            id = ResourceIds.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;
            id = ResourceIds.vHeaderShadow;
            View vHeaderShadow = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderShadow == null) break missingId;
            // The single cast root is passed twice, giving root and rootView one object.
            return new FragmentMenuSearchBinding(rootView$, rootView$, clSearchFieldHolder, etSearch, ivClearSearch, rvSearchList, tvCancel, vHeaderShadow);
        }
        // Resources.getResourceName expands the id into its full name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentMenuSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater only uses parent for layout params; with attachToParent true a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(LayoutResources.fragment_menu_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
