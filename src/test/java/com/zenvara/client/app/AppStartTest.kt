/*
 * Checks that the manifest's App is the application Robolectric created. It then resolves every
 * view model registered in viewModelModule from the running Koin. Each test instance starts its
 * own StubServer, and tearDown stops it and clears the URL property afterwards so later tests do
 * not read it.
 */
package com.zenvara.client.app

import androidx.lifecycle.ViewModel
import com.zenvara.client.clean.di.module.viewModelModule
import com.zenvara.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric creates the manifest's App, so BaseApp.onCreate runs whole: Koin with all modules,
 * Intercom, the analytics agents, the external SDKs, ImageUrlBuilder and MapsInitializer.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val serverUrl = StubServer.start()

    @After
    fun tearDown() {
        System.clearProperty("zenvara.server.url")
        StubServer.stop(serverUrl)
    }

    @Test
    fun appStartsAndEveryRegisteredViewModelResolves() {
        // Holds only if App.onCreate ran and recorded the application Robolectric built.
        assertSame(RuntimeEnvironment.getApplication(), App.instance)

        // The property is set after App has started and before any view model is resolved.
        System.setProperty("zenvara.server.url", serverUrl)
        val koin = GlobalContext.get()
        val viewModelClasses = viewModelModule.mappings.values.map { it.beanDefinition.primaryType }
        // The lower bound keeps the loop below from passing on an empty or nearly empty mapping
        // list.
        assertTrue(viewModelClasses.size > 50)
        // A missing dependency makes Koin throw while creating that view model, failing the test
        // at that class; the message is the class's simple name.
        viewModelClasses.forEach { type ->
            assertTrue(type.simpleName, koin.get<ViewModel>(type) is ViewModel)
        }
    }
}
