/*
 * Asks the app interactor whether a newer app version exists and publishes the answer as a
 * one-shot Boolean. checkUpdates runs in the view model scope and sets the loading flag around the
 * call. It sends failures to the inherited error channels. On success it compares the installed
 * version name with the returned data.
 */
package com.zenvara.client.clean.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.AppInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.update.UpdateData
import com.zenvara.client.core.models.update.Version
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class UpdateVM(private val context: Context, private val appInteractor: AppInteractor) : BaseViewModel(),
        UpdateVMContract {
    private val _needUpdate = SingleLiveEvent<Boolean>()
    override val needUpdate: SingleLiveEvent<Boolean>
        get() = _needUpdate

    override fun checkUpdates() {
        viewModelScope.launch {
            isLoading.emit(true)
            // Connection and server failures emit TAG_GET_UPDATES so observers know which request
            // failed. A request error emits its description, and any other result emits nothing.
            when (val result = appInteractor.checkUpdates()) {
                is Result.Success -> {
                    val versionData = result.data!!
                    _needUpdate.postValue(isUpdateNeeded(versionData))
                }
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_GET_UPDATES)
                is Result.Error.ServerError -> serverError.emit(TAG_GET_UPDATES)
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                else -> {}
            }
            // Follows the when for every result, so the loading flag is cleared whichever branch
            // ran.
            isLoading.emit(false)
        }
    }

    // Compares the installed app version against the server's version data
    private fun isUpdateNeeded(versionData: UpdateData): Boolean {
        // The installed version is the package's version name, so the result is true only when it
        // is older than the server's data.
        return Version(context.packageManager.getPackageInfo(context.packageName, 0).versionName).isOlderThan(versionData)
    }

    companion object {
        const val TAG_GET_UPDATES = "getUpdates"
    }
}
