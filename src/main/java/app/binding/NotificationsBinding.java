/*
 * Binds the fragment_notifications layout: a ConstraintLayout root with two Guidelines, a
 * SwitchCompat and two TextViews. inflate builds the tree and passes it to bind. bind looks up
 * glLeft, glRight, sPush, tvNotificationsDesc and tvNotificationsTitle in that order, stopping at
 * the first that is absent. It then throws a NullPointerException with that id's resource name. If
 * all five are present, the private constructor stores them with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class NotificationsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline glLeft;

    @NonNull
    public final Guideline glRight;

    /**
     * Filled from ResourceIds.sPush, not from an id named pushSwitch. A missing switch is
     * therefore reported as sPush, and renaming the field changes nothing in the lookup.
     */
    @NonNull
    public final SwitchCompat pushSwitch;

    @NonNull
    public final TextView tvNotificationsDesc;

    @NonNull
    public final TextView tvNotificationsTitle;

    private NotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glLeft,
            @NonNull Guideline glRight, @NonNull SwitchCompat pushSwitch,
            @NonNull TextView tvNotificationsDesc, @NonNull TextView tvNotificationsTitle) {
        this.rootView = rootView;
        this.glLeft = glLeft;
        this.glRight = glRight;
        this.pushSwitch = pushSwitch;
        this.tvNotificationsDesc = tvNotificationsDesc;
        this.tvNotificationsTitle = tvNotificationsTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false yields layout params for that parent while
        // returning the new root itself, which is what bind expects.
        View root = inflater.inflate(LayoutResources.fragment_notifications, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        missingId: {
            // With glRight and sPush both missing, id is glRight's at the break, so only glRight
            // is named.
            id = ResourceIds.glLeft;
            Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
            if (glLeft == null) {
                break missingId;
            }

            id = ResourceIds.glRight;
            Guideline glRight = ViewBindings.findChildViewById(rootView, id);
            if (glRight == null) {
                break missingId;
            }

            id = ResourceIds.sPush;
            SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pushSwitch == null) {
                break missingId;
            }

            id = ResourceIds.tvNotificationsDesc;
            TextView tvNotificationsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationsDesc == null) {
                break missingId;
            }

            id = ResourceIds.tvNotificationsTitle;
            TextView tvNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationsTitle == null) {
                break missingId;
            }

            // Cast happens after all five lookups; a root of another class throws
            // ClassCastException here.
            return new NotificationsBinding((ConstraintLayout) rootView, glLeft, glRight, pushSwitch,
                    tvNotificationsDesc, tvNotificationsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
