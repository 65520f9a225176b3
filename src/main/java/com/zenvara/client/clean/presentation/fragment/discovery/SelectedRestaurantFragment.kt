package com.zenvara.client.clean.presentation.fragment.discovery

import app.ui.binding.loadRestCover
import app.ui.binding.setBackgroundColorHex
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.bindBadgeBinding
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.SelectedRestaurantItemBinding
import java.text.DecimalFormat
import java.util.Locale
import org.threeten.bp.ZonedDateTime

class SelectedRestaurantFragment : Fragment() {

    private lateinit var binding: SelectedRestaurantItemBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val restaurantItem = arguments?.let { args ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(RESTAURANT, RestaurantItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>(RESTAURANT) as? RestaurantItem
                }
            } catch (e: Exception) {
                null
            }
        }!!
        binding = SelectedRestaurantItemBinding.inflate(inflater, container, false)
        // The restaurant is unavailable when it has no availability time, opens later or is paused
        val showRestCover = restaurantItem.addressAvailTime.isNullOrEmpty() ||
                ZonedDateTime.parse(restaurantItem.addressAvailTime).isAfter(ZonedDateTime.now()) ||
                restaurantItem.isPaused
        binding.ivCover.loadRestCover(restaurantItem.image,
            showRestCover)
        val badge = restaurantItem.badges?.find { !it.isType }
        binding.flPromoBadge.setBackgroundColorHex(badge?.color)

        var price = "$"
        for (i in 1 until restaurantItem.priceRating) {
            price += "$"
        }
        val badges = restaurantItem.badges?.filter { it.isType }
            ?.map { it.title.lowercase(Locale.getDefault()).capitalize() }
        val discount = if (badges.isNullOrEmpty()) "" else "⬝ ${badges.joinToString()} "
        binding.tvDescription.text = "$price ⬝ ${restaurantItem.category} $discount"
        binding.tvTitle.text = restaurantItem.title

        binding.tvOpenTime.text = restaurantItem.opensAt
        binding.tvOpenTime.visibility = if (showRestCover) View.VISIBLE else View.GONE
        binding.flPromoBadge.visibility = badge?.let { View.VISIBLE } ?: View.GONE

        binding.root.setDebouncedClickListener {
            navigateSafely(findNavController(),
                DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(
                    id = restaurantItem.id,
                    restaurant = restaurantItem, coverAdaptiveDimens = "${binding.ivCover.width}x${binding.ivCover.height}"))
        }

        if (requireContext().isLocationEnabled()) {
            val distanceText = restaurantItem.distance?.formatDistance()
            if (distanceText != null) {
                val distance = restaurantItem.distance!!
                binding.vBadgeDistance.root.visibility = View.VISIBLE
                bindBadgeBinding(
                    requireContext(), binding.vBadgeDistance,
                    if (distance.isImgNeeded) R.drawable.ic_walk_gray else 0,
                    if (distance.isImgNeeded) " $distanceText" else distanceText,
                    textSize = 13, backgroundColorRes = R.color.light_grey_c
                )
            } else {
                binding.vBadgeDistance.root.visibility = View.GONE
            }
        } else {
            binding.vBadgeDistance.root.visibility = View.GONE
        }

        bindBadgeBinding(
            requireContext(), binding.vBadgePrepTime, R.drawable.ic_dish_16,
            resources.getQuantityString(R.plurals.minutes, restaurantItem.lagTime, restaurantItem.preparationTime),
            textSize = 13, backgroundColorRes = R.color.light_grey_c
        )

        return binding.root
    }

    private fun RestaurantDistance.formatDistance(): String? {
        val country = Locale.getDefault().country.uppercase(Locale.getDefault())
        // Imperial units for these countries, metric elsewhere
        val isMetric = when (country) {
            "GB", "LR", "MM", "UK", "US" -> false
            else -> true
        }
        val value = if (isMetric) meters else foots
        val unit = if (isMetric) 1000 else 5280
        return if (value > unit * 100) {
            null
        } else if (minutes == 0) {
            "1 min"
        } else if (minutes < 60) {
            "$minutes min"
        } else {
            val bigUnit = if (isMetric) "km" else "mi"
            val smallUnit = if (isMetric) "m" else "ft"
            if (value >= unit) {
                DecimalFormat("##.#").format(value.toDouble() / unit).replace(",", ".") + " " + bigUnit
            } else {
                "$value $smallUnit"
            }
        }
    }

    companion object {
        const val RESTAURANT = "restaurant"
    }
}
