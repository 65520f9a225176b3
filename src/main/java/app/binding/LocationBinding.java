/*
 * Binds a ConstraintLayout screen with allow and not-now Buttons, a back ImageView, title and
 * subtitle TextViews, and two of the app's own view classes, a Loader and a LoaderBackView.
 * inflate builds fragment_location and hands the result to bind. bind looks up all seven children
 * by id in declaration order and returns them in one holder of final fields, or throws on the
 * first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvara.client.R;
import com.zenvara.client.core.ui.LoaderBackView;
import com.zenvara.client.core.ui.loader.Loader;

public final class LocationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button allowButton;

    @NonNull
    public final Button notNowButton;

    @NonNull
    public final ImageView backImage;

    /**
     * findChildViewById returns its result through a generic type whose check is erased at
     * runtime. If the view under R.id.loader is not a Loader, the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final Loader loader;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final LoaderBackView loaderBack;

    private LocationBinding(@NonNull ConstraintLayout rootView, @NonNull Button allowButton,
            @NonNull Button notNowButton, @NonNull ImageView backImage, @NonNull Loader loader,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull LoaderBackView loaderBack) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.notNowButton = notNowButton;
        this.backImage = backImage;
        this.loader = loader;
        this.subtitle = subtitle;
        this.title = title;
        this.loaderBack = loaderBack;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the screen root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // After a break, id holds the first child that was not found, and none of the later ids
        // are tried.
        missingId: {
            id = R.id.bAllow;
            Button allowButton = ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }

            id = R.id.bNotNow;
            Button notNowButton = ViewBindings.findChildViewById(rootView, id);
            if (notNowButton == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.loader;
            Loader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Another app-specific type: the view under vLoaderBack must be a LoaderBackView, or
            // the assignment fails with ClassCastException.
            id = R.id.vLoaderBack;
            LoaderBackView loaderBack = ViewBindings.findChildViewById(rootView, id);
            if (loaderBack == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. The seven lookups all succeed before this cast
            // runs, so a wrong root type surfaces here.
            return new LocationBinding((ConstraintLayout) rootView, allowButton, notNowButton,
                    backImage, loader, subtitle, title, loaderBack);
        }
        // Builds a readable name from the failing id for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
