package io.intercom.android.sdk.m5.helpcenter

import androidx.navigation.x_2

// Pops the back stack, or closes the help center when there is no previous entry.
internal class NavigateBackOrClose(private val navController: x_2, private val onCloseClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        // A null result from K() calls the close callback instead of e0().
        if (navController.K() == null) {
            onCloseClick()
        } else {
            navController.e0()
        }
    }
}
