/*
 * Binds the fragment_dp_settings layout, whose root is a MotionLayout. The root is exposed both
 * through getRoot and through the motionLayout field. inflate creates the tree and calls bind.
 * bind checks bSubmit, casts the root, then checks rvDietaryPrefs, toolbar, tvTitle and vOverlay
 * in that order. Any absent id stops the search and is reported in a NullPointerException;
 * otherwise the private constructor stores all six views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;
import androidx.viewbinding.ViewBindings;

public final class DpSettingsBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final LoaderButton bSubmit;

    /**
     * The same object as rootView. bind casts the root for it rather than searching for an id.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final RecyclerView rvDietaryPrefs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vOverlay;

    private DpSettingsBinding(@NonNull MotionLayout rootView, @NonNull LoaderButton bSubmit,
            @NonNull MotionLayout motionLayout, @NonNull RecyclerView rvDietaryPrefs,
            @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull View vOverlay) {
        this.rootView = rootView;
        this.bSubmit = bSubmit;
        this.motionLayout = motionLayout;
        this.rvDietaryPrefs = rvDietaryPrefs;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.vOverlay = vOverlay;
    }

    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DpSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root matching layout params without being attached here; whether it
        // is attached is decided by attachToParent just below.
        View root = inflater.inflate(LayoutResources.fragment_dp_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DpSettingsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.bSubmit;
            LoaderButton bSubmit = ViewBindings.findChildViewById(rootView, id);
            if (bSubmit == null) {
                break missingId;
            }

            // This cast sets no id. If the root is not a MotionLayout, ClassCastException is
            // thrown here, after bSubmit is found but before the later ids are checked, so none of
            // their absences gets reported.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = ResourceIds.rvDietaryPrefs;
            RecyclerView rvDietaryPrefs = ViewBindings.findChildViewById(rootView, id);
            if (rvDietaryPrefs == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ResourceIds.vOverlay;
            // Typed as plain View, so any class of view with this id passes.
            View vOverlay = ViewBindings.findChildViewById(rootView, id);
            if (vOverlay == null) {
                break missingId;
            }

            // Repeats the cast already done for motionLayout on the same object, so it cannot fail
            // once that one passed.
            return new DpSettingsBinding((MotionLayout) rootView, bSubmit, motionLayout, rvDietaryPrefs,
                    toolbar, tvTitle, vOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
