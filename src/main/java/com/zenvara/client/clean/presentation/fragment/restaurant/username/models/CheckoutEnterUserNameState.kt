/*
 * Immutable name-entry state holding first and last name, loading, result flag and error text,
 * changed through copy.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.username.models

data class CheckoutEnterUserNameState(
    val firstName: String = "",
    val lastName: String = "",
    val isLoading: Boolean = false,
    val setFragmentResult: Boolean = false,
    val error: String = ""
)
