/*
 * Shows the social sign-in options (Facebook, Google one-tap and SIWA) for the account described
 * by the navigation argument, and turns each provider's result into a login request on
 * LoginBySocialVM. Each start method sets that provider's loading flag first. Each result path
 * then either passes the result to the view model, leaving the flag on, or clears the flag and may
 * show an error dialog. Facebook results reach the fragment through the activity-scoped
 * SplashActivityVM.activityResult flow, Google results through oneTapSignResult, and SIWA results
 * through a launcher owned by this fragment. A successful login or a user update hands control to
 * SplashActivity.handleNavigation.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.R
import com.zenvara.client.SplashActivity
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.login.LoginBySocialVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.clean.entity.onboarding.AuthType
import com.zenvara.client.core.models.onboarding.OneTapSignInResult
import com.zenvara.client.core.models.onboarding.UserAuthInfo
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.onboarding.SIWAAuth
import com.zenvara.client.utils.CrashReporting
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.binding.FragmentLoginBySocialBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permissions.Permissions

class LoginBySocialFragment : Fragment() {

    /**
     * Assigned in onCreateView. onDestroy checks isInitialized because the fragment can be
     * destroyed without its view ever having been created.
     */
    private lateinit var binding: FragmentLoginBySocialBinding

    private val loginBySocialVM: LoginBySocialVM by viewModel()
    /**
     * Scoped to the activity, so it carries results that SplashActivity receives, such as raw
     * activity results and one-tap sign-in outcomes.
     */
    private val splashActivityVM: SplashActivityVM by activityViewModel()

    /**
     * Created with the fragment. It only sees Facebook results because setupObservers forwards the
     * activity's results into it.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()
    private val siwaAuth = SIWAAuth()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A result with no data intent, for example after the user backs out,
     * only clears the SIWA loader.
     */
    private val siwaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { intent ->
            handeSiwaAuth(intent)
        } ?: loginBySocialVM.isLoadingSIWA.update { false }
    }

    /**
     * When an authorization code is present, the flow continues in the view model and the loader
     * stays on until the view model clears it. Otherwise the failure is logged and the loader is
     * cleared. If the intent holds neither a response nor an exception, only the loader is
     * cleared.
     */
    private fun handeSiwaAuth(intent: Intent) {
        val authResponse: AuthorizationResponse? = AuthorizationResponse.fromIntent(intent)
        val authCode = authResponse?.authorizationCode
        if (authCode != null) {
            loginBySocialVM.handleSIWALoginResult(authCode)
        } else {
            AuthorizationException.fromIntent(intent)?.let { authException ->
                CrashReporting.logMessage("SIWA ERROR ${authException.toJsonString()}")
                // A user cancellation is logged but shows no dialog.
                if (authException.code != AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code) {
                    // For example, a description of "invalid_grant" yields "Something wrong during
                    // auth. Try again later invalid_grant". With no description, only the base
                    // sentence is used.
                    val errorText = authException.errorDescription?.let { errorDescription ->
                        "Something wrong during auth. Try again later $errorDescription"
                    } ?: "Something wrong during auth. Try again later"
                    showErrorWithHelp(errorText = errorText)
                }
            }
            loginBySocialVM.isLoadingSIWA.update { false }
        }
    }

    /**
     * Pops only when no provider flow is loading. While any flag is true, this method does
     * nothing, so the user cannot leave in the middle of a sign-in.
     */
    internal fun onBackPressed() {
        if (!loginBySocialVM.isLoadingFacebook.value &&
            !loginBySocialVM.isLoadingGoogle.value &&
            !loginBySocialVM.isLoadingSIWA.value) {
            findNavController().popBackStack()
        }
    }

    /**
     * The callback is registered on the LoginManager singleton against this fragment's callback
     * manager. onSuccess does not clear the loader; the view model decides what happens next.
     */
    private fun setupFacebookCallback() {
        LoginManager.getInstance()
            .registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    loginBySocialVM.isLoadingFacebook.update { false }
                }

                override fun onError(error: FacebookException) {
                    loginBySocialVM.isLoadingFacebook.update { false }
                    // Falls back to the generic string when the exception has no message.
                    error.message?.let { errorText ->
                        showError(errorText = errorText)
                    } ?: showError(errorText = getString(R.string.something_wrong))
                }

                override fun onSuccess(result: LoginResult) {
                    loginBySocialVM.handleFacebookLoginResult(loginResult = result)
                }
            })
    }

    private fun setupObservers() {
        // LoginManager.logIn is started with the activity, so its result is delivered to the
        // activity. It reaches the Facebook SDK only through this forwarding.
        splashActivityVM.activityResult
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { activityResultData ->
                facebookCallbackManager.onActivityResult(activityResultData.requestCode, activityResultData.resultCode, activityResultData.data)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each loader's visibility mirrors its view-model flag, so every path that clears a flag
        // also hides its loader.
        loginBySocialVM.isLoadingFacebook
            .flowWithLifecycle(lifecycle)
            .onEach { isLoadingFacebook ->
                binding.loaderFacebook.isVisible = isLoadingFacebook
            }
            .launchIn(lifecycleScope)

        loginBySocialVM.isLoadingGoogle
            .flowWithLifecycle(lifecycle)
            .onEach { isLoadingGoogle ->
                binding.loaderGoogle.isVisible = isLoadingGoogle
            }
            .launchIn(lifecycleScope)

        loginBySocialVM.isLoadingSIWA
            .flowWithLifecycle(lifecycle)
            .onEach { isLoadingSIWA ->
                binding.loaderSiwa.isVisible = isLoadingSIWA
            }
            .launchIn(lifecycleScope)

        // Success passes the result on with the loader still showing. Cancel and Cooldown both
        // clear it. The cooldown notice stays visible until startGoogleSignIn hides it again.
        splashActivityVM.oneTapSignResult
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { oneTapSignResult ->
                when (oneTapSignResult) {
                    is OneTapSignInResult.Success -> {
                        loginBySocialVM.handleGoogleSignInResult(result = oneTapSignResult)
                    }
                    OneTapSignInResult.Cancel -> {
                        loginBySocialVM.isLoadingGoogle.update { false }
                    }
                    OneTapSignInResult.Cooldown -> {
                        loginBySocialVM.isLoadingGoogle.update { false }
                        binding.tvGoogleCooldown.isVisible = true
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Error text from the view model is shown in the plain "got it" dialog, without a help
        // link.
        loginBySocialVM.errorMessage
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { errorText ->
                showError(errorText = errorText)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Account-match errors get the variant whose button opens the FAQ.
        loginBySocialVM.onAccountMatchError.observe(viewLifecycleOwner) { errorText ->
            showErrorWithHelp(errorText = errorText)
        }

        // Both a successful login and a user update from the activity lead to the same
        // activity-level navigation decision.
        loginBySocialVM.onSuccessLogin.observe(viewLifecycleOwner) {
            (requireActivity() as SplashActivity).handleNavigation()
        }

        splashActivityVM.onUserUpdated.observe(viewLifecycleOwner) {
            (requireActivity() as SplashActivity).handleNavigation()
        }
    }

    private fun setupOnClickListeners(authInfo: UserAuthInfo) {
        binding.tvFacebook.setDebouncedClickListener { startFacebookLogin() }
        binding.tvGoogle.setDebouncedClickListener { startGoogleSignIn() }
        binding.tvSiwa.setDebouncedClickListener { startSIWALogin() }

        // When the account has Facebook, this opens password reset with false as its argument;
        // otherwise it shows the lost-access dialog.
        binding.tvLostFacebook.setDebouncedClickListener {
            if (!authInfo.hasFacebook()) showLostAccessDialog()
            else findNavController()
                .navigateSafely(
                    LoginBySocialFragmentDirections
                        .navActionLoginBySocialToPasswordReset(false)
                )
        }

        binding.tvLostGoogle.setDebouncedClickListener { showLostAccessDialog() }
        binding.tvLostSiwa.setDebouncedClickListener { showLostAccessDialog() }

        // The dialog has only the left help-center button, and its key listener opens the FAQ and
        // then dismisses it.
        binding.tvDontHaveAccount.setDebouncedClickListener {
            GenericDialog
                .newInstance(
                    title = getString(R.string.thats_odd),
                    text = getString(R.string.no_account_reach_support),
                    leftButton = getString(R.string.help_center),
                    rightButton = null,
                    cancelable = true
                )
                .withOnKeyListener { dialog, _ ->
                    FaqDialog.start(childFragmentManager)
                    dialog.dismiss()
                }
                .show(childFragmentManager, "no_account")
        }
    }

    /**
     * The provider groups and the password link are only ever made visible here, never hidden, so
     * their hidden state comes from the layout. The lost-access links are set both ways. The
     * description uses the long variant when the account has an email.
     */
    private fun setupViews(authInfo: UserAuthInfo) {
        if (authInfo.hasFacebook()) binding.groupFacebook.isVisible = true
        if (authInfo.hasGoogle()) binding.groupGoogle.isVisible = true
        if (authInfo.hasSiwa()) binding.groupSiwa.isVisible = true
        if (authInfo.hasEmail()) binding.tvPassword.isVisible = true

        binding.tvLostGoogle.isVisible = authInfo.hasGoogle()
        binding.tvLostFacebook.isVisible = authInfo.hasFacebook()
        binding.tvLostSiwa.isVisible = authInfo.hasSiwa()
        binding.tvDescription.setText(
            if (!authInfo.hasEmail()) R.string.login_desc
            else R.string.login_desc_long
        )
    }

    /**
     * Shown with a null tag, and its only button just dismisses the dialog.
     */
    private fun showError(errorText: String) {
        GenericDialog
            .newInstance(
                title = getString(R.string.whoops),
                text = errorText,
                leftButton = null,
                rightButton = getString(R.string.got_it)
            )
            .withOnKeyListener { dialog, _ ->
                dialog.dismiss()
            }
            .show(childFragmentManager, null)
    }

    /**
     * Same dialog shape as showLostAccessDialog, but with the caller's text and a null tag.
     */
    private fun showErrorWithHelp(errorText: String) {
        GenericDialog
            .newInstance(
                title = getString(R.string.oh_snap),
                text = errorText,
                leftButton = getString(R.string.help_center),
                rightButton = null,
                cancelable = true
            )
            .withOnKeyListener { dialog, _ ->
                FaqDialog.start(childFragmentManager)
                dialog.dismiss()
            }
            .show(childFragmentManager, null)
    }

    /**
     * Tagged "lost_access" in the child fragment manager.
     */
    internal fun showLostAccessDialog() {
        GenericDialog
            .newInstance(
                title = getString(R.string.uh_oh),
                text = getString(R.string.experiencing_issues),
                leftButton = getString(R.string.help_center),
                rightButton = null,
                cancelable = true
            )
            .withOnKeyListener { dialog, _ ->
                FaqDialog.start(childFragmentManager)
                dialog.dismiss()
            }
            .show(childFragmentManager, "lost_access")
    }

    /**
     * The flag is set before the SDK call, so the loader shows and back presses are ignored until
     * a callback or the view model clears it.
     */
    internal fun startFacebookLogin() {
        loginBySocialVM.isLoadingFacebook.update { true }

        // Logging out first drops any cached Facebook session, so logIn always runs a fresh login
        // with the requested read permissions.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance()
            .logIn(requireActivity(), Permissions.getReadPermissions().map { it as String })
    }

    internal fun startGoogleSignIn() {
        loginBySocialVM.isLoadingGoogle.update { true }
        // Hides any cooldown notice left by an earlier attempt. The outcome returns through
        // oneTapSignResult.
        binding.tvGoogleCooldown.isVisible = false
        splashActivityVM.beginOneTapSignIn()
    }

    internal fun startSIWALogin() {
        loginBySocialVM.isLoadingSIWA.update { true }
        // The intent comes from SIWAAuth, and its result is handled by siwaLauncher.
        siwaLauncher.launch(siwaAuth.getIntent(requireActivity()))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBySocialBinding.inflate(inflater, container, false)
        // The account's available sign-in methods come from the navigation arguments and drive
        // both the visible options and the lost-access behavior.
        val authInfo = navArgs<LoginBySocialFragmentArgs>().value.authInfo

        binding.ivBack.setDebouncedClickListener { findNavController().navigateUp() }
        binding.tvPassword.setDebouncedClickListener {
            findNavController()
                .navigateSafely(
                    LoginBySocialFragmentDirections
                        .navActionLoginBySocialToLoginByPassword()
                )
        }

        setupViews(authInfo = authInfo)
        setupOnClickListeners(authInfo = authInfo)
        // The Facebook callback is registered before the observers start forwarding activity
        // results into the callback manager.
        setupFacebookCallback()
        setupObservers()

        handleNetworkIssues(
            noInternetConnectionEvent = loginBySocialVM.noInternetConnection,
            serverErrorEvent = loginBySocialVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            onTryAgainAction = {
                // Repeat the last social login attempt
                loginBySocialVM.lastAuthType?.let { lastAuthType ->
                    when (lastAuthType) {
                        // performClick goes through the same debounced listeners as a real tap, so
                        // the loading flag is set again and the provider flow restarts from the
                        // beginning.
                        AuthType.FACEBOOK -> binding.tvFacebook.performClick()
                        AuthType.GOOGLE -> binding.tvGoogle.performClick()
                        AuthType.SIWA -> binding.tvSiwa.performClick()
                        else -> {}
                    }
                }
            }
        )

        // Routes the system back press through onBackPressed, so it is ignored while a sign-in is
        // loading.
        addBackPressedCallback {
            onBackPressed()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The SIWA helper is disposed with the fragment, not with its view.
        siwaAuth.dispose()

        if (::binding.isInitialized) {
            // The loader animations are stopped only when a view was inflated.
            binding.loaderFacebook.stopAnimations()
            binding.loaderGoogle.stopAnimations()
            binding.loaderSiwa.stopAnimations()
        }
    }
}
