package com.zenvara.client

import com.zenvara.client.features.onboarding.welcome.WelcomeFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app started as StartApp starts it (App and the launcher activity from the manifest, the
 * replacement server answering the version check) shows a new user the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StartApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = StartApp.stopServer()
    }

    @Test
    fun newUserSeesTheWelcomeScreenAfterTheVersionCheck() {
        val screen = StartApp.describe(StartApp.launch())

        val firstSlide = RuntimeEnvironment.getApplication().getString(R.string.welcome__text_1)
        listOf("Activity: ${SplashActivity::class.java.name}\n", "Screen: ${WelcomeFragment::class.java.name}\n",
            "  $firstSlide\n", "  [button] Browse\n", "  [button] Get started\n")
            .forEach { assertTrue("$it in:\n$screen", screen.contains(it)) }
    }
}
