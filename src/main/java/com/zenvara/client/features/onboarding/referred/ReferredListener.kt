package com.zenvara.client.features.onboarding.referred

/**
 * The referral screen's two actions.
 */
interface ReferredListener {
    fun onClose()

    fun onSignUpClick()
}
