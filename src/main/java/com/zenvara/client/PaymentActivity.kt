/*
 * Shows the payments navigation graph under a collapsing toolbar and animates each title change by
 * sliding and fading two placeholder TextViews over the real title. start() opens it as a modal on
 * the add-card graph. NavigationListener reacts to destination changes: it switches between close
 * and back icons and picks a forward or backward title slide. Callers can set suppressTitleChange
 * to skip exactly one title change. backDisabled blocks both the up button and system back.
 * Running animators are cancelled before each new transition and in onStop.
 */
package com.zenvara.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import animation.AnimationBuilder
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.clean.presentation.dialog.NoConnectionDialog
import com.zenvara.client.clean.presentation.dialog.WtfErrorDialog
import com.zenvara.client.core.ext.getFontCompat
import com.zenvara.client.ext.isConnected
import com.zenvara.client.ext.setPadding
import com.zenvara.client.utils.TopLevelNavListener
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.Logger
import androidx.core.content.res.ResourcesCompat

class PaymentActivity : BaseActivity() {

    companion object {
        /**
         * Always opens as a modal on the add-card graph. These two extras are read back in
         * onCreate.
         */
        fun start(context: Context) {
            val intent = Intent(context, PaymentActivity::class.java)
                    .putExtra("is_modal", true).putExtra("show_add_card", true)
            context.startActivity(intent)
        }
    }

    private var isModal = false
    private var oldTitleAnimator: AnimationBuilder? = null
    private var newTitleAnimator: AnimationBuilder? = null
    private var titleTravelDistance = 0f

    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var newTitleView: TextView
    private lateinit var oldTitleView: TextView

    var suppressTitleChange = false

    var backDisabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isModal = intent.getBooleanExtra("is_modal", false)
        titleTravelDistance = resources.getDimension(R.dimen.toolbar_title_travel_distance)
        setContentView(R.layout.activity_payment)

        val navController = findNavController(R.id.navHostFragment)

        // The graph is swapped before AppBarConfiguration is built, so the top-level destinations
        // come from the add-card graph when that extra is set.
        if (intent.getBooleanExtra("show_add_card", false)) {
            navController.graph = navController.navInflater.inflate(R.navigation.nav_payments_add)
        }

        val appBarConfiguration = AppBarConfiguration(navController.graph)

        val toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                // On the list and modal add-card screens, NavigationListener later replaces this
                // listener with one that calls onBackPressed.
                NavigationUI.navigateUp(navController, appBarConfiguration)
            }
        }

        collapsingToolbar = findViewById(R.id.collapsingToolbar)
        newTitleView = findViewById(R.id.tvToolbarAnimationDummyNewTitle)
        oldTitleView = findViewById(R.id.tvToolbarAnimationDummyOldTitle)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        collapsingToolbar.setCollapsedTitleTypeface(getFontCompat(R.font.roboto_bold))
        collapsingToolbar.setExpandedTitleTypeface(getFontCompat(R.font.roboto_bold))

        navController.addOnDestinationChangedListener(NavigationListener(toolbar, appBarConfiguration.topLevelDestinations))
    }


    private fun forwardTransition(newTitle: String) {
        // A positive offset slides the titles one way. backwardTransition passes the same distance
        // negated so they slide the other way.
        transitionTitle(newTitle, titleTravelDistance)
    }

    private fun backwardTransition(newTitle: String) {
        transitionTitle(newTitle, -titleTravelDistance)
    }

    /**
     * Both animators are cancelled first so that a quick second change does not overlap a running
     * one. The new-title view gets the negated offset as padding, and both views then translate by
     * the same offset. The old one fades to 0 while the new one fades to 1.
     */
    private fun transitionTitle(newTitle: String, offset: Float) {
        oldTitleAnimator?.let {
            it.cancel()
        }

        newTitleAnimator?.let {
            it.cancel()
        }

        setPadding(newTitleView, -offset.toInt())

        oldTitleAnimator = AnimationBuilder.of(oldTitleView)
            .duration(resources.getInteger(R.integer.short_animation_time))
            .fill()
            .translationX(offset)
            .alpha(0f)
            .onStart {
                oldTitleView.apply {
                    // The current title moves onto the placeholder and the real title is cleared,
                    // so only the sliding copy is visible.
                    text = collapsingToolbar.title ?: ""
                    visibility = View.VISIBLE
                }
                collapsingToolbar.title = ""
            }
            .onEnd {
                oldTitleView.apply {
                    // The placeholder is reset to full alpha and no translation so that it is
                    // ready for the next transition.
                    visibility = View.INVISIBLE
                    alpha = 1f
                    translationX = 0f
                }
            }

        newTitleAnimator = AnimationBuilder.of(newTitleView)
            .duration(resources.getInteger(R.integer.short_animation_time))
            .fill()
            .translationX(offset)
            .alpha(1f)
            .onStart {
                newTitleView.apply {
                    text = newTitle
                    visibility = View.VISIBLE
                }
            }
            .onEnd {
                // The real title is set only at the end. The placeholder is left at alpha 0 so the
                // next fade-in starts from transparent.
                collapsingToolbar.title = newTitle
                newTitleView.apply {
                    visibility = View.INVISIBLE
                    alpha = 0f
                    translationX = 0f
                }
            }

        // Both animators were assigned just above, so the non-null assertions hold.
        newTitleAnimator!!.start()
        oldTitleAnimator!!.start()
    }


    override fun onSupportNavigateUp(): Boolean {
        // When backDisabled is true, the up press is reported as handled without navigating.
        return backDisabled || findNavController(R.id.navHostFragment).navigateUp()
    }

    override fun onStop() {
        oldTitleAnimator?.let {
            it.cancel()
        }

        newTitleAnimator?.let {
            it.cancel()
        }

        super.onStop()
    }

    /**
     * Chooses the dialog by state. With no connection, it shows a retry dialog that calls onRetry
     * and then dismisses itself. Otherwise a non-null message gets a generic dialog, and a null
     * message gets WtfErrorDialog. onRetry is only called in the no-connection case.
     */
    fun showErrorDialog(message: String?, onRetry: () -> Unit) {
        val dialog: BottomSheetDialogFragment = if (!isConnected()) {
            val noConnectionDialog = NoConnectionDialog()
            noConnectionDialog.setOnBtnClickListener {
                onRetry.invoke()
                noConnectionDialog.dismiss()
            }
            noConnectionDialog
        } else if (message != null) {
            val msgDlg = GenericDialog.newInstance("Whoops", message, null, "Cancel", "OK").withOnKeyListener { dialog, which -> dialog.dismiss() }
            msgDlg
        } else {
            val errorDialog = WtfErrorDialog()
            errorDialog
        }
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun onBackPressed() {
        if (!backDisabled) {
            super.onBackPressed()
        }
    }

    inner class NavigationListener(private val toolbar: Toolbar, topLevelDestinations: Set<Int?>) : TopLevelNavListener(topLevelDestinations) {

        /**
         * Loaded once per listener and reused each time a non-close destination is shown.
         */
        private val backIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, theme)

        override fun onDestinationChanged(destinationId: Int, topLevelDestination: Boolean) {
            Logger.log("onChangeIco $destinationId is modal $topLevelDestination")
            // && binds tighter than ||. The list screen always gets the close icon, while add-card
            // gets it only when the activity is modal. The close icon goes through onBackPressed,
            // so backDisabled still applies.
            if (destinationId == R.id.payments_list_frag || destinationId == R.id.payments_add_card && isModal) {
                toolbar.setNavigationIcon(R.drawable.ic_close)
                toolbar.setNavigationOnClickListener { onBackPressed() }
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            } else {
                toolbar.navigationIcon = backIcon
            }
        }

        override fun onTitleChanged(title: String, args: Bundle?) {
            // The flag only ever skips one change and resets itself, so the next title change
            // animates as usual.
            if (suppressTitleChange) {
                suppressTitleChange = false
                return
            }
            Logger.log("onChangeTitle $title $args")
            // A null args bundle gives a forward slide, and any non-null bundle gives a backward
            // slide.
            if (args == null) {
                forwardTransition(title)
            } else {
                backwardTransition(title)
            }
        }
    }
}
