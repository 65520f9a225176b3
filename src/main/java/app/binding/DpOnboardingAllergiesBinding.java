/*
 * Binds a scrolling layout: a NestedScrollView root holding left and right Guidelines, a
 * RecyclerView (allergyList), and title and description TextViews. inflate builds
 * fragment_dp_onboarding_allergies and passes it to bind. bind resolves the five children by id in
 * declaration order and returns them together or throws on the first one absent. The binding only
 * holds references; nothing here fills the list or sets text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenvara.client.R;

public final class DpOnboardingAllergiesBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Guidelines only position other children and draw nothing. bind still requires both, so
     * removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * No adapter or layout manager is set here, so the list shows nothing until the caller
     * supplies them.
     */
    @NonNull
    public final RecyclerView allergyList;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private DpOnboardingAllergiesBinding(@NonNull NestedScrollView rootView,
            @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
            @NonNull RecyclerView allergyList, @NonNull TextView description,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.allergyList = allergyList;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DpOnboardingAllergiesBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the NestedScrollView root. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_dp_onboarding_allergies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DpOnboardingAllergiesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // On a break, id keeps the failing id. For example, a missing glRight leaves id at
        // R.id.glRight, and rvAllergy, tvDescription and tvTitle are never looked up.
        missingId: {
            id = R.id.glLeft;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.glRight;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.rvAllergy;
            RecyclerView allergyList = ViewBindings.findChildViewById(rootView, id);
            if (allergyList == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a NestedScrollView; otherwise this throws
            // ClassCastException, not the missing-view error.
            return new DpOnboardingAllergiesBinding((NestedScrollView) rootView, leftGuideline,
                    rightGuideline, allergyList, description, title);
        }
        // Turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
