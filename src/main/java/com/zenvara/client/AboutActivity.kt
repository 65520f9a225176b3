/*
 * Builds the About screen: it inflates the layout, styles the collapsing toolbar and fills in the
 * about text, social links, version label and legal links. onCreate runs the setup helpers once
 * and reports the screen view to DiscoveryVM, and onResume asks that view model to initUser on
 * every return to the screen. The toolbar up button and the system back button both go through
 * onBackAction, so they close the screen with the same slide-down animation. Link clicks use
 * setDebouncedClickListener, and the app-specific links fall back to web URLs when the app cannot
 * be opened.
 */
package com.zenvara.client

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import app.binding.ActivityAboutBinding
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.getFontFromActivity
import com.zenvara.client.core.ext.openStoreListing
import com.zenvara.client.core.ext.toExternalIntent
import com.zenvara.client.core.ui.TypefaceClickableSpan
import com.zenvara.client.ext.openUrl
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.discovery.DiscoveryVM
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity : BaseActivity() {

	private val viewModel by viewModel<DiscoveryVM>()
	private lateinit var binding: ActivityAboutBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Reported before inflation, so it is logged once per creation, even if setup later fails.
		viewModel.onScreenAboutShown()
		binding = ActivityAboutBinding.inflate(LayoutInflater.from(this))
		setContentView(binding.root)

		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		binding.collapsingToolbar.setCollapsedTitleTypeface(getFontFromActivity(FontResources.bold))
		binding.collapsingToolbar.setExpandedTitleTypeface(getFontFromActivity(FontResources.bold))

		setupAboutText()
		setupLinks()

		binding.version.text = "2.59.1 (108460)"

		setupLegalText()

		// Back presses are routed to onBackAction so the custom exit animation plays instead of
		// the default one.
		addBackPressedCallback(::onBackAction)
	}

	override fun onResume() {
		super.onResume()
		viewModel.initUser()
	}

	override fun onSupportNavigateUp(): Boolean {
		onBackAction()
		return true
	}

	private fun onBackAction() {
		finish()
		// Called right after finish so that this transition, not the default, is used for the
		// exit.
		overridePendingTransition(AnimResources.stay, AnimResources.slide_out_down)
	}

	private fun setupLinks() {
		binding.facebook.setDebouncedClickListener {
			var uri = Uri.parse("https://www.facebook.com/examplecompany")
			try {
				// Open the page in the Facebook app when it is installed and enabled
				val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager.getApplicationInfo(
					"com.facebook.katana",
					PackageManager.ApplicationInfoFlags.of(0L)
				) else packageManager.getApplicationInfo("com.facebook.katana", 0)
				if (appInfo.enabled) {
					uri = Uri.parse("fb://page/000000000000000")
				}
				openUrl(uri.toString())
			} catch (e: Exception) {
				openUrl(uri.toString())
			}
		}

		binding.twitter.setDebouncedClickListener {
			openUrl("https://twitter.com/examplecompany")
		}

		binding.instagram.setDebouncedClickListener {
			try {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/examplecompany"))
					.setPackage("com.instagram.android")
					.toExternalIntent()
				startActivity(intent)
			} catch (e: Exception) {
				openUrl("https://instagram.com/examplecompany")
			}
		}

		binding.medium.setDebouncedClickListener {
			openUrl("https://blog.company.example")
		}

		binding.rateButton.setDebouncedClickListener {
			viewModel.onRateAppClick()
			openStoreListing()
		}
	}

	private fun setupAboutText() {
		binding.aboutBody.movementMethod = LinkMovementMethod.getInstance()
		val fullText = getString(StringResources2.about_body)
		val spannableText = SpannableString(fullText)
		val regularFont = getFontFromActivity(FontResources.regular)

		// The link span and its color cover a 13-character range that ends one character before
		// the end of the string; for a 100-character string, that is indices 86 to 98, since the
		// end index is exclusive.
		spannableText.setSpan(
			object : TypefaceClickableSpan(regularFont) {
				override fun onClick(widget: View) {
					openUrl("https://company.example")
				}
			}, spannableText.length - 14, spannableText.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
		)
		spannableText.setSpan(
			ForegroundColorSpan(binding.aboutBody.resources.getColorCompat(ColorResources.primary)),
			spannableText.length - 14, spannableText.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
		)

		binding.aboutBody.text = spannableText
	}

	private fun setupLegalText() {
		binding.tos.movementMethod = LinkMovementMethod.getInstance()
		val fullText = getString(StringResources2.tos_and_pp)
		val spannableText = SpannableString(fullText)
		val mediumFont = getFontFromActivity(FontResources.medium)

		// Offsets are fixed character positions in the tos_and_pp string, so they must be updated
		// whenever that string or a translation changes. Here, characters 0 to 11 form the first
		// link.
		spannableText.setSpan(
			object : TypefaceClickableSpan(mediumFont) {
				override fun onClick(widget: View) {
					openUrl("https://company.example/api/base/v5/tos/")
				}
			}, 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE
		)
		spannableText.setSpan(
			ForegroundColorSpan(binding.tos.resources.getColorCompat(ColorResources.grey)),
			0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE
		)

		spannableText.setSpan(
			object : TypefaceClickableSpan(getFontFromActivity(FontResources.medium)) {
				override fun onClick(widget: View) {
					openUrl("https://company.example/api/base/v5/privacy/")
				}
			}, 15, 29, Spannable.SPAN_INCLUSIVE_INCLUSIVE
		)
		spannableText.setSpan(
			object : TypefaceClickableSpan(getFontFromActivity(FontResources.medium)) {
				override fun onClick(widget: View) {
					openUrl("https://company.example/privacy/california/")
				}
			}, 32, spannableText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
		)
		// Grey color runs from index 17 to the end, so it covers the rest of the second link and
		// the whole third link.
		spannableText.setSpan(
			ForegroundColorSpan(binding.tos.resources.getColorCompat(ColorResources.grey)),
			17, spannableText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
		)

		binding.tos.text = spannableText
	}
}
