package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.navigation.fragment.findNavController
import com.zenvara.client.core.ext.isViewReady

suspend fun CheckoutFragment.onBackPressedAsync() = view?.post {
    // This runs later through post, so liveness is checked again. The activity finishes when
    // popBackStack() returns false.
    if (isViewReady() && !findNavController().popBackStack()) {
        requireActivity().finish()
    }
}
