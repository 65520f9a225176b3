/*
 * Handles the end of a loading phase. When loading is false, it starts the discovery screen for
 * authorized users and the splash screen for everyone else, passing each intent through clearTask.
 * It then finishes the current activity.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import android.content.Intent
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.SplashActivity
import com.zenvara.client.core.ext.clearTask

internal class AuthorizedResumeListener(
    private val fragment: CheckoutFragment
) : Function1<Boolean, Unit> {

    override fun invoke(loading: Boolean) {
        // A detached fragment has no activity, so the call returns without doing anything.
        val activity = fragment.activity ?: return
        if (!loading) {
            if (fragment.checkoutVM.isAuthorized()) {
                val intent = DiscoveryActivity.createIntent(activity)
                fragment.startActivity(intent.clearTask())
            } else {
                val intent = Intent(activity, SplashActivity::class.java)
                fragment.startActivity(intent.clearTask())
            }
            activity.finish()
        }
    }
}
