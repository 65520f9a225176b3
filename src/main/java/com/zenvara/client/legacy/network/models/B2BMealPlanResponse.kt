/*
 * Wraps a single B2BMealPlan payload in the shared response envelope.
 */
package com.zenvara.client.legacy.network.models

data class B2BMealPlanResponse(
    val data: B2BMealPlan
): NetworkResponse()
