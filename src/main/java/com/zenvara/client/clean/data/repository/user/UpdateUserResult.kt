/*
 * Rebuilds the saved User after a user update. The user data comes from the response and the auth
 * from getUserAuth. Together with the referral program they form the User, which is saved and then
 * returned from the cache.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.user.UserIdResponse
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.User

internal class UpdateUserResult(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke(
        response: UserIdResponse
    ): Result<User> {
        val id = repository.userByIdConverter.convertInput(response)
        // A null here ends the call with a GenericError naming the response id, and nothing is
        // saved.
        val getAuth = repository.getUserAuth().successDataOrNull()
        val auth = getAuth
            ?: return Result.Error.GenericError(
                IllegalStateException("failed load user ${response.data.id}")
            )
        // The header uses the stored apiKey from getUserAuth, not one taken from the response.
        repository.setAuthHeader(auth.apiKey)

        val referral = repository.getReferralProgram()

        val user = User.toUser(auth, id, referral)
        repository.saveUser(user)
        // The !! throws if the cache is still empty after saveUser.
        return Result.Success(repository.userCache.get()!!)
    }
}
