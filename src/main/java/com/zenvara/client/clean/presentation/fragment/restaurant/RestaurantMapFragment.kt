/*
 * Shows one restaurant on a map with its title, address, directions links and travel time.
 * onCreateView reads the restaurant ID from the navigation args, starts the restaurant and
 * distance loads on the view model and asks for the map asynchronously. When onMapReady fires, it
 * stores the map, sets its padding and UI settings, and then observes the results. A loaded
 * restaurant fills the text, drops a marker, moves the camera and requests the user location. The
 * map field stays null until then, so the marker helpers do nothing earlier.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.R
import com.zenvara.client.clean.data.entity.map.MyLocationMarker
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.ext.applyMapStyle
import com.zenvara.client.ext.bindCopyOnClick
import com.zenvara.client.ext.bindDirections
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.statusBarHeight
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setMargins
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import databinding.FragmentRestaurantMapBinding
import java.text.DecimalFormat
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RestaurantMapFragment : Fragment(), OnMapReadyCallback {
    /**
     * Resolved from Koin on first access, with no locking.
     */
    private val restaurantVM by lazy(LazyThreadSafetyMode.NONE) { getViewModel<RestaurantActivityVM>() }
    /**
     * Stays null until onMapReady, and the helpers check it before drawing.
     */
    private var map: GoogleMap? = null
    private val myLocation by lazy { MyLocationMarker() }
    private lateinit var binding: FragmentRestaurantMapBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRestaurantMapBinding.inflate(inflater, container, false)

        // Offset the back button below the status bar
        binding.ivBack.setMargins(
            top = ((binding.ivBack.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                requireActivity().statusBarHeight
        )
        // Back button
        binding.ivBack.setDebouncedClickListener {
            findNavController().popBackStack()
        }

        // Setup google map
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // The loads start here, before the map exists, and their results are read only once
        // onMapReady registers observers.
        val id = navArgs<RestaurantMapFragmentArgs>().value.restaurantId
        restaurantVM.getRestaurant(id)
        restaurantVM.getDistance(id)
        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        context?.let { googleMap.applyMapStyle(it) }
        map = googleMap

        // Map padding: content margin at the sides, below the back button on top, fixed at the bottom
        val padding = resources.getDimensionPixelOffset(R.dimen.content_margin)
        // The top padding keeps markers and the camera centre clear of the back button and status
        // bar, and the bottom padding is 64 dp.
        map!!.setPadding(
            padding,
            ((binding.ivBack.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                requireActivity().statusBarHeight,
            padding,
            64.dpToPx()
        )

        // Configure map UI settings
        googleMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
        }
        // Observe restaurant data and update the map
        restaurantVM.onRestaurantLoaded.observe(viewLifecycleOwner) { restaurant ->
            binding.tvTitle.text = restaurant.title
            binding.tvAddress.text = restaurant.address
            binding.tvAddress.bindCopyOnClick(restaurant.address)

            val latLng = "${restaurant.latLng.latitude},${restaurant.latLng.longitude}"
            binding.tvTravelTime.bindDirections(latLng)
            binding.tvGetDirection.bindDirections(latLng)

            // The user location is requested only after the restaurant has loaded, and again each
            // time the restaurant is emitted.
            observeUserLocation()
            setupPlaceMarker(restaurant.latLng)
        }

        // Observe distance calculations
        restaurantVM.onDistanceLoaded.observe(viewLifecycleOwner) { distance ->
            val text: String? = if (distance == null) null
            else {
                val countryCode = Locale.getDefault().country.uppercase(Locale.getDefault())
                // These country codes switch the display to feet and miles, and distMeters then
                // holds feet.
                val isCountryUses = countryCode in listOf("US", "LR", "MM", "GB", "UK")
                val distMeters = if (isCountryUses) distance.foots else distance.meters
                val distMax = if (isCountryUses) 5280 else 1000

                // Distances over 100 units (100 km or 100 miles) hide the label. Under an hour
                // only the minutes show, with 0 shown as 1 min. Otherwise the distance shows, so
                // 2500 m gives 2.5 km and 850 m gives 850 m.
                if (distMeters > distMax * 100) null
                else if (distance.minutes == 0) "1 min"
                else if (distance.minutes < 60) "${distance.minutes} min"
                else {
                    var measurement = if (isCountryUses) "mi" else "km"
                    val otherMeasurement = if (isCountryUses) "ft" else "m"

                    val distance1: String = if (distMeters >= distMax)
                        // DecimalFormat follows the default locale, so a decimal comma is swapped
                        // for a dot.
                        DecimalFormat("##.#").format(distMeters.toDouble() / distMax).replace(",", ".")
                    else {
                        measurement = otherMeasurement
                        distMeters.toString()
                    }
                    "$distance1 $measurement"
                }
            }
            // A null text hides the label, and the walking icon is set only when isImgNeeded is
            // true, with 0 meaning no drawable.
            binding.tvTravelTime.isVisible = text != null
            binding.tvTravelTime.text = text
            binding.tvTravelTime.setCompoundDrawablesWithIntrinsicBounds(
                if (distance?.isImgNeeded == true) R.drawable.ic_walk_gray else 0, 0, 0, 0
            )
        }
    }

    // region Map methods
    private fun setupMyLocation(location: Location) {
        // Returns without drawing if the map is not ready yet.
        val map = this.map ?: return
        myLocation.addToMap(map, resources, location)
    }

    private fun setupPlaceMarker(latLng: LatLng) {
        // Anchor (0.5, 1) pins the bottom centre of the icon to the coordinate, and the camera
        // then centres on it within the padded area.
        map?.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_drop))
                .position(latLng)
                .anchor(0.5f, 1f)
        )
        map?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    private fun observeUserLocation() {
        restaurantVM.getUserLocation()
        // Null locations are ignored, so no my-location marker is drawn until one arrives.
        restaurantVM.onUserLocation.observe(viewLifecycleOwner) { location ->
            location?.let { setupMyLocation(it) }
        }
    }
}
