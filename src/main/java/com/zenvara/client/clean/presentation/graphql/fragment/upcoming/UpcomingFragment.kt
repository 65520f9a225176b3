/*
 * Shows one upcoming order as a map with a location marker behind a bottom sheet holding status,
 * progress, items, prices, payment, credits and badges. onViewCreated requests the map
 * asynchronously, wires the sheet, toolbar and listeners, then asks the shared HistoryOrderVM for
 * the order whose id comes from the navigation args. From then on the VM's LiveData streams drive
 * all rendering, dialogs and navigation; the order is requested again on every resume and on each
 * retry. The last delivered order is kept in `order`, which map callbacks, camera centering and
 * dialogs read. Served or cancelled orders are redirected to the completed screen.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.dpToPx
import adapter.OrderItemsAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import animator.FadeAnimator
import price.bindPrice
import com.zenvara.client.BaseActivity
import com.zenvara.client.OrdersActivityGraphQL
import com.zenvara.client.R
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.entity.history.Address
import com.zenvara.client.clean.entity.history.AddressStatus
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.clean.presentation.fragment.addCreditToContainer
import com.zenvara.client.clean.presentation.fragment.bindBadgeBinding
import com.zenvara.client.clean.presentation.fragment.composeCreditView
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming.HistoryOrderVM
import com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming.HistoryOrderVMContract
import com.zenvara.client.clean.presentation.viewmodel.nps.NpsVM
import com.zenvara.client.ext.showToast
import com.zenvara.client.ext.applyMapStyle
import com.zenvara.client.ext.bindDirections
import com.zenvara.client.ext.collapse
import com.zenvara.client.ext.expand
import com.zenvara.client.ext.isCollapsed
import com.zenvara.client.ext.isConnected
import com.zenvara.client.ext.isExpanded
import com.zenvara.client.ext.isHalfExpanded
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.visibleHeightOf
import com.zenvara.client.utils.PaymentMethodLabel
import com.zenvara.client.views.CycledProgressBar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.InfoWindowBinding
import databinding.UpcomingLayoutBinding
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.zenvara.client.core.analytics.AnalyticsAgentHub

class UpcomingFragment : Fragment(), OnMapReadyCallback {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and shared with other fragments in it, not owned by this fragment.
     */
    private val historyOrderVM: HistoryOrderVM by sharedViewModel()
    private val npsVM: NpsVM by sharedViewModel()

    private var map: GoogleMap? = null
    private lateinit var binding: UpcomingLayoutBinding

    /**
     * Resolved again from the sheet view on every access, so it is only usable after binding has
     * been inflated in onCreateView.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<NestedScrollView> get() = BottomSheetBehavior.from(binding.view.nsvBottomSheet)

    /**
     * Set by the first touch on the map container; once true, sliding the sheet stops re-centering
     * the camera, so a user's own panning is not overridden.
     */
    private var hasInteractedWithMap = false
    /**
     * Last order delivered by onOrderLoaded; null until the first delivery, so every reader must
     * handle null.
     */
    private var order: HistoryOrder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpcomingLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onMapReady(googleMap: GoogleMap) {
        // Copied into a local so the null check smart-casts for the map style call.
        val context = context

        if (context != null) googleMap.applyMapStyle(context)

        map = googleMap

        // Side padding is 5 dp and top and bottom padding equal the sheet's peek height, so the
        // map places its camera centre and UI inside the area left after those insets.
        val padding = 5.dpToPx()
        val peekHeight = resources.getDimensionPixelSize(R.dimen.discovery_bottom_sheet_peek)

        map?.setPadding(padding, peekHeight, padding, peekHeight)

        with(map!!.uiSettings) {
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
        }

        // getInfoWindow always returns a full custom view, so getInfoContents is never needed and
        // returns null.
        map?.setInfoWindowAdapter(
            object : GoogleMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker): View {
                    val view = InfoWindowBinding.inflate(LayoutInflater.from(this@UpcomingFragment.context))
                    val markerTitle = marker.title

                    // A title carrying the INFO_PLACEHOLDER suffix, added by setupMap when a
                    // detailed address exists, is shown without it plus an info icon at the end;
                    // for example "Main Hall(i)" shows as "Main Hall" with the icon.
                    if (markerTitle != null && markerTitle.contains(INFO_PLACEHOLDER)) {
                        val title = markerTitle.removeSuffix(INFO_PLACEHOLDER)
                        view.title.text = title

                        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_gray)
                        // setCompoundDrawables draws nothing without bounds, so the drawable is
                        // sized to its intrinsic width and height first.
                        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        view.title.setCompoundDrawables(null, null, drawable, null)
                        view.title.compoundDrawablePadding = 4.dpToPx()
                    } else {
                        view.title.text = marker.title
                    }

                    return view.root
                }

                override fun getInfoContents(marker: Marker): View? = null
            }
        )

        // Tapping the info window opens the sheet fully and shows the detailed-address overlay,
        // but only when the cached order has a non-empty detailed address.
        map?.setOnInfoWindowClickListener { marker ->
            Logger.log("RVN setOnInfoWindowClickListener")

            order?.address?.detailedAddress?.also {
                if (it.isNotEmpty()) {
                    bottomSheetBehavior.expand()
                    binding.clDetailedAddressContainer.isVisible = true
                }
            }
        }

        // One-shot listener: it removes itself after the first touch, and returning false lets
        // that touch still reach the map.
        binding.mapContainer.setOnTouchListener { _, _ ->
            hasInteractedWithMap = true
            binding.mapContainer.setOnTouchListener(null)
            return@setOnTouchListener false
        }
    }

    /**
     * Requests the order again whenever the screen returns to the foreground, so status changes
     * made while away are rendered.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("KLT reload upcoming order")
        loadOrder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This white background hides the map until setupMap clears it after placing the marker.
        binding.mapContainer.setBackgroundColor(resources.getColorCompat(R.color.white))

        // The child fragment with id map must be a SupportMapFragment or this cast throws;
        // onMapReady runs once the map is available.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        setupToolbar()

        // The screen starts with the floating close and help buttons instead of the toolbar,
        // matching the collapsed sheet.
        showToolbar(visible = false)

        // On a fresh fragment order is still null here, so both phone icons start hidden;
        // onOrderLoaded later makes them visible.
        binding.view.ivCallRestaurant.isVisible = order?.address?.phone != null
        binding.view.ivPhoneIcon.isVisible = order?.address?.phone != null

        // The order is read at click time, so the dialog reflects the most recently loaded status.
        binding.view.ivOrderInfo.setDebouncedClickListener {
            order ?: return@setDebouncedClickListener
            showOrderInfoDialog(order)
        }

        binding.tvDetailedAddressGotIt.setDebouncedClickListener {
            binding.clDetailedAddressContainer.isVisible = false
        }

        // On each state change the info icon hides while fully expanded and the promo button fades
        // in only at the half-expanded state; while sliding, the toolbar appears once slideOffset
        // passes 0.9, and the camera keeps the marker centered until the user has touched the map.
        with(bottomSheetBehavior) {
            S(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        binding.view.ivOrderInfo.isGone = isExpanded()
                        handlePromoButtonVisibility(isHalfExpanded())
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        showToolbar(slideOffset > 0.9)
                        if (!hasInteractedWithMap) {
                            moveCameraToCenter()
                        }
                    }
                }
            )

            q0(false)
            s0(0.5f)
            // The sheet starts collapsed.
            collapse()
        }

        // The toolbar status text appears once the sheet content has scrolled past the bottom edge
        // of the status title, so the status stays readable after the title scrolls away.
        binding.view.nsvBottomSheet
            .setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    binding.tvStatusToolbarText.isVisible = scrollY > binding.view.tvStatusTitle.bottom
                }
            )

        // LiveData gives its latest value to an observer when its lifecycle becomes active, so
        // registering the observers just after this request does not lose the result.
        loadOrder()

        setupObservers()

        historyOrderVM.subscribeOnUpdates()

        // Collection runs only while the view lifecycle is at least STARTED; a false emission is
        // ignored, and a true one passes the current order id, which may be null, to navigate with
        // the host activity.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            npsVM.fireSurvey.collectLatest {
                if (!it) return@collectLatest

                val orderId = order?.id
                navigate(requireActivity() as OrdersActivityGraphQL, orderId = orderId)
            }
        }

        // Dismissing the network or server error dialog finishes the whole activity; Try again
        // reloads the order for the four listed request tags and does nothing for any other tag.
        handleNetworkIssues(
            historyOrderVM.onNoInternetConnection,
            historyOrderVM.onServerError,
            viewLifecycleOwner,
            requireContext(),
            childFragmentManager,
            dismissListener = {
                requireActivity().finish()
            },
            onTryAgainAction = { tag ->
                when (tag) {
                    "getRestaurantById",
                    "getOrder",
                    "cancelOrder",
                    "getDistanceById" -> loadOrder()
                }
            }
        )
    }

    /**
     * Fades the promo container in or out over 300 ms; visibility is set only when the animation
     * ends, so a fade-out plays fully before the view is hidden.
     */
    private fun handlePromoButtonVisibility(showPromoButton: Boolean) {
        FadeAnimator.of(binding.cvPromoContainer)
            .interpolator(AccelerateInterpolator())
            .duration(300L)
            .onEnd { binding.cvPromoContainer.isVisible = showPromoButton }
            .let { if (showPromoButton) it.show() else it.hide() }
            .start()
    }

    /**
     * The target width is 16 dp + icon width + measured text width + 16 dp; at density 2 with a 48
     * px icon and 200 px of text that is 32 + 48 + 200 + 32 = 312 px. Width animates from the
     * current width, horizontal padding from 8 dp to 12 dp, and the text fades from 0 to 1 and
     * becomes visible at the end. The icon width is read from layout, so the button must already
     * be measured.
     */
    private fun animatePromoButton(text: String): FadeAnimator {
        val rect = Rect()
        // Measures the text with the text view's own paint, so the width matches what the view
        // will draw.
        binding.tvPromoText.paint.getTextBounds(text, 0, text.length, rect)
        val textWidth = rect.width()
        val startWidth = binding.clPromo.width
        val padding = 16.dpToPx()
        val endWidth = padding + binding.ivPromoIcon.width + textWidth + padding

        return FadeAnimator
            .of(binding.clPromo)
            .reset()
            .duration(300L)
            .width(startWidth.toFloat(), endWidth.toFloat())
            .interpolator(AccelerateInterpolator())
            .target(binding.clPromo)
            .reset()
            .animatePadding(
                { view, pad -> view.setPadding(pad.toInt(), view.paddingTop, pad.toInt(), view.paddingBottom) },
                8.dpToPx().toFloat(),
                12.dpToPx().toFloat()
            )
            .text(binding.tvPromoText)
            .reset()
            .alpha(0f, 1f)
            .duration(300L)
            .interpolator(AccelerateInterpolator())
            .onEnd { binding.tvPromoText.isVisible = true }
            .start()
    }

    /**
     * The id is read from the navigation args on every call; the result arrives through
     * onOrderLoaded, not as a return value.
     */
    private fun loadOrder() {
        val orderId = navArgs<UpcomingFragmentArgs>().value.orderId
        historyOrderVM.getOrder(orderId = orderId)
    }

    /**
     * Projects the marker to screen pixels, shifts that point down by half the sheet's visible
     * height, converts it back and moves the camera there at zoom 18. For example, with 600 px of
     * sheet visible the camera target sits 300 px below the marker, so the marker shows 300 px
     * above the screen centre. Returns without moving when there is no order, no coordinates or no
     * map.
     */
    private fun moveCameraToCenter() {
        order ?: return

        val latLng = order?.address?.latLng ?: return
        val center = map?.projection?.toScreenLocation(latLng) ?: return
        center.offset(0, visibleHeightOf(binding.view.nsvBottomSheet) / 2)
        val newLatLng = map?.projection?.fromScreenLocation(center) ?: return
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 18f))
    }

    /**
     * Each branch passes a y offset to the sheet's O call: the order number's top when expanded
     * and 0 otherwise; any state other than expanded or collapsed is collapsed first.
     */
    private fun moveFocusToBusyBadge() {
        with(bottomSheetBehavior) {
            when {
                isExpanded() -> {
                    binding.view.nsvBottomSheet.O(0, binding.view.tvOrderNumber.top)
                }

                isCollapsed() -> {
                    binding.view.nsvBottomSheet.O(0, 0)
                }

                else -> {
                    collapse()
                    binding.view.nsvBottomSheet.O(0, 0)
                }
            }
        }
    }

    /**
     * Registered against viewLifecycleOwner, so all observers are dropped when the view is
     * destroyed and registered again with the next view.
     */
    private fun setupObservers() {
        historyOrderVM.onOrderLoaded.observe(viewLifecycleOwner) {
            Logger.log("KLT onOrderLoaded order=$it")
            // Cached before any branch, so even a redirected order is what the map and dialog
            // callbacks later read.
            order = it

            when {
                // A served or cancelled order leaves this screen for the completed screen;
                // launchSingleTop stops repeated deliveries from stacking copies, and the return
                // skips all rendering.
                it.status.isServed == true || it.status.isCancelled == true -> {
                    findNavController().navigateSafely(
                        UpcomingFragmentDirections.navActionUpcomingToCompleted(it.id),
                        navOptions { launchSingleTop = true }
                    )
                    return@observe
                }

                it.status.isServed == true -> return@observe

                it.status.isCancelled == true -> requireActivity().onBackPressed()
            }

            with(binding) {
                tvStatusToolbarText.text = it.status.title
                tvDetailedAddress.text = it.address.detailedAddress
                view.tvStatusTitle.text = it.status.title
                view.tvStatusSubtitle.text = it.status.subtitle
                view.tvTitle.text = it.address.title
                view.tvAddress.text = it.address.address
                view.tvDetailedAddressView.text = it.address.detailedAddress
                view.tvComments.text = it.comments
                view.tvServiceNotes.text = it.serviceNotes

                // A null isCancellable is treated as false, so the cancel link shows only when the
                // server says true.
                view.tvCancelOrder.isVisible = it.status.isCancellable ?: false
                view.gTableSize.isGone = it.orderType == OrderType.PICKUP
                view.gCommentHolder.isGone = it.comments.isNullOrEmpty()
                // Both tip rows hide when the tip is zero or negative.
                view.tvTipPrice.isGone = it.tip <= 0
                view.tvTipTitle.isGone = it.tip <= 0
                // Both phone icons are shown for every order; the dial listener below does nothing
                // when the address has no phone.
                view.ivCallRestaurant.isVisible = true
                view.ivPhoneIcon.isVisible = true
                view.tvServiceNotes.isVisible = it.serviceNotes != null

                val restaurantWrapper = binding.clGetDirections
                // The directions string has the form "lat,lng", for example "40.7,-74.0", and is
                // bound to both the directions row and the navigate icon.
                val lat = it.address.latLng?.latitude?.toString() ?: ""

                bindDirections(restaurantWrapper, "${lat},${it.address.latLng?.longitude}")

                bindDirections(view.ivNavigateRestaurant, "${lat},${it.address.latLng?.longitude}")

                view.tvSubtotalPrice.bindPrice(it.subtotal)
                view.tvTaxPrice.bindPrice(it.taxTotal)
                view.tvTipPrice.bindPrice(it.tip)
                view.tvTotalPrice.bindPrice(it.total)

                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; rebinding on every load keeps the latest phone number.
                view.ivCallRestaurant.setDebouncedClickListener {
                    it.address.phone?.let { phone ->
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    }
                }

                view.llDetailedAddressContainer.isVisible = !it.address.detailedAddress.isNullOrEmpty()
            }

            setupOrder(it)

            setupMap(it.address)

            setPrepTimeBadge(it.address)

            // The travel badge is shown only for an AVAILABLE address: a distance already in the
            // order is used directly, otherwise the VM is asked by address id and the answer comes
            // back through onDistanceLoaded.
            if (it.addressStatus == AddressStatus.AVAILABLE && it.address.distance != null) setTravelTimeBadge(it.address.distance)
            else if (it.addressStatus == AddressStatus.AVAILABLE) historyOrderVM.getDistanceById(it.address.id)

            setupPromoButton()

            // The host must be OrdersActivityGraphQL or this cast throws; the survey is triggered
            // only while the order is preparing and the activity allows it.
            val shouldShowNps = (requireActivity() as OrdersActivityGraphQL).shouldShowNps()
            if (it.status.isPreparing && shouldShowNps) {
                npsVM.triggerSurvey()
            }
        }

        historyOrderVM.onDistanceLoaded.observe(viewLifecycleOwner) {
            setTravelTimeBadge(it)
        }

        historyOrderVM.onError.observe(viewLifecycleOwner) {
            when (it) {
                // ALREADY_BEING_PREPARED gets its own dialog without retry; every other error gets
                // the generic dialog that reloads or leaves the screen.
                HistoryOrderVMContract.Errors.ALREADY_BEING_PREPARED -> showStatusChangedErrorDialog()
                else -> showErrorDialog()
            }
        }

        historyOrderVM.onErrorMessage.observe(viewLifecycleOwner) {
            showErrorDialog()
        }

        with(historyOrderVM) {
            // Moves to the cancel-reason screen with the cached order's id; nothing happens when
            // no order has been cached.
            onOrderCanceled.observe(viewLifecycleOwner) {
                order?.run {
                    findNavController().navigateSafely(
                        directions = UpcomingFragmentDirections.navActionUpcomingToCancelReason(
                            orderId = id
                        )
                    )
                }
            }
        }
    }

    /**
     * Called on every load, so every list and listener here is rebuilt for the new order.
     */
    private fun setupOrder(order: HistoryOrder) {

        with(binding.view) {
            tvOrderNumber.text = getString(
                if (order.orderType == OrderType.PICKUP) R.string.pickup_order_number else R.string.dine_in_order_number,
                order.uid
            )

            // A progress start of 95 or less paints the bar red, anything higher green; from = 80
            // is red, from = 96 green.
            progressBar.colorMode = if (order.status.progress.from <= 95) CycledProgressBar.ColorMode.RED else CycledProgressBar.ColorMode.GREEN

            val span = order.status.progress.span

            // Without a span the bar gets setCycled with from, to and 3; with a span setDefault
            // also receives the span and the status timestamp.
            if (span == null) {
                progressBar.setCycled(order.status.progress.from, order.status.progress.to, 3)
            } else {
                progressBar.setDefault(order.status.progress.from, order.status.progress.to, span, order.status.timestamp)
            }

            tvCancelOrder.setDebouncedClickListener {
                showCancelDialog(order)
            }

            // Set only when a table size exists; the count picks the plural form and is also
            // formatted into the text.
            order.tableSize?.apply {
                tvTableSize.text = resources.getQuantityString(R.plurals.table_size, this, this)
            }

            rvOrderItems.adapter = OrderItemsAdapter(order)

            // Opens the taxes screen with the order's tax list passed as an array argument.
            tvTaxPrice.setDebouncedClickListener {
                findNavController().navigateSafely(
                    UpcomingFragmentDirections.navActionUpcomingToTaxes(taxes = order.tax.toTypedArray())
                )
            }

            // Cleared first so reloading the same order does not add its credits twice.
            llCreditsHolder.removeAllViews()

            // Missing titles and descriptions become empty strings and a missing value becomes 0;
            // a row is tappable only when both title and description exist, and a value of exactly
            // 0 opens the banned variant of the dialog.
            order.discounts?.forEach {
                addCreditToContainer(
                    container = llCreditsHolder,
                    creditView = composeCreditView(
                        context = requireContext(),
                        title = it.title.orEmpty(),
                        subtitle = it.description.orEmpty(),
                        amount = it.value ?: 0
                    ).apply {
                        if (it.title != null && it.description != null) {
                            setDebouncedClickListener {
                                showCreditsDialog(title = it.title, description = it.description, isBanned = it.value == 0)
                            }
                        }
                    }
                )
            }

            // A null card mask shows the ic_googlepay icon with the google_pay label; otherwise
            // PaymentMethodLabel supplies both, and the whole payment group hides when it has no
            // icon.
            when (order.payment.cardMask) {
                null -> {
                    ivPayment.setImageResource(R.drawable.ic_googlepay)
                    tvPayment.text = getString(R.string.google_pay)
                }

                else -> {
                    val paymentMethodLabel = PaymentMethodLabel(order.payment)

                    if (paymentMethodLabel.icon != null) {
                        ivPayment.setImageResource(paymentMethodLabel.icon!!)
                        tvPayment.text = paymentMethodLabel.label
                    } else {
                        gPayment.isGone = true
                    }
                }
            }

            // A non-empty status note moves the sheet to the busy badge and shows it; an empty or
            // null note hides the badge.
            if (!order.status.note.isNullOrEmpty()) {
                moveFocusToBusyBadge()

                showBusyRestBadge(order.status.note)
            } else {
                vBusy.root.isGone = true
            }
        }
    }

    /**
     * Does nothing without coordinates, so no marker is drawn and the white placeholder background
     * stays.
     */
    private fun setupMap(address: Address) {
        if (address.latLng == null) return

        // The INFO_PLACEHOLDER suffix tells the info window adapter to draw the info icon, so it
        // is added only when a detailed address exists.
        val title = if (address.detailedAddress.isNullOrEmpty()) address.title else "${address.title}$INFO_PLACEHOLDER"
        val marker = map?.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_drop))
                .position(address.latLng)
                .title(title)
                .anchor(0.5F, 1F)
        )

        // The info window starts open, which is why the first marker tap below hides it.
        marker?.showInfoWindow()
        // Toggle for marker taps: true means the next tap hides the window, false that it shows
        // it. A map tap closes the window by default, so it sets false and the next marker tap
        // reopens it. Returning true consumes the tap, skipping the map's default marker handling.
        var resetInfo = true

        map?.setOnMarkerClickListener {
            if (resetInfo) marker?.hideInfoWindow() else marker?.showInfoWindow()
            resetInfo = !resetInfo
            return@setOnMarkerClickListener true
        }

        map?.setOnMapClickListener { resetInfo = false }

        moveCameraToCenter()

        moveCameraToCenter()

        // Removes the white placeholder set in onViewCreated once the marker exists.
        binding.mapContainer.background = null
    }

    /**
     * The text is a prep-time range from prepTime to prepTime + lagTime; with prepTime 15 and
     * lagTime 10 it reads "15–25" in the minutes plural, whose form is picked by lagTime.
     */
    private fun setPrepTimeBadge(address: Address) {
        val context = requireContext()
        bindBadgeBinding(
            context = context,
            binding = binding.view.vBadgePrepTime,
            iconRes = R.drawable.ic_dish_16,
            text = resources.getQuantityString(
                R.plurals.minutes,
                address.lagTime,
                "${address.prepTime}–${address.prepTime + address.lagTime}"
            ),
            paddingsDp = 13,
            backgroundColor = R.color.light_grey_c,
            paddingTopDp = 1.dpToPx(),
            paddingBottomDp = 1.dpToPx()
        )

        binding.view.vBadgePrepTime.root.isVisible = true
    }

    /**
     * Imperial units are used only for the device countries US, UK, GB, LR and MM, otherwise
     * metric, with 1000 m or 5280 ft per large unit. No badge is shown beyond 100 large units,
     * without a distance or while offline. Under 60 minutes the badge shows time, with 0 shown as
     * "1 min"; from 60 minutes it shows distance instead.
     */
    private fun setTravelTimeBadge(distance: RestaurantDistance?) {
        if (distance == null) return

        val currentLocale = Locale.getDefault().country.uppercase(Locale.getDefault())
        val isMetric = when (currentLocale) {
            "US", "UK", "GB", "LR", "MM" -> false
            else -> true
        }

        val distanceValue = if (isMetric) distance.meters else distance.foots
        val units = if (isMetric) 1000 else 5280

        val distanceTime = if (distanceValue > 100 * units) null else if (distance.minutes == 0) "1 min" else if (distance.minutes < 60) "${distance.minutes} min" else {
            val unitsString = if (isMetric) "km" else "mi"
            val smallUnitsString = if (isMetric) "m" else "ft"

            // One decimal at most, with any comma from the locale's format replaced by a dot: 2340
            // m gives "2.3 km", while 800 m, below one large unit, gives "800 m".
            if (distanceValue >= units) DecimalFormat("##.#").format(distanceValue.toDouble() / units).replace(",", ".") + " $unitsString" else "$distanceValue $smallUnitsString"
        }

        if (distanceTime == null) return
        if (!requireContext().isConnected()) return

        bindBadgeBinding(
            context = requireContext(),
            binding = binding.view.vBadgeDistance,
            iconRes = if (distance.isImgNeeded) R.drawable.ic_walk_10_x_16 else null,
            text = if (distance.isImgNeeded) " $distanceTime" else distanceTime,
            paddingsDp = 13,
            backgroundColor = R.color.light_grey_c,
            paddingTopDp = 1.dpToPx(),
            paddingBottomDp = 1.dpToPx()
        )

        binding.view.vBadgeDistance.root.isVisible = true
    }

    /**
     * Runs on every load. The container's bottom padding is set after layout from the sheet height
     * times bottomSheetBehavior.e0() plus 24 dp. Earlier promo observers are removed before
     * observing again so repeated loads do not stack listeners. An extended state shows the text
     * at once with 12 dp padding; otherwise the width animation runs once the lifecycle is
     * started. The button shares the referral link as plain text through the system chooser.
     */
    private fun setupPromoButton() {
        with(binding) {
            cvPromoContainer.isVisible = true
            // doOnLayout runs at once when the root is already laid out and otherwise after its
            // next layout, so the sheet height is measured when it is read.
            binding.root.doOnLayout {
                val newPadding = (binding.view.nsvBottomSheet.height * bottomSheetBehavior.e0()).toInt() + 24.dpToPx()
                cvPromoContainer.updatePadding(bottom = newPadding)
            }
            val orderId = navArgs<UpcomingFragmentArgs>().value.orderId
            historyOrderVM.renderPromo(orderId)
            historyOrderVM.promoButtonState.removeObservers(viewLifecycleOwner)
            historyOrderVM.promoButtonState.observe(viewLifecycleOwner) { state ->
                val text = getString(R.string.upcoming_promo_button, state.refGetAmount.formatPercentPrimary())
                tvPromoText.text = text
                if (state.isExtended) {
                    tvPromoText.isVisible = true
                    clPromo.updatePadding(
                        left = 12.dpToPx(),
                        right = 12.dpToPx()
                    )
                } else {
                    lifecycleScope.launchWhenStarted {
                        animatePromoButton(text)
                    }
                }
                clPromo.setDebouncedClickListener {
                    startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, state.referralShareLink),
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * The host must be a BaseActivity. The toolbar's navigation icon and the floating close button
     * both go back, and the toolbar and floating help buttons open the same FAQ dialog and send
     * the same analytics event.
     */
    private fun setupToolbar() {
        val activity: BaseActivity = activity as BaseActivity
        activity.setSupportActionBar(binding.toolbar)

        val supportActionBar = activity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.s(true)
            supportActionBar.u(false)
        }

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding.ivClose.setDebouncedClickListener { requireActivity().onBackPressed() }

        binding.tvHelpToolbar.setDebouncedClickListener {
            FaqDialog.start(fragmentManager = childFragmentManager, screenName = "upcoming_order")

            AnalyticsAgentHub.dispatch(Event.FaqOpened)
        }

        binding.ivHelp.setDebouncedClickListener {
            FaqDialog.start(fragmentManager = childFragmentManager, screenName = "upcoming_order")

            AnalyticsAgentHub.dispatch(Event.FaqOpened)
        }

        binding.tvStatusToolbarText.setDebouncedClickListener { requireActivity().showToast("Not yet Implemented") }
    }

    /**
     * Returns when the fragment has no context or view, since the binding and resources would be
     * unusable; otherwise shows white, start-aligned text on blue with 16 dp padding on every
     * side.
     */
    private fun showBusyRestBadge(text: String?) {
        if (context == null || view == null) return

        binding.view.vBusy.root.isVisible = true

        val androidDp16 = 16.dpToPx()
        bindBadgeBinding(
            context = requireContext(),
            binding = binding.view.vBusy,
            text = text,
            textColor = resources.getColorCompat(R.color.white),
            textGravity = Gravity.START,
            backgroundColor = R.color.blue,
            paddingStartDp = androidDp16,
            paddingTopDp = androidDp16,
            paddingEndDp = androidDp16,
            paddingBottomDp = androidDp16
        )
    }

    /**
     * Only a BUTTON_NEGATIVE key calls cancelOrder; any key dismisses. The outcome comes back
     * through onOrderCanceled or onError.
     */
    private fun showCancelDialog(order: HistoryOrder) {
        GenericDialog.newInstance(
            title = getString(R.string.cancel_order_q),
            body = getString(R.string.cancel_order_desc),
            cancelButtonText = getString(R.string.go_back),
            doneButtonText = getString(R.string.cancel_now),
            isCancellable = true
        )
            .withOnKeyListener { dialog, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) historyOrderVM.cancelOrder(order.id)
                dialog.dismiss()
            }
            .show(childFragmentManager, null)
    }

    /**
     * A banned credit adds the banned message and a help-center button; BUTTON_POSITIVE opens the
     * FAQ and any key dismisses.
     */
    private fun showCreditsDialog(title: String?, description: String?, isBanned: Boolean) {
        GenericDialog.newInstance(
            title = title,
            body = description,
            message = if (isBanned) getString(R.string.checkout_credits_dialog_text_banned) else null,
            cancelButtonText = if (isBanned) getString(R.string.help_center) else null,
            doneButtonText = getString(R.string.got_it)
        ).withOnKeyListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) FaqDialog.start(fragmentManager = childFragmentManager, screenName = "upcoming_order")
            dialog.dismiss()
        }.show(childFragmentManager, null)
    }

    /**
     * Any button press sets isRetrying before dismissing, so the dismiss listener reloads and
     * stays instead of popping this screen; dismissing without a press, such as by cancelling,
     * leaves the screen.
     */
    private fun showErrorDialog() {
        var isRetrying = false
        GenericDialog.newInstance(
            title = getString(R.string.whoops),
            body = getString(R.string.error_descr),
            cancelButtonText = null,
            doneButtonText = getString(R.string.try_again),
            isCancellable = true
        )
            .withOnDismissListener {
                if (!isRetrying) findNavController().popBackStack()
            }
            .withOnKeyListener { dialog, _ ->
                isRetrying = true
                loadOrder()
                dialog.dismiss()
            }
            .show(childFragmentManager, "request_error")
    }

    /**
     * Shows the order status's description title and text with one acknowledgement button; a null
     * order shows nothing.
     */
    private fun showOrderInfoDialog(order: HistoryOrder?) {
        order ?: return

        GenericDialog
            .newInstance(
                title = order.status.descriptionTitle,
                body = order.status.description,
                cancelButtonText = null,
                doneButtonText = getString(R.string.got_it),
                isCancellable = true
            )
            .withOnKeyListener { dialog, _ ->
                dialog.dismiss()
            }
            .show(childFragmentManager, null)
    }

    private fun showStatusChangedErrorDialog() {
        GenericDialog.newInstance(
            title = getString(R.string.oh_snap),
            body = getString(R.string.cancel_order_status_changed),
            cancelButtonText = null,
            doneButtonText = getString(R.string.got_it),
            isCancellable = true
        )
            .withOnKeyListener { dialog, _ ->
                dialog.dismiss()
            }
            .show(childFragmentManager, null)
    }

    /**
     * true shows the toolbar with its help text and makes both toolbar and sheet plain white;
     * false shows the floating close and help buttons over a transparent toolbar and a top-rounded
     * sheet. vTick uses isInvisible so it keeps its space in the layout.
     */
    private fun showToolbar(visible: Boolean) {
        binding.ivClose.isVisible = !visible
        binding.ivHelp.isVisible = !visible
        binding.view.vTick.isInvisible = visible
        binding.tvHelpToolbar.isVisible = visible
        binding.toolbar.isVisible = visible

        if (visible) {
            binding.toolbar.setBackgroundResource(R.color.white)
            binding.view.nsvBottomSheet.setBackgroundResource(R.color.white)
        } else {
            binding.toolbar.setBackgroundResource(R.color.transparent)
            binding.view.nsvBottomSheet.setBackgroundResource(R.drawable.white_top_rounded)
        }
    }

    companion object {
        /**
         * Marker-title suffix shared by setupMap, which adds it, and the info window adapter,
         * which strips it and draws the info icon.
         */
        const val INFO_PLACEHOLDER = "(i)"

        const val COLOR_CHANGE_BORDER = 95

        const val SPEED_IN_SECONDS = 3
    }
}
