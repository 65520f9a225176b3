/*
 * Lets the user pick a country code from a searchable list and hands the choice back to the
 * settings screen. The fragment asks CountryCodesVM for all country metadata when the view is
 * created and whenever the search box is cleared, and for a search otherwise. Both LiveData feeds
 * go through setupAdapterData, which fills the adapter and toggles the no-results label. Tapping a
 * row writes a CountryCodeInfo into the activity-scoped SettingsActivityVM and pops the back
 * stack. The observers are registered before setupList assigns the lateinit adapter, which works
 * because LiveData only delivers once the view lifecycle has started, after onCreateView returns.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountryCodesEditBinding
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.adapters.country.CountryAdapter
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CountryCodesVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.core.models.countries.CountryMetadata
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.hasText
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class CountryCodesEditFragment : Fragment() {

    /**
     * Scoped to the activity, so it outlives this fragment and still holds the selection after
     * popBackStack.
     */
    private val settingsVM by activityViewModel<SettingsActivityVM>()
    private val countryVM by viewModel<CountryCodesVM>()
    private lateinit var adapter: CountryAdapter
    /**
     * Minimum vertical scroll distance, 3dp converted to pixels, that dismisses the keyboard.
     */
    private val scrollThreshold = 3.dpToPx()
    lateinit var binding: CountryCodesEditBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CountryCodesEditBinding.inflate(inflater, container, false)
        countryVM.requestAllCountryMetadata()

        countryVM.onAllCountriesLoaded.observe(viewLifecycleOwner) { countries ->
            setupAdapterData(countries)
        }

        countryVM.onSearchResult.observe(viewLifecycleOwner) { countries ->
            setupAdapterData(countries)
        }

        setupList()

        binding.search.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the query reloads the full list instead of searching for an empty
                // string.
                if (s.isNullOrEmpty()) {
                    countryVM.requestAllCountryMetadata()
                } else {
                    countryVM.searchCountry(s.toString())
                }
            }
        })

        return binding.root
    }

    private fun setupAdapterData(countries: List<CountryMetadata>) {
        adapter.setCountries(countries)

        var showNoResult = false
        // An empty list with an empty search box, such as an empty initial load, keeps the label
        // hidden; it only shows when a typed query matched nothing.
        if (countries.isNullOrEmpty()) {
            showNoResult = binding.search.hasText()
        }
        setupNoResultsView(showNoResult)
    }

    private fun setupList() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest runs in the view lifecycle scope, so it stops when the view is
            // destroyed.
            countryVM.isLoading.collectLatest { isLoading ->
                binding.loader.visibility = (if (isLoading) View.VISIBLE else View.GONE)
            }
        }

        binding.list.setHasFixedSize(true)
        adapter = CountryAdapter(object : CountryAdapter.OnCountryClickListener {
            override fun onClick(country: CountryMetadata) {
                settingsVM.updateSelectedCountry(CountryCodeInfo(country.id, country.code))
                findNavController().popBackStack()
            }
        })
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // abs makes upward and downward scrolls count alike; a dy of -12 px hides the
                // keyboard just as +12 px does, once it reaches the threshold.
                if (abs(dy) >= scrollThreshold) {
                    binding.search.hideKeyboard()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun setupNoResultsView(isVisible: Boolean) {
        if (isVisible) {
            // Animates only while hidden, so repeated empty results don't restart the fade.
            if (binding.noResults.isVisible.not()) {
                val anim = ObjectAnimator.ofFloat(binding.noResults, View.ALPHA, 0F, 1F)
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // Made visible at animation start so the alpha change from 0 to 1 can be
                        // seen.
                        binding.noResults.isVisible = true
                    }

                    override fun onAnimationEnd(animator: Animator) {

                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }

                })
                anim.start()
            }
        } else {
            binding.noResults.visibility = View.GONE
        }

        // Runs in both branches, so the label always carries the current query text.
        binding.noResults.text = getString(StringResources2.no_results_for, binding.search.text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is lateinit and is only set in onCreateView, so the check avoids an
        // exception if no view was ever created.
        if (this::binding.isInitialized == true) {
            binding.loader.stopAnimations()
        }
    }

}
