/*
 * Callbacks the referral UI invokes for its share-link and close actions.
 */
package com.zenvara.client.features.orders.referral

interface ReferralListener {
    fun onShareLinkClick()
    fun onClose()
}
