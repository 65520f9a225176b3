/*
 * Defines fixed tableapp-scheme Screen destinations whose toUri builds a URI for navigation. Some
 * ignore params, and others append each param as a path segment through buildParams.
 * FROM_PLAY_STORE produces the googlePlayReferralDeeplink authority that DeepLinkManagerImpl.parse
 * reads back.
 */
package com.zenvara.client.clean.data

import android.net.Uri

class Deeplinks {

    companion object {

        val GET_STARTED = object : Screen {
            // Params are ignored here, so every call yields the same URI.
            override fun toUri(params: List<String?>?) = Uri.parse("tableapp://getStarted")
        }

        val LOGIN_BY_PASSWORD = object : Screen {
            override fun toUri(params: List<String?>?) = Uri.parse("tableapp://login/byPassword")
        }

        val EDIT_ACCOUNT = object : Screen {
            override fun toUri(params: List<String?>?) = Uri.parse("tableapp://editAccount")
        }

        val ORDER_FEEDBACK = object : Screen {
            override fun toUri(params: List<String?>?) = Uri.parse("tableapp://orderFeedback/").buildParams(params)
        }

        val UPCOMING_ORDER = object : Screen {
            override fun toUri(params: List<String?>?) = Uri.parse("tableapp://upcomingOrder").buildParams(params)
        }

        val ALLOW_LOCATION = object : Screen {
            override fun toUri(params: List<String?>?) = Uri.parse("tableapp://allowLocation")
        }

        val FROM_PLAY_STORE = object : Screen {
            override fun toUri(params: List<String?>?) = Uri.parse("tableapp://googlePlayReferralDeeplink").buildParams(params)
        }

        val CONGRATS = object : Screen {
            override fun toUri(params: List<String?>?) = Uri.parse("tableapp://congrats").buildParams(params)
        }

    }
}
