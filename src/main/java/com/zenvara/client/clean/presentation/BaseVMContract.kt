/*
 * Declares a loading flag and three string event streams that a view model exposes for its screen
 * to observe.
 */
package com.zenvara.client.clean.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

interface BaseVMContract {
  val isLoading: MutableStateFlow<Boolean>

  val noInternetConnection: MutableSharedFlow<String>

  val serverError: MutableSharedFlow<String>

  val errorMessage: MutableSharedFlow<String>
}
