/*
 * Gives typed access to the six views of the generic_dialog layout: one image view and five text
 * views. inflate creates the tree without attaching it, optionally adds it to the parent, and
 * passes it to bind. bind resolves every id in turn and builds the instance through the private
 * constructor. Callers read the public fields and show the view from getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvara.client.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@code generic_dialog}: the views GenericDialog reads.
 */
public final class GenericDialogBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvBannedText;

    @NonNull
    public final TextView tvLeftButton;

    @NonNull
    public final TextView tvRightButton;

    private GenericDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivDown,
            @NonNull TextView tvTitle, @NonNull TextView tvText, @NonNull TextView tvBannedText,
            @NonNull TextView tvLeftButton, @NonNull TextView tvRightButton) {
        this.root = root;
        this.ivDown = ivDown;
        this.tvTitle = tvTitle;
        this.tvText = tvText;
        this.tvBannedText = tvBannedText;
        this.tvLeftButton = tvLeftButton;
        this.tvRightButton = tvRightButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params here. With attachToParent true it must not be
        // null, since addView is then called on it directly.
        View root = inflater.inflate(R.layout.generic_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing view, in field order, is reported.
     */
    @NonNull
    public static GenericDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup and is read after the block, so a break carries the
        // failed id out to the message. The success path returns from inside the block and never
        // reaches the throw.
        missingId: {
            id = R.id.ivDown;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvBannedText;
            TextView tvBannedText = ViewBindings.findChildViewById(rootView, id);
            if (tvBannedText == null) {
                break missingId;
            }

            id = R.id.tvLeftButton;
            TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftButton == null) {
                break missingId;
            }

            id = R.id.tvRightButton;
            TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
            if (tvRightButton == null) {
                break missingId;
            }

            return new GenericDialogBinding((ConstraintLayout) rootView, ivDown, tvTitle, tvText,
                    tvBannedText, tvLeftButton, tvRightButton);
        }
        // getResourceName turns the int id into its full package:type/name form, so the message
        // names the missing view readably rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
