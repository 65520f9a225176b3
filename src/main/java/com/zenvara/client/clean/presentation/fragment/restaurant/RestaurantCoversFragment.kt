/*
 * Shows a swipeable full-screen pager of restaurant cover images, opened at a chosen index, with a
 * back button that pops the navigation stack. The URLs and start index come from
 * RestaurantCoversFragmentArgs and feed a CoverPagerAdapter. On each page change, other cover item
 * fragments are zoomed out and the new index is posted to the activity-scoped view model.
 * onCreateView looks up bottomUnderlay, onViewCreated paints the navigation bar and underlay
 * black, and onStop restores them, so onStop depends on both earlier callbacks having run.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.RestaurantCoversBinding
import com.zenvara.client.BaseActivity
import com.zenvara.client.ColorResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.adapters.restaurant.CoverPagerAdapter
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.setMargins
import ui.NavBarHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RestaurantCoversFragment : Fragment() {
    /**
     * Scoped to the host activity, so the selected cover index posted here is visible to anything
     * else in that activity observing the same model.
     */
    private val restaurantModel: RestaurantActivityVM by activityViewModel()

    private lateinit var navBarHandler: NavBarHandler
    private lateinit var binding: RestaurantCoversBinding
    /**
     * An activity-level view, not part of this fragment's layout; it is recolored black while this
     * screen is shown and reset to the saved navigation bar color in onStop.
     */
    private lateinit var bottomUnderlay: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RestaurantCoversBinding.inflate(inflater, null, false)
        bottomUnderlay = requireActivity().findViewById(ResourceIds.bottomUnderlay)

        // Shift the back button below the system bar by its inset
        (requireActivity() as BaseActivity).systemBarsInsets
            .onEach {
                binding.backIcon.setMargins(
                    top = ((binding.backIcon.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.topMargin ?: 0) + (it?.top ?: 0)
                )
            }.launchIn(lifecycleScope)

        binding.backIcon.setOnClickListener {
            findNavController().popBackStack()
        }

        // Read lazily from the fragment's arguments; urls is required and position falls back to 0
        // when absent.
        val args: RestaurantCoversFragmentArgs by navArgs()

        binding.coversPager.adapter =
            CoverPagerAdapter(
                childFragmentManager,
                lifecycle,
                true,
                args.urls.toList()
            )
        // Passing false jumps straight to the start page with no scroll animation, e.g. position 3
        // opens directly on the fourth cover.
        binding.coversPager.setCurrentItem(args.position, false)

        binding.coversPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only attached RestaurantCoverItemFragment children whose position differs from
                // the new page are zoomed out, so moving from page 1 to page 2 resets any zoom
                // left on page 1.
                childFragmentManager.fragments.forEach {
                    if (it is RestaurantCoverItemFragment) {
                        if (it.position != position) {
                            it.zoomOut()
                        }
                    }
                }
                // postValue delivers on the main thread later, and if several values are posted
                // before delivery, LiveData passes on only the last one.
                restaurantModel.currentCoverItem.postValue(position)
            }
        })

        // The indicator is bound only when there is more than one cover; with a single URL it is
        // removed from the layout.
        if (args.urls.size > 1) {
            binding.indicator.setViewPager(binding.coversPager)
        } else {
            binding.indicator.visibility = View.GONE
        }

        return binding.root
    }

    override fun onStop() {
        super.onStop()
        navBarHandler.restore(requireActivity().window)
        bottomUnderlay.setBackgroundColor(requireActivity().window.navigationBarColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captures the current navigation bar color before painting it black, so restore in onStop
        // can put back the original.
        navBarHandler = NavBarHandler(requireActivity().window.navigationBarColor)
        navBarHandler.applyTo(requireActivity().window, ColorResources.black)
        bottomUnderlay.setBackgroundColor(resources.getColorCompat(ColorResources.black))
    }
}
