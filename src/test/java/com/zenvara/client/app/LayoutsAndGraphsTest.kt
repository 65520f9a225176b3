/*
 * Walks the compiled classes for view bindings and inflates each one. It uses the binding's
 * generated inflate, or bind on a named layout when the binding has no inflate, and records each
 * failure as a line. It then inflates each graph file under res/navigation and loads the class
 * that each destination names. Both parts share the activity, its fragment factory and the themed
 * context. The test fails once with every collected line, so one broken layout does not hide the
 * next.
 */
package com.zenvara.client.app

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every view binding binds on its layout inflated with the app theme in a fragment host, and every
 * navigation graph inflates with the app's navigators and names classes of the build. The host
 * makes the layouts' nav hosts real and every screen they start a plain Fragment.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsAndGraphsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The factory answers every fragment class a layout names with a plain Fragment, except
     * NavHostFragment. Layouts that embed screens therefore inflate without running those screens.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == NavHostFragment::class.java.name) NavHostFragment() else Fragment()
        }
    }
    /**
     * The app theme from the manifest is applied, so theme attributes used in layouts resolve.
     */
    private val themed = ContextThemeWrapper(activity, app.applicationInfo.theme)

    /** Bindings with bind() only: the layout their holder's model or their parent include gives. */
    private val boundOnly = mapOf(
        "ItemCardBinding" to "list_search_menu_menu_item",
        "OrderItemBinding" to "list_search_menu_category_initial",
        "TitleDescriptionBinding" to "list_search_menu_category_search",
        "TextViewBinding" to "list_search_menu_subtitle",
        "SingleTextViewBinding" to "list_search_menu_not_found",
        "ReorderItemBinding" to "list_order_item",
        "RootViewBinding" to "list_empty_space_item",
        "SingleTextBinding" to "list_order_title_item",
        "RemoveItemBinding" to "list_product_footer",
        "OrdersSkeletonBinding" to "list_modifiers_data_skeleton",
        "SkeletonTitleBinding" to "list_modifiers_header_data_skeleton",
        "MarksCoverBinding" to "list_product_header",
        "RestaurantsPagerBinding" to "view_selected_restaurant",
        "OrderDetailsBinding" to "view_upcoming_bottom_sheet",
        "IconTitleItemBinding" to "view_badge_feedback_small",
        "SkeletonTitlesBinding" to "list_modifiers_skeleton_section",
        "SkeletonItemBinding" to "view_menu_item_skeleton",
        "UnavailableBinding" to "list_product_modifier_item",
        "SkeletonListBinding" to "view_menu_skeleton",
        "SkeletonItemBinding2" to "view_restaurant_data_skeleton",
        "RestDataSkeletonBinding" to "view_restaurant_data_skeleton",
    )

    @Test
    fun everyBindingBindsAndEveryGraphInflates() {
        val failures = mutableListOf<String>()
        val inflater = LayoutInflater.from(themed)
        // Compiled classes are read from the build output, relative to the working directory.
        val classes = File("target/classes")
        // The pattern only allows letters before Binding and optional digits after it.
        // FooBinding.class and SkeletonItemBinding2.class match, but inner classes such as
        // FooBinding$1.class do not.
        classes.walk().filter { it.name.matches(Regex("[A-Za-z]*Binding\\d*\\.class")) }.forEach { file ->
            val name = file.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.')
            val type = Class.forName(name)
            // Only classes with a static bind(View) count as view bindings; any other class is
            // skipped.
            val bind = type.methods.firstOrNull {
                it.name == "bind" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(View::class.java))
            } ?: return@forEach
            try {
                val parent = FrameLayout(themed)
                // When a binding has several inflate overloads, the one with the most parameters
                // is used. Generated bindings of ordinary layouts have one taking (inflater,
                // parent, attachToParent), and those of merge layouts have one taking (inflater,
                // parent).
                val inflate = type.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
                    .maxByOrNull { it.parameterCount }
                when (inflate?.parameterCount) {
                    // With attachToParent false, the parent only supplies layout params.
                    3 -> inflate.invoke(null, inflater, parent, false)
                    2 -> inflate.invoke(null, inflater, parent)
                    1 -> inflate.invoke(null, inflater)
                    else -> {
                        val layout = boundOnly[type.simpleName] ?: error("no layout known")
                        // An unknown layout name gives id 0, and inflating 0 throws, which is
                        // recorded below.
                        val id = app.resources.getIdentifier(layout, "layout", app.packageName)
                        bind.invoke(null, inflater.inflate(id, parent, false))
                    }
                }
            } catch (e: Throwable) {
                // Reflection wraps the binding's own exception, such as a missing view id, in
                // InvocationTargetException, so the wrapped one is reported instead.
                failures += "${type.simpleName}: ${(if (e is InvocationTargetException) e.targetException else e)}"
            }
        }

        // The NavController supplies the graph and activity navigators itself. Adding the fragment
        // and dialog navigators lets graphs using those destination kinds inflate.
        val navController = NavController(themed).apply {
            navigatorProvider.addNavigator(FragmentNavigator(themed, activity.supportFragmentManager, 1))
            navigatorProvider.addNavigator(DialogFragmentNavigator(themed, activity.supportFragmentManager))
        }
        // Sorting keeps the failure order stable; !! fails the test if the directory does not
        // exist.
        File("src/main/res/navigation").list()!!.sorted().forEach { file ->
            val graph = file.removeSuffix(".xml")
            try {
                // The graph's resource name is its file name.
                val id = app.resources.getIdentifier(graph, "navigation", app.packageName)
                destinations(navController.navInflater.inflate(id)).forEach {
                    // Only fragment, dialog and activity destinations name a class; any other kind
                    // gives null and is not checked.
                    val className = when (it) {
                        is FragmentNavigator.Destination -> it.className
                        is DialogFragmentNavigator.Destination -> it.className
                        is ActivityNavigator.Destination -> it.component?.className
                        else -> null
                    }
                    try {
                        if (className != null) Class.forName(className)
                    } catch (e: ClassNotFoundException) {
                        failures += "$graph: no class $className"
                    }
                }
            } catch (e: Throwable) {
                // A graph that cannot be inflated at all, for example because it uses a navigator
                // kind not added above, is recorded with its exception.
                failures += "$graph: $e"
            }
        }
        // Comparing the joined failures with an empty string puts every failure into one assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * NavGraph iterates over its direct nodes, so nested graphs are flattened recursively. The
     * nested graphs themselves are left out of the result.
     */
    private fun destinations(graph: NavGraph): List<NavDestination> =
        graph.flatMap { if (it is NavGraph) destinations(it) else listOf(it) }
}
