package com.zenvara.client.clean.di.provider

/**
 * The environment the app talks to: the server's base URLs and the keys of the outside services.
 */
interface EnvVarsProvider {

    /** Base URL of the REST API (AllsetApi and the legacy Api). */
    val apiUrl: String

    /** Base URL of the menu REST API (AllsetMenuApi). */
    val menuApiUrl: String

    /** The GraphQL endpoint of the menu service. */
    val graphQlUrl: String

    /** Base URL of the Yelp business API. */
    val yelpApiUrl: String

    /** The server of PubNub's real-time channels (its host and port are the SDK's origin). */
    val pubNubUrl: String

    /** Base URL of Stripe's API, where cards are turned into tokens. */
    val stripeApiUrl: String

    val stripePk: String

    val braintreeToken: String

    fun getIntercomApiKey(): String

    fun getIntercomAppId(): String

    /** Google Pay runs in its PRODUCTION environment only when this is true. */
    fun isProd(): Boolean

    /** Reads the stored environment again, so a change made since start takes effect. */
    fun configure()
}
