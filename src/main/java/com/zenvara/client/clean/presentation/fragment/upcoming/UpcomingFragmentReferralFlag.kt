/*
 * A private helper that opens the referral popup by calling showReferralPopup.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

 private suspend fun UpcomingFragment.onReferralFlagChanged(show: Boolean) { showReferralPopup() }
