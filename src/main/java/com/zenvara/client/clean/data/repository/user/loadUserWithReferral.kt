/*
 * Builds the signed-in user from an auth response: it converts the response, sets the auth header,
 * fetches the user by id and the referral program, then saves the combined user and returns the
 * cache's value; a missing user gives a GenericError.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.User

internal suspend fun UserRepositoryImpl.loadUserWithReferral(response: UserAuthResponse): Result<User> {
    val userAuth = userAuthConverter.convertInput(response)
    // Set before the user and referral fetches that follow.
    setAuthHeader(userAuth.apiKey)
    val userResponse = getUserById(response.data.id)
        ?: return Result.Error.GenericError(IllegalStateException("failed load user ${response.data.id}"))
    val referralProgram = getReferralProgram()
    val user = User.toUser(userAuth, userResponse, referralProgram)
    saveUser(user)
    return Result.Success(userCache.get()!!)
}
