/*
 * A fragment that searches the current restaurant menu: each keystroke in the search field goes to
 * a SearchController created in onViewCreated, whose adapter fills the result list. Categories of
 * the current menu and order position counts, observed from activity-scoped view models, are
 * pushed into the same controller. Clicking a category asks MenuVM to scroll to it and leaves the
 * screen, while clicking a product opens dish details with data from the loaded restaurant. The
 * text watcher is attached in onCreateView but uses the lateinit searchController, so it relies on
 * no text change arriving before onViewCreated assigns it.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentMenuSearchBinding
import com.zenvara.client.BaseActivity
import com.zenvara.client.FontResources
import com.zenvara.client.clean.domain.menu.search.MenuSearchProcessorImpl
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.resetStatusBarColor
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.setTypefaceRes
import kotlin.math.abs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SearchMenuFragment : Fragment() {
    private lateinit var binding: FragmentMenuSearchBinding
    private val menuVM: MenuVM by activityViewModel()
    private val restaurantVM: RestaurantActivityVM by activityViewModel()
    private val orderVM: OrderVM by activityViewModel()

    private lateinit var searchController: SearchController

    /**
     * Shared exit path for the cancel button and category clicks, closing the keyboard before this
     * fragment is popped.
     */
    private fun navigateBack() {
        binding.search.hideKeyboard()
        findNavController().popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuSearchBinding.inflate(inflater, null, false)
        (requireActivity() as BaseActivity).systemBarsInsets.onEach {
            binding.rootView.setMargins(top = it?.top)
        }.launchIn(lifecycleScope)

        requireActivity().resetStatusBarColor()

        binding.cancel.setDebouncedClickListener { navigateBack() }

        binding.search.setTypefaceRes(FontResources.regular)
        // The whole current text is sent after every change, with a null Editable mapped to an
        // empty query, while the clear button shows only when the text is non-empty.
        binding.search.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                searchController.updateSearchQuery(editable?.toString() ?: "")
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                binding.clearSearch.visibility = if (sequence.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.clearSearch.setDebouncedClickListener { binding.search.clearText() }
        // Returning true consumes the IME action, so pressing it only closes the keyboard and
        // drops focus; results are already live from the watcher.
        binding.search.setOnEditorActionListener { _, _, _ ->
            binding.search.hideKeyboard()
            binding.search.clearFocus()
            return@setOnEditorActionListener true
        }

        // Opens the keyboard 500 ms after the view is posted rather than immediately.
        binding.search.postDelayed({ binding.search.setKeyboardVisible() }, 500)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchController = SearchController(
            MenuSearchProcessorImpl(),
            object : SearchController.Listener {
                override fun onCategoryClicked(category: Category) {
                    menuVM.requestScrollToCategory(category.id)
                    navigateBack()
                }

                override fun onMenuItemClicked(item: Product) {
                    binding.search.hideKeyboard()
                    // If the restaurant has not loaded yet, the click is ignored after the
                    // keyboard is hidden.
                    val restaurant = restaurantVM.onRestaurantLoaded.value ?: return
                    navigateSafely(
                        findNavController(),
                        SearchMenuFragmentDirections.navActionMenuSearchToDishDetails(
                            item, menuVM.currentMenuId, restaurant.id,
                            restaurant.tzOffset, restaurant.dayOffs.toTypedArray(),
                            restaurant.productNoteMaxLength
                        )
                    )
                }
            }
        )
        binding.searchList.adapter = searchController.adapter
        // A single scroll step larger than SCROLL_DELTA dismisses the keyboard; at 2x density
        // SCROLL_DELTA is 10 px, so dy = -14 hides it but dy = 8 does not.
        binding.searchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (abs(dy) > SCROLL_DELTA) {
                    binding.root.hideKeyboard()
                    binding.search.clearFocus()
                }
                // Header shadow is shown only once the list has been scrolled away from the top
                binding.headerShadow.alpha = if (recyclerView.computeVerticalScrollOffset() > SCROLL_DELTA) 1f else 0f
            }
        })
        // Turns off item animations for the result list.
        binding.searchList.itemAnimator = null

        // Only the menu whose id equals currentMenuId is searched; if the list has no such menu
        // the update is skipped.
        menuVM.menus.observe(viewLifecycleOwner) { menus ->
            val currentMenu = menus.find { it.id == menuVM.currentMenuId } ?: return@observe
            searchController.submitCategories(currentMenu.categories, menuVM.selectedCategoryId)
        }

        // Each new position count value is handed to the controller so result rows can reflect
        // what is already in the order.
        orderVM.onPositionsCount.observe(viewLifecycleOwner) {
            searchController.submitSelectedItems(it)
        }
    }

    companion object {
        /**
         * Converted once when the companion is initialized, so it uses the density read at that
         * time.
         */
        private val SCROLL_DELTA = dpToPx(5)
    }
}
