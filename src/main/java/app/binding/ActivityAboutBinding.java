/*
 * Holds typed references to the views of the LayoutResources.activity_about layout, found once by
 * ID so callers do not have to repeat the lookups. inflate builds the view tree and hands its root
 * to bind. bind searches that tree for seventeen IDs in a fixed order and calls the private
 * constructor only when all of them are found, so the final fields are set together. The first ID
 * that cannot be found ends the search and is reported by its resource name in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@link com.zenvara.client.LayoutResources#activity_about}.
 * <p>
 * Use this class to directly reference views that have an ID assigned to them inside the
 * aforementioned layout file, without the need to find them using
 * {@link View#findViewById(int)}.
 */
public final class ActivityAboutBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot; it is rootView itself cast
     * to CoordinatorLayout, not a child found by ID.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button rateButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final ConstraintLayout scrollContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView aboutBody;

    @NonNull
    public final TextView followUs;

    @NonNull
    public final TextView tos;

    @NonNull
    public final TextView version;

    @NonNull
    public final View facebook;

    @NonNull
    public final View instagram;

    @NonNull
    public final View logo;

    @NonNull
    public final View medium;

    @NonNull
    public final View twitter;

    /**
     * Reached only from bind, after every lookup succeeded, so each stored reference is non-null;
     * the argument order must match the order in which bind passes the locals.
     */
    private ActivityAboutBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull Button rateButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
            @NonNull NestedScrollView nestedScroll, @NonNull ConstraintLayout scrollContainer,
            @NonNull Toolbar toolbar, @NonNull TextView aboutBody, @NonNull TextView followUs,
            @NonNull TextView tos, @NonNull TextView version, @NonNull View facebook,
            @NonNull View instagram, @NonNull View logo, @NonNull View medium,
            @NonNull View twitter) {
        this.root = root;
        this.appBar = appBar;
        this.rateButton = rateButton;
        this.collapsingToolbar = collapsingToolbar;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.nestedScroll = nestedScroll;
        this.scrollContainer = scrollContainer;
        this.toolbar = toolbar;
        this.aboutBody = aboutBody;
        this.followUs = followUs;
        this.tos = tos;
        this.version = version;
        this.facebook = facebook;
        this.instagram = instagram;
        this.logo = logo;
        this.medium = medium;
        this.twitter = twitter;
    }

    /**
     * Returns the same object that bind received as rootView.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is built with no parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout params for the root;
        // attaching is done by hand below, so the tree is never added twice.
        View root = inflater.inflate(LayoutResources.activity_about, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if an ID is missing the exception is thrown with the
        // root already attached to parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a CoordinatorLayout, but the cast happens only after all
     * lookups succeed, so a root of another type gets a ClassCastException instead of the
     * missing-ID error.
     */
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so that a missing view can be reported below.
        int id;
        // The labeled block lets any failed lookup jump past the return with break; then only the
        // code after the block runs, with id still holding the ID that failed.
        missingId: {
            // findChildViewById searches below rootView; its generic result is cast when assigned
            // to the typed local, so a view of another type under this ID fails with
            // ClassCastException rather than being reported as missing.
            id = ResourceIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Lookups run in declaration order, so if several IDs are absent only the first one
            // reached is reported; for example, with both appBar and bRate missing, the message
            // names appBar.
            id = ResourceIds.bRate;
            Button rateButton = ViewBindings.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }

            id = ResourceIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ResourceIds.glLeft;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = ResourceIds.glRight;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = ResourceIds.nestedScroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = ResourceIds.nsvContainer;
            ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.tvAboutBody;
            TextView aboutBody = ViewBindings.findChildViewById(rootView, id);
            if (aboutBody == null) {
                break missingId;
            }

            id = ResourceIds.tvFollowUs;
            TextView followUs = ViewBindings.findChildViewById(rootView, id);
            if (followUs == null) {
                break missingId;
            }

            id = ResourceIds.tvTos;
            TextView tos = ViewBindings.findChildViewById(rootView, id);
            if (tos == null) {
                break missingId;
            }

            id = ResourceIds.tvVersion;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            id = ResourceIds.vFacebook;
            View facebook = ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }

            id = ResourceIds.vInstagram;
            View instagram = ViewBindings.findChildViewById(rootView, id);
            if (instagram == null) {
                break missingId;
            }

            id = ResourceIds.vLogo;
            View logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = ResourceIds.vMedium;
            View medium = ViewBindings.findChildViewById(rootView, id);
            if (medium == null) {
                break missingId;
            }

            id = ResourceIds.vTwitter;
            View twitter = ViewBindings.findChildViewById(rootView, id);
            if (twitter == null) {
                break missingId;
            }

            // Reached only when all seventeen locals are non-null; the cast of rootView is the
            // only check left.
            return new ActivityAboutBinding((CoordinatorLayout) rootView, appBar, rateButton,
                    collapsingToolbar, leftGuideline, rightGuideline, nestedScroll,
                    scrollContainer, toolbar, aboutBody, followUs, tos, version, facebook,
                    instagram, logo, medium, twitter);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable instead of a bare int.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull contract on every field: a caller either gets a
        // complete binding or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
