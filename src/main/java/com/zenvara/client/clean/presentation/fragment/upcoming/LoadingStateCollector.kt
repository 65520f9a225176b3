/*
 * Mirrors a loading flag onto the screen: while the flag is true, both loaders show and the bottom
 * sheet cannot be dragged, and both revert once it turns false.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

private class LoadingStateCollector(
  private val fragment: UpcomingFragment
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    val isLoading = value == true
    fragment.binding.loaderBack.setIsLoading(isLoading)
    fragment.binding.loader.visibility = if (isLoading) View.VISIBLE else View.GONE
    fragment.bottomSheetBehavior.isDraggable = !isLoading
  }
}
