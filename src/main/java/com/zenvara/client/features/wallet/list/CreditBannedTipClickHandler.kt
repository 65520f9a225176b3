/*
 * Click callback for annotated tip text that forwards taps on a link span to the wallet view
 * model's support action.
 */
package com.zenvara.client.features.wallet.list

import androidx.compose.ui.text.AnnotatedString

internal class CreditBannedTipClickHandler(
    private val annotatedText: AnnotatedString,
    private val fragment: WalletFragment,
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        // A tap outside any URL annotation returns here without any effect.
        annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
            .firstOrNull()
            ?: return
        fragment.walletVM.onContactOurSupport()
    }

}
