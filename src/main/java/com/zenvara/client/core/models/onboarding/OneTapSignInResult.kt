package com.zenvara.client.core.models.onboarding

/**
 * The outcome of a One-Tap sign-in attempt.
 *
 * Consumers `when`-match the sealed hierarchy.
 */
sealed class OneTapSignInResult {
    /**
     * Sign-in succeeded. [idToken] is the Google ID token. [useOldApi]
     * indicates whether the legacy sign-in path was used.
     *
     * @param userId   The unique id of user (for register/authorization).
     * @param email    The user's email address.
     * @param firstName Given name; may be null.
     * @param lastName  Family name; may be null.
     * @param imageUrl  Profile photo URL; may be null.
     */
    data class Success(
        val idToken: String,
        val useOldApi: Boolean,
        val userId: String = "",
        val email: String = "",
        val firstName: String? = null,
        val lastName: String? = null,
        val imageUrl: String? = null
    ) : OneTapSignInResult()

    /** User dismissed the One-Tap dialog. */
    object Cancel : OneTapSignInResult()

    /** Sign-in is in a cooldown period. */
    object Cooldown : OneTapSignInResult()
}
