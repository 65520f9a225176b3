/*
 * Wraps the views of the view_badge_item_text_only layout in final typed fields, so callers reach
 * the icon and the title without looking them up. Both inflate overloads end in bind. bind checks
 * the two required children in a fixed order and then calls the private constructor. Code that
 * already holds an inflated root can call bind directly. The root must be a ConstraintLayout, and
 * it is kept twice: as rootView and as layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class BadgeItemTextOnlyBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind gets it by casting the root again, not by looking up an id.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private BadgeItemTextOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeItemTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's own layout_ attributes get no
        // parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgeItemTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params for
        // that parent type. The add itself happens in the next step.
        View root = inflater.inflate(LayoutResources.view_badge_item_text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeItemTextOnlyBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new BadgeItemTextOnlyBinding((ConstraintLayout) rootView, ivIcon, tvTitle, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
