/*
 * Binds the fragment_nps_comment layout: a ConstraintLayout root with a Button, an EditText, an
 * ImageView, a NestedScrollView, a TextView and a plain View. inflate builds the tree and hands it
 * to bind, which searches each id in declaration order. The first absent id ends the search with a
 * NullPointerException naming it. When all six are found, the private constructor keeps them with
 * the root in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class NpsCommentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vShade;

    private NpsCommentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
            @NonNull EditText etComment, @NonNull ImageView ivBack,
            @NonNull NestedScrollView nestedScroll, @NonNull TextView tvTitle, @NonNull View vShade) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etComment = etComment;
        this.ivBack = ivBack;
        this.nestedScroll = nestedScroll;
        this.tvTitle = tvTitle;
        this.vShade = vShade;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NpsCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-specific layout params and
        // keeps the returned value the inflated root.
        View root = inflater.inflate(LayoutResources.fragment_nps_comment, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NpsCommentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        missingId: {
            // Search order decides the report. If etComment and tvTitle are both absent, etComment
            // is named, since the break happens there first.
            id = ResourceIds.btnSubmit;
            // A view of a different class under this id throws ClassCastException at this
            // assignment rather than reaching the missing-view message.
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = ResourceIds.etComment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }

            id = ResourceIds.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ResourceIds.nestedScroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ResourceIds.vShade;
            // Typed only as View, so any view carrying this id satisfies the check.
            View vShade = ViewBindings.findChildViewById(rootView, id);
            if (vShade == null) {
                break missingId;
            }

            // Only reached once all six children exist; the root cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new NpsCommentBinding((ConstraintLayout) rootView, btnSubmit, etComment, ivBack,
                    nestedScroll, tvTitle, vShade);
        }
        // getResourceName gives the package:type/entry form, so a missing etComment yields a
        // message ending in id/etComment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
