/*
 * Turns a UserAuthResponse into a saved User. It converts the auth data, sets the auth header,
 * loads the user by id and fetches the referral program, then builds, saves and returns the user
 * from the repository cache.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.User

internal class UpdatePasswordResult(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke(
        response: UserAuthResponse
    ): Result<User> {
        val auth = repository.userAuthConverter.convertInput(response)
        // The header is set before getUserById, so that call runs after the new apiKey is in
        // place.
        repository.setAuthHeader(auth.apiKey)
        val id = repository.getUserById(response.data.id)
            ?: return Result.Error.GenericError(
                IllegalStateException("failed load user ${response.data.id}")
            )

        val referralProgram = repository.getReferralProgram()

        val user = User.toUser(auth, id, referralProgram)
        repository.saveUser(user)
        // The !! throws if the cache is still empty after saveUser.
        return Result.Success(repository.userCache.get()!!)
    }
}
