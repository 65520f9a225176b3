/*
 * Implements the shared loading and error streams and turns each Result.Error into one emission. A
 * subclass passes the error and a tag to handleDefaultErrors. A coroutine in viewModelScope then
 * logs generic and request errors and emits on the flow that matches the case.
 */
package com.zenvara.client.clean.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.toText
import logging.AppLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(), BaseVMContract {

  /**
   * With no replay or buffer, a value emitted while nothing collects is dropped, and emit waits
   * for the collectors that exist.
   */
  override val errorMessage: MutableSharedFlow<String> = MutableSharedFlow()

  override val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

  override val noInternetConnection: MutableSharedFlow<String> = MutableSharedFlow()

  override val serverError: MutableSharedFlow<String> = MutableSharedFlow()

  /**
   * Server and no-connection errors emit only the tag, with no message text.
   */
  protected fun handleDefaultErrors(error: Result.Error, tag: String) {
    viewModelScope.launch {
      when (error) {
        is Result.Error.GenericError -> {
          AppLogger.logException(error.exception)
          // An exception without a message emits an empty string.
          errorMessage.emit(error.exception.message ?: "")
        }
        is Result.Error.ServerError -> {
          serverError.emit(tag)
        }
        is Result.Error.RequestError -> {
          AppLogger.logError("Request error: ${error.errorMessage.toText()}")
          errorMessage.emit(error.errorMessage.toText())
        }
        is Result.Error.NoInternetConnection -> {
          noInternetConnection.emit(tag)
        }
      }
    }
  }
}
