package com.zenvara.client

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.zenvara.client.clean.di.provider.EnvVarsProviderImpl
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.entity.EmailRegistration
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.wallet.add_card.interactors.PaymentAddCardInteractor
import com.zenvara.client.features.wallet.add_card.models.CardAddCredential
import com.zenvara.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Starts the app as Android would, with Robolectric as the host, and prints what the user sees:
 *
 *     mvn -o test -Dtest=StartApp [-Dlink=tableapp://...]
 *
 * It starts the replacement server (stubs/server) and points `zenvara.server.url` at it before
 * Robolectric creates App from the manifest, then launches the activity that the launcher intent
 * (or the link's VIEW intent) resolves to, runs the main looper until the screen settles, follows
 * activities that it starts, and prints the activity, screen and visible texts and buttons. With
 * -Drobolectric.graphicsMode=NATIVE (the pom's native-graphics profile) it also saves a PNG
 * of the window (-Dpng=..., default target/start-app.png). A run, not a test: it checks nothing
 * (surefire's runner only hosts it).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val activity = launch(System.getProperty("link")?.takeIf { it.isNotBlank() })
        println(describe(activity))
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
        val png = File(System.getProperty("png") ?: "target/start-app.png")
        savePng(activity, png)
        println("PNG of the window: ${png.absolutePath}")
    }

    companion object {
        var serverUrl: String? = null
            private set

        /** Runs before Robolectric creates the Application, so App finds the server. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            serverUrl = StubServer.start()
            System.setProperty(EnvVarsProviderImpl.SERVER_URL_PROPERTY, serverUrl!!)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            serverUrl?.let { StubServer.stop(it) }
            System.clearProperty(EnvVarsProviderImpl.SERVER_URL_PROPERTY)
        }

        /**
         * Launches the activity that Android resolves [link] (a VIEW intent) or the launcher
         * intent to, settles it, and follows the activities it starts; returns the one in front.
         */
        fun launch(link: String? = null): Activity {
            val app = RuntimeEnvironment.getApplication()
            return launch(if (link == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))
        }

        /** Launches the activity that [start] resolves to, as [launch] does. */
        fun launch(start: Intent): Activity {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = start
            var front: Activity? = null
            while (intent != null) {
                val component = intent.resolveActivity(app.packageManager)
                    ?: error("No activity handles $intent")
                val activity = Robolectric.buildActivity(
                    Class.forName(component.className).asSubclass(Activity::class.java),
                    Intent(intent).setComponent(component)
                ).setup().get()
                settle(activity)
                front = activity
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                // the latest is in front: startActivities() leaves the earlier ones under it
                shadowOf(app).clearNextStartedActivities()
            }
            return front!!
        }

        /**
         * Runs the main looper (and lets the app's background calls answer), measuring and laying
         * out every window as a frame would (lazy lists compose their rows only then), until what
         * the screen shows stays the same for 3 seconds, at most 60 seconds.
         */
        fun settle(activity: Activity) {
            resumeComposeDispatch()
            var last = ""
            var same = 0
            val end = System.currentTimeMillis() + 60_000
            while (same < 30 && System.currentTimeMillis() < end) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                layOut(activity)
                val now = describe(activity)
                if (now == last) same++ else { same = 0; last = now }
            }
        }

        private var settled: Any? = null

        /**
         * Compose's main dispatcher (AndroidUiDispatcher.Main) lives as long as the JVM, but after each test Robolectric
         * drops the main looper's messages and Choreographer's callbacks: a dispatch that it had scheduled then never
         * comes, and its flags keep it from scheduling another, so a later test's Compose screens never recompose (no
         * server data). At a test's first settle (a new Application), schedules again what is flagged but not pending.
         */
        private fun resumeComposeDispatch() {
            if (settled === RuntimeEnvironment.getApplication()) return
            settled = RuntimeEnvironment.getApplication()
            val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
            val handler = field("handler").get(ui) as Handler
            val callback = field("dispatchCallback").get(ui)
            synchronized(field("lock").get(ui)!!) {
                if (field("scheduledTrampolineDispatch").getBoolean(ui) && !handler.hasCallbacks(callback as Runnable)) handler.post(callback)
                if (field("scheduledFrameDispatch").getBoolean(ui)) ui.choreographer.run {
                    removeFrameCallback(callback as Choreographer.FrameCallback)
                    postFrameCallback(callback)
                }
            }
        }

        private fun layOut(activity: Activity) {
            val display = activity.resources.displayMetrics
            windowRoots(activity).forEach { root ->
                val width = root.width.takeIf { it > 0 } ?: display.widthPixels
                val height = root.height.takeIf { it > 0 } ?: display.heightPixels
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                root.layout(root.left, root.top, root.left + width, root.top + height)
                layOutCompose(root)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Clicks the first shown Compose node or view (or its clickable parent) whose text starts with [text], and settles;
         * refuses a disabled one (a view not enabled, a node with Disabled semantics), as a user's tap does nothing there.
         */
        fun click(activity: Activity, text: String) {
            fun enabled(yes: Boolean) = check(yes) { "\"$text\" is disabled on:\n${describe(activity)}" }
            fun node(n: SemanticsNode): SemanticsNode? = n.takeIf { n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ").startsWith(text) } ?: n.children.firstNotNullOfOrNull(::node)
            fun find(v: View): Boolean = v.isShown && when {
                v is ViewRootForTest -> node(v.semanticsOwner.rootSemanticsNode)?.config
                    ?.also { enabled(SemanticsProperties.Disabled !in it) }?.get(SemanticsActions.OnClick)?.action?.invoke() != null
                v is TextView && v.text.startsWith(text) -> generateSequence(v as View) { it.parent as? View }.first { it.isClickable }
                    .also { enabled(it.isEnabled) }.performClick().let { true }
                v is ViewGroup -> (0 until v.childCount).any { find(v.getChildAt(it)) }
                else -> false
            }
            check(windowRoots(activity).reversed().any(::find)) { "No \"$text\" on:\n${describe(activity)}" }
            settle(activity)
        }

        /**
         * Types [text] a key at a time into the focused field (a view, or a Compose field as a keyboard commits to it, a
         * frame after each key), as a keyboard does (focus may move on), and settles.
         */
        fun type(activity: Activity, text: String) {
            fun node(n: SemanticsNode): SemanticsNode? = n.takeIf { n.config.getOrNull(SemanticsProperties.Focused) == true }
                ?: n.children.firstNotNullOfOrNull(::node)
            fun focused(v: View): Any? = (v.takeIf { it is EditText && it.isFocused && it.isShown } as EditText?)
                ?: (v as? ViewRootForTest)?.let { node(it.semanticsOwner.rootSemanticsNode) }
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { focused(g.getChildAt(it)) } }
            text.forEach { c ->
                when (val field = windowRoots(activity).firstNotNullOfOrNull(::focused) ?: error("No focused field on:\n${describe(activity)}")) {
                    is EditText -> field.append("$c")
                    else -> {
                        (field as SemanticsNode).config[SemanticsActions.InsertTextAtCursor].action!!(AnnotatedString("$c"))
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    }
                }
            }
            settle(activity)
        }

        /** Compose re-lays out its content when it draws; nothing draws here, so each Compose root is laid out directly. */
        @OptIn(ExperimentalComposeUiApi::class)
        private fun layOutCompose(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            else if (view is ViewGroup) for (i in 0 until view.childCount) layOutCompose(view.getChildAt(i))
        }

        /** The activity, its screens (fragments and navigation destinations) and what they show. */
        fun describe(activity: Activity): String = buildString {
            appendLine("Activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
            if (activity is FragmentActivity) {
                shownFragments(activity.supportFragmentManager.fragments).forEach { fragment ->
                    val destination = (fragment as? NavHostFragment)?.navController?.currentDestination
                        ?.let { " -> destination ${activity.resources.getResourceEntryName(it.id)}" }.orEmpty()
                    appendLine("Screen: ${fragment.javaClass.name}$destination")
                }
            }
            appendLine("Shows:")
            windowRoots(activity).forEach { appendShown(it, this) }
        }

        private fun shownFragments(fragments: List<Fragment>): List<Fragment> =
            fragments.filter { it.isAdded && !it.isHidden && (it.isVisible || it is DialogFragment) }
                .flatMap { listOf(it) + shownFragments(it.childFragmentManager.fragments) }

        /** The views of every window (activity, dialogs, popups), bottom to top. */
        private fun windowRoots(activity: Activity): List<View> = try {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>)
                .filter { it.isShown }
        } catch (e: ReflectiveOperationException) {
            listOf(activity.window.decorView)
        }

        private fun appendShown(view: View, out: StringBuilder) {
            if (!view.isShown) return
            when {
                view is EditText -> out.appendLine("  [field] ${view.text.ifBlank { view.hint ?: "" }}")
                view is ViewRootForTest -> appendSemantics(view.semanticsOwner.rootSemanticsNode, out)
                view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank()) -> {
                    val text = view.text.ifBlank { view.hint }.toString().replace('\n', ' ')
                    out.appendLine(if (view is Button || view.isClickable) "  [button] $text" else "  $text")
                }
                view is ViewGroup -> for (i in 0 until view.childCount) appendShown(view.getChildAt(i), out)
            }
        }

        private fun appendSemantics(node: SemanticsNode, out: StringBuilder) {
            val config = node.config
            val text = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text))
                .filter { it.isNotBlank() }.joinToString(" ").replace('\n', ' ')
            val clickable = config.getOrNull(SemanticsActions.OnClick) != null
            when {
                text.isNotEmpty() -> out.appendLine(if (clickable) "  [button] $text" else "  $text")
                clickable -> out.appendLine("  [button] ${config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ").orEmpty()}")
            }
            node.children.forEach { appendSemantics(it, out) }
        }

        /** Draws every window onto one bitmap of the activity window's size. */
        private fun savePng(activity: Activity, file: File) {
            val decor = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            windowRoots(activity).forEach { root ->
                val at = IntArray(2).also { root.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Signs a new user up on the server by phone code and email, as onboarding does, and adds a card as the wallet does if [card]. */
        fun signUp(phone: String, email: String, card: Boolean = false): Unit = runBlocking {
            val koin = GlobalContext.get()
            val onboarding = koin.get<OnboardingInteractor>()
            val sent = onboarding.requestConfirmationCode(phone)
            assertTrue(sent.toString(), sent is Result.Success)
            onboarding.confirmCode(phone, StubServer.phoneCode(serverUrl!!, phone)!!, false)
            onboarding.registerUserByEmail(EmailRegistration(phone, email, "Ann", "Lee", "secret1"))
            if (card) koin.get<PaymentAddCardInteractor>().addCard(CardAddCredential("4242424242424242", 12, 2030, "123", "10001"))
        }
    }
}

/** A test class against the replacement server: StartApp starts it for the class and the app is pointed at it before each test. */
abstract class AgainstTheServer {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StartApp.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = StartApp.stopServer()
    }

    @Before
    fun pointAtTheServer() {
        System.setProperty(EnvVarsProviderImpl.SERVER_URL_PROPERTY, StartApp.serverUrl!!)
    }
}
