/*
 * Exposes PhoneNumberUtil.getInstance() as a no-argument function, so it can be passed wherever a
 * PhoneNumberUtil provider is expected.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneUtilsProvider : () -> PhoneNumberUtil {
    override fun invoke(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
}
