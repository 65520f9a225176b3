/*
 * Immutable state pairing a system-bar reset flag with a stored navigation bar color.
 */
package com.zenvara.client.features.onboarding.welcome

data class WelcomeState(
	val resetSystemBars: Boolean = false,
	val previousNavigationBarColor: Int = 0
)
