package network

import account.model.ChangePassword
import account.model.EmailPreferences
import account.model.Profile
import api.ApiError
import network.ApiResult

interface ProfileApi {
    suspend fun fetchProfile(): ApiResult<Profile>

    suspend fun deleteProfile(): ApiResult<ApiError>

    suspend fun updateProfile(updateQueueSettings: EmailPreferences): ApiResult<ApiError>

    suspend fun saveProfileImage(imageObject: Profile): ApiResult<ApiError>

    /**
     * storePassword is the only non-suspending call here and returns nothing, so no ApiResult
     * reports its outcome.
     */
    fun storePassword(newPassword: String)

    suspend fun changePassword(request: ChangePassword): ApiResult<ApiError>

    suspend fun fetchProfileSettings(): ApiResult<EmailPreferences>

}
