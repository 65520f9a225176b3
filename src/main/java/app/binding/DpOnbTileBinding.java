/*
 * Binds the list_dp_onb_tile layout: a ConstraintLayout root with two ImageViews and one TextView.
 * inflate passes the new tree to bind. bind checks ivCover, ivSelector and tvName in that order,
 * stopping at the first absent id and throwing with its resource name. When all three are found,
 * the private constructor stores them with the root in final fields.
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

public final class DpOnbTileBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivSelector;

    @NonNull
    public final TextView tvName;

    /**
     * ivCover and ivSelector are both ImageViews passed side by side. If bind swapped them, the
     * code would still compile but the two fields would hold each other's views.
     */
    private DpOnbTileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
            @NonNull ImageView ivSelector, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivSelector = ivSelector;
        this.tvName = tvName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DpOnbTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. The separate addView keeps the returned root as the inflated view.
        View root = inflater.inflate(LayoutResources.list_dp_onb_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DpOnbTileBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            // When ivCover and tvName are both absent, the error names ivCover, since it is
            // searched first.
            if (ivCover == null) {
                break missingId;
            }

            id = ResourceIds.ivSelector;
            ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
            if (ivSelector == null) {
                break missingId;
            }

            id = ResourceIds.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view; a root of another class fails this
            // cast with ClassCastException.
            return new DpOnbTileBinding((ConstraintLayout) rootView, ivCover, ivSelector, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
