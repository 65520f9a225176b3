/*
 * Robolectric tests against the stub server, driven through StartApp. They open a restaurant's
 * menu as Discovery does and open its info dialog. Then they read the dialog's Compose semantics
 * tree as text and click its buttons through their semantics actions. They check the intents those
 * clicks start, and they read and tap the markers on the shadowed Discovery map.
 */
package com.zenvara.client

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zenvara.client.clean.presentation.fragment.discovery.DiscoveryFragmentDirections
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zenvara.client.app.MapsModuleShadow
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.presentation.fragment.discovery.DiscoveryFragment
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.restaurant.RestaurantInfoDialog
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/** The jobs that show restaurants on a map: restaurant info (with Yelp) and Discovery's map. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest : AgainstTheServer() {

    private val app = RuntimeEnvironment.getApplication()

    /** The menu of restaurant [id] as Discovery opens it, with its info opened from the info area. */
    private fun restaurantInfo(id: Int) = StartApp.launch(Intent(app, RestaurantActivity::class.java)
        .putExtras(DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(id = id).arguments)).also {
        // The info area of the menu opens the RestaurantInfoDialog. Settling lets the dialog and
        // its Compose content appear before the test reads them.
        it.findViewById<View>(R.id.vInfoClickArea).performClick()
        StartApp.settle(it)
    }

    /** The info dialog's Compose elements, in order. */
    private fun infoElements(activity: Activity): List<SemanticsNode> {
        // single() fails the test unless exactly one info dialog is found among all the activity's
        // fragments, nested ones included.
        val dialog = fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<RestaurantInfoDialog>().single()
        // Pre-order walk: each node comes before its children, and siblings keep their order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // The dialog's first child is the Compose view whose semantics owner holds the tree.
        return all(((dialog.view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode)
    }

    /** Closes the info dialog, as its close button does. */
    private fun closeInfo(activity: Activity) {
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<RestaurantInfoDialog>().single().dismiss()
        StartApp.settle(activity)
    }

    /**
     * A node with several text values gives them joined by spaces. A node without text gives an
     * empty string, which is what marks an icon button in clickIconAfter.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ")

    /** Clicks the info's first icon button (no text) after the element whose text starts with [text]. */
    private fun clickIconAfter(activity: Activity, text: String) {
        val elements = infoElements(activity)
        // indexOfFirst gives -1 when no text matches, so the search then starts from the first
        // element.
        elements.drop(elements.indexOfFirst { it.text().startsWith(text) } + 1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.text().isEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(activity)
    }

    @Test
    fun restaurantInfoShowsAddressTodaysHoursAndYelpAndItsButtonsDialAndDirect() {
        val activity = restaurantInfo(1)
        val shown = infoElements(activity).joinToString("\n") { it.text() }
        listOf("Address", "1 Bryant Park", "Menu hours", "Open until 11:59 PM", "Rating", "4.5 (312 reviews)", "Phone +1 212-555-0101")
            .forEach { assertTrue("$it in:\n$shown", shown.contains(it)) }

        clickIconAfter(activity, "Phone")
        // nextStartedActivity hands out each started intent once, so the dial check and the
        // directions check each read the intent of their own click.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 212-555-0101", dial.dataString)
        clickIconAfter(activity, "1 Bryant Park")
        val directions = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // The directions link carries the coordinates that the Discovery test expects for the
        // Midtown Burger Co. marker.
        assertEquals("http://maps.google.com/maps?daddr=40.7549,-73.984", directions.dataString)

        closeInfo(activity)

        val other = restaurantInfo(2)
        val withoutYelp = infoElements(other).joinToString("\n") { it.text() }
        // The info of restaurant 2 must show its address and no review count.
        assertTrue(withoutYelp, withoutYelp.contains("89 E 42nd St") && !withoutYelp.contains("reviews"))
        closeInfo(other)
    }

    /** Here the info's map never loads (maps-compose's MapView gets no map), as on a device closed before it has. */
    @Test
    fun restaurantInfoComesBackWhenItsMapIsClosedBeforeItLoads() {
        val activity = restaurantInfo(1)
        fun click(pick: (List<SemanticsNode>) -> SemanticsNode) {
            // Only clickable elements are offered to pick, so first and last below mean the first
            // and last clickable elements in tree order.
            pick(infoElements(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }).config[SemanticsActions.OnClick].action!!.invoke()
            StartApp.settle(activity)
        }

        click { it.first() } // the area above the info opens the map
        // While the map is open, the info's hours are gone from the tree.
        assertTrue(!infoElements(activity).any { it.text() == "Menu hours" })
        click { it.last() } // the back button over the map

        val shown = infoElements(activity).joinToString("\n") { it.text() }
        // After the back button, the info is shown again with its hours and address.
        assertTrue(shown, shown.contains("Menu hours") && shown.contains("1 Bryant Park"))
        closeInfo(activity)
    }

    @Test
    fun discoveryMapShowsTheFeedAsMarkersAndAMarkerTapOpensThePinCard() {
        runBlocking {
            // The user's location is set before Discovery starts, so the feed it loads for the map
            // uses it.
            GlobalContext.get().get<LocationInteractor>().setUserLocation(UserLocation(LocationType.GEOCODE, GeoLocation("350 5th Ave", "New York",
                null, null, "10118", "New York", "United States", LatLng(40.7484, -73.9857), "NY", "US")))
        }
        val activity = StartApp.launch(Intent(app, DiscoveryActivity::class.java))
        val discovery = fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<DiscoveryFragment>().single()
        // Shadow.extract gives the Robolectric shadow of Discovery's map, whose markers the test
        // reads and taps.
        val map = Shadow.extract<MapsModuleShadow>(discovery.googleMap)
        // Markers are keyed by title; if two share a title, the later one's position is kept.
        val places = map.markers.associate { it.title to it.position }
        assertEquals(LatLng(40.7549, -73.9840), places["Midtown Burger Co."])
        assertEquals(LatLng(40.7614, -73.9776), places["Sakura Sushi"])
        // The pin card's two lines must be absent before any marker is tapped.
        assertTrue("no pin card yet:\n${StartApp.describe(activity)}", "  Sakura Sushi\n  \$\$\$ ⬝ Sushi" !in StartApp.describe(activity))

        map.tap(map.markers.first { it.title == "Sakura Sushi" })
        StartApp.settle(activity)
        val screen = StartApp.describe(activity)
        assertTrue("pin card in:\n$screen", screen.contains("  Sakura Sushi\n  \$\$\$ ⬝ Sushi"))
        StartApp.click(activity, "Sakura Sushi")
        // Clicking the card's title starts the restaurant screen. The test launches it from that
        // intent, and it must show the restaurant's name.
        val menu = StartApp.describe(StartApp.launch(shadowOf(activity).nextStartedActivity))
        assertTrue(menu, menu.contains("  Sakura Sushi\n"))
    }

    /**
     * Every fragment in the tree, each listed before the fragments of its own child manager.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
