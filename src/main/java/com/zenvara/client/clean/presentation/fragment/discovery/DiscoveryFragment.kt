/*
 * Drives the discovery screen: a Google map, a draggable bottom-sheet feed, a side drawer and a
 * card pager for the restaurant picked on the map. onCreateView builds the views in a fixed order
 * and then calls initUI, which starts the view-model observers in a fresh scope and puts the cart
 * fragment in place. Once the map is ready, marker taps, map touches and the location button feed
 * requests back into DiscoveryVM. DiscoveryVM's flows push state back into the views. The bottom
 * sheet's slide offset controls map padding, the top shade and the fading of the overlay controls.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import adapters.SelectedRestaurantsAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.GravityCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zenvara.client.BaseActivity
import com.zenvara.client.ColorResources
import com.zenvara.client.DietaryPrefsActivity
import com.zenvara.client.DimenResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.PromotionsActivity
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.restaurant.CartFragment
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.clearClickListener
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.toLatLng
import com.zenvara.client.core.ext.withNewTask
import com.zenvara.client.core.ext.resetStatusBarColor
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.ext.setTransparentStatusBar
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.models.discovery.search.MapAreaInfo
import com.zenvara.client.core.models.user.User
import com.zenvara.client.ext.applyMapStyle
import com.zenvara.client.ext.collapse
import com.zenvara.client.ext.getRecyclerView
import com.zenvara.client.ext.isCollapsedState
import com.zenvara.client.ext.isDraggingOrSettlingState
import com.zenvara.client.ext.isExpandedOrHalfExpandedState
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.showToast
import com.zenvara.client.ext.toFeedState
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.features.discovery.DrawerVM
import com.zenvara.client.features.discovery.feed.ui.FeedContent
import com.zenvara.client.features.discovery.models.AnalyticsState
import com.zenvara.client.features.discovery.models.DeepLinkState
import com.zenvara.client.features.rewards.RewardInfoDialog
import com.zenvara.client.shared.compose.theme.AppTheme
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.FragmentDiscoveryBinding
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.applyBackgroundColor

class DiscoveryFragment : Fragment(), OnMapReadyCallback {
    internal lateinit var binding: FragmentDiscoveryBinding
    /**
     * Taken from the activity's scope, so this fragment shares the instance with anything else in
     * the same activity; drawerVM is scoped to this fragment.
     */
    internal val discoveryVM: DiscoveryVM by activityViewModel()
    internal val drawerVM: DrawerVM by viewModel()
    /**
     * Set in setupBottomSheet; onCreateView and the observers read it afterwards, so
     * setupBottomSheet has to run before them.
     */
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<ComposeView>
    internal lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Stays null until onMapReady, so every map action here either checks for null or runs only
     * after the map is ready.
     */
    internal var googleMap: GoogleMap? = null
    /**
     * Built in setupMap against the current map and the title overlay; its selectedMarker is the
     * single record of which restaurant card is showing.
     */
    internal var markerManager: MarkerManager? = null
    private var user: User? = null
    /**
     * Updated on every sheet state change and kept on the fragment instance, so a rebuilt view
     * puts the sheet back where it was; it starts half expanded.
     */
    private var bottomSheetState: Int = BottomSheetBehavior.STATE_HALF_EXPANDED
    /**
     * Only read here: it decides whether the no-results view is shown while the sheet moves and
     * whether that view fades with the slide.
     */
    internal var hasRestaurants: Boolean = true
    /**
     * The distance the selected-restaurant card is pushed down when hidden; the card slides
     * between this offset and 0.
     */
    private var bsPeekHeight: Float = 0f
    /**
     * The full bottom map padding, used when the sheet is fully expanded; onSlide scales it by the
     * slide offset.
     */
    private var mapBottomPadding: Int = 0
    private var selectedRestsAdapter: SelectedRestaurantsAdapter? = null
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Limits the promo bubble's expand-and-shrink animation to one run per fragment instance, even
     * when the user flow emits again.
     */
    private var isPromoButtonAnimated: Boolean = false
    /**
     * Holds the view-model collectors; initUI cancels it and creates it again, so a retry never
     * leaves duplicate collectors running.
     */
    private lateinit var observersScope: CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both dimensions are read once here because the fragment keeps them for its whole life,
        // across view re-creation.
        mapBottomPadding = resources.getDimensionPixelSize(
            DimenResources.discovery_map_bottom_margin
        )
        bsPeekHeight = resources
            .getDimensionPixelSize(DimenResources.discovery_bottom_sheet_peek_w_padding)
            .toFloat()
        // Auth results are handled only while the fragment is resumed; collection restarts on
        // every resume.
        InMemorySettings.authResultEvent.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { authType ->
                discoveryVM.handleAuthType(authType)
                // Clearing the replay cache stops the same auth result from being delivered again
                // when collection restarts on the next resume.
                InMemorySettings.authResultEvent.resetReplayCache()
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: the sheet behavior must exist before the feed state is reported, and
        // initUI's observers read bottomSheetBehavior and binding.
        binding = FragmentDiscoveryBinding.inflate(inflater, container, false)
        setupDrawer()
        setupBottomSheet()
        setupFeed()
        setupHistoryButtonMap()
        setupBottomView()
        setupClickListeners()
        initMap(this)
        initUI()
        // Reports the starting feed state once; later reports come from the dataState observer,
        // which skips its first value.
        discoveryVM.onDiscoveryDefaultOpenOrFeedStateChanged(bottomSheetBehavior.toFeedState())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback receives the tag of the request that failed and retries it, so each tag in
        // the companion must match what the view model reports.
        handleNetworkIssues(
            discoveryVM.noInternetConnection,
            serverErrorEvent = discoveryVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
        ) { requestType ->
            when (requestType) {
                // Runs the location button's full flow again: it resets the views and asks for
                // permissions again.
                LOCATION_PERMISSION_TAG -> binding.locationIcon.performClick()
                GET_FEED_TAG -> discoveryVM.resetSearch()
                GET_USER_TAG -> discoveryVM.getUser()
                SEARCH_TAG -> {
                    lifecycleScope.launch { binding.searchHere.performClick() }
                }

                else -> initUI()
            }
        }
        // The launcher is registered again on each view creation, before the fragment is started,
        // which the Activity Result API requires.
        locationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val status = permissions.all { it.value }
            if (status) {
                AnalyticsAgentHub.dispatch(Event.ProfileViewedEvent)
                discoveryVM.requestLocation()
            } else {
                // On denial the spinner goes away and the location button comes back, since no
                // location request will finish.
                binding.locationLoader.isVisible = false
                binding.locationIcon.isVisible = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // User, drawer and upcoming orders are refreshed only for authorized users; the reward
        // banner is fetched on every resume.
        if (discoveryVM.isAuthorized) {
            discoveryVM.getUser()
            drawerVM.reload()
            discoveryVM.reloadUpcomingOrders()
        }
        discoveryVM.fetchRewardMiniBannerData()
    }

    override fun onStart() {
        super.onStart()
        // The status bar is transparent only while the fragment is started; onStop restores it.
        requireActivity().setTransparentStatusBar()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().resetStatusBarColor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the map title overlay from the map and clears the containers when the view
        // goes, so neither outlives the view.
        binding.map.removeAllViews()
        binding.cart.removeAllViews()
        binding.markerTitlesOverlay.source = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is only set once a view has been created, so the check avoids touching an
        // uninitialized lateinit when the fragment is destroyed without one.
        if (this::binding.isInitialized) {
            binding.locationLoader.stopAnimations()
            binding.loader.stopAnimations()
        }
    }

    /**
     * The drawer's Compose content is disposed when the fragment is destroyed, not when the view
     * is detached, so it lives as long as the fragment.
     */
    private fun setupDrawer() {
        binding.drawerView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@DiscoveryFragment)
            )
            setContent {
                AppTheme {
                    DrawerContent(this@DiscoveryFragment)
                }
            }
        }
        binding.menuIcon.setDebouncedClickListener {
            openDrawer()
        }
        // No toolbar is passed, so the toggle only tracks drawer state; syncState lines it up with
        // the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            requireActivity(),
            binding.drawer,
            null,
            StringResources2.navigation_drawer_open,
            StringResources2.navigation_drawer_close,
        )
        binding.drawer.addDrawerListener(toggle)
        binding.drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            // Only the opened event is reported; the other callbacks are empty because nothing
            // else needs drawer events.
            override fun onDrawerOpened(drawerView: View) = discoveryVM.onSideMenuOpened()
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}

        })
        toggle.syncState()
    }

    private fun setupBottomSheet() {
        // The feed ComposeView is the bottom sheet; this callback drives every view that reacts to
        // the sheet's position.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.feed).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    setNoResultsViewAlpha(slideOffset)
                    // Bottom padding grows with the slide offset: at offset 0.5 with 200 px full
                    // padding the map gets 100 px, so the map centre stays above the sheet.
                    googleMap?.setPadding(
                        8.dpToPx(),
                        0,
                        8.dpToPx(),
                        (mapBottomPadding * slideOffset).toInt()
                    )
                    // The shade appears from offset 0.9 upward. Its alpha is the fractional part
                    // of offset × 10, so 0.95 gives 9.5 and alpha 0.5. Exactly 1 is handled on its
                    // own because 10.0 would give alpha 0.
                    if (slideOffset >= SHADE_VISIBILITY_LIMIT) {
                        binding.topShade.isVisible = true
                        binding.topShade.alpha = if (slideOffset == 1f) {
                            1f
                        } else {
                            val value = slideOffset * 10
                            value - value.toInt()
                        }
                    } else {
                        binding.topShade.isVisible = false
                    }

                    // Menu and promo fade opposite to the shade: 1 minus the shade alpha, so they
                    // are opaque below 0.9, half faded at 0.95 and hidden at 1.
                    val value = 1f - run {
                        if (slideOffset == 1f) {
                            return@run 1f
                        } else if (slideOffset >= SHADE_VISIBILITY_LIMIT) {
                            val value = slideOffset * 10
                            return@run value - value.toInt()
                        } else {
                            return@run 0f
                        }
                    }
                    // Called on every slide frame with whether the sheet is near full expansion.
                    discoveryVM.onBottomSheetExpanded(slideOffset >= SHADE_VISIBILITY_LIMIT)
                    binding.menuIcon.alpha = value
                    binding.promoContainer.alpha = value
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The state is stored before it is applied, so a view rebuilt later restores
                    // this latest state.
                    bottomSheetState = newState
                    applyBottomSheetState(bottomSheetState)
                }
            })
            // The stored state is applied once at setup. The dragging and settling states are
            // skipped as targets because BottomSheetBehavior rejects them in setState.
            applyBottomSheetState(bottomSheetState)
            // Turning off fit-to-contents enables the half-expanded stop, placed at
            // HALF_EXPANDED_RATIO of the parent height.
            isFitToContents = false
            halfExpandedRatio = HALF_EXPANDED_RATIO
            if (bottomSheetState != BottomSheetBehavior.STATE_SETTLING &&
                bottomSheetState != BottomSheetBehavior.STATE_DRAGGING
            ) {
                state = bottomSheetState
            }
        }

        // Each time the system insets change, the expanded sheet is kept below the status bar plus
        // the top padding, and the toolbar moves down by the same height.
        val activity = requireActivity() as BaseActivity
        activity.systemBarsInsets
            .onEach { insets ->
                val statusHeight = insets?.top ?: 0
                BottomSheetBehavior.from(binding.feed).expandedOffset =
                    resources.getDimensionPixelSize(DimenResources.bottom_sheet_top_padding) +
                            statusHeight
                setupToolbarHeight(statusHeight)
            }
            .launchIn(lifecycleScope)

        // The selected card sits well above the feed and cart. It starts shifted down by
        // bsPeekHeight so showSelectedRestaurant can slide it up to 0.
        val defaultElevation = 4.dpToPx().toFloat()
        val selectedElevation = 20.dpToPx().toFloat()
        binding.feed.elevation = defaultElevation
        binding.selectedBinding.root.elevation = selectedElevation
        binding.selectedBinding.root.translationY = bsPeekHeight
        binding.cart.elevation = defaultElevation
        binding.selectedBinding.closeIcon.setDebouncedClickListener { hideSelectedRestaurant() }
    }

    /**
     * Collapsed hides the bottom buttons, expanded or half expanded shows them, and dragging or
     * settling shows no-results only when there are no restaurants; other states change nothing.
     */
    private fun applyBottomSheetState(state: Int) {
        when {
            state.isCollapsedState() -> discoveryVM.updateBottomButtonsVisibility(isVisible = false)
            state.isExpandedOrHalfExpandedState() -> discoveryVM.updateBottomButtonsVisibility(
                isVisible = true
            )

            state.isDraggingOrSettlingState() -> binding.noResults.isVisible = !hasRestaurants
        }
    }

    private fun setupFeed() {
        binding.feed.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@DiscoveryFragment)
            )
            setContent {
                FeedContent(
                    discoveryVM = discoveryVM,
                    listener = DiscoveryFeedListener(this@DiscoveryFragment, this),
                )
            }
        }
    }

    private fun setupHistoryButtonMap() {
        binding.historyButtonMap.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@DiscoveryFragment)
            )
            setContent {
                AppTheme {
                    HistoryButtonContent(this@DiscoveryFragment)()
                }
            }
        }
    }

    private fun setupBottomView() {
        binding.bottom.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@DiscoveryFragment)
            )
            setContent {
                AppTheme {
                    DiscoveryBottomViewContent(this@DiscoveryFragment)
                }
            }
            elevation = 20f
        }
    }

    /**
     * Starts a search of what the map shows: the loader appears, any selected card is closed, and
     * the area is sent as the visible region's centre plus its top-left and bottom-right corners.
     */
    private fun setupClickListeners() = with(binding) {
        searchHere.setOnClickListener {
            searchHere.isVisible = true
            setIsSearching(true)
            hideSelectedRestaurant()
            // Before the map is ready, the click only changes the views and sends no search.
            val map = googleMap ?: return@setOnClickListener
            val farLeft = map.projection.visibleRegion.farLeft
            val nearRight = map.projection.visibleRegion.nearRight
            discoveryVM.searchMapArea(
                map.projection.visibleRegion.latLngBounds.center,
                MapAreaInfo(farLeft, nearRight),
            )
        }
    }

    /**
     * Each non-null deep link is marked consumed before it is handled, so the same link is not
     * acted on again when collection restarts.
     */
    private fun setupDeepLinkObservers() {
        discoveryVM.deepLinkState
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach { deepLinkState ->
                discoveryVM.deepLinkConsumed()
                when (deepLinkState) {
                    DeepLinkState.ProfileMealProgram -> findNavController().navigateSafely(
                        DiscoveryFragmentDirections.navActionDiscoveryToPayment(true),
                    )

                    is DeepLinkState.Restaurant -> findNavController().navigateSafely(
                        DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(
                            deepLinkState.id,
                            deepLinkState.slug,
                        )
                    )

                    is DeepLinkState.Checkout -> findNavController().navigateSafely(
                        DiscoveryFragmentDirections.navActionToCheckout(deepLinkState.id),
                    )

                    is DeepLinkState.ReferralUnauth -> {
                        // Unauthorized referral and reward links both show a sign-up dialog under
                        // the same fragment tag; the key listener receives the link state so it
                        // can be handled after sign-up.
                        val message = getString(StringResources2.missing_auth_referral_dialog_title)
                        GenericDialog.newInstance(
                            title = message,
                            text = null,
                            leftButton = getString(StringResources2.cancel),
                            rightButton = getString(StringResources2.get_started),
                        )
                            .withOnKeyListener(DiscoveryDeepLinkDialogListener(deepLinkState, this@DiscoveryFragment))
                            .show(childFragmentManager, "missing_registration")
                    }

                    is DeepLinkState.RewardProgram -> RewardInfoDialog(
                        deepLinkState.withBubble,
                        deepLinkState.bubbleData,
                    ).show(childFragmentManager, null)

                    DeepLinkState.RewardProgramUnauth -> {
                        val message = getString(
                            StringResources2.missing_auth_reward_program_dialog_title,
                        )
                        GenericDialog.newInstance(
                            title = message,
                            text = null,
                            leftButton = getString(StringResources2.cancel),
                            rightButton = getString(StringResources2.get_started),
                        )
                            .withOnKeyListener(DiscoveryRewardDialogListener(this@DiscoveryFragment))
                            .show(childFragmentManager, "missing_registration")
                    }

                    is DeepLinkState.ProfileReferral -> {
                        // Missing referral program texts become empty strings, while the referral
                        // code is always taken from the user.
                        findNavController().navigateSafely(
                            DiscoveryFragmentDirections.navActionDiscoveryToReferral(
                                text = deepLinkState.user.referralProgramInfo?.refScreenText.orEmpty(),
                                title = deepLinkState.user.referralProgramInfo?.refScreenTitle.orEmpty(),
                                code = deepLinkState.user.referral.code,
                                subject = deepLinkState.user.referralProgramInfo?.shareSubject.orEmpty(),
                                message = deepLinkState.user.referralProgramInfo?.shareText.orEmpty(),
                            )
                        )
                    }

                    is DeepLinkState.RefCode -> {
                        // The referral code reaches PromotionsActivity as the "code" extra.
                        val intent = Intent(requireContext(), PromotionsActivity::class.java)
                            .putExtra("code", deepLinkState.code)
                        startActivity(intent)
                    }

                    is DeepLinkState.RestaurantRef -> findNavController().navigateSafely(
                        DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(
                            slug = deepLinkState.slug,
                            code = deepLinkState.code,
                        ),
                    )

                    is DeepLinkState.ExternalLink -> {
                        val intent = Intent(Intent.ACTION_VIEW, deepLinkState.uri).withNewTask()
                        startActivity(intent)
                    }

                    // None is an explicit no-op, so the when covers every state.
                    DeepLinkState.None -> Unit
                }
            }
            .launchIn(observersScope)
    }

    /**
     * Each analytics request from the feed is sent with the sheet's current feed state, read when
     * the event arrives.
     */
    private fun setupAnalyticsObservers() {
        discoveryVM.analyticsState
            .flowWithLifecycle(lifecycle)
            .filterNotNull()
            .onEach {
                when (it) {
                    is AnalyticsState.BannerClicked -> discoveryVM.onFeedBannerClick(
                        feedState = bottomSheetBehavior.toFeedState(),
                        bannerType = it.title,
                    )

                    is AnalyticsState.BannerShown -> discoveryVM.onFeedBannerShown(
                        feedState = bottomSheetBehavior.toFeedState(),
                        bannerType = it.title,
                    )

                    is AnalyticsState.CartClicked -> discoveryVM.onViewOrderClick(
                        bottomSheetBehavior.toFeedState(),
                        it.restaurantName,
                    )

                    AnalyticsState.None -> Unit
                }
            }
            .launchIn(observersScope)
    }

    /**
     * Called only from initUI, after observersScope has been replaced, so every collector here
     * belongs to the new scope.
     */
    private fun setupObservers() {
        setupUIObservers()
        setupUserObservers()
        setupDeepLinkObservers()
        setupAnalyticsObservers()
    }

    private fun setupUIObservers() {
        discoveryVM.showMenuButton
            .flowWithLifecycle(lifecycle)
            .onEach { visibility ->
                binding.menuIcon.isVisible = visibility
                // The menu and promo buttons are shown or hidden together.
                binding.promoContainer.isVisible = visibility
            }
            .launchIn(observersScope)
        discoveryVM.startDietaryPrefs
            .flowWithLifecycle(lifecycle)
            .onEach {
                val intent = Intent(requireActivity(), DietaryPrefsActivity::class.java)
                startActivity(intent)
            }
            .launchIn(observersScope)
        // The first emission is skipped because onCreateView already reported the starting feed
        // state; only later data changes report it again.
        discoveryVM.dataState
            .flowWithLifecycle(lifecycle)
            .drop(1)
            .onEach {
                discoveryVM.onDiscoveryDefaultOpenOrFeedStateChanged(
                    bottomSheetBehavior.toFeedState()
                )
            }
            .launchIn(observersScope)
        // Whatever the message, the user sees the same generic toast.
        discoveryVM.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Any error message is reported to the user with a generic toast.
                context?.showToast(getString(StringResources2.something_wrong))
            }
            .launchIn(observersScope)
    }

    private fun setupUserObservers() {
        // Nulls are dropped and repeated equal users are ignored. The latest user is kept, and the
        // promo button appears only when referral program info is present.
        discoveryVM.userFlow
            .filterNotNull()
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach {
                user = it
                if (it.referralProgramInfo != null) {
                    setupPromoButton(it)
                } else {
                    binding.promoContainer.isGone = true
                }
            }
            .launchIn(observersScope)
        // Locations are ignored until the map exists. A location is used only while a location
        // request is in progress: updates stop, a search runs at that point, and the user marker
        // moves there.
        discoveryVM.location
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach {
                if (googleMap == null) return@onEach
                if (discoveryVM.isLocationRequestInProgress && it != null) {
                    discoveryVM.stopLocationUpdates()
                    discoveryVM.searchMyLocation(it.toLatLng())
                    markerManager?.userLocation = it.toLatLng()
                    binding.locationLoader.isGone = true
                    binding.locationIcon.isVisible = true
                }
            }
            .launchIn(observersScope)
    }

    /**
     * Background, text and click target are set again for each user. The bubble animation runs
     * once: after 2 s it grows to the long text, and 2.6 s later it shrinks back to the short
     * text.
     */
    private fun setupPromoButton(user: User) = with(binding) {
        promo.background = VectorDrawableCompat.create(
            resources,
            DrawableResources.bg_upcoming_promo,
            context?.theme,
        )
        promoContainer.isVisible = true
        promoText.isVisible = true
        val shortText = user.referralProgramInfo?.discoveryBubbleShort.orEmpty()
        val longText = user.referralProgramInfo?.discoveryBubbleLong.orEmpty()
        promoText.text = shortText
        if (!isPromoButtonAnimated) {
            isPromoButtonAnimated = true
            lifecycleScope.launch {
                delay(2000)
                animatePromoButton(longText)
                delay(2600)
                animatePromoButton(shortText)
            }
        }
        // The listener is replaced on each call, so a click always uses the latest user's referral
        // data.
        promo.setDebouncedClickListener {
            findNavController().navigateSafely(
                DiscoveryFragmentDirections.navActionDiscoveryToReferral(
                    text = user.referralProgramInfo?.refScreenText.orEmpty(),
                    title = user.referralProgramInfo?.refScreenTitle.orEmpty(),
                    code = user.referral.code,
                    subject = user.referralProgramInfo?.shareSubject.orEmpty(),
                    message = user.referralProgramInfo?.shareText.orEmpty(),
                )
            )
            discoveryVM.onDiscoveryTopReferralButtonClick()
        }
    }

    /**
     * The target width is measured from the text to be shown. For example, with 16 dp at 32 px, a
     * 48 px icon and 200 px of text, the width is 32 + 48 + 200 + 32 = 312 px.
     */
    private fun animatePromoButton(text: String) = with(binding) {
        val bounds = Rect()
        promoText.paint.getTextBounds(text, 0, text.length, bounds)
        val textWidth = bounds.width().toFloat()
        val previousContainerWidth = promo.width.toFloat()
        val newContainerWidth = 16.dpToPx() + promoIcon.width + textWidth + 16.dpToPx()
        // Width and horizontal padding (8 dp to 12 dp) animate together over 300 ms. The text then
        // fades out and is cleared, fades back in, and the new text is assigned when the fade-in
        // stops.
        ViewAnimator.animate(promo)
            .duration(300)
            .width(previousContainerWidth, newContainerWidth)
            .interpolator(AccelerateInterpolator())
            .andAnimate(promo)
            .custom(
                { view, value ->
                    val padding = value.toInt()
                    // Only the left and right padding change; top and bottom keep their current
                    // values.
                    view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
                },
                8.dpToPx().toFloat(),
                12.dpToPx().toFloat(),
            )
            .andAnimate(promoText)
            .dp()
            .alpha(1F, 0F)
            .duration(300)
            .dp()
            .duration(300)
            .interpolator(AccelerateInterpolator())
            .onStop {
                promoText.text = ""
            }
            .thenAnimate(promoText)
            .dp()
            .alpha(0F, 1F)
            .duration(300)
            .interpolator(AccelerateInterpolator())
            .onStop {
                promoText.text = text
            }
            .start()
    }

    private fun initUI() {
        // Cancelling the old scope stops its collectors before new ones start. The new Job is a
        // child of lifecycleScope's Job, so it also ends when the fragment's lifecycle scope ends.
        if (this::observersScope.isInitialized) observersScope.cancel()
        observersScope = CoroutineScope(
            lifecycleScope.coroutineContext + Job(lifecycleScope.coroutineContext[Job])
        )
        setupObservers()
        setupCartUpcoming()
    }

    private fun setupCartUpcoming() {
        // The cart fragment is replaced in fcvCart each time, so repeated initUI calls leave only
        // one cart fragment.
        binding.cart.removeAllViews()
        childFragmentManager
            .beginTransaction()
            .replace(ResourceIds.fcvCart, CartFragment())
            .commit()
    }

    private fun initMap(callback: OnMapReadyCallback) {
        // The map fragment comes from the layout; the cast throws if that container holds
        // something other than a SupportMapFragment.
        val mapFragment =
            childFragmentManager.findFragmentById(ResourceIds.map) as SupportMapFragment
        mapFragment.getMapAsync(callback)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onMapReady(map: GoogleMap) {
        map.applyMapStyle(context)
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = false
        googleMap = map
        binding.markerTitlesOverlay.source = map
        setupMap()
        // Touches are watched on a view over the map. The handler returns false so the map still
        // gets the gesture. A press above the sheet's content collapses the sheet and shows the
        // search-here button.
        binding.mapPhantom.setOnTouchListener { _, ev ->
            if (isTouchedOutsideBottomSheet(ev)) {
                bottomSheetBehavior.collapse()
                binding.searchHere.isVisible = true
                binding.searchHereText.isVisible = true
                binding.loader.isGone = true
                binding.noResults.isGone = true
            }
            false
        }
        // Resets the search views, closes any selected card and asks for both location
        // permissions; the permission callback in onViewCreated continues the flow.
        binding.locationIcon.setDebouncedClickListener {
            binding.noResults.isGone = true
            hideSelectedRestaurant()
            setIsSearching(isSearching = false)
            binding.searchHere.isGone = true
            binding.loader.isGone = true
            lifecycleScope.launch {
                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                )
            }
            AnalyticsAgentHub.dispatch(Event.DiscoveryViewedEvent)
            discoveryVM.onLocationButtonClick()
        }
        // Without a stored place (chosen address, city or found location) Discovery asks for one.
        lifecycleScope.launch {
            // first() waits for the stored location's current value; only when there is none does
            // the screen start its own location check.
            if (discoveryVM.userLocationFlow.first() == null) checkLocationOnMapReady()
        }
    }

    private fun setupMap() {
        // Does nothing without a map. Tapping the map background closes the selected card.
        val map = googleMap ?: return
        markerManager = MarkerManager(
            context = requireContext(),
            googleMap = map,
            titlesOverlay = binding.markerTitlesOverlay,
        )
        binding.markerTitlesOverlay.setColor(resources.getColorCompat(ColorResources.grey_b))
        map.setOnMapClickListener { hideSelectedRestaurant() }
        // Tapping the marker whose snippet matches the selected one closes the card. Any other
        // marker collapses the sheet, locks dragging and opens its card. Returning true keeps the
        // map's default marker behavior from running.
        map.setOnMarkerClickListener { marker ->
            if (
                markerManager?.selectedMarker != null &&
                markerManager?.selectedMarker?.getSnippet() == marker.snippet
            ) {
                hideSelectedRestaurant()
                return@setOnMarkerClickListener true
            }
            bottomSheetBehavior.collapse()
            bottomSheetBehavior.isDraggable = false
            markerManager?.getRestaurantByMapMarker(marker)?.let {
                showSelectedRestaurant(it)
            }
            true
        }
    }

    /**
     * Only a press counts. For example, with the feed's top at 1200 px and top padding of 40 px, a
     * press at y below 1240 is treated as outside the sheet.
     */
    private fun isTouchedOutsideBottomSheet(event: MotionEvent) = with(binding) {
        event.action == MotionEvent.ACTION_DOWN &&
                event.y < feed.top + feed.paddingTop
    }

    internal fun setIsSearching(isSearching: Boolean) = with(binding) {
        // Invisible rather than gone keeps the button's text space while the loader shows.
        searchHereText.isInvisible = isSearching
        loader.isVisible = isSearching
    }

    /**
     * Alpha falls linearly over the first 20% of the slide. Offset 0.1 gives 0.5, offset 0.2 or
     * more gives 0, and negative offsets clamp to 1.
     */
    private fun setNoResultsViewAlpha(slideOffset: Float) = with(binding) {
        // fades out fully within the first 20% of the slide
        val alpha = 1f - min(1f, max(0f, slideOffset / 0.2f))
        // The no-results view fades only when there are no restaurants; the location and history
        // buttons always fade.
        if (!hasRestaurants) {
            noResults.alpha = alpha
        }
        myLocation.alpha = alpha
        historyButtonMap.alpha = alpha
    }

    internal fun hideSelectedRestaurant(): Unit = with(binding.selectedBinding) {
        // Does nothing when no marker is selected. Otherwise it clears the selection and unlocks
        // dragging, which a marker click had locked.
        if (markerManager == null || markerManager?.selectedMarker == null) return
        markerManager?.selectedMarker = null
        bottomSheetBehavior.isDraggable = true
        // do not hide while animating
        if (root.translationY != 0f) return
        // Slides the card down by the peek height and hides it at the end. The pager's callback
        // and adapter are then dropped, so the next showSelectedRestaurant counts as a first
        // binding.
        root.animate()
            .translationYBy(bsPeekHeight)
            .withEndAction { root.isGone = true }
            .start()

        onPageChangeCallback?.let { restaurantsPager.unregisterOnPageChangeCallback(it) }
        restaurantsPager.adapter = null
        selectedRestsAdapter = null
    }

    /**
     * A new adapter is built on every call. Sorting by `it != restaurant` puts the tapped
     * restaurant first, since false sorts before true and the sort keeps the others in order.
     */
    private fun showSelectedRestaurant(restaurant: RestaurantItem) = with(binding.selectedBinding) {
        root.isVisible = true
        root.clearClickListener()
        // slide the card in if it is not fully shown
        if (root.translationY != 0f) {
            root.animate()
                .translationY(0f)
                .start()
        }
        // the selected restaurant goes first
        val restaurants = markerManager?.getRestaurants()
            ?.sortedBy { it != restaurant }

        // The page callback and pager settings are applied only when no adapter existed, so the
        // callback is never registered twice.
        val isFirstBinding = selectedRestsAdapter == null
        selectedRestsAdapter = SelectedRestaurantsAdapter(
            fm = childFragmentManager,
            lifecycle = lifecycle,
            data = restaurants.orEmpty()
        )
        restaurantsPager.adapter = selectedRestsAdapter

        if (isFirstBinding) {
            val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                // The camera moves only when neither the current item nor the new page is the
                // first one. The !! relies on an adapter being attached whenever the pager reports
                // a page.
                override fun onPageSelected(position: Int) {
                    markerManager?.selectRestaurant(
                        selectedRestsAdapter!!.data[position],
                        moveCamera = restaurantsPager.currentItem != 0 && position != 0,
                    )
                }
            }
            restaurantsPager.registerOnPageChangeCallback(onPageChangeCallback)
            this@DiscoveryFragment.onPageChangeCallback = onPageChangeCallback
            // Two neighbouring pages stay built, pages are 10 dp apart, and the pager does not
            // save or restore its own state.
            restaurantsPager.offscreenPageLimit = 2
            restaurantsPager.setPageTransformer(
                MarginPageTransformer(10.dpToPx())
            )
            restaurantsPager.getRecyclerView().overScrollMode = View.OVER_SCROLL_NEVER
            restaurantsPager.isSaveEnabled = false
        }
    }

    /**
     * The status bar height pushes the menu and promo buttons down so they sit below it.
     */
    private fun setupToolbarHeight(statusBarHeight: Int) = with(binding) {
        statusBarBack.applyBackgroundColor(statusBarHeight)
        menuIcon.setMargins(top = 2.dpToPx() + statusBarHeight)
        promoContainer.setMargins(top = statusBarHeight + 2.dpToPx())
        promoContainer.setMargins(end = 16.dpToPx())
    }

    internal fun openDrawer() {
        binding.drawer.openDrawer(GravityCompat.START)
        // Opening from here also reports the feed state at the moment of the click.
        discoveryVM.onSideMenuClick(bottomSheetBehavior.toFeedState())
    }

    internal fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }

    companion object {
        /**
         * These tags are matched against the request types passed to the retry callback in
         * onViewCreated.
         */
        private const val LOCATION_PERMISSION_TAG = "location"
        private const val GET_FEED_TAG = "getFeed"
        private const val GET_USER_TAG = "getUser"
        private const val SEARCH_TAG = "search"
        /**
         * The slide offset from which the top shade shows and the menu and promo start to fade.
         */
        private const val SHADE_VISIBILITY_LIMIT = 0.9
        /**
         * The half-expanded sheet is 65% of the parent height.
         */
        private const val HALF_EXPANDED_RATIO = 0.65f
    }
}
