/*
 * Binds the fragment_menu layout, whose root is a MenuMotionLay, to one typed field per required
 * child, including two nested bindings for included skeleton layouts. inflate builds the tree
 * without attaching it, optionally adds it to the parent, then calls bind, which looks up each
 * child by id in field order. The first lookup that returns null ends the search and bind throws
 * with that id's resource name; otherwise every field is filled and root and motionLayout refer to
 * the same root view. Callers therefore get either a complete binding or an exception, never a
 * partly filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.flowlayout.FlowLayout;
import com.zenvara.client.views.MenuMotionLay;

import androidx.viewbinding.ViewBindings;
import me.relex.circleindicator.CircleIndicator3;

/**
 * ViewBinding for layout fragment_menu.
 */
public final class FragmentMenuBinding {

    /**
     * Same object as motionLayout; handed out through getRoot.
     */
    private final MenuMotionLay root;

    public final Button btnPromo;
    public final ConstraintLayout clMenuHeaderContainer;
    public final ConstraintLayout clProgress;
    public final ConstraintLayout clPromo;
    public final CircleIndicator3 cpiCovers;
    public final ComposeView cvBottom;
    public final ComposeView cvLoader;
    public final FragmentContainerView fcvCart;
    public final FlowLayout flBadges;
    /**
     * Declared as ConstraintLayout despite the fl prefix; bind casts the found view to that type,
     * so the layout must use a ConstraintLayout under this id.
     */
    public final ConstraintLayout flBottomContainer;
    public final FrameLayout flSbPlaceholder;
    public final FrameLayout flYelp;
    public final Guideline glLeft;
    public final Guideline glRight;
    public final ImageView ivCoverPreloaded;
    public final ImageView ivInfo;
    public final ImageView ivInfoToolbar;
    public final ImageView ivMenuSearch;
    public final ImageView ivSelector;
    public final ImageView ivShare;
    /**
     * Not looked up by id: bind fills it by casting the root view itself.
     */
    public final MenuMotionLay motionLayout;
    public final ProgressBar pbPromo;
    public final RecyclerView rvCategories;
    public final RecyclerView rvPositions;
    public final Toolbar toolbar;
    public final TextView tvMenuTime;
    public final TextView tvMenuTitle;
    public final TextView tvMoreMenus;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    public final TextView tvTitleToolbar;
    /**
     * Fields typed plain View take whatever view type the layout declares under their id, since
     * bind does no cast for them.
     */
    public final View vCategoriesShadow;
    public final View vInfoClickArea;
    /**
     * Bindings of included layouts rather than views: bind finds the include's root under
     * vMenuSkeleton and vRestDataSkeleton and wraps it through the nested binding class.
     */
    public final SkeletonListBinding menuSkeleton;
    public final SkeletonItemBinding2 restDataSkeleton;
    public final View vSelectorBack;
    public final Space vStatusBarPlaceholder;
    public final View vToolbarBack;
    public final View vToolbarShadow;
    public final ViewPager2 vpCovers;

    /**
     * Private, so instances come only from bind, which passes the root twice: once as root and
     * once as motionLayout.
     */
    private FragmentMenuBinding(MenuMotionLay root,
            Button btnPromo,
            ConstraintLayout clMenuHeaderContainer,
            ConstraintLayout clProgress,
            ConstraintLayout clPromo,
            CircleIndicator3 cpiCovers,
            ComposeView cvBottom,
            ComposeView cvLoader,
            FragmentContainerView fcvCart,
            FlowLayout flBadges,
            ConstraintLayout flBottomContainer,
            FrameLayout flSbPlaceholder,
            FrameLayout flYelp,
            Guideline glLeft,
            Guideline glRight,
            ImageView ivCoverPreloaded,
            ImageView ivInfo,
            ImageView ivInfoToolbar,
            ImageView ivMenuSearch,
            ImageView ivSelector,
            ImageView ivShare,
            MenuMotionLay motionLayout,
            ProgressBar pbPromo,
            RecyclerView rvCategories,
            RecyclerView rvPositions,
            Toolbar toolbar,
            TextView tvMenuTime,
            TextView tvMenuTitle,
            TextView tvMoreMenus,
            TextView tvSubTitle,
            TextView tvTitle,
            TextView tvTitleToolbar,
            View vCategoriesShadow,
            View vInfoClickArea,
            SkeletonListBinding menuSkeleton,
            SkeletonItemBinding2 restDataSkeleton,
            View vSelectorBack,
            Space vStatusBarPlaceholder,
            View vToolbarBack,
            View vToolbarShadow,
            ViewPager2 vpCovers) {
        // Assignment only: no field is checked for null here, so the non-null guarantees come
        // entirely from bind.
        this.root = root;
        this.btnPromo = btnPromo;
        this.clMenuHeaderContainer = clMenuHeaderContainer;
        this.clProgress = clProgress;
        this.clPromo = clPromo;
        this.cpiCovers = cpiCovers;
        this.cvBottom = cvBottom;
        this.cvLoader = cvLoader;
        this.fcvCart = fcvCart;
        this.flBadges = flBadges;
        this.flBottomContainer = flBottomContainer;
        this.flSbPlaceholder = flSbPlaceholder;
        this.flYelp = flYelp;
        this.glLeft = glLeft;
        this.glRight = glRight;
        this.ivCoverPreloaded = ivCoverPreloaded;
        this.ivInfo = ivInfo;
        this.ivInfoToolbar = ivInfoToolbar;
        this.ivMenuSearch = ivMenuSearch;
        this.ivSelector = ivSelector;
        this.ivShare = ivShare;
        this.motionLayout = motionLayout;
        this.pbPromo = pbPromo;
        this.rvCategories = rvCategories;
        this.rvPositions = rvPositions;
        this.toolbar = toolbar;
        this.tvMenuTime = tvMenuTime;
        this.tvMenuTitle = tvMenuTitle;
        this.tvMoreMenus = tvMoreMenus;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvTitleToolbar = tvTitleToolbar;
        this.vCategoriesShadow = vCategoriesShadow;
        this.vInfoClickArea = vInfoClickArea;
        this.menuSkeleton = menuSkeleton;
        this.restDataSkeleton = restDataSkeleton;
        this.vSelectorBack = vSelectorBack;
        this.vStatusBarPlaceholder = vStatusBarPlaceholder;
        this.vToolbarBack = vToolbarBack;
        this.vToolbarShadow = vToolbarShadow;
        this.vpCovers = vpCovers;
    }

    /**
     * rootView must be the root of a fragment_menu tree: children are searched beneath it and the
     * root itself must be a MenuMotionLay. The result cannot change afterwards, since all fields
     * are final and set once in the constructor.
     */
    public static FragmentMenuBinding bind(View rootView) {
        // Declared outside the labeled block so that the failure path after the block can still
        // read the id of the lookup that broke out.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            // Lookups follow field order, which decides which id is reported when several are
            // missing: with both btnPromo and vpCovers absent, only btnPromo is named.
            id = ResourceIds.btnPromo;
            // Each cast assumes the layout declares that type under the id; a mismatch throws
            // ClassCastException instead of the missing-view error.
            Button btnPromo = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnPromo == null) break missingId;
            id = ResourceIds.clMenuHeaderContainer;
            ConstraintLayout clMenuHeaderContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMenuHeaderContainer == null) break missingId;
            id = ResourceIds.clProgress;
            ConstraintLayout clProgress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) break missingId;
            id = ResourceIds.clPromo;
            ConstraintLayout clPromo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPromo == null) break missingId;
            id = ResourceIds.cpiCovers;
            CircleIndicator3 cpiCovers = (CircleIndicator3) ViewBindings.findChildViewById(rootView, id);
            if (cpiCovers == null) break missingId;
            id = ResourceIds.cvBottom;
            ComposeView cvBottom = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (cvBottom == null) break missingId;
            id = ResourceIds.cvLoader;
            ComposeView cvLoader = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (cvLoader == null) break missingId;
            id = ResourceIds.fcvCart;
            FragmentContainerView fcvCart = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fcvCart == null) break missingId;
            id = ResourceIds.flBadges;
            FlowLayout flBadges = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBadges == null) break missingId;
            id = ResourceIds.flBottomContainer;
            ConstraintLayout flBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBottomContainer == null) break missingId;
            id = ResourceIds.flSbPlaceholder;
            FrameLayout flSbPlaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSbPlaceholder == null) break missingId;
            id = ResourceIds.flYelp;
            FrameLayout flYelp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flYelp == null) break missingId;
            id = ResourceIds.glLeft;
            Guideline glLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (glLeft == null) break missingId;
            id = ResourceIds.glRight;
            Guideline glRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (glRight == null) break missingId;
            id = ResourceIds.ivCoverPreloaded;
            ImageView ivCoverPreloaded = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCoverPreloaded == null) break missingId;
            id = ResourceIds.ivInfo;
            ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) break missingId;
            id = ResourceIds.ivInfoToolbar;
            ImageView ivInfoToolbar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInfoToolbar == null) break missingId;
            id = ResourceIds.ivMenuSearch;
            ImageView ivMenuSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMenuSearch == null) break missingId;
            id = ResourceIds.ivSelector;
            ImageView ivSelector = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelector == null) break missingId;
            id = ResourceIds.ivShare;
            ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) break missingId;
            // The root is cast here, between ivShare and pbPromo, to keep field order; id is not
            // changed, and a root of another type throws ClassCastException before the remaining
            // lookups run.
            MenuMotionLay motionLayout = (MenuMotionLay) rootView;
            id = ResourceIds.pbPromo;
            ProgressBar pbPromo = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbPromo == null) break missingId;
            id = ResourceIds.rvCategories;
            RecyclerView rvCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) break missingId;
            id = ResourceIds.rvPositions;
            RecyclerView rvPositions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPositions == null) break missingId;
            id = ResourceIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = ResourceIds.tvMenuTime;
            TextView tvMenuTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTime == null) break missingId;
            id = ResourceIds.tvMenuTitle;
            TextView tvMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTitle == null) break missingId;
            id = ResourceIds.tvMoreMenus;
            TextView tvMoreMenus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoreMenus == null) break missingId;
            id = ResourceIds.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) break missingId;
            id = ResourceIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = ResourceIds.tvTitleToolbar;
            TextView tvTitleToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleToolbar == null) break missingId;
            id = ResourceIds.vCategoriesShadow;
            View vCategoriesShadow = ViewBindings.findChildViewById(rootView, id);
            if (vCategoriesShadow == null) break missingId;
            id = ResourceIds.vInfoClickArea;
            View vInfoClickArea = ViewBindings.findChildViewById(rootView, id);
            if (vInfoClickArea == null) break missingId;
            id = ResourceIds.vMenuSkeleton;
            // The id names the include's root, not a field of its own; the found view is handed to
            // the nested binding on the next line.
            View childMenuSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (childMenuSkeleton == null) break missingId;
            // Anything SkeletonListBinding.bind throws propagates directly and does not go through
            // this method's missing-view message.
            SkeletonListBinding menuSkeleton = SkeletonListBinding.bind(childMenuSkeleton);
            id = ResourceIds.vRestDataSkeleton;
            View childRestDataSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (childRestDataSkeleton == null) break missingId;
            // As with menuSkeleton, a failure inside the nested bind escapes unchanged rather than
            // being reported through id.
            SkeletonItemBinding2 restDataSkeleton = SkeletonItemBinding2.bind(childRestDataSkeleton);
            id = ResourceIds.vSelectorBack;
            View vSelectorBack = ViewBindings.findChildViewById(rootView, id);
            if (vSelectorBack == null) break missingId;
            id = ResourceIds.vStatusBarPlaceholder;
            // A Space cast: any other widget under vStatusBarPlaceholder throws
            // ClassCastException.
            Space vStatusBarPlaceholder = (Space) ViewBindings.findChildViewById(rootView, id);
            if (vStatusBarPlaceholder == null) break missingId;
            id = ResourceIds.vToolbarBack;
            View vToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (vToolbarBack == null) break missingId;
            id = ResourceIds.vToolbarShadow;
            View vToolbarShadow = ViewBindings.findChildViewById(rootView, id);
            if (vToolbarShadow == null) break missingId;
            id = ResourceIds.vpCovers;
            // Last lookup; when it succeeds the block falls through to the return and the error
            // lines after the block are skipped.
            ViewPager2 vpCovers = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpCovers == null) break missingId;
            // Reached only when every lookup succeeded; motionLayout is passed both as the root
            // and as its own field, so getRoot and motionLayout return the same view.
            return new FragmentMenuBinding(motionLayout, btnPromo, clMenuHeaderContainer, clProgress, clPromo, cpiCovers, cvBottom, cvLoader, fcvCart, flBadges, flBottomContainer, flSbPlaceholder, flYelp, glLeft, glRight, ivCoverPreloaded, ivInfo, ivInfoToolbar, ivMenuSearch, ivSelector, ivShare, motionLayout, pbPromo, rvCategories, rvPositions, toolbar, tvMenuTime, tvMenuTitle, tvMoreMenus, tvSubTitle, tvTitle, tvTitleToolbar, vCategoriesShadow, vInfoClickArea, menuSkeleton, restDataSkeleton, vSelectorBack, vStatusBarPlaceholder, vToolbarBack, vToolbarShadow, vpCovers);
        }
        // Only reached via break, so id names the first missing view; getResourceName turns it
        // into the package-qualified resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; attaching is done by addView only when asked,
        // which requires a non-null parent. The parent, when given, still supplies layout params
        // for the root.
        View root = inflater.inflate(LayoutResources.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Exceptions from bind pass straight out of inflate; when attachToParent is true the view
        // has already been added to parent by then.
        return bind(root);
    }

    /**
     * Returns the same MenuMotionLay as motionLayout.
     */
    public MenuMotionLay getRoot() {
        return root;
    }
}
