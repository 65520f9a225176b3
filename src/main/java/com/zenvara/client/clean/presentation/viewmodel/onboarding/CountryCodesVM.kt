/*
 * Backs a country phone-code picker: each public call launches a coroutine in viewModelScope that
 * raises the shared isLoading flag, asks OnboardingInteractor for country metadata and posts the
 * list to one of two LiveData streams. The full list goes to allCountries and search hits go to
 * searchResult.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.countries.CountryMetadata
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class CountryCodesVM(
  private val onboardingInteractor: OnboardingInteractor
) : BaseViewModel(), CountryCodesVMContract {

  private val allCountries = MutableLiveData<List<CountryMetadata>>()
  private val searchResult = SingleLiveEvent<List<CountryMetadata>>()

  override val onAllCountriesLoaded: LiveData<List<CountryMetadata>> = allCountries
  override val onSearchResult: SingleLiveEvent<List<CountryMetadata>> = searchResult

  override fun requestAllCountryMetadata() {
    viewModelScope.launch {
      isLoading.emit(true)
      val metadata = onboardingInteractor.getAllCountries()
      // The loading flag is cleared before the list is posted, so observers see loading end first.
      isLoading.emit(false)
      allCountries.postValue(metadata)
    }
  }

  override fun searchCountry(query: String) {
    viewModelScope.launch {
      isLoading.emit(true)
      // A query that is a number (with or without a leading "+") is treated as a phone code
      val searchQuery = if (query.startsWith("+")) query.replace("+", "") else query
      // For "+44" the plus is stripped, "44" parses, and code 44 is searched; "Spain" or an empty
      // query fails to parse and goes to name search with the unstripped query.
      if (searchQuery.toIntOrNull() == null) {
        val result = onboardingInteractor.searchCountryByName(query)
        searchResult.postValue(result)
      } else {
        val result = onboardingInteractor.searchCountryByCode(searchQuery.toInt())
        searchResult.postValue(result)
      }
      isLoading.emit(false)
    }
  }
}
