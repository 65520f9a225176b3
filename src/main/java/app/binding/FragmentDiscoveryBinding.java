/*
 * Binds the views of LayoutResources.fragment_discovery to typed final fields after a single pass
 * of lookups by ID. inflate builds the tree and passes its root to bind. bind looks up twenty-six
 * child IDs in a fixed order, wraps one of them in a nested RestaurantsPagerBinding, and calls the
 * private constructor only when every lookup succeeded. The root must be a DrawerLayout: it is
 * stored twice, as the private rootDrawer returned by getRoot and as the public drawer field. A
 * missing ID stops the chain and is reported by its resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zenvara.client.LayoutResources;
import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.loader.Loader;
import com.zenvara.client.floatingmarkertitlesoverlay.FloatingMarkerTitlesOverlay;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@link com.zenvara.client.LayoutResources#fragment_discovery}.
 * <p>
 * Use this class to directly reference views that have an ID assigned to them inside the
 * aforementioned layout file, without the need to find them using
 * {@link View#findViewById(int)}.
 */
public final class FragmentDiscoveryBinding {
    /**
     * The root passed to bind, cast to DrawerLayout; it refers to the same object as the public
     * drawer field.
     */
    @NonNull
    private final DrawerLayout rootDrawer;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout myLocation;

    @NonNull
    public final ConstraintLayout noResults;

    @NonNull
    public final ConstraintLayout promo;

    @NonNull
    public final FrameLayout searchHere;

    /**
     * This and the next three fields hold ComposeView hosts found under the cvBottom, cvDrawer,
     * cvFeed and cvHistoryButtonMap IDs.
     */
    @NonNull
    public final ComposeView bottom;

    @NonNull
    public final ComposeView drawerView;

    @NonNull
    public final ComposeView feed;

    @NonNull
    public final ComposeView historyButtonMap;

    @NonNull
    public final CardView promoContainer;

    /**
     * Not found by ID: bind fills it with rootView itself, so drawer and getRoot() return the same
     * view.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final FragmentContainerView cart;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final ImageView promoIcon;

    /**
     * Found under lLoader; locationLoader below is a separate Loader found under lLocation.
     */
    @NonNull
    public final Loader loader;

    @NonNull
    public final Loader locationLoader;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final TextView noRestsFound;

    @NonNull
    public final TextView noRestsFoundDesc;

    @NonNull
    public final TextView promoText;

    @NonNull
    public final TextView searchHereText;

    @NonNull
    public final View mapPhantom;

    /**
     * Found under the vMarkersTitlesOverlay ID, whose spelling differs from the field name.
     */
    @NonNull
    public final FloatingMarkerTitlesOverlay markerTitlesOverlay;

    /**
     * Not a view but a nested binding, built by RestaurantsPagerBinding.bind from the view found
     * under vSelected.
     */
    @NonNull
    public final RestaurantsPagerBinding selectedBinding;

    @NonNull
    public final View statusBarBack;

    @NonNull
    public final View topShade;

    /**
     * Called only from bind once all lookups have succeeded; rootDrawer and drawer receive the
     * same DrawerLayout, passed in two separate argument positions.
     */
    private FragmentDiscoveryBinding(@NonNull DrawerLayout rootDrawer,
            @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout myLocation,
            @NonNull ConstraintLayout noResults, @NonNull ConstraintLayout promo,
            @NonNull FrameLayout searchHere, @NonNull ComposeView bottom,
            @NonNull ComposeView drawerView, @NonNull ComposeView feed,
            @NonNull ComposeView historyButtonMap, @NonNull CardView promoContainer,
            @NonNull DrawerLayout drawer, @NonNull FragmentContainerView cart,
            @NonNull ImageView locationIcon, @NonNull ImageView menuIcon,
            @NonNull ImageView promoIcon, @NonNull Loader loader, @NonNull Loader locationLoader,
            @NonNull FragmentContainerView map, @NonNull TextView noRestsFound,
            @NonNull TextView noRestsFoundDesc, @NonNull TextView promoText,
            @NonNull TextView searchHereText, @NonNull View mapPhantom,
            @NonNull FloatingMarkerTitlesOverlay markerTitlesOverlay,
            @NonNull RestaurantsPagerBinding selectedBinding, @NonNull View statusBarBack,
            @NonNull View topShade) {
        this.rootDrawer = rootDrawer;
        this.coordinator = coordinator;
        this.myLocation = myLocation;
        this.noResults = noResults;
        this.promo = promo;
        this.searchHere = searchHere;
        this.bottom = bottom;
        this.drawerView = drawerView;
        this.feed = feed;
        this.historyButtonMap = historyButtonMap;
        this.promoContainer = promoContainer;
        this.drawer = drawer;
        this.cart = cart;
        this.locationIcon = locationIcon;
        this.menuIcon = menuIcon;
        this.promoIcon = promoIcon;
        this.loader = loader;
        this.locationLoader = locationLoader;
        this.map = map;
        this.noRestsFound = noRestsFound;
        this.noRestsFoundDesc = noRestsFoundDesc;
        this.promoText = promoText;
        this.searchHereText = searchHereText;
        this.mapPhantom = mapPhantom;
        this.markerTitlesOverlay = markerTitlesOverlay;
        this.selectedBinding = selectedBinding;
        this.statusBarBack = statusBarBack;
        this.topShade = topShade;
    }

    /**
     * Returns the DrawerLayout that bind received as rootView.
     */
    @NonNull
    public DrawerLayout getRoot() {
        return rootDrawer;
    }

    /**
     * Only the three-argument form exists here; callers that want no parent pass null and false
     * themselves.
     */
    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout params for the root; it is
        // never attached during inflation, which keeps it from being added twice.
        View root = inflater.inflate(LayoutResources.fragment_discovery, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing ID throws with the root already attached.
        return bind(root);
    }

    /**
     * rootView must be a DrawerLayout and must contain all twenty-six IDs; otherwise the call
     * throws and returns no binding.
     */
    @NonNull
    public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so that a missing view can be reported below.
        int id;
        // The labeled block lets any failed lookup break out past the return; the code after it
        // then reports the ID left in id.
        missingId: {
            // Each result is cast when assigned to its typed local, so a view of another type
            // under an ID throws ClassCastException instead of being reported as missing.
            id = ResourceIds.clCoordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = ResourceIds.clMyLocation;
            FrameLayout myLocation = ViewBindings.findChildViewById(rootView, id);
            if (myLocation == null) {
                break missingId;
            }

            id = ResourceIds.clNoResults;
            ConstraintLayout noResults = ViewBindings.findChildViewById(rootView, id);
            if (noResults == null) {
                break missingId;
            }

            id = ResourceIds.clPromo;
            ConstraintLayout promo = ViewBindings.findChildViewById(rootView, id);
            if (promo == null) {
                break missingId;
            }

            id = ResourceIds.clSearchHere;
            FrameLayout searchHere = ViewBindings.findChildViewById(rootView, id);
            if (searchHere == null) {
                break missingId;
            }

            id = ResourceIds.cvBottom;
            ComposeView bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = ResourceIds.cvDrawer;
            ComposeView drawerView = ViewBindings.findChildViewById(rootView, id);
            if (drawerView == null) {
                break missingId;
            }

            id = ResourceIds.cvFeed;
            ComposeView feed = ViewBindings.findChildViewById(rootView, id);
            if (feed == null) {
                break missingId;
            }

            id = ResourceIds.cvHistoryButtonMap;
            ComposeView historyButtonMap = ViewBindings.findChildViewById(rootView, id);
            if (historyButtonMap == null) {
                break missingId;
            }

            id = ResourceIds.cvPromoContainer;
            CardView promoContainer = ViewBindings.findChildViewById(rootView, id);
            if (promoContainer == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the chain, so a root that is not a
            // DrawerLayout throws ClassCastException after the first ten lookups have succeeded
            // and before fcvCart is checked; any IDs missing later in the chain are then never
            // reported.
            DrawerLayout drawer = (DrawerLayout) rootView;

            // id is not reassigned for the drawer step, so it still holds cvPromoContainer until
            // this line; the drawer cast above cannot break to the report.
            id = ResourceIds.fcvCart;
            FragmentContainerView cart = ViewBindings.findChildViewById(rootView, id);
            if (cart == null) {
                break missingId;
            }

            id = ResourceIds.ivLocation;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = ResourceIds.ivMenu;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = ResourceIds.ivPromoIcon;
            ImageView promoIcon = ViewBindings.findChildViewById(rootView, id);
            if (promoIcon == null) {
                break missingId;
            }

            id = ResourceIds.lLoader;
            Loader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = ResourceIds.lLocation;
            Loader locationLoader = ViewBindings.findChildViewById(rootView, id);
            if (locationLoader == null) {
                break missingId;
            }

            id = ResourceIds.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = ResourceIds.tvNoRestsFound;
            TextView noRestsFound = ViewBindings.findChildViewById(rootView, id);
            if (noRestsFound == null) {
                break missingId;
            }

            id = ResourceIds.tvNoRestsFoundDesc;
            TextView noRestsFoundDesc = ViewBindings.findChildViewById(rootView, id);
            if (noRestsFoundDesc == null) {
                break missingId;
            }

            id = ResourceIds.tvPromoText;
            TextView promoText = ViewBindings.findChildViewById(rootView, id);
            if (promoText == null) {
                break missingId;
            }

            id = ResourceIds.tvSearchHere;
            TextView searchHereText = ViewBindings.findChildViewById(rootView, id);
            if (searchHereText == null) {
                break missingId;
            }

            id = ResourceIds.vMapPhantom;
            View mapPhantom = ViewBindings.findChildViewById(rootView, id);
            if (mapPhantom == null) {
                break missingId;
            }

            id = ResourceIds.vMarkersTitlesOverlay;
            FloatingMarkerTitlesOverlay markerTitlesOverlay = ViewBindings.findChildViewById(rootView, id);
            if (markerTitlesOverlay == null) {
                break missingId;
            }

            // Looked up as a plain View because only its children are bound, through the nested
            // binding below.
            id = ResourceIds.vSelected;
            View selected = ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }
            // The nested views are resolved by RestaurantsPagerBinding.bind; any exception it
            // raises leaves this method before vStatusBarBack and vTopShade are checked.
            RestaurantsPagerBinding selectedBinding = RestaurantsPagerBinding.bind(selected);

            id = ResourceIds.vStatusBarBack;
            View statusBarBack = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBack == null) {
                break missingId;
            }

            id = ResourceIds.vTopShade;
            View topShade = ViewBindings.findChildViewById(rootView, id);
            if (topShade == null) {
                break missingId;
            }

            // rootView is cast again for rootDrawer; it is the same object already held in drawer,
            // so both constructor slots receive one view.
            return new FragmentDiscoveryBinding((DrawerLayout) rootView, coordinator, myLocation,
                    noResults, promo, searchHere, bottom, drawerView, feed, historyButtonMap,
                    promoContainer, drawer, cart, locationIcon, menuIcon, promoIcon, loader,
                    locationLoader, map, noRestsFound, noRestsFoundDesc, promoText, searchHereText,
                    mapPhantom, markerTitlesOverlay, selectedBinding, statusBarBack, topShade);
        }
        // getResourceName turns the failed numeric id into its package:type/entry name for the
        // message; for example, if both clPromo and tvPromoText are absent, the name of clPromo is
        // reported because it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException keeps the @NonNull fields honest: no binding is built
        // with a null reference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
