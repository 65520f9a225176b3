/*
 * Holds direct references to the five child views of the fragment_referred layout, so callers need
 * no id lookups of their own. inflate builds the view tree and hands it to bind. bind finds each
 * view by id once and fails fast if any is absent. The private constructor is reached only through
 * bind. getRoot returns the layout's top ConstraintLayout, the view to hand back as a fragment's
 * content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@code fragment_referred}: the views ReferredFragment
 * reads.
 */
public final class FragmentReferredBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final Button bSignUp;

    private FragmentReferredBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
            @NonNull ImageView ivPicture, @NonNull TextView tvTitle, @NonNull TextView tvDescription,
            @NonNull Button bSignUp) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivPicture = ivPicture;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.bSignUp = bSignUp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentReferredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params. Attaching is
        // done just after by addView, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_referred, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing view, in field order, is reported.
     */
    @NonNull
    public static FragmentReferredBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this labelled block
        // leaves id naming the view that was not found. Only when all five are found does the
        // block return.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPicture;
            ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.bSignUp;
            Button bSignUp = ViewBindings.findChildViewById(rootView, id);
            if (bSignUp == null) {
                break missingId;
            }

            // The root view is cast to ConstraintLayout, so binding a view of another type throws
            // ClassCastException.
            return new FragmentReferredBinding((ConstraintLayout) rootView, ivClose, ivPicture,
                    tvTitle, tvDescription, bSignUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
