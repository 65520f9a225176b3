package com.zenvara.client.clean.di.provider

import android.util.Base64
import com.zenvara.client.core.common.storage.KeyValueStorage
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Reads the environment stored under [KEY] in [storage] (the "api_base_settings" preferences).
 * The server's address is one setting: the system property [SERVER_URL_PROPERTY] when it is set,
 * else the stored environment's server_url. Every base URL is derived from it:
 * REST `<server>/api/`, menu REST `<server>/`, GraphQL `<server>/graphql`, Yelp `<server>/yelp/`,
 * Stripe `<server>/v1/`, PubNub's origin `<server>`, and Braintree's client token when none is stored.
 */
class EnvVarsProviderImpl(private val storage: KeyValueStorage) : EnvVarsProvider {

    data class Environment(
        @SerializedName("server_url") val serverUrl: String? = null,
        @SerializedName("stripe_pk") val stripePk: String? = null,
        @SerializedName("braintree_token") val braintreeToken: String? = null,
        @SerializedName("intercom_api_key") val intercomApiKey: String? = null,
        @SerializedName("intercom_app_id") val intercomAppId: String? = null,
        @SerializedName("prod") val prod: Boolean = false,
    )

    private var environment = load()

    private fun load(): Environment =
        (storage.get(KEY, Environment::class.java) as? Environment) ?: Environment()

    /**
     * Always ends with "/"; fails when neither the property nor the stored environment names a
     * server.
     */
    private val serverUrl: String
        get() = (System.getProperty(SERVER_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: environment.serverUrl?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("No server URL: set the system property $SERVER_URL_PROPERTY"))
            .let { if (it.endsWith("/")) it else "$it/" }

    override val apiUrl: String
        get() = serverUrl + "api/"

    override val menuApiUrl: String
        get() = serverUrl

    override val graphQlUrl: String
        get() = serverUrl + "graphql"

    override val yelpApiUrl: String
        get() = serverUrl + "yelp/"

    override val pubNubUrl: String
        get() = serverUrl

    override val stripeApiUrl: String
        get() = serverUrl + "v1/"

    override val stripePk: String
        get() = environment.stripePk.orEmpty()

    /**
     * The stored braintree_token, else a client token (Base64 of its JSON) whose configuration URL
     * is the server's `braintree/client_api/v1/configuration`.
     */
    override val braintreeToken: String
        get() = environment.braintreeToken?.takeIf { it.isNotBlank() }
            ?: Base64.encodeToString(JSONObject().put("configUrl", serverUrl + "braintree/client_api/v1/configuration")
                .put("authorizationFingerprint", "zenvara").toString().toByteArray(), Base64.NO_WRAP)

    override fun getIntercomApiKey() = environment.intercomApiKey.orEmpty()

    override fun getIntercomAppId() = environment.intercomAppId.orEmpty()

    override fun isProd() = environment.prod

    override fun configure() {
        environment = load()
    }

    companion object {
        const val KEY = "environment"
        const val SERVER_URL_PROPERTY = "zenvara.server.url"
    }
}
