/*
 * Builds an AppAuth intent for an authorization-code sign-in with name and email scopes against a
 * fixed authorize and token endpoint pair. One AuthorizationService is held at a time: getIntent
 * replaces it, and dispose releases it when the caller finishes.
 */
package com.zenvara.client.features.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

class SIWAAuth {

    private var authorizationService: AuthorizationService? = null

    fun dispose() {
        authorizationService?.dispose()
    }

    fun getIntent(context: Context): Intent {
        val authServiceConfiguration = AuthorizationServiceConfiguration(
                Uri.parse("https://appleid.apple.com/auth/authorize"),
                Uri.parse("https://appleid.apple.com/auth/token")
        )

        val authRequestBuilder = AuthorizationRequest.Builder(
                authServiceConfiguration,
                "YOUR_SIWA_CLIENT_ID",
                ResponseTypeValues.CODE,
                Uri.parse("https://company.example/mobile/login/create")
        )

        val scopes = "name email"

        val authorizationRequest = authRequestBuilder
                .setResponseMode("form_post")
                .setScope(scopes)
                .build()


        //Setup the Authorization Service
        authorizationService?.dispose()
        authorizationService = AuthorizationService(context)

        return authorizationService!!.getAuthorizationRequestIntent(authorizationRequest)
    }

}
