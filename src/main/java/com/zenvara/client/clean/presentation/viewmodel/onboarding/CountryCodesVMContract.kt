package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.core.models.countries.CountryMetadata
import com.zenvara.client.utils.SingleLiveEvent

interface CountryCodesVMContract : BaseVMContract {
  /**
   * Request metadata of all countries
   */
  fun requestAllCountryMetadata()

  /**
   * Search for countries by country phone code [query] or by country name [query]
   */
  fun searchCountry(query: String)

  /**
   * Receives the full list from requestAllCountryMetadata.
   */
  val onAllCountriesLoaded: LiveData<List<CountryMetadata>>

  /**
   * Receives one list per searchCountry call, by name or by parsed code.
   */
  val onSearchResult: SingleLiveEvent<List<CountryMetadata>>
}
