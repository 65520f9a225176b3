/*
 * Shows a searchable list of countries and writes the picked one back to the activity-scoped
 * onboarding view model. CountryCodesVM supplies data through two observed results, the full list
 * and search hits. Both go to setupAdapterData, which refreshes the adapter and the no-results
 * label. Typing in the search field asks for a search, or for the full list again when the field
 * is cleared. Tapping a row stores that country's id and code, then pops this screen off the back
 * stack.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountryCodesBinding
import com.zenvara.client.FontResources
import com.zenvara.client.StringResources2
import com.zenvara.client.adapters.country.CountryAdapter
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CountryCodesVM
import com.zenvara.client.core.ext.applyInsets
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getFontFromFragment
import com.zenvara.client.core.ext.getSystemBarsInsetsAsFlow
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.core.models.countries.CountryMetadata
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.hasText
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountryCodesFragment : Fragment() {

    private val onboardingVM: SplashActivityVM by activityViewModel()
    private val countryVM: CountryCodesVM by viewModel()
    /**
     * Pixel value of 3dp, compared with each scroll delta so that tiny scroll jitters keep the
     * keyboard open.
     */
    private val scrollThreshold = dpToPx(3)

    /**
     * Set in onCreateView, which is why onDestroy checks isInitialized before touching it.
     */
    lateinit var binding: CountryCodesBinding
    private lateinit var adapter: CountryAdapter

    /**
     * The label appears only when the result is null or empty and the search field has text. An
     * empty list while the field is blank therefore hides the label instead of reporting no
     * results for an empty query.
     */
    private fun setupAdapterData(data: List<CountryMetadata>?) {
        adapter.setCountries(data)
        setupNoResultsView(
            if (data.isNullOrEmpty()) {
                binding.searchEditText.hasText()
            } else {
                false
            }
        )
    }

    private fun setupList() {
        binding.listView.setHasFixedSize(true)
        // The selection is stored in the activity-scoped view model rather than this fragment's
        // own, so it survives the pop and the previous screen can read it.
        adapter = CountryAdapter(object : CountryAdapter.OnCountryClickListener {
            override fun onClick(country: CountryMetadata) {
                onboardingVM.updateSelectedCountry(
                    CountryCodeInfo(
                        country.id,
                        country.code
                    )
                )
                findNavController().popBackStack()
            }
        })
        binding.listView.adapter = adapter
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Hide the keyboard once the list is scrolled noticeably
                if (abs(dy) >= scrollThreshold) {
                    binding.searchEditText.hideKeyboard()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * The fade-in runs only while the label is not yet visible, so repeated empty results do not
     * restart it. Visibility is switched on when the animator starts, so the label appears at
     * alpha 0 instead of flashing fully opaque first.
     */
    private fun setupNoResultsView(show: Boolean) {
        if (show) {
            if (binding.noResultsText.visibility != View.VISIBLE) {
                ObjectAnimator.ofFloat(binding.noResultsText, View.ALPHA, 0f, 1f).apply {
                    doOnStart {
                        binding.noResultsText.visibility = View.VISIBLE
                    }
                }.start()
            }
        } else {
            binding.noResultsText.visibility = View.GONE
        }
        // The text is refreshed on every call, including when the label is hidden, so it always
        // matches the current query.
        binding.noResultsText.text = getString(
            StringResources2.no_results_for,
            binding.searchEditText.text
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CountryCodesBinding.inflate(inflater, container, false)
        // Only the first system-bar inset value is applied to the bottom of the root, and only
        // while the activity is at least started.
        requireActivity().getSystemBarsInsetsAsFlow().flowWithLifecycle(requireActivity().lifecycle)
            .take(1)
            .onEach {
                binding.root.applyInsets(bottom = it?.bottom)
            }
            .launchIn(lifecycleScope)

        // Tied to the view lifecycle, so collection stops when the view is destroyed even if the
        // fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            countryVM.isLoading.collectLatest { isLoading ->
                binding.loader.isVisible = isLoading
            }
        }
        // The host activity must be an AppCompatActivity, otherwise this cast throws.
        with(requireActivity() as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        with(binding.collapsingToolbar) {
            setCollapsedTitleTypeface(getFontFromFragment(FontResources.bold))
            setExpandedTitleTypeface(getFontFromFragment(FontResources.bold))
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp(AppBarConfiguration(findNavController().graph))
        }

        // The request goes out before the observers are attached. Observers bound to
        // viewLifecycleOwner only dispatch once the view is started, which is after setupList
        // below has created the adapter.
        countryVM.requestAllCountryMetadata()
        countryVM.onAllCountriesLoaded.observe(viewLifecycleOwner, ::setupAdapterData)
        countryVM.onSearchResult.observe(
            viewLifecycleOwner,
            ::setupAdapterData
        )
        setupList()
        binding.searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            // Runs on each keystroke. An empty or null value returns to the full list rather than
            // searching for an empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    countryVM.requestAllCountryMetadata()
                } else {
                    countryVM.searchCountry(s.toString())
                }
            }
        })
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment can be destroyed without onCreateView ever running, so the loader is
        // touched only when the binding exists.
        if (::binding.isInitialized) {
            binding.loader.stopAnimations()
        }
    }
}
