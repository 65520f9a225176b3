/*
 * Shows a bottom sheet listing a restaurant's menus so the user can choose which one is current.
 * The restaurant id is read from the navigation args when the view is created. Once the
 * activity-scoped restaurant view model emits a loaded restaurant, the sheet builds an adapter
 * around the shared menu view model and refills it with sorted menus on every menus update.
 * Picking a row writes the new current menu id and closes the sheet, and after the first layout
 * the sheet is expanded fully.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.SelectorBinding
import com.zenvara.client.StringResources2
import com.zenvara.client.adapters.restaurant.MenuSelectorAdapter
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.ext.expand
import com.zenvara.client.ext.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectorFragment : RoundedTopBottomSheetDialogFragment() {
    /**
     * Both view models are scoped to the activity, so a menu chosen here is visible to the
     * activity's other screens.
     */
    private val menuVM by activityViewModel<MenuVM>()
    private val restaurantVM by activityViewModel<RestaurantActivityVM>()
    private lateinit var binding: SelectorBinding
    override var initialInputField: EditText? = null
    private var restaurantId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectorBinding.inflate(inflater, container, false)
        val navArgs by navArgs<SelectorFragmentArgs>()
        restaurantId = navArgs.restaurantId

        binding.downIcon.setDebouncedClickListener {
            findNavController().popBackStack()
        }

        // Cap the list height so the sheet stays below the top of the screen
        val listLayoutParams = binding.list.layoutParams
        if (listLayoutParams is ConstraintLayout.LayoutParams) {
            // If dpToPx(200) gives 550 on a 2400 px tall screen, the list may grow to at most 1850
            // px.
            listLayoutParams.matchConstraintMaxHeight = resources.displayMetrics.heightPixels - dpToPx(200)
        }
        // The adapter and the menus observer wait for a restaurant, because both the sorting and
        // the selection handler need it.
        observeLiveData(restaurantVM.onRestaurantLoaded) { restaurant ->
            val adapter =
                MenuSelectorAdapter(menuVM, restaurant.dayOffs) { newCurrentMenuId: Int ->
                    menuVM.updateCurrentMenuId(
                        id = newCurrentMenuId,
                        restaurant = restaurant,
                    )
                    // Every row is redrawn after the id changes, and then the sheet pops itself.
                    binding.list.adapter?.notifyDataSetChanged()
                    findNavController().popBackStack()
                }
            binding.list.adapter = adapter
            menuVM.menus.observe(viewLifecycleOwner) { items: List<Menu> ->
                adapter.setMenus(menuVM.sortMenus(items, restaurant))
                // The highlight is read again on each menus update, so it follows the view model's
                // current menu id.
                adapter.setSelectedId(menuVM.currentMenuId)
            }
            binding.moreLessLabel.setOnClickListener {
                adapter.isShowFullSchedule = !adapter.isShowFullSchedule
                // The label names the action the next tap will perform.
                binding.moreLessLabel.setText(
                    if (adapter.isShowFullSchedule) {
                        StringResources2.show_less
                    } else {
                        StringResources2.view_all_hours
                    }
                )
            }
        }

        // Posting waits until the root is attached, so its parent, the sheet container whose
        // behavior gets expanded, exists.
        binding.root.post {
            val bottomSheet =
                BottomSheetBehavior.from<View>(binding.root.parent as View)
            bottomSheet.expand()
        }

        return binding.root
    }
}
