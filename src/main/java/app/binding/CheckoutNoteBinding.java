/*
 * Gives typed, final access to the eighteen child views of the dialog_checkout_note layout under a
 * ConstraintLayout root. Only the three-argument inflate exists here, so callers always choose a
 * parent and whether to attach. inflate builds the tree and passes it to bind, which searches for
 * every required id in declaration order. bind fills the private constructor only when all
 * eighteen are found; otherwise it throws a NullPointerException naming the first absent id. No
 * field is ever null on a returned binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.LoaderButton;
import androidx.viewbinding.ViewBindings;

public final class CheckoutNoteBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoaderButton bSave;

    @NonNull
    public final EditText etNote;

    /**
     * Guideline objects are ConstraintLayout positioning anchors that draw nothing. bind still
     * requires both glLeft and glRight and fails if either id is absent.
     */
    @NonNull
    public final Guideline glLeft;

    @NonNull
    public final Guideline glRight;

    @NonNull
    public final ImageView ivAllergiesEdit;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llAllergiesContainer;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final SwitchCompat sFooterAllergyEnable;

    @NonNull
    public final TextView tvAllergies;

    @NonNull
    public final TextView tvFooterAllergySubtitle;

    @NonNull
    public final TextView tvFooterAllergyTitle;

    @NonNull
    public final TextView tvFooterCommentTitle;

    @NonNull
    public final TextView tvFooterNoDpSubtitle;

    @NonNull
    public final TextView tvFooterNoDpTitle;

    @NonNull
    public final TextView tvNoteTitle;

    @NonNull
    public final TextView tvTitleHeader;

    /**
     * Typed only as View, so a view of any class with this id satisfies bind without a narrowing
     * cast.
     */
    @NonNull
    public final View vShade;

    /**
     * Each argument is stored in the field of the same name. Eight TextViews sit in a row, so the
     * compiler cannot catch two swapped at the call in bind, which must list them in exactly this
     * order.
     */
    private CheckoutNoteBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderButton bSave,
            @NonNull EditText etNote, @NonNull Guideline glLeft, @NonNull Guideline glRight,
            @NonNull ImageView ivAllergiesEdit, @NonNull ImageView ivBack,
            @NonNull LinearLayout llAllergiesContainer, @NonNull NestedScrollView nestedScroll,
            @NonNull SwitchCompat sFooterAllergyEnable, @NonNull TextView tvAllergies,
            @NonNull TextView tvFooterAllergySubtitle, @NonNull TextView tvFooterAllergyTitle,
            @NonNull TextView tvFooterCommentTitle, @NonNull TextView tvFooterNoDpSubtitle,
            @NonNull TextView tvFooterNoDpTitle, @NonNull TextView tvNoteTitle,
            @NonNull TextView tvTitleHeader, @NonNull View vShade) {
        this.rootView = rootView;
        this.bSave = bSave;
        this.etNote = etNote;
        this.glLeft = glLeft;
        this.glRight = glRight;
        this.ivAllergiesEdit = ivAllergiesEdit;
        this.ivBack = ivBack;
        this.llAllergiesContainer = llAllergiesContainer;
        this.nestedScroll = nestedScroll;
        this.sFooterAllergyEnable = sFooterAllergyEnable;
        this.tvAllergies = tvAllergies;
        this.tvFooterAllergySubtitle = tvFooterAllergySubtitle;
        this.tvFooterAllergyTitle = tvFooterAllergyTitle;
        this.tvFooterCommentTitle = tvFooterCommentTitle;
        this.tvFooterNoDpSubtitle = tvFooterNoDpSubtitle;
        this.tvFooterNoDpTitle = tvFooterNoDpTitle;
        this.tvNoteTitle = tvNoteTitle;
        this.tvTitleHeader = tvTitleHeader;
        this.vShade = vShade;
    }

    /**
     * Returns the root that was passed to bind. Every field was found under this view.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for that parent
        // type while leaving the add to the caller's choice below.
        View root = inflater.inflate(LayoutResources.dialog_checkout_note, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it;
        // the @Nullable only holds for false. Adding by hand keeps the value handed to bind as the
        // inflated root itself, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutNoteBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        // Each lookup sets id just before it searches, so a break leaves id naming the view that
        // was not found. If etNote and ivBack are both absent, the error names etNote, because it
        // is checked first and the search stops there.
        missingId: {
            id = ResourceIds.bSave;
            // findChildViewById returns null when no view under rootView carries the id, which
            // sends control to the throw. A view of a different class under the id fails with
            // ClassCastException at this assignment instead.
            LoaderButton bSave = ViewBindings.findChildViewById(rootView, id);
            if (bSave == null) {
                break missingId;
            }

            id = ResourceIds.etNote;
            EditText etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote == null) {
                break missingId;
            }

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

            id = ResourceIds.ivAllergiesEdit;
            ImageView ivAllergiesEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivAllergiesEdit == null) {
                break missingId;
            }

            id = ResourceIds.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ResourceIds.llAllergiesContainer;
            LinearLayout llAllergiesContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAllergiesContainer == null) {
                break missingId;
            }

            id = ResourceIds.nestedScroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = ResourceIds.sFooterAllergyEnable;
            SwitchCompat sFooterAllergyEnable = ViewBindings.findChildViewById(rootView, id);
            if (sFooterAllergyEnable == null) {
                break missingId;
            }

            id = ResourceIds.tvAllergies;
            TextView tvAllergies = ViewBindings.findChildViewById(rootView, id);
            if (tvAllergies == null) {
                break missingId;
            }

            id = ResourceIds.tvFooterAllergySubtitle;
            TextView tvFooterAllergySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterAllergySubtitle == null) {
                break missingId;
            }

            id = ResourceIds.tvFooterAllergyTitle;
            TextView tvFooterAllergyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterAllergyTitle == null) {
                break missingId;
            }

            id = ResourceIds.tvFooterCommentTitle;
            TextView tvFooterCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterCommentTitle == null) {
                break missingId;
            }

            id = ResourceIds.tvFooterNoDpSubtitle;
            TextView tvFooterNoDpSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterNoDpSubtitle == null) {
                break missingId;
            }

            id = ResourceIds.tvFooterNoDpTitle;
            TextView tvFooterNoDpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterNoDpTitle == null) {
                break missingId;
            }

            id = ResourceIds.tvNoteTitle;
            TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteTitle == null) {
                break missingId;
            }

            id = ResourceIds.tvTitleHeader;
            TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHeader == null) {
                break missingId;
            }

            id = ResourceIds.vShade;
            View vShade = ViewBindings.findChildViewById(rootView, id);
            if (vShade == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed. The root cast is the last check: a
            // root that is not a ConstraintLayout throws ClassCastException even though every
            // child was found.
            return new CheckoutNoteBinding((ConstraintLayout) rootView, bSave, etNote, glLeft, glRight,
                    ivAllergiesEdit, ivBack, llAllergiesContainer, nestedScroll, sFooterAllergyEnable,
                    tvAllergies, tvFooterAllergySubtitle, tvFooterAllergyTitle, tvFooterCommentTitle,
                    tvFooterNoDpSubtitle, tvFooterNoDpTitle, tvNoteTitle, tvTitleHeader, vShade);
        }
        // getResourceName returns the package:type/entry form, so a missing tvNoteTitle gives a
        // message ending in id/tvNoteTitle. An id with no resource entry makes this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means inflate and bind never hand back a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
