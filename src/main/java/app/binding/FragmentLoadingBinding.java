package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.loader.Loader;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@link com.zenvara.client.LayoutResources#fragment_loading}.
 * <p>
 * Use this class to directly reference views that have an ID assigned to them inside the
 * aforementioned layout file, without the need to find them using
 * {@link View#findViewById(int)}.
 */
public final class FragmentLoadingBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final Loader loader;

    private FragmentLoadingBinding(@NonNull ConstraintLayout root, @NonNull ImageView logo,
            @NonNull Loader loader) {
        this.root = root;
        this.logo = logo;
        this.loader = loader;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, a null parent fails with NullPointerException at addView.
     */
    @NonNull
    public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand so bind gets the layout root, not the parent;
        // passing the parent still supplies layout params.
        View root = inflater.inflate(LayoutResources.fragment_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing ivLogo and lLoader; the first missing one, in
     * that order, is reported.
     */
    @NonNull
    public static FragmentLoadingBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so that a missing view can be reported below.
        int id;
        missingId: {
            id = ResourceIds.ivLogo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = ResourceIds.lLoader;
            Loader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, only after both lookups have
            // succeeded.
            return new FragmentLoadingBinding((ConstraintLayout) rootView, logo, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
