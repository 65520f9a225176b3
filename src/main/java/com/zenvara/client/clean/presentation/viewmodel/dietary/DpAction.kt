/*
 * Names the three flows checkDpStatus can route the screen to.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

enum class DpAction {
    EDIT_DP, START_DP_ONBOARDING_FOR_AUTH, START_DP_ONBOARDING_FOR_UNAUTH
}
