/*
 * Shows either the privacy policy or the terms of service in a WebView, chosen by the type
 * navigation argument. onCreateView inflates the binding, installs the toolbar as the action bar
 * and makes its navigation icon pop the back stack. onViewCreated then sets the title, picks the
 * page address, configures the WebView client and loads the page. A loader overlay fades out once
 * loading finishes, and the system back press also pops the back stack.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.create_account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FragmentPolicyBinding
import com.zenvara.client.StringResources2

class PolicyFragment : Fragment() {

    private lateinit var binding: FragmentPolicyBinding

    companion object {
        const val TYPE_POLICY = "type_policy"
        const val TYPE_TOS = "type_tos"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPolicyBinding.inflate(inflater, container, false)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit and is set only in onCreateView. If the fragment is destroyed before
        // its view was created, this check avoids an UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            binding.loader.stopAnimations()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args: PolicyFragmentArgs by navArgs()
        // Any type other than the two companion constants throws IllegalArgumentException, so a
        // valid type argument is required to reach this screen.
        val url = when (args.type) {
            TYPE_POLICY -> {
                binding.toolbar.title = this.getString(StringResources2.privacy_policy_title)
                "https://service.example/api/base/v5/privacy/"
            }
            TYPE_TOS -> {
                binding.toolbar.title = this.getString(StringResources2.tos_title)
                "https://service.example/api/base/v5/tos/"
            }
            else -> throw IllegalArgumentException("wrong link type")
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Each link the page follows is loaded in this same WebView. Returning true stops
                // the default handling of that request.
                view?.loadUrl(request?.url.toString())
                return true
            }

            // Runs after each finished page load. The loader fades to fully transparent and is
            // then set gone, so it no longer takes up layout space.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.loader.animate()
                    .alpha(0.0f)
                    .withEndAction {
                        binding.loader.isGone = true
                    }.start()
            }
        }
        binding.webView.loadUrl(url)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

}
