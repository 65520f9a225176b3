/*
 * Shows a bottom sheet where the user toggles discovery filters: open now, deals, for you, price
 * rates and dietary preferences. Changes go straight to the shared DiscoveryVM. Its
 * onSearchOptionsUpdated stream supplies the current query and filter state and redraws the
 * controls. Every toggle copies currentFilterInfo, updates its own control and calls saveValues,
 * which sends the query back with the new filters and asks for a result count. The first filter
 * state received is kept so that cancelling or the down arrow can put it back, while the show
 * button runs a full search instead.
 */
package com.zenvara.client.clean.presentation.dialog.discovery

import com.zenvara.client.core.ext.dpToPx
import android.content.DialogInterface
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.zenvara.client.R
import com.zenvara.client.clean.entity.discovery.search.DietaryPref
import com.zenvara.client.clean.entity.discovery.search.FilterInfo
import com.zenvara.client.clean.entity.discovery.search.PaginationInfo
import com.zenvara.client.clean.entity.discovery.search.PriceRate
import com.zenvara.client.clean.entity.discovery.search.SearchQuery
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryVM
import com.zenvara.client.ext.observeFlow
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.views.CheckableButton

import logging.Logger

import databinding.FiltersBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FiltersDialog : RoundedTopBottomSheetDialogFragment(true, false, 24.dpToPx()) {

    override val initialInputField: EditText? = null

    private lateinit var binding: FiltersBinding

    /**
     * Set by every saveValues call, including the restore itself; resetFilters does nothing while
     * this is still false.
     */
    private var madeChanges = false
    /**
     * Captured only from the first onSearchOptionsUpdated emission and never overwritten, so it is
     * the state that resetFilters restores.
     */
    private var previousFilterInfo: FilterInfo? = null
    /**
     * Stays null until the view model emits; until then saveValues sends nothing to the view
     * model.
     */
    private var query: SearchQuery? = null
    private var currentFilterInfo = FilterInfo.DEFAULT

    /**
     * The list is lazy because binding is lateinit; reading it before onCreateView assigns binding
     * would throw. Index i matches the tag set in onCreateView, from S at index 0 to SSSS at index
     * 3.
     */
    private val prices by lazy {
        listOf(
            binding.cbPrice1,
            binding.cbPrice2,
            binding.cbPrice3,
            binding.cbPrice4
        )
    }
    /**
     * The order must line up index for index with dietaryTicks, because onDietaryClick uses one
     * index for both lists.
     */
    private val dietary by lazy {
        listOf(
            binding.tvVegetarian,
            binding.tvVegan,
            binding.tvGluten,
            binding.tvHalal,
            binding.tvKosher
        )
    }

    private val dietaryTicks by lazy {
        listOf(
            binding.ivVegetarianTick,
            binding.ivVeganTick,
            binding.ivGlutenTick,
            binding.ivHalalTick,
            binding.ivKosherTick
        )
    }

    private val discoveryVM by sharedViewModel<DiscoveryVM>()

    private fun doHaptic() {
        binding.root.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
    }

    /**
     * Redraws every control from currentFilterInfo. It runs on each onSearchOptionsUpdated
     * emission, so it reflects the view model's state rather than local clicks.
     */
    private fun initValues() {
        val openNow = currentFilterInfo.openNow
        val deals = currentFilterInfo.deals
        val forYou = currentFilterInfo.forYou
        val priceRates = currentFilterInfo.priceRates
        val dietaryPrefs = currentFilterInfo.dietaryPrefs
        binding.ivOpenNowTick.isVisible = openNow
        binding.ivDealsTick.isVisible = deals
        binding.ivForYouTick.isVisible = forYou

        binding.cbPrice1.setCheckedSilent(priceRates.contains(PriceRate.S))
        binding.cbPrice2.setCheckedSilent(priceRates.contains(PriceRate.SS))
        binding.cbPrice3.setCheckedSilent(priceRates.contains(PriceRate.SSS))
        binding.cbPrice4.setCheckedSilent(priceRates.contains(PriceRate.SSSS))

        binding.ivVeganTick.isVisible = dietaryPrefs.contains(DietaryPref.VEGAN)
        binding.ivVegetarianTick.isVisible = dietaryPrefs.contains(DietaryPref.VEGETARIAN)
        binding.ivGlutenTick.isVisible = dietaryPrefs.contains(DietaryPref.GLUTEN_FREE)
        binding.ivHalalTick.isVisible = dietaryPrefs.contains(DietaryPref.HALAL)
        binding.ivKosherTick.isVisible = dietaryPrefs.contains(DietaryPref.KOSHER)
    }

    /**
     * Toggles membership of the tapped preference. With prefs [VEGAN], tapping index 1 (vegan)
     * gives [] and hides its tick; tapping index 3 then gives [HALAL]. The tag cast depends on the
     * tags set in onCreateView.
     */
    private fun onDietaryClick(index: Int) {
        val dietaryPref = dietary[index].tag as DietaryPref
        currentFilterInfo = currentFilterInfo.copy(dietaryPrefs = currentFilterInfo.dietaryPrefs
            .toMutableList().apply {
                if (contains(dietaryPref)) remove(dietaryPref) else add(dietaryPref)
            })
        dietaryTicks[index].isVisible = currentFilterInfo.dietaryPrefs.contains(dietaryPref)

        doHaptic()
        saveValues()
    }

    /**
     * Uses the same toggle as onDietaryClick, keyed by the button's PriceRate tag. No tick view is
     * updated here, since the checkable button shows its own state.
     */
    private fun onPriceClick(index: Int) {
        val priceRate = prices[index].tag as PriceRate
        currentFilterInfo = currentFilterInfo.copy(priceRates = currentFilterInfo.priceRates
            .toMutableList().apply {
                if (contains(priceRate)) remove(priceRate) else add(priceRate)
            })
        doHaptic()
        saveValues()
    }

    // Restores the filters that were active when the dialog was opened
    private fun resetFilters() {
        // Restores only after at least one saveValues call, and only if a first state was
        // captured. It sends that state without a count request, then cancels any count still
        // running.
        if (madeChanges) {
            previousFilterInfo?.let {
                saveValues(it, false)
                discoveryVM.cancelCountCalculation()
            }
        }
    }

    /**
     * Callers rely on the defaults: toggles request a count, the restore skips it, and the show
     * button skips it but asks for a full search.
     */
    private fun saveValues(
        filterInfo: FilterInfo = currentFilterInfo,
        withFilterCount: Boolean = true,
        doFullRestaurantSearch: Boolean = false
    ) {
        madeChanges = true
        // Pagination is replaced with PaginationInfo(10, 0) on every save, whatever the query held
        // before.
        query?.let { q ->
            discoveryVM.updateSearchOptions(
                q.copy(
                    filterInfo = filterInfo,
                    paginationInfo = PaginationInfo(10, 0)
                ), withFilterCount, doFullRestaurantSearch
            )
        }

    }

    /**
     * Back press or a touch outside the sheet lands here, so those exits undo unsaved browsing
     * just as the down arrow does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        resetFilters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FiltersBinding.inflate(inflater, null, false)
        // Hides the menu button while the sheet is open; onDismiss shows it again.
        discoveryVM.showMenuButton(false)

        // The for-you row is visible only for authorized users whose loaded user has
        // isDietaryPrefsOnboarded; otherwise it is hidden outright.
        if (discoveryVM.isAuthorized()) {
            observeFlow(discoveryVM.onUserLoaded) {
                val isVisible = it.isDietaryPrefsOnboarded
                binding.ivForYou.isVisible = isVisible
                binding.tvForYou.isVisible = isVisible
                binding.ivForYouTick.isVisible = isVisible && currentFilterInfo.forYou
            }
        } else {
            binding.ivForYou.isVisible = false
            binding.tvForYou.isVisible = false
            binding.ivForYouTick.isVisible = false
        }

        discoveryVM.onSearchOptionsUpdated.observe(viewLifecycleOwner) {
            Logger.log("AAA onSearchOptionsUpdated it=$it")
            query = it
            // A query with no filterInfo falls back to FilterInfo.DEFAULT.
            currentFilterInfo = it.filterInfo ?: FilterInfo.DEFAULT
            if (previousFilterInfo == null) previousFilterInfo = currentFilterInfo
            initValues()
        }

        discoveryVM.onFilterCountLoading.observe(viewLifecycleOwner) {
            Logger.log("AAA onFilterCountLoading it=$it")
            binding.bShow.setLoading(it)
        }
        // Maps the count to a label: above 10 uses the fixed 10+ string, 2 to 10 formats the
        // number (5 gives the 2-10 string with 5), 1 has its own string, -1 means show all, and 0
        // or any other value gives the zero string.
        discoveryVM.onFiltersCountUpdated.observe(viewLifecycleOwner) {
            Logger.log("AAA onFiltersCountUpdated it=$it")
            val text = when {
                it > 10 -> getString(R.string.filter_btn_count_10)
                it in 2..10 -> getString(R.string.filter_btn_coun_2_10, it)
                it == 1 -> getString(R.string.filter_btn_count_1)
                it == -1 -> getString(R.string.show_all_restaurants)
                else -> getString(R.string.filter_btn_count_0)
            }
            binding.bShow.text = text
        }

        // Restores the opening filters before closing, matching the cancel path.
        binding.ivDown.setDebouncedClickListener {
            resetFilters()
            findNavController().navigateUp()
        }
        // The click handlers cast these tags back to PriceRate and DietaryPref, so the tags must
        // be set before any click.
        binding.cbPrice1.tag = PriceRate.S
        binding.cbPrice2.tag = PriceRate.SS
        binding.cbPrice3.tag = PriceRate.SSS
        binding.cbPrice4.tag = PriceRate.SSSS

        binding.tvVegan.tag = DietaryPref.VEGAN
        binding.tvVegetarian.tag = DietaryPref.VEGETARIAN
        binding.tvGluten.tag = DietaryPref.GLUTEN_FREE
        binding.tvHalal.tag = DietaryPref.HALAL
        binding.tvKosher.tag = DietaryPref.KOSHER

        binding.tvOpenNow.setOnClickListener {
            val newState = currentFilterInfo.openNow.not()
            currentFilterInfo = currentFilterInfo.copy(openNow = newState)
            binding.ivOpenNowTick.isVisible = newState
            doHaptic()
            saveValues()
        }

        binding.tvDeals.setOnClickListener {
            val newState = currentFilterInfo.deals.not()
            currentFilterInfo = currentFilterInfo.copy(deals = newState)
            binding.ivDealsTick.isVisible = newState
            doHaptic()
            saveValues()
        }

        binding.tvForYou.setOnClickListener {
            val newState = currentFilterInfo.forYou.not()
            currentFilterInfo = currentFilterInfo.copy(forYou = newState)
            binding.ivForYouTick.isVisible = newState
            doHaptic()
            saveValues()
        }

        // Fires onPriceClick whatever isChecked is; the price is added or removed by looking it up
        // in currentFilterInfo, not by reading the button's state.
        prices.forEachIndexed { index, checkableButton ->
            checkableButton.setOnCheckedChangeListener(object : CheckableButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: View, isChecked: Boolean) {
                    onPriceClick(index)
                }
            })
        }
        dietary.forEachIndexed { i: Int, textView: TextView ->
            textView.setOnClickListener {
                onDietaryClick(i)
            }
        }

        // Saves the defaults, then cancels the count request that saveValues just started. It
        // resets the ticks and price buttons by hand and sets the show-all label directly, without
        // waiting for a count.
        binding.tvClearAll.setDebouncedClickListener {
            currentFilterInfo = FilterInfo.DEFAULT
            saveValues()
            discoveryVM.cancelCountCalculation()
            binding.ivOpenNowTick.isVisible = false
            binding.ivDealsTick.isVisible = false
            prices.forEach {
                it.setCheckedSilent(false)
            }
            dietaryTicks.forEach {
                it.isVisible = false
            }
            binding.bShow.text = getString(R.string.show_all_restaurants)
            doHaptic()
        }
        // Sends the final filters with a full search and leaves through navigateUp, which
        // dismisses rather than cancels, so onCancel and resetFilters do not run.
        binding.bShow.setDebouncedClickListener {
            saveValues(withFilterCount = false, doFullRestaurantSearch = true)
            findNavController().navigateUp()
        }

        return binding.root
    }

    /**
     * Runs on every way of closing the sheet, so the menu button hidden in onCreateView comes
     * back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        discoveryVM.showMenuButton(true)
    }
}
