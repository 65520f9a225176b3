/*
 * Binds the fragment_dp_onboarding_flow layout to typed fields: inflate builds the tree and hands
 * its root to bind, which looks up each required child by id and wraps them with the root. Either
 * every view is found and one binding holds them all, or bind throws naming the first id that
 * could not be found, so callers never get a partly filled binding. Field names drop the id
 * prefixes, so next is the view under btnNext and childNavHostContainer the one under
 * fcvChildNavHostContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.loader.Loader;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for layout fragment_dp_onboarding_flow.
 */
public final class FragmentDpOnboardingFlowBinding {

    private final ConstraintLayout root;

    public final Button next;
    public final FragmentContainerView childNavHostContainer;
    public final ImageView back;
    public final Loader loader;
    public final ProgressBar progress;
    public final Toolbar toolbar;

    private FragmentDpOnboardingFlowBinding(ConstraintLayout root,
            Button next,
            FragmentContainerView childNavHostContainer,
            ImageView back,
            Loader loader,
            ProgressBar progress,
            Toolbar toolbar) {
        this.root = root;
        this.next = next;
        this.childNavHostContainer = childNavHostContainer;
        this.back = back;
        this.loader = loader;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    /**
     * Lookups run in field order; id is updated before each one so that, on a break, it still
     * holds the id that failed.
     */
    public static FragmentDpOnboardingFlowBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ResourceIds.btnNext;
            Button next = (Button) ViewBindings.findChildViewById(rootView, id);
            if (next == null) break missingId;
            id = ResourceIds.fcvChildNavHostContainer;
            FragmentContainerView childNavHostContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (childNavHostContainer == null) break missingId;
            id = ResourceIds.ivBack;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) break missingId;
            id = ResourceIds.loader;
            Loader loader = (Loader) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) break missingId;
            id = ResourceIds.pbProgress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = ResourceIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view message.
            return new FragmentDpOnboardingFlowBinding((ConstraintLayout) rootView, next, childNavHostContainer, back, loader, progress, toolbar);
        }
        // getResourceName turns the numeric id into its full package-qualified resource name, so a
        // missing pbProgress yields a message ending in that name rather than a bare number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentDpOnboardingFlowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater build the root's layout params
        // from the parent; when attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutResources.fragment_dp_onboarding_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
