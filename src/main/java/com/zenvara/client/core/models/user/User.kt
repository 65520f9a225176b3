/*
 * Merges a login profile (UserAuth) and an account record (UserById) into one immutable User
 * through the companion toUser, then exposes derived display values and flags. fullName and
 * contacts are computed once at construction, while isBanned and isDietaryPrefsOnboarded are
 * getters that read the fields on each access.
 */
package com.zenvara.client.core.models.user

data class User(
    val id: Int,
    val apiKey: String?,
    val email: String?,
    val firstName: String,
    val lastName: String?,
    val phone: String,
    val picture: String?,
    val isPasswordSet: Boolean,
    val fcmToken: String?,
    val pubnubChannel: String?,
    val settings: UserById.Settings,
    val referral: Referral,
    val creditsCount: Int,
    val avatar: String?,
    val isCreditsAvailable: Boolean,
    val creditsLimit: Int,
    val bonusPercentage: Int,
    val rewardProgramId: Int?,
    val referralProgramInfo: ReferralProgramInfo?,
    val hasSuccessfulOrder: Boolean,
) {

    /**
     * A null or empty lastName yields firstName alone with no trailing space; for example, Ann and
     * Lee give "Ann Lee", and Ann with "" gives "Ann".
     */
    val fullName: String = "$firstName${lastName?.takeIf { it.isNotEmpty() }?.let { " $it" }.orEmpty()}"

    /**
     * Phone and email are on separate lines; a null email leaves a trailing newline, for example
     * "555\n".
     */
    val contacts: String = "$phone\n${email.orEmpty()}"

    fun hasPhoto(): Boolean = !picture.isNullOrEmpty()

    fun hasRewardProgram(): Boolean = rewardProgramId != null

    val isBanned: Boolean
        get() = !isCreditsAvailable

    val isDietaryPrefsOnboarded: Boolean
        get() = settings.isDpOnboardingPassed

    companion object {

        /**
         * Identity fields come from userAuth and account fields from userById; referralProgramInfo
         * is passed through and may be null.
         */
        fun toUser(
            userAuth: UserAuth,
            userById: UserById,
            referralProgramInfo: ReferralProgramInfo?
        ) = User(
            apiKey = userAuth.apiKey,
            email = userAuth.email,
            firstName = userAuth.firstName,
            lastName = userAuth.lastName,
            phone = userAuth.phone,
            picture = userAuth.picture,
            isPasswordSet = userAuth.isPasswordSet,
            fcmToken = userAuth.token,
            id = userAuth.id,
            pubnubChannel = userById.pubnubChannel,
            settings = userById.settings,
            referral = userById.referral,
            creditsCount = userById.creditsCount,
            avatar = userById.avatar,
            isCreditsAvailable = userById.isCreditsAvailable,
            creditsLimit = userById.creditsLimit,
            bonusPercentage = userById.bonusPercentage,
            rewardProgramId = userById.rewardProgramId,
            hasSuccessfulOrder = userById.hasSuccessfulOrders,
            referralProgramInfo = referralProgramInfo,
        )
    }
}
