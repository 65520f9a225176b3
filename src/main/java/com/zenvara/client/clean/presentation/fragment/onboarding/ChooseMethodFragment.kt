/*
 * Presents the sign-up choices (Facebook, Google one-tap, SIWA through an AppAuth-style
 * authorization intent, and email) and passes each provider's result to ChooseMethodVM. A tap
 * first notifies splashActivityVM, then sets that provider's loading flag and starts the flow.
 * Results come back through the Facebook callback, the SIWA activity launcher or
 * splashActivityVM's flows, and each one ends in a chooseMethodVM handler or clears the flag. The
 * loading flags drive the spinners and block back navigation. Events from the view models open
 * error dialogs, navigate onward or hand navigation to SplashActivity.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ChooseMethodBinding
import app.permissions.Permissions
import com.zenvara.client.FontResources
import com.zenvara.client.SplashActivity
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.ChooseMethodVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.getFontFromFragment
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.clean.entity.onboarding.AuthType
import com.zenvara.client.clean.entity.EmailRegistration
import com.zenvara.client.core.models.onboarding.OneTapSignInResult
import com.zenvara.client.core.ui.TypefaceClickableSpan
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.onboarding.SIWAAuth
import com.zenvara.client.utils.CrashReporting
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseMethodFragment : Fragment() {
    /**
     * Scoped to this fragment, so its loading flags and events last only as long as this screen.
     */
    private val chooseMethodVM: ChooseMethodVM by viewModel()
    /**
     * Shared with the host activity, which delivers raw activity results and one-tap sign-in
     * outcomes to this fragment.
     */
    private val splashActivityVM: SplashActivityVM by activityViewModel()


    /**
     * Receives the Facebook login activity results that setupObservers forwards, and passes them
     * to the callback registered in setupFacebookCallback.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()
    private lateinit var binding:ChooseMethodBinding

    private val siwaAuth = SIWAAuth()
    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the fragment is created. If the returned intent is null, nothing is parsed and the
     * SIWA spinner is simply switched off.
     */
    private val siwaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.run { handeSiwaAuth(this) } ?: { chooseMethodVM.isLoadingSIWA().value = false }()
    }

    /**
     * Prefers a successful authorization code and passes it on with the optional firstName and
     * lastName parameters, which may be null. Otherwise it logs any AuthorizationException carried
     * in the intent. Every non-success path ends with the SIWA loading flag cleared.
     */
    private fun handeSiwaAuth(data: Intent){
        val resp = AuthorizationResponse.fromIntent(data)
        val firstName = resp?.additionalParameters?.get("firstName")
        val lastName = resp?.additionalParameters?.get("lastName")
        resp?.authorizationCode?.let {
            chooseMethodVM.handleSIWALoginResult(it, firstName, lastName)
        } ?: run {
            AuthorizationException.fromIntent(data)?.run {
                CrashReporting.logMessage("SIWA ERROR ${toJsonString()}")
                // A user cancel is logged but shows no dialog. Other errors show the help dialog,
                // with the error description appended when one is present.
                if (code != AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code) {
                    showErrorWithHelp(errorDescription?.let { "Something wrong during auth. Try again later $it" }
                        ?: "Something wrong during auth. Try again later")
                }
            }

            chooseMethodVM.isLoadingSIWA().value = false
        }
    }

    /**
     * Leaves the screen only when no provider flow is in progress, so a pending result is not
     * delivered to a fragment that has been popped.
     */
    private fun onBackPressed(){
        if(!chooseMethodVM.isLoadingFacebook().value && !chooseMethodVM.isLoadingGoogle().value && !chooseMethodVM.isLoadingSIWA().value)
            findNavController().popBackStack()
    }

    private fun setupFacebookCallback(){
        // Registers one callback on the shared LoginManager. It fires only when
        // facebookCallbackManager receives the activity result forwarded in setupObservers.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                chooseMethodVM.handleFacebookLoginResult(loginResult)
            }

            override fun onCancel() {
                chooseMethodVM.isLoadingFacebook().value = false
            }

            override fun onError(exception: FacebookException) {
                chooseMethodVM.isLoadingFacebook().value = false
                showError(exception.message ?: getString(StringResources2.something_wrong))
            }
        })
    }

    private fun setupObservers() {
        // Forwards every activity result the host publishes to the Facebook callback manager.
        // Without this forwarding, onSuccess, onCancel and onError would never run.
        splashActivityVM.activityResult.flowWithLifecycle(lifecycle).onEach {
            facebookCallbackManager.onActivityResult(it.requestCode, it.resultCode, it.data)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        chooseMethodVM.isLoadingFacebook().flowWithLifecycle(lifecycle).onEach {
            binding.facebookLoader.isVisible = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        chooseMethodVM.isLoadingGoogle().flowWithLifecycle(lifecycle).onEach {
            binding.googleLoader.isVisible = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        chooseMethodVM.isLoadingSIWA().flowWithLifecycle(lifecycle).onEach {
            binding.siwaLoader.isVisible = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Cooldown clears the spinner and shows a label. startGoogleSignIn hides that label again
        // on the next attempt.
        splashActivityVM.oneTapSignResult.flowWithLifecycle(lifecycle).onEach { signInResult ->
            when(signInResult){
                is OneTapSignInResult.Success -> chooseMethodVM.handleGoogleSignInResult(signInResult)
                OneTapSignInResult.Cancel -> chooseMethodVM.isLoadingGoogle().value = false
                OneTapSignInResult.Cooldown -> {
                    chooseMethodVM.isLoadingGoogle().value = false
                    binding.googleCooldownLabel.isVisible = true
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each of these flows is collected only while the fragment is at least STARTED, and
        // collection stops when the view lifecycle ends.
        chooseMethodVM.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach { showError(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chooseMethodVM.onAccountMatchError.observe(viewLifecycleOwner) {
            showErrorWithHelp(it)
        }

        chooseMethodVM.onNoFacebookEmail.observe(viewLifecycleOwner) {
            findNavController().navigateSafely(ChooseMethodFragmentDirections.navActionChooseMethodToNoEmail(it))
        }

        chooseMethodVM.onSuccessRegistration.observe(viewLifecycleOwner) {
            findNavController().navigateSafely(ChooseMethodFragmentDirections.navActionChooseMethodToCheckLocation())
        }
        // Once the shared view model reports an updated user, the choice of the next screen is
        // left to SplashActivity rather than this fragment.
        splashActivityVM.onUserUpdated.observe(viewLifecycleOwner) {
            (requireActivity() as SplashActivity).handleNavigation()
        }
    }

    /**
     * Makes two parts of the agreement sentence tappable, located by searching for each highlight
     * string within the full sentence. Each highlight must appear verbatim in tos_social_agree,
     * because indexOf returns -1 otherwise. For example, if "Terms" starts at index 11, the span
     * covers 11 to 16.
     */
    private fun setupTos() {
        val widgetTosLabel = binding.tosLabel
        // Without LinkMovementMethod the clickable spans would not respond to taps.
        widgetTosLabel.movementMethod = LinkMovementMethod()
        val preAgreeText = getString(StringResources2.tos_social_agree)
        val tosText = getString(StringResources2.tos_social_highlight)
        val ppText = getString(StringResources2.pp_social_highlight)
        val tosLabelSpannableString = SpannableString(preAgreeText)

        val fontMedium = getFontFromFragment(FontResources.medium)
        tosLabelSpannableString.setSpan(
            object : TypefaceClickableSpan(fontMedium) {
                override fun onClick(widget: View) {
                     findNavController().navigateSafely(ChooseMethodFragmentDirections.navActionChooseMethodToPolicy("type_tos"))
                }
            }, preAgreeText.indexOf(tosText), preAgreeText.indexOf(tosText) + tosText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val fontMedium2 = getFontFromFragment(FontResources.medium)
        tosLabelSpannableString.setSpan(
            object : TypefaceClickableSpan(fontMedium2) {
                override fun onClick(widget: View) {
                    findNavController().navigateSafely(ChooseMethodFragmentDirections.navActionChooseMethodToPolicy("type_policy"))
                }
            }, preAgreeText.indexOf(ppText), preAgreeText.indexOf(ppText) + ppText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        widgetTosLabel.text = tosLabelSpannableString
        // Stops the default highlight from flashing over a link when it is tapped.
        widgetTosLabel.highlightColor = Color.TRANSPARENT
    }

    /**
     * A single-button dialog; the key listener dismisses it.
     */
    private fun showError(errorText: String) {
        GenericDialog.newInstance(
            title = getString(StringResources2.whoops),
            text = errorText,
            leftButton = null,
            rightButton = getString(StringResources2.got_it)
        ).withOnKeyListener{dialog, _ ->
            dialog.dismiss()
        }.show(childFragmentManager, null)
    }

    /**
     * The key listener opens the FAQ dialog before dismissing, so this variant leads to the help
     * center.
     */
    private fun showErrorWithHelp(errorText: String){
        GenericDialog.newInstance(
            title = getString(StringResources2.oh_snap),
            text = errorText,
            leftButton = getString(StringResources2.help_center),
            rightButton = null,
            addCloseIcon = true
        ).withOnKeyListener { dialog, _ ->
            FaqDialog.start(childFragmentManager)
            dialog.dismiss()
        }.show(childFragmentManager, null)
    }

    private fun startFacebookLogin(){
        chooseMethodVM.isLoadingFacebook().value = true
        // Logs out first so that LoginManager starts a fresh login rather than reusing an existing
        // session.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance()
            .logIn(requireActivity(), Permissions.getReadPermissions().map { it as String })
    }

    private fun startGoogleSignIn(){
        chooseMethodVM.isLoadingGoogle().value = true
        binding.googleCooldownLabel.isVisible = false
        splashActivityVM.beginOneTapSignIn()
    }

    private fun startSIWALogin(){
        chooseMethodVM.isLoadingSIWA().value = true
        // The loading flag is set before launching, so the launcher callback or handeSiwaAuth is
        // responsible for clearing it.
        siwaLauncher.launch(siwaAuth.getIntent(requireActivity()))
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ChooseMethodBinding.inflate(inflater, container, false)

        // The callback is registered before the observers start forwarding activity results to
        // facebookCallbackManager.
        setupFacebookCallback()
        setupTos()
        binding.facebookLabel.setDebouncedClickListener {
            splashActivityVM.onCreateAccountViaFacebookClick()
            startFacebookLogin()
        }
        binding.googleLabel.setDebouncedClickListener {
            splashActivityVM.onCreateAccountViaGoogleClick()
            startGoogleSignIn()
        }
        binding.siwaLabel.setDebouncedClickListener {
            splashActivityVM.onCreateAccountViaAppleClick()
            startSIWALogin()
        }
        binding.emailLabel.setDebouncedClickListener {
            splashActivityVM.onCreateAccountViaEmailClick()
            findNavController().navigateSafely(ChooseMethodFragmentDirections.navActionChooseMethodToCreateAccountPredefined(EmailRegistration()))
        }
        binding.backIcon.setDebouncedClickListener {
            findNavController().navigateUp()
        }
        setupObservers()
        // The retry action re-clicks the last provider's label, which runs the whole click handler
        // again, including the splashActivityVM notification. SIWA and any other auth type are not
        // retried.
        handleNetworkIssues(
            noInternetConnectionEvent = chooseMethodVM.noInternetConnection,
            serverErrorEvent = chooseMethodVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager
        ) {
            // Retry the last social sign-in after a network issue
            when (chooseMethodVM.lastAuthType) {
                AuthType.GOOGLE -> binding.googleLabel.performClick()
                AuthType.FACEBOOK -> binding.facebookLabel.performClick()
                else -> {}
            }
        }

        // Routes system back through onBackPressed so that it respects the loading flags. The back
        // icon instead calls navigateUp directly.
        addBackPressedCallback {
            onBackPressed()
        }

        // Reported on each view creation, including when the fragment is returned to from the back
        // stack.
        splashActivityVM.onCreateAccountScreenShown()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        siwaAuth.dispose()
        // The check covers the case where the fragment is destroyed without onCreateView ever
        // assigning the binding.
        if (::binding.isInitialized) {
            binding.facebookLoader.stopAnimations()
            binding.googleLoader.stopAnimations()
            binding.siwaLoader.stopAnimations()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a keyboard left open by a screen returned from, such as email
        // registration, is closed.
        binding.root.hideKeyboard()
    }
}
