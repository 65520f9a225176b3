/*
 * Binds the fragment_dp_onboarding_start layout: a ConstraintLayout root with a Button, two
 * Guidelines, two ImageViews and six TextViews. inflate builds the tree and calls bind. bind
 * searches for each required id in declaration order and stops at the first that is absent,
 * reporting it in a NullPointerException. Only when all eleven are present does it call the
 * private constructor, so every public field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.Guideline;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DpOnboardingStartBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGetStarted;

    /**
     * Guidelines only place other views in a ConstraintLayout and draw nothing, yet bind still
     * fails if either is missing.
     */
    @NonNull
    public final Guideline glLeft;

    @NonNull
    public final Guideline glRight;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvAfterWords;

    @NonNull
    public final TextView tvDiet;

    @NonNull
    public final TextView tvFood;

    @NonNull
    public final TextView tvSpecial;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The six TextView arguments from tvAfterWords to tvTitle share one type, so their order here
     * must match bind's call or the fields would silently point at the wrong views.
     */
    private DpOnboardingStartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetStarted,
            @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull ImageView ivBanner,
            @NonNull ImageView ivClose, @NonNull TextView tvAfterWords, @NonNull TextView tvDiet,
            @NonNull TextView tvFood, @NonNull TextView tvSpecial, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnGetStarted = btnGetStarted;
        this.glLeft = glLeft;
        this.glRight = glRight;
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.tvAfterWords = tvAfterWords;
        this.tvDiet = tvDiet;
        this.tvFood = tvFood;
        this.tvSpecial = tvSpecial;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DpOnboardingStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new root rather than
        // parent; that return value is what bind needs.
        View root = inflater.inflate(LayoutResources.fragment_dp_onboarding_start, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DpOnboardingStartBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id and is reported if that view is missing.
        int id;
        // Lookups run in field order. If tvDiet and tvTitle are both missing, id is tvDiet's when
        // the break happens, so the message names tvDiet.
        missingId: {
            id = ResourceIds.btnGetStarted;
            // A view of another class under this id fails with ClassCastException at the
            // assignment, not with the missing-view error.
            Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
            if (btnGetStarted == null) {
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

            id = ResourceIds.ivBanner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = ResourceIds.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ResourceIds.tvAfterWords;
            TextView tvAfterWords = ViewBindings.findChildViewById(rootView, id);
            if (tvAfterWords == null) {
                break missingId;
            }

            id = ResourceIds.tvDiet;
            TextView tvDiet = ViewBindings.findChildViewById(rootView, id);
            if (tvDiet == null) {
                break missingId;
            }

            id = ResourceIds.tvFood;
            TextView tvFood = ViewBindings.findChildViewById(rootView, id);
            if (tvFood == null) {
                break missingId;
            }

            id = ResourceIds.tvSpecial;
            TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecial == null) {
                break missingId;
            }

            id = ResourceIds.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes after all children are found; a non-ConstraintLayout root throws
            // ClassCastException here.
            return new DpOnboardingStartBinding((ConstraintLayout) rootView, btnGetStarted, glLeft, glRight,
                    ivBanner, ivClose, tvAfterWords, tvDiet, tvFood, tvSpecial, tvSubtitle, tvTitle);
        }
        // The message carries the package:type/entry name, for example ending in id/tvDiet in the
        // case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
