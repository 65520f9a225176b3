/*
 * Callbacks the fragment hands to WelcomeContent for browse, get-started and slide-swipe events.
 */
package com.zenvara.client.features.onboarding.welcome

interface WelcomeListener {
	fun onBrowseClick()
	fun onGetStartedClick()
	fun onSlideSwiped()
}
