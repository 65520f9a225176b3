/*
 * Shows one restaurant's details (title, addresses, phone, description, badges, a Yelp panel and a
 * small map) from data that a shared view model publishes as live data. The restaurant observer
 * fills the text views and rebuilds the badge row, and the distance observer stores the distance
 * and rebuilds that row again so a travel-time badge can join it. Once the map is ready, it shows
 * a marker and the travel-time label. The map cannot be panned or zoomed, and tapping it or the
 * marker opens the full map screen.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.setBackgroundColorHex
import com.zenvara.client.R
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.clean.entity.restaurant.RestaurantBadge
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.clean.presentation.fragment.addBadgeToFlowContainer
import com.zenvara.client.clean.presentation.fragment.composeTextBadge
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.ext.applyMapStyle
import com.zenvara.client.core.ext.asGradientDrawable
import com.zenvara.client.ext.bindCopyOnLongClick
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.isConnected
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import androidx.core.view.updatePadding
import com.zenvara.client.core.ext.statusBarHeight
import com.zenvara.client.ext.parseHexColor
import com.zenvara.client.core.ext.withNewTask
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.text.DecimalFormat
import java.util.Locale
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.FragmentRestaurantDetailsBinding
import databinding.ItemRestaurantBadgeBinding

class RestaurantDetailsFragment : Fragment(), OnMapReadyCallback {

    private lateinit var binding: FragmentRestaurantDetailsBinding

    private val restaurantVM: RestaurantActivityVM by sharedViewModel()

    /**
     * Null until onMapReady runs, so marker calls made before then do nothing.
     */
    private var map: GoogleMap? = null

    /**
     * Cached from the latest restaurant emission so that setupBadges and navigateToMap can use it
     * without the view model.
     */
    private var restaurant: Restaurant? = null

    /**
     * Cached from the latest distance emission. setupBadges reads it to add the travel-time badge.
     */
    private var distance: RestaurantDistance? = null

    private fun loadYelpData(yelpId: String?) {
        // A null or empty Yelp id leaves the Yelp panel hidden.
        val id = yelpId?.takeIf { it.isNotEmpty() } ?: return
        // The restaurant observer can fire more than once, and the container's visibility marks
        // that the Yelp fragment was already attached, so it is only attached once.
        if (binding.flYelp.isVisible) return
        binding.flYelp.isVisible = true
        childFragmentManager.l()
            .s(R.id.flYelp, YelpFragment.newInstance(id))
            .i()
    }

    private fun navigateToMap() {
        // Nothing happens before a restaurant has loaded, because the map route needs its id.
        val restaurant = restaurant ?: return
        val action = RestaurantDetailsFragmentDirections.navActionDetailsToMap(restaurant.id)
        findNavController().navigateSafely(action)
        AnalyticsAgentHub.dispatch(Event.NavigateToMapEvent)
    }

    private fun setupBadges(badges: List<RestaurantBadge>?) {
        // Clearing first lets this run again on each restaurant or distance update without
        // duplicating badges.
        binding.flBadges.removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        // Badges flagged isType are left out here because the first of them is shown in the
        // tooltip holder instead.
        val badgesWithoutType = badges?.filterNot { it.isType }
        badgesWithoutType?.forEach {
            val badgeView = ItemRestaurantBadgeBinding.inflate(layoutInflater)
            badgeView.root.setDebouncedClickListener {
                GenericDialog.newInstance(
                    it.title,
                    it.description,
                    null,
                    null,
                    getString(android.R.string.ok)
                ).withOnKeyListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) dialog.dismiss()
                }.show(childFragmentManager, null)
                AnalyticsAgentHub.dispatch(Event.BadgeTappedEvent(it.title))
            }
            badgeView.tvBadge.text = it.title
            badgeView.tvBadge.setTextColor(it.textColor.parseHexColor())
            // The badge background is tinted in place, so the item layout's background must
            // resolve to a gradient drawable.
            badgeView.root.background.asGradientDrawable().setColor(it.color.parseHexColor())
            val layoutParams = FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = 8.dpToPx()
            layoutParams.rightMargin = 4.dpToPx()
            binding.flBadges.addView(badgeView.root, layoutParams)
        }
        // Travel-time and preparation-time badges always go after the server badges, and each is
        // skipped when its data is missing.
        setupTravelTimeBadge(distance)
        setupPreparationTimeBadge(restaurant)
    }

    private fun setupMarker(latLng: LatLng) {
        // Clearing first keeps only one marker when the restaurant is emitted again.
        map?.clear()
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_drop)
        val markerOptions = MarkerOptions()
            .icon(icon)
            .position(latLng)
            .anchor(0.5f, 1f)
        map?.addMarker(markerOptions)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
    }

    private fun setupPreparationTimeBadge(restaurant: Restaurant?) {
        if (restaurant == null) return
        // With no preparation time, no badge is added.
        if (restaurant.preparationTime == null) return
        val badge = composeTextBadge(
            context = requireContext(),
            icon = R.drawable.ic_dish_10_x_16,
            text = " ${getString(R.string.preparation_time, restaurant.preparationTime)}",
            textColor = R.color.light_grey_c,
            paddingStart = 2.dpToPx(),
            paddingEnd = 2.dpToPx()
        )
        binding.flBadges.addBadgeToFlowContainer(badge, marginHor = 24.dpToPx(), marginVer = 8.dpToPx())
    }

    private fun setupTravelTimeBadge(distance: RestaurantDistance?) {
        val context = requireContext()
        // Offline, no travel-time badge is shown at all.
        if (!context.isConnected()) return
        val travelTime = distance?.let {
            // Countries that use miles and feet instead of kilometers and meters
            val needsImperialUnits = Locale.getDefault().country.uppercase(Locale.getDefault()) in listOf(
                "LR",
                "MM",
                "US",
                "GB",
                "UK"
            )
            // Imperial locales use the foot value with 5280 per mile, others use metres with 1000
            // per kilometre.
            val length = if (needsImperialUnits) it.foots else it.meters
            val unitLength = if (needsImperialUnits) 5280 else 1000
            val unit = if (needsImperialUnits) "mi" else "km"
            val meterUnit = if (needsImperialUnits) "ft" else "m"
            when {
                // Branches are checked in order: over 100 units (for example more than 100000 m)
                // gives null and no badge; 0 minutes shows "1 min"; under an hour shows the
                // minutes; otherwise the length is shown, so 2500 m at 75 minutes becomes "2.5 km"
                // and 800 m at 65 minutes becomes "800 m".
                length > unitLength * 100 -> null
                it.minutes == 0 -> "1 min"
                it.minutes < 60 -> "${it.minutes} min"
                length >= unitLength -> {
                    // The default locale may format the decimal with a comma, so it is replaced
                    // with a dot, for example "2,5" becomes "2.5".
                    val distanceFractional = DecimalFormat("##.#").format(length.toDouble() / unitLength)
                    "${distanceFractional.replace(",", ".")} $unit"
                }
                else -> "$length $meterUnit"
            }
        } ?: return
        // After the elvis return, distance is known to be non-null here.
        val badge = composeTextBadge(
            context = requireContext(),
            icon = if (distance.isImgNeeded) R.drawable.ic_walk_10_x_16 else null,
            text = if (distance.isImgNeeded) " $travelTime" else travelTime,
            textColor = R.color.light_grey_c,
            paddingStart = 2.dpToPx(),
            paddingEnd = 2.dpToPx()
        )
        binding.flBadges.addBadgeToFlowContainer(badge, marginHor = 24.dpToPx(), marginVer = 8.dpToPx())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRestaurantDetailsBinding.inflate(inflater, container, false)
        with(binding.toolbarContainer) {
            // The toolbar keeps its layout top margin and also gets padding for the status bar
            // height, so it sits below the status bar.
            val offset = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            updatePadding(top = offset + requireActivity().statusBarHeight)
            setDebouncedClickListener { findNavController().popBackStack() }
        }
        restaurantVM.onRestaurantLoaded.observe(viewLifecycleOwner) { restaurant ->
            this.restaurant = restaurant
            // Only the first type badge is shown in the tooltip, and the holder is hidden when
            // there is none.
            val tooltipBadge = restaurant.badges?.firstOrNull { it.isType }
            binding.clTooltipHolder.isVisible = tooltipBadge != null
            binding.clTooltipHolder.setBackgroundColorHex(tooltipBadge?.color)
            binding.tvBadgeTitle.text = tooltipBadge?.title
            tooltipBadge?.let { binding.tvBadgeTitle.setTextColor(it.textColor.parseHexColor()) }
            binding.tvBadgeDescription.text = tooltipBadge?.description
            tooltipBadge?.let {
                binding.tvBadgeDescription.setTextColor(it.textColor.parseHexColor())
            }
            binding.tvTitle.text = restaurant.title
            binding.tvCollapsedTitle.text = restaurant.title
            binding.tvAddress.text = restaurant.address
            binding.tvAddress.bindCopyOnLongClick(restaurant.address)
            binding.tvAddressDetailed.text = restaurant.detailedAddress
            binding.tvAddressDetailed.isGone = restaurant.detailedAddress == null
            // A number that cannot be formatted is shown unchanged.
            binding.tvPhone.text = restaurant.phone.getFormattedPhoneNumber()
            binding.tvDescription.text = restaurant.description
            binding.vPhoneClickArea.bindCopyOnLongClick(restaurant.phone.getFormattedPhoneNumber())
            setupBadges(restaurant.badges)
            loadYelpData(restaurant.yelpId)
        }
        restaurantVM.onDistanceLoaded.observe(viewLifecycleOwner) {
            distance = it
            // Rebuilding the badges appends the travel-time badge. If the restaurant or its badge
            // list is still null, nothing is rebuilt, and the badge will appear when the
            // restaurant observer calls setupBadges.
            restaurant?.badges?.let(::setupBadges)
        }
        // The cast assumes the layout hosts a SupportMapFragment with this id. The map arrives
        // later in onMapReady.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        binding.vPhoneClickArea.setDebouncedClickListener {
            // The current view model value is read at tap time, so the phone number is always the
            // latest one.
            val phone = restaurantVM.onRestaurantLoaded.value?.phone?.getFormattedPhoneNumber()
            // Taps do nothing when there is no usable number.
            if (phone.isNullOrEmpty()) return@setDebouncedClickListener
            // ACTION_DIAL only opens the dialer with the number filled in and does not start the
            // call.
            context?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).withNewTask())
            AnalyticsAgentHub.dispatch(Event.PhoneCallEvent)
        }
        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        context?.let { googleMap.applyMapStyle(it) }
        // The map is stored before the observers below are added, because setupMarker reaches the
        // map through this field.
        map = googleMap
        // The 43 dp top padding keeps the map's centre and controls clear of content drawn over
        // its top edge.
        googleMap.setPadding(0, 43.dpToPx(), 0, 0)
        googleMap.setOnMapClickListener { navigateToMap() }
        // Returning true consumes the marker tap, so the default info window and camera move do
        // not happen.
        googleMap.setOnMarkerClickListener { navigateToMap(); true }
        googleMap.uiSettings.apply {
            // With all gestures off, the map acts as a static preview, and taps only lead to the
            // full map screen.
            isAllGesturesEnabled = false
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
        }
        // These observers are added only once the map is ready. Live data sends its latest value
        // to a new observer, so a restaurant that loaded earlier still gets its marker.
        restaurantVM.onRestaurantLoaded.observe(viewLifecycleOwner) { restaurant ->
            setupMarker(restaurant.latLng)
        }
        restaurantVM.onDistanceLoaded.observe(viewLifecycleOwner) { distance ->
            val travelTime = distance?.let {
                // Countries that use miles and feet instead of kilometers and meters
                val needsImperialUnits = Locale.getDefault().country.uppercase(Locale.getDefault()) in listOf(
                    "LR",
                    "MM",
                    "US",
                    "GB",
                    "UK"
                )
                val length = if (needsImperialUnits) it.foots else it.meters
                val unitLength = if (needsImperialUnits) 5280 else 1000
                val unit = if (needsImperialUnits) "mi" else "km"
                val meterUnit = if (needsImperialUnits) "ft" else "m"
                when {
                    length > unitLength * 100 -> null
                    it.minutes == 0 -> "1 min"
                    it.minutes < 60 -> "${it.minutes} min"
                    length >= unitLength -> {
                        val distanceFractional = DecimalFormat("##.#").format(length.toDouble() / unitLength)
                        "${distanceFractional.replace(",", ".")} $unit"
                    }
                    else -> "$length $meterUnit"
                }
            }
            binding.tvTravelTime.isGone = travelTime == null
            binding.tvTravelTime.text = travelTime
            binding.tvTravelTime.setCompoundDrawablesWithIntrinsicBounds(
                if (distance != null && distance.isImgNeeded) R.drawable.ic_walk_gray else 0,
                0,
                0,
                0
            )
        }
    }

}

// Formats the number in international form, falling back to the raw value when it can't be parsed
private fun String?.getFormattedPhoneNumber(): String? = try {
    val util = PhoneNumberUtil.getInstance()
    // Any exception from parsing or formatting falls back to the receiver, which may be null.
    util.format(util.R(this, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
} catch (e: Exception) {
    this
}
