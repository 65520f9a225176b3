/*
 * Wraps a layout whose root is itself a FragmentContainerView with no other required children.
 * inflate builds activity_dietary_prefs and passes it to bind, which only checks for null and
 * casts the root. No id lookups happen, so bind never reports a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.zenvara.client.R;

public final class DietaryPrefsBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private DietaryPrefsBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DietaryPrefsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes tied to a parent are not applied, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DietaryPrefsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dietary_prefs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DietaryPrefsBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check turns a null argument into an
        // exception that names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and fragmentContainer end up as the same object.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new DietaryPrefsBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
