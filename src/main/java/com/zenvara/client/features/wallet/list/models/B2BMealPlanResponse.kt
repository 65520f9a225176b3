/*
 * Wraps one B2BMealPlan as the data of a network response.
 */
package com.zenvara.client.features.wallet.list.models

import com.zenvara.client.core.models.network.NetworkResponse

data class B2BMealPlanResponse(val data: B2BMealPlan): NetworkResponse()
