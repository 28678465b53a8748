/*
 * Retrofit declarations for the token endpoint: both suspend calls POST form-encoded fields to the
 * same path and return the raw Response.
 */
package app.api

import registration.dto.AuthorisationDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {
    @FormUrlEncoded
    @POST("/api/auth/login")
    suspend fun login(
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
    ): Response<AuthorisationDto>

    /**
     * Same path as login; only the form fields sent differ.
     */
    @FormUrlEncoded
    @POST("/api/auth/login")
    suspend fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("scope") scope: String,
    ): Response<AuthorisationDto>
}
