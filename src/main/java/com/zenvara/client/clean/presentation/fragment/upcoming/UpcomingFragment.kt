/*
 * Shows one order in progress: a map with a pin at the order's address, under a bottom sheet that
 * holds the status, a progress bar, the items, credits, payment, rewards and time badges.
 * onCreateView inflates the binding, onViewCreated sets up the sheet, toolbar and observers and
 * asks for the map asynchronously, and onResume reloads the order from its navigation argument.
 * Order data moves from the activity-scoped HistoryOrderVM, through flows and LiveData, into
 * onOrderLoaded, setTravelTimeBadge and the dialogs. User actions are reported to UpcomingVM
 * together with the sheet's current state. The map, binding and order are shared state, so the map
 * code does nothing until onMapReady has stored the map and an order is held.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import com.github.florent37.viewanimator.ViewAnimator
import app.orderhistory.OrderHistoryAdapter
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.BaseActivity
import com.zenvara.client.R
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.fragment.addCreditToContainer
import com.zenvara.client.clean.presentation.fragment.bindBadgeBinding
import com.zenvara.client.clean.presentation.fragment.composeCreditView
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.nps.NpsDialog
import com.zenvara.client.clean.presentation.viewmodel.nps.NpsVM
import com.zenvara.client.clean.presentation.viewmodel.upcoming.HistoryOrderVM
import com.zenvara.client.clean.presentation.viewmodel.upcoming.HistoryOrderVMContract
import com.zenvara.client.clean.presentation.viewmodel.upcoming.PromoButtonState
import com.zenvara.client.clean.presentation.viewmodel.upcoming.UpcomingVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.visibleHeightOf
import com.zenvara.client.core.models.history.Address
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.history.RewardInfo
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.ext.applyMapStyle
import com.zenvara.client.ext.expand
import com.zenvara.client.ext.halfExpand
import com.zenvara.client.ext.isCollapsed
import com.zenvara.client.ext.isExpanded
import com.zenvara.client.ext.isGoogleMapsInstalled
import com.zenvara.client.ext.isHalfExpanded
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.showToast
import com.zenvara.client.ext.toFeedState
import com.zenvara.client.features.analytics.OrderStatusValue
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.orders.EnableNotificationsDialog
import com.zenvara.client.features.orders.referral.ReferralDialog
import com.zenvara.client.views.CycledProgressBar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.UpcomingFragmentBinding
import app.binding.ViewMapInfoWindowBinding
import java.text.DecimalFormat
import logging.AppLogger
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onViewCreated hands the ready map to
 * onMapReady.
 */
class UpcomingFragment : Fragment(), OnMapReadyCallback {

    /**
     * All three view models are scoped to the hosting activity. They outlive this fragment's view
     * and are shared with other fragments of the same activity.
     */
    internal val historyOrderVM: HistoryOrderVM by activityViewModel()
    internal val npsVM: NpsVM by activityViewModel()
    internal val upcomingVM: UpcomingVM by activityViewModel()
    /**
     * Assigned in onCreateView. Every method that reads it must run after that, and onDestroy
     * checks isInitialized before using it.
     */
    lateinit var binding: UpcomingFragmentBinding
    /**
     * Stays null until onMapReady runs. Map code uses safe calls or returns early, so it does
     * nothing before then.
     */
    private var map: GoogleMap? = null
    /**
     * Read by the info icon, info window, referral, camera and cancel-navigation code, and each of
     * those skips or returns while it is null.
     */
    var order: HistoryOrder? = null
    /**
     * It reads binding, so it must not be touched before onCreateView assigns it.
     */
    internal val bottomSheetBehavior: BottomSheetBehavior<NestedScrollView> get() = BottomSheetBehavior.from(binding.viewInclude.scrollView)
    /**
     * Becomes true on the first touch of the map view. After that, sliding the sheet no longer
     * re-centres the camera.
     */
    private var hasInteractedWithMap = false

    /**
     * Widens promoContainer from its current width to fit 16dp of padding on each side, the icon
     * and the measured text. At 3x density, with a 60px icon and 300px of text, that is
     * 48+60+300+48 = 456px. At the same time the side padding grows from 8dp to 12dp, and then the
     * text fades in. Returns the ViewAnimator, which has already been started.
     */
    fun animatePromoButton(text: String): ViewAnimator {
        return with(binding) {
            val bounds = Rect()
            // Measures with promoText's own paint, so the target width matches how the text will
            // actually be drawn.
            promoText.paint.getTextBounds(text, 0, text.length, bounds)
            val collapsedWidth = promoContainer.width.toFloat()
            val expandedWidth =
                16.dpToPx() + promoIcon.width + bounds.width().toFloat() + 16.dpToPx()
            ViewAnimator.animate(promoContainer)
                .duration(300L)
                .width(collapsedWidth, expandedWidth)
                .interpolator(AccelerateInterpolator())
                .andAnimate(promoContainer)
                .custom(
                    { view, value: Float ->
                        val padding = value.toInt()
                        view.setPadding(
                            padding,
                            view.paddingTop,
                            padding,
                            view.paddingBottom
                        )
                    },
                    8.dpToPx().toFloat(),
                    12.dpToPx().toFloat()
                )
                .thenAnimate(promoText)
                .dp()
                .alpha(0f, 1f)
                .duration(300L)
                .interpolator(AccelerateInterpolator())
                .onStart { promoText.visibility = View.VISIBLE }
                .start()
        }
    }

    /**
     * Only acts on Android 13 (TIRAMISU) and above, where posting notifications needs a runtime
     * permission; on older versions nothing happens. The check and the dialog run in
     * lifecycleScope, which is cancelled when the fragment is destroyed.
     */
    fun checkNotificationPermission(orderId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch {
                if (upcomingVM.shouldAskForNotificationPermission(requireContext())) {
                    EnableNotificationsDialog(orderId).show(
                        childFragmentManager, null
                    )
                }
            }
        }
    }

    /**
     * Called on every sheet state change with isHalfExpanded(). The promo card fades in only in
     * the half-expanded state and fades out in every other state.
     */
    private fun handlePromoButtonVisibility(halfExpanded: Boolean) {
        val animation = ViewAnimator.animate(binding.promoCardView).interpolator(AccelerateInterpolator()).duration(300L).onStart {
            binding.promoCardView.visibility = if (halfExpanded) View.VISIBLE else View.GONE
        }
        if (halfExpanded) {
            animation.fadeIn().start()
        } else {
            animation.fadeOut().start()
        }
    }

    /**
     * The order id comes from the navigation arguments. The loaded order arrives later through the
     * order flow collected in setupObservers. Called from onResume, from network retries and from
     * the error dialog.
     */
    private fun loadOrder() {
        val args: UpcomingFragmentArgs by navArgs()
        historyOrderVM.getOrder(args.orderId)
    }

    /**
     * Puts the pin in the middle of the map area the sheet leaves uncovered. The pin is projected
     * to the screen, pushed down by half the sheet's visible height, and the camera is centred on
     * that lower point at zoom 18. For example, with 800px of sheet visible the point moves 400px
     * down, so the pin ends up 400px above the screen centre. Returns early if the order, map,
     * projection or screen point is missing.
     */
    private fun moveCameraToCenter() {
        // scroll GoogleMap view
        val latLng = order?.address?.latLng ?: return
        val googleMap = map ?: return
        val projection = googleMap.projection ?: return
        val screenPosition = projection.toScreenLocation(latLng) ?: return

        // The offset is in screen pixels at the current zoom, and is applied before converting the
        // point back to LatLng.
        screenPosition.offset(0, visibleHeightOf(binding.viewInclude.scrollView) / 2)
        val centrePoint = (map?.projection ?: return).fromScreenLocation(screenPosition) ?: return
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(centrePoint, 18f))
    }

    /**
     * Scrolls so the busy badge can be seen. When expanded, it scrolls the order number to the
     * top. When collapsed, it scrolls to the top. In any other state, it half-expands the sheet
     * and scrolls to the top. setupOrder calls it only when the status has a note.
     */
    private fun moveFocusToBusyBadge() {
        val behavior = bottomSheetBehavior
        when {
            behavior.isExpanded() -> {
                binding.viewInclude.scrollView.smoothScrollTo(0, binding.viewInclude.orderNumberText.top)
            }
            behavior.isCollapsed() -> {
                binding.viewInclude.scrollView.smoothScrollTo(0, 0)
            }
            else -> {
                behavior.halfExpand()
                binding.viewInclude.scrollView.smoothScrollTo(0, 0)
            }
        }
    }

    /**
     * The lint suppression covers the touch listener on binding.map, which never calls
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onMapReady(googleMap: GoogleMap) {
        // The style is applied only while the fragment still has a context, because the callback
        // can arrive after the fragment has detached.
        context?.let { googleMap.applyMapStyle(it) }

        map = googleMap

        val mapPadding = 5.dpToPx()
        // Top and bottom map padding equal the sheet's peek dimension, which keeps the map's UI
        // and camera centring out of those bands.
        val bottomSheetPadding = resources.getDimensionPixelSize(R.dimen.discovery_bottom_sheet_peek)
        googleMap.setPadding(
            mapPadding,
            bottomSheetPadding,
            mapPadding,
            bottomSheetPadding
        )

        googleMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
        }

        // getInfoWindow returns a complete custom view, so getInfoContents (returning null) is
        // never used. Titles containing INFO_PLACEHOLDER, which setupMap adds when there is a
        // detailed address, lose that suffix and get an info icon at the end. For example, "Main
        // St(i)" shows as "Main St" plus the icon.
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                val binding = ViewMapInfoWindowBinding.inflate(LayoutInflater.from(context))
                val title = marker.title
                if (title != null && title.contains(INFO_PLACEHOLDER)) {
                    binding.text.text = title.removeSuffix(INFO_PLACEHOLDER)
                    val drawable = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_info_vector
                    )
                    // setCompoundDrawables draws the drawable at its own bounds, so without these
                    // bounds the icon would have zero size.
                    drawable?.setBounds(
                        0, 0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    binding.text.setCompoundDrawables(null, null, drawable, null)
                    binding.text.compoundDrawablePadding = 4.dpToPx()
                } else {
                    binding.text.text = marker.title
                }
                return binding.root
            }

            override fun getInfoContents(marker: Marker) = null
        })

        googleMap.setOnInfoWindowClickListener {
            AppLogger.d("KTR setOnInfoWindowClickListener")
            // Uses the same non-empty detailed-address check as the marker title suffix, so only
            // windows that show the icon react. The current sheet state is reported before
            // expanding, and the detailed address panel then stays open until Got it is tapped.
            if (!order?.address?.detailedAddress.isNullOrEmpty()) {
                upcomingVM.onAdditionalInfoButtonClick(bottomSheetBehavior.toFeedState())
                bottomSheetBehavior.expand()
                binding.detailedAddressContainer.visibility = View.VISIBLE
            }
        }

        // The listener removes itself after the first touch. Returning false passes the touch on,
        // so the map still handles the gesture.
        binding.map.setOnTouchListener { _, _ ->
            hasInteractedWithMap = true
            binding.map.setOnTouchListener(null)
            false
        }
    }

    /**
     * Reloads every time the fragment resumes, including the first time, so returning to this
     * screen refreshes the order.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.d("MVB reload upcoming order")
        loadOrder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shown event reports the sheet's state before this method switches it to half
        // expanded. bottomSheetBehavior is safe to read here because onCreateView has already set
        // the binding.
        upcomingVM.onUpcomingScreenShown(bottomSheetBehavior.toFeedState())
        // The map stays white until setupMap clears the background after placing the marker.
        binding.map.setBackgroundColor(resources.getColorCompat(R.color.white))

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        setupToolbar()
        // The toolbar starts hidden, and onSlide shows it once the sheet is nearly expanded.
        showToolbar(false)
        // These are decided only from the order held when the view is created; with no order yet,
        // both icons are hidden.
        binding.viewInclude.callIcon.visibility = if (order?.address?.phone == null) View.GONE else View.VISIBLE
        binding.viewInclude.phoneIcon.visibility = if (order?.address?.phone == null) View.GONE else View.VISIBLE
        // Does nothing without an order. For the report, a preparing status maps to PREPARING and
        // every other status to ORDER_SENT.
        binding.viewInclude.orderInfoIcon.setDebouncedClickListener {
            if (order == null) return@setDebouncedClickListener
            showOrderInfoDialog(order)
            upcomingVM.onOrderStatusInfoTipClick(
                bottomSheetBehavior.toFeedState(),
                if (order!!.status.isPreparing) OrderStatusValue.PREPARING else OrderStatusValue.ORDER_SENT
            )
        }
        binding.detailedAddressGotIt.setDebouncedClickListener {
            binding.detailedAddressContainer.visibility = View.GONE
        }

        bottomSheetBehavior.apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The info icon is hidden only while the sheet is fully expanded.
                    binding.viewInclude.orderInfoIcon.visibility = if (bottomSheetBehavior.isExpanded()) View.GONE else View.VISIBLE
                    handlePromoButtonVisibility(bottomSheetBehavior.isHalfExpanded())
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset goes from 0 (collapsed) to 1 (expanded), so the toolbar replaces
                    // the floating buttons above 0.9.
                    showToolbar(slideOffset > 0.9)
                    // Re-centres on every slide frame, so the pin keeps tracking the space above
                    // the sheet until the user touches the map.
                    if (!hasInteractedWithMap)
                        moveCameraToCenter()
                }
            })
            // Turning off fit-to-contents enables the half-expanded state at halfExpandedRatio of
            // the parent height. The sheet then starts half expanded.
            isFitToContents = false
            halfExpandedRatio = 0.5f
            halfExpand()
        }

        // Shows the status text in the toolbar once the scroll passes the subtitle's bottom. With
        // the bottom at 240px, scrollY 241 shows it and 240 hides it.
        binding.viewInclude.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.statusToolbarText.visibility =
                    if (scrollY > binding.viewInclude.orderStatusSubtitleText.bottom) View.VISIBLE else View.GONE
            }
        )

        setupObservers()
        historyOrderVM.subscribeOnUpdates()

        // Collected only while the view lifecycle is at least STARTED. Each emission opens the
        // survey dialog.
        npsVM.fireSurvey
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { NpsDialog.start(childFragmentManager) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Dismissing the network dialog finishes the whole activity. Try again reloads the order
        // only for the four listed request keys and ignores any other key.
        handleNetworkIssues(
            historyOrderVM.noInternetConnection,
            serverErrorEvent = historyOrderVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { requireActivity().finish() },
            onTryAgainAction = {
                when (it) {
                    "cancelOrder",
                    "getRestaurantById",
                    "getDistanceById",
                    "getOrder" -> loadOrder()
                }
            }
        )
    }

    private fun setupObservers() {
        historyOrderVM.run {
            viewLifecycleOwner.lifecycleScope.launch {
                isLoading.collectLatest { binding.loader.isVisible = it }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Null emissions are dropped. collectLatest cancels an earlier onOrderLoaded that
                // is still running when a newer order arrives.
                order.filterNotNull().collectLatest { order ->
                    onOrderLoaded(order)
                }
            }

            // Each distance result goes to setTravelTimeBadge, which ignores null.
            onDistanceLoaded.observe(
                viewLifecycleOwner
            ) { setTravelTimeBadge(it) }

            onError.observe(
                this@UpcomingFragment.viewLifecycleOwner
            ) { errors ->
                when (errors) {
                    // Only ALREADY_BEING_PREPARED gets the status-changed dialog; every other
                    // error shows the generic retry dialog.
                    HistoryOrderVMContract.Errors.ALREADY_BEING_PREPARED ->
                        showStatusChangedErrorDialog()
                    else -> showErrorDialog()
                }
            }

            errorMessage.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { showErrorDialog() }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            onOrderCanceled.observe(viewLifecycleOwner) {
                // Goes to the cancel reason screen with the fragment's current order id; nothing
                // happens if no order is held.
                this@UpcomingFragment.order?.let {
                    findNavController().navigateSafely(
                        UpcomingFragmentDirections.navActionUpcomingToCancelReason(it.id)
                    )
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Only true values open the popup; false emissions are filtered out.
                showReferralPopup.filter { it }.collectLatest { this@UpcomingFragment.showReferralPopup() }
            }
        }
    }

    /**
     * Does nothing without coordinates. The marker's bottom centre sits on the location, its info
     * window opens at once, and the title gets INFO_PLACEHOLDER when a detailed address exists. If
     * map is still null, no marker is added but the background is still cleared.
     */
    fun setupMap(address: Address) {
        if (address.latLng == null) return
        val title = if (!address.detailedAddress.isNullOrEmpty()) address.title + INFO_PLACEHOLDER else address.title
        val marker = map?.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_drop))
                .position(address.latLng!!)
                .title(title)
                .anchor(0.5f, 1f)
        )
        marker?.showInfoWindow()

        // Marker clicks toggle the info window; a map click marks it as hidden
        var showed = true
        map?.setOnMarkerClickListener {
            if (showed) {
                marker?.hideInfoWindow()
            } else {
                marker?.showInfoWindow()
            }
            showed = !showed
            // Returning true consumes the click, so the map's default behaviour of moving the
            // camera and opening the window does not run.
            true
        }
        map?.setOnMapClickListener {
            // A map tap closes the open info window, so the next marker tap should show it again.
            showed = false
        }
        moveCameraToCenter()
        moveCameraToCenter()
        // Removes the white placeholder background set in onViewCreated.
        binding.map.background = null
    }

    /**
     * Lifts the promo card above the half-expanded sheet, asks for the promo of this order, and
     * animates the button whenever a long bubble text arrives. For example, a 1600px scroll view
     * times 0.5 plus 24dp at 3x density gives a bottom margin of 800+72 = 872px.
     */
    fun setupPromoButton() {
        with(binding) {
            // The view may already be destroyed
            try {
                // viewLifecycleOwner throws IllegalStateException when no view exists, and the
                // method then returns without touching the binding.
                viewLifecycleOwner
            } catch (e: IllegalStateException) {
                return
            }
            promoCardView.visibility = View.VISIBLE
            // Waits for layout so the scroll view height is not zero when the margin is computed.
            root.doOnLayout {
                val halfExpandedHeight =
                    (viewInclude.scrollView.height * bottomSheetBehavior.halfExpandedRatio).toInt()
                promoCardView.setMargins(bottom = halfExpandedHeight + 24.dpToPx())
            }
            val args: UpcomingFragmentArgs by navArgs()
            historyOrderVM.renderPromo(args.orderId)
            // Each new state with a long bubble text sets the text and runs the expand animation
            // again; a null text changes nothing.
            historyOrderVM.promoButtonState.observe(viewLifecycleOwner) { state: PromoButtonState? ->
                val promoText = state?.refInfo?.upcomingBubbleLong
                if (promoText != null) {
                    binding.promoText.text = promoText
                    animatePromoButton(promoText)
                }
            }
        }
    }

    /**
     * true means the sheet is nearly expanded. The floating close and help buttons hide, the solid
     * toolbar and its help button show, and the sheet turns square and white. false restores the
     * floating buttons and the rounded top. tickView uses INVISIBLE so its space is kept.
     */
    private fun showToolbar(show: Boolean) {
        with(binding) {
            close.visibility = if (show) View.GONE else View.VISIBLE
            help.visibility = if (show) View.GONE else View.VISIBLE
            viewInclude.tickView.visibility = if (show) View.INVISIBLE else View.VISIBLE
            helpToolbar.visibility = if (show) View.VISIBLE else View.GONE
            toolbar.visibility = if (show) View.VISIBLE else View.GONE
            toolbar.setBackgroundResource(if (show) R.color.white else R.color.transparent)
            viewInclude.scrollView.setBackgroundResource(if (show) R.color.white else R.drawable.white_top_rounded)
        }
    }

    private fun setupToolbar() {
        (activity as BaseActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        // The navigation icon and the close button both go through the back-press dispatcher, so
        // any registered back callbacks still run.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.close.setDebouncedClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The toolbar help and floating help buttons do the same three things: open the FAQ for
        // "upcoming_order", dispatch HelpClicked, and report the sheet state.
        binding.helpToolbar.setDebouncedClickListener {
            FaqDialog.start(childFragmentManager, "upcoming_order")
            AnalyticsAgentHub.dispatch(Event.HelpClicked)
            upcomingVM.onHelpButtonClick(bottomSheetBehavior.toFeedState())
        }
        binding.help.setDebouncedClickListener {
            FaqDialog.start(childFragmentManager, "upcoming_order")
            AnalyticsAgentHub.dispatch(Event.HelpClicked)
            upcomingVM.onHelpButtonClick(bottomSheetBehavior.toFeedState())
        }
        binding.statusToolbarText.setDebouncedClickListener { requireActivity().showToast("Not yet Implemented") }
    }

    /**
     * The composition is disposed when the fragment's lifecycle is destroyed. A null payment
     * method leaves the content empty.
     */
    private fun setupPayment(paymentMethodUI: PaymentMethodUI?) {
        binding.viewInclude.paymentView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@UpcomingFragment))
            setContent {
                paymentMethodUI?.let { PaymentMethodContent(it) }
            }
        }
    }

    /**
     * The ComposeView and the fragment are passed on together with the reward data and the
     * cancelled flag.
     */
    private fun setupRewardInfo(rewardInfo: RewardInfo?, isCanceled: Boolean) {
        binding.viewInclude.rewardInfoView.apply {
            setContent {
                RewardInfoComposable(rewardInfo, isCanceled, this, this@UpcomingFragment)
            }
        }
    }

    /**
     * Fills the sheet from one order and can be called again with a newer one. Pickup orders use
     * the pickup number text, and every other type uses the dine-in text.
     */
    fun setupOrder(order: HistoryOrder) {
        binding.viewInclude.run {
            orderNumberText.text = getString(
                if (order.orderType == OrderType.PICKUP) R.string.pickup_order_number
                else R.string.dine_in_order_number
                , order.uid
            )

            // A start of 95 or less gives red, and anything higher gives green. For example, 95 is
            // red and 96 is green.
            if (order.status.progress.from <= COLOR_CHANGE_BORDER) {
                progressBar.setColorMode(CycledProgressBar.ColorMode.RED)
            } else {
                progressBar.setColorMode(CycledProgressBar.ColorMode.GREEN)
            }

            // Without a span, the bar cycles between from and to at SPEED_IN_SECONDS. With a span,
            // it uses setDefault with the span and the status timestamp.
            val span = order.status.progress.span
            if (span == null) {
                progressBar.setCycled(
                    order.status.progress.from,
                    order.status.progress.to,
                    SPEED_IN_SECONDS
                )
            } else {
                progressBar.setDefault(
                    order.status.progress.from,
                    order.status.progress.to,
                    span,
                    order.status.timestamp
                )
            }

            // Reports the sheet state and then asks for confirmation; the cancel request only
            // happens inside the dialog.
            cancelOrderText.setDebouncedClickListener {
                upcomingVM.onCancelOrderButtonClick(bottomSheetBehavior.toFeedState())
                showCancelDialog(order)
            }

            // Table size is shown only when present, and the count picks the plural form.
            order.tableSize?.toInt()?.let {
                tableSizeValueText.text = resources.getQuantityString(R.plurals.table_size, it, it)
            }

            itemsList.adapter = OrderHistoryAdapter(order)

            taxPriceText.setDebouncedClickListener {
                findNavController().navigateSafely(
                    UpcomingFragmentDirections.navActionUpcomingToTaxes(
                        order.tax.toTypedArray()
                    )
                )
            }

            // Old credit views are removed first, so calling this again does not duplicate them.
            creditsLayout.removeAllViews()
            // A missing title or description is shown as empty text, and a missing value as 0. A
            // credit is tappable only when it has both a title and a description, and a value of
            // exactly 0 opens the banned variant of the dialog.
            order.discounts?.forEach { credit ->
                val layout = composeCreditView(
                    requireContext(),
                    credit.title ?: "",
                    credit.description ?: "",
                    credit.value ?: 0
                )

                if (credit.title != null && credit.description != null){
                    layout.setDebouncedClickListener {
                        showCreditsDialog(
                            credit.title!!,
                            credit.description!!,
                            credit.value == 0
                        )
                    }
                }

                addCreditToContainer(
                    creditsLayout,
                    layout
                )
            }

            // A null cancelled flag counts as not cancelled.
            setupRewardInfo(order.rewardInfo, order.status.isCancelled == true)

            setupPayment(order.paymentMethod)

            // A non-empty note scrolls to and fills the busy badge; otherwise the badge is hidden.
            if (!order.status.note.isNullOrEmpty()) {
                moveFocusToBusyBadge()
                showBusyRestBadge(order.status.note!!)
            } else {
                busyView.root.visibility = View.GONE
            }
        }
    }

    /**
     * Formats the distance or travel time for the default locale's country. The units are meters
     * with 1000 per km, or feet with 5280 per mile.
     */
    fun setTravelTimeBadge(restaurantDistance: RestaurantDistance?) {
        if (restaurantDistance == null) return
        // Imperial units in the listed countries, metric everywhere else
        val isMetricUnits = Locale.getDefault().country.uppercase(Locale.getDefault()) !in
                listOf("GB", "LR", "MM", "UK", "US")

        val distance = if (isMetricUnits) restaurantDistance.meters else restaurantDistance.foots
        val km = if (isMetricUnits) "km" else "mi"
        val m = if (isMetricUnits) "m" else "ft"
        val firstUnitMultiplier = if (isMetricUnits) 1000 else 5280

        // Examples: imperial, 7920 ft and 75 minutes gives 7920/5280 = 1.5, so "1.5 mi"; metric,
        // 650 m and 70 minutes gives "650 m"; 40 minutes gives "40 min". DecimalFormat "##.#"
        // keeps at most one decimal, and a comma separator is changed to a dot.
        val durationText =
            when {
                // more than 100 km / mi away: no badge
                distance > 100 * firstUnitMultiplier -> null
                // less than a minute
                restaurantDistance.minutes == 0 -> "1 min"
                // an hour or more: show the distance instead
                restaurantDistance.minutes >= 60 -> {
                    if (distance >= firstUnitMultiplier) {
                        val kmFormatted =
                            DecimalFormat("##.#").format(distance.toDouble() / firstUnitMultiplier)
                        "${kmFormatted.replace(",", ".")} $km"
                    } else {
                        "$distance $m"
                    }
                }
                // less than an hour
                else -> "${restaurantDistance.minutes} min"
            }

        // Returns without changing the badge's visibility when there is no text or Google Maps is
        // not installed.
        if (durationText == null || !requireContext().isGoogleMapsInstalled()) {
            return
        }
        // When the walking icon is used, a leading space keeps it apart from the text.
        restaurantDistance.let {
            bindBadgeBinding(
                requireContext(), binding.viewInclude.badgeDistanceView,
                if (it.isImgNeeded) R.drawable.ic_walk_gray else null,
                (if (it.isImgNeeded) " " else "") + durationText,
                textSize = 13,
                backgroundColorRes = R.color.light_grey_c,
                paddingTop = 1.dpToPx(),
                paddingBottom = 1.dpToPx(),
            )
            binding.viewInclude.badgeDistanceView.root.visibility = View.VISIBLE
        }
    }

    /**
     * Shows a range from prepTime to prepTime plus lagTime, with the plural form chosen by
     * lagTime. For example, prepTime 10 and lagTime 5 gives "10–15" in the plural for 5.
     */
    fun setPrepTimeBadge(address: Address) {
        val travelTimeText =
            resources.getQuantityString(
                R.plurals.minutes,
                address.lagTime,
                "${address.prepTime}–${address.prepTime + address.lagTime}"
            )

        bindBadgeBinding(
            requireContext(), binding.viewInclude.badgePrepTimeView,
            R.drawable.ic_dish_16,
            text = travelTimeText,
            textSize = 13,
            backgroundColorRes = R.color.light_grey_c,
            paddingTop = 1.dpToPx(),
            paddingBottom = 1.dpToPx(),
        )
        binding.viewInclude.badgePrepTimeView.root.visibility = View.VISIBLE
    }

    private fun showBusyRestBadge(text: String) {
        // binding stays assigned after the view is destroyed, so this check stops a late call from
        // binding into a detached view.
        if (context == null || view == null) return
        binding.viewInclude.busyView.root.visibility = View.VISIBLE
        val padding = 16.dpToPx()
        bindBadgeBinding(
            requireContext(), binding.viewInclude.busyView,
            text = text,
            backgroundColorRes = R.color.white,
            textGravity = Gravity.START,
            textColorInt = resources.getColorCompat(R.color.blue),
            paddingStart = padding,
            paddingTop = padding,
            paddingEnd = padding,
            paddingBottom = padding,
        )
    }

    /**
     * Any button reloads the order and dismisses the dialog. The dismiss listener navigates up,
     * and the dialog is tagged "request_error".
     */
    private fun showErrorDialog() {
        GenericDialog.newInstance(
            getString(R.string.whoops),
            getString(R.string.error_descr),
            leftButton = null,
            rightButton = getString(R.string.try_again)
        )
            .withOnDismissListener { findNavController().navigateUp() }
            .withOnKeyListener { dialog, _ ->
                loadOrder()
                dialog.dismiss()
            }.show(childFragmentManager, "request_error")
    }

    /**
     * Banned credits add extra text and a Help Center left button that opens the FAQ. Every button
     * dismisses the dialog.
     */
    private fun showCreditsDialog(title: String, description: String, isBanned: Boolean) {
        GenericDialog.newInstance(
            title,
            description,
            bannedText = if (isBanned) getString(R.string.checkout_credits_dialog_text_banned) else null,
            leftButton = if (isBanned) getString(R.string.help_center) else null,
            rightButton = getString(R.string.got_it)
        )
            .withOnKeyListener { dialog, button ->
                if (button == GenericDialog.Button.LEFT) {
                    FaqDialog.start(childFragmentManager, "upcoming_order")
                }
                dialog.dismiss()
            }.show(childFragmentManager, null)
    }

    /**
     * Does nothing for a null order; otherwise shows the status title and description with a
     * single Got it button.
     */
    private fun showOrderInfoDialog(order: HistoryOrder?) {
        if (order == null) return
        GenericDialog.newInstance(
            order.status.descriptionTitle,
            order.status.description,
            leftButton = null,
            rightButton = getString(R.string.got_it)
        ).withOnKeyListener { dialog, _ -> dialog.dismiss() }.show(childFragmentManager, null)
    }

    /**
     * Does nothing without an order. Otherwise it reports the click to both view models and
     * analytics, then opens the referral dialog for the order's address id. It is also triggered
     * by the showReferralPopup flow in setupObservers.
     */
    fun showReferralPopup() {
        order ?: return
        upcomingVM.onReferralButtonClick()
        AnalyticsAgentHub.dispatch(Event.ReferralClicked)
        historyOrderVM.onShowReferralPopup()
        order!!.address.id.let {
            ReferralDialog(it).show(
                childFragmentManager, null
            )
        }
    }

    /**
     * Shown through onError when a cancel fails with ALREADY_BEING_PREPARED.
     */
    fun showStatusChangedErrorDialog() {
        GenericDialog.newInstance(
            getString(R.string.oh_snap),
            getString(R.string.cancel_order_status_changed),
            leftButton = null,
            rightButton = getString(R.string.got_it)
        ).withOnKeyListener { dialog, _ -> dialog.dismiss() }.show(childFragmentManager, null)
    }

    /**
     * Any button other than LEFT (Go back) cancels the order by id. The outcome comes back through
     * onOrderCanceled or onError.
     */
    private fun showCancelDialog(order: HistoryOrder) {
        GenericDialog.newInstance(
            getString(R.string.cancel_order_q),
            getString(R.string.cancel_order_desc),
            leftButton = getString(R.string.go_back),
            rightButton = getString(R.string.cancel_now)
        )
            .withOnKeyListener { dialog, button ->
                if (button != GenericDialog.Button.LEFT) {
                    historyOrderVM.cancelOrder(order.id)
                }
                dialog.dismiss()
            }
            .show(childFragmentManager, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is set here before any other method reads it. The view is not attached to
        // the container because the fragment manager attaches it.
        binding = UpcomingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after the view is gone. The isInitialized guard covers a fragment destroyed before
     * onCreateView ever ran.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (::binding.isInitialized) {
            binding.loader.stopAnimations()
        }
    }

    companion object {
        /**
         * COLOR_CHANGE_BORDER is the progress start that switches the bar from red to green.
         * INFO_PLACEHOLDER is the marker-title suffix that the info window turns into an icon.
         * SPEED_IN_SECONDS is the speed of the cycled bar.
         */
        const val COLOR_CHANGE_BORDER = 95
        const val INFO_PLACEHOLDER = "(i)"
        const val SPEED_IN_SECONDS = 3
    }

}
