/*
 * Two end-to-end checks drive the launched app through StartApp. The first reads the description
 * of the first screen. The second taps and types its way through sign-up, then reads the created
 * user back through the UserRepository that Koin holds. Each step acts on the screen the step
 * before it left, so the order of clicks and typed text is the flow under test.
 */
package com.zenvara.client

import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.clean.di.provider.EnvVarsProviderImpl
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.onboarding.welcome.WelcomeFragment
import com.zenvara.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app started as StartApp starts it (App and the launcher activity from the manifest, the
 * replacement server answering the version check) shows a new user the welcome screen, and
 * takes them through sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest : AgainstTheServer() {

    @Test
    fun newUserSeesTheWelcomeScreenAfterTheVersionCheck() {
        // describe renders the activity as text: an "Activity:" line, a "Screen:" line, and the
        // screen's text and buttons each on an indented line.
        val screen = StartApp.describe(StartApp.launch())

        // The slide text comes from the app's resources, so the check follows whatever the string
        // resource holds.
        val firstSlide = RuntimeEnvironment.getApplication().getString(R.string.welcome__text_1)
        // Each expected piece keeps its two-space indent and its trailing newline, so it only
        // matches a whole line. For example, "  [button] Browse\n" does not match a longer button
        // label that merely starts with Browse. The whole description is put in the failure
        // message.
        listOf("Activity: ${SplashActivity::class.java.name}\n", "Screen: ${WelcomeFragment::class.java.name}\n",
            "  $firstSlide\n", "  [button] Browse\n", "  [button] Get started\n")
            .forEach { assertTrue("$it in:\n$screen", screen.contains(it)) }
    }

    @Test
    fun newUserSignsUpThroughTheOnboardingScreens() {
        val activity = StartApp.launch()
        StartApp.click(activity, "Get started")
        // The country button shows the current dialling prefix, so its label is the text to tap.
        StartApp.click(activity, "+1") // the country picker
        StartApp.click(activity, "Albania")
        StartApp.type(activity, "0672123456")
        StartApp.click(activity, "Next")
        // The full number is the +355 prefix picked with Albania followed by the typed digits
        // without their leading 0. The code found for it is typed into the code field, and !!
        // fails the test if none is found.
        StartApp.type(activity, StubServer.phoneCode(System.getProperty(EnvVarsProviderImpl.SERVER_URL_PROPERTY), "+355672123456")!!)
        StartApp.click(activity, "Email")
        StartApp.type(activity, "ann@example.com")
        StartApp.click(activity, "Next")
        StartApp.type(activity, "Ann")
        StartApp.click(activity, "Next") // on to the last name field
        StartApp.type(activity, "Lee")
        StartApp.click(activity, "Next")
        StartApp.type(activity, "secret12")
        // Sign-up must have reached its third step before the account is created; the failure
        // message is the current screen.
        assertTrue(StartApp.describe(activity), StartApp.describe(activity).contains("  Step 3 of 3\n"))
        StartApp.click(activity, "Create account")

        val screen = StartApp.describe(activity)
        // A successful sign-up navigates on to location_fragment, which shows up in the
        // description as a destination line.
        assertTrue(screen, screen.contains("-> destination location_fragment\n"))
        // The user is read from the server rather than from anything cached, and !! fails the test
        // unless the result is a success.
        val user = runBlocking { GlobalContext.get().get<UserRepository>().getUser(forceFromServer = true) }.successDataOrNull()!!
        assertEquals(listOf("Ann", "Lee", "ann@example.com"), listOf(user.firstName, user.lastName, user.email))
    }
}
