/*
 * Two immutable flags choosing whether the footer shows a spinner or a link.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

class FooterState(
    val isLoading: Boolean,
    val isFooterRequired: Boolean
)
