/*
 * Wraps the mobile API's network calls behind the ReservationApi interface and turns each HTTP
 * outcome into an ApiResult. Every method follows the same path: call apiService, inject a token
 * from UserPreferences where the endpoint takes one, check the response, then map the body into a
 * domain model through ProfileMapper or DomainMapper. Failures become ApiResult.Error, using the
 * parsed server message, then the status code and reason, then the exception text. Coroutine
 * cancellation is the only exception that escapes, so callers' scopes still cancel normally. The
 * class keeps no state between calls, so methods can be called in any order.
 */
package data.repository

import app.api.MobileApi
import app.auth.ResponseParser
import app.auth.UserPreferences
import app.cart.mapper.DomainMapper
import app.cart.mapper.ProfileMapper
import api.ApiError
import network.ApiResult
import app.domain.LocationItem
import app.dto.ProfileEditedDto
import app.dto.ProfileNewDto
import app.model2.ChildrenInfo
import app.model2.CouponResponse
import app.model2.GradesAndTeachers
import app.model2.ProfileEdited
import app.model2.ProfileFull
import app.model2.ProfileNew
import network.ReservationApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds only its four injected collaborators and keeps no cached data, so each call goes to the
 * network again.
 */
class ParentRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val profileMapper: ProfileMapper,
    private val entityMapper: DomainMapper
): ReservationApi {

    /**
     * Loads the grade and teacher lists for one id without a token and maps both through the same
     * profileMapper.mapper.mapSelectedItems conversion.
     */
    override suspend fun fetchReservation(id: String): ApiResult<GradesAndTeachers> {
        return try {
            val schoolGradesAndTeachers = apiService.fetchGradesAndTeachers(id)
            val body = schoolGradesAndTeachers.body()
            // Success needs both a successful status and a non-null body; a successful response
            // with no body takes the error branch instead of producing an empty result.
            if (schoolGradesAndTeachers.isSuccessful && body != null) {
                val grades = profileMapper.mapper.mapSelectedItems(body.grades)
                val teachers = profileMapper.mapper.mapSelectedItems(body.teachers)
                val result = GradesAndTeachers(
                    grades = grades,
                    teachers = teachers,
                )
                ApiResult.Success<GradesAndTeachers>(result)
            }
            else{
                // The error body is read as a string and handed to ResponseParser; when there is
                // no error body, null is passed and the parser decides the result.
                val message = ResponseParser.parseErrorMessage(errorBody = schoolGradesAndTeachers.errorBody()?.string())
                // Fallback when the parser yields null, e.g. code 404 with reason "Not Found"
                // gives "404 Not Found", and a bodiless successful 204 would give "204 No
                // Content".
                ApiResult.Error(message = message ?: "${schoolGradesAndTeachers.code()} ${schoolGradesAndTeachers.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Catches every other Throwable; coroutine cancellation is rethrown above instead of
            // coming back as an Error. The toString() fallback keeps the
            // message non-null when the exception has none.
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Asks for the teachers of one grade at one school, yet reads both grades and teachers from
     * the response body and returns them together.
     */
    override suspend fun fetchReservationByDate(
        schoolId: String,
        gradeId: String
    ): ApiResult<GradesAndTeachers> {

        return try {
            val teachersResponse = apiService.fetchTeachersByGrade(
                schoolId = schoolId,
                gradeId = gradeId
            )

            val body = teachersResponse.body()

            if (teachersResponse.isSuccessful && body != null) {
                // Arguments go to GradesAndTeachers positionally, grades first; reordering that
                // constructor's parameters would swap the lists here but not in fetchReservation,
                // which names them.
                ApiResult.Success(
                    GradesAndTeachers(
                        profileMapper.mapper.mapSelectedItems(
                            body.grades
                        ),
                        profileMapper.mapper.mapSelectedItems(
                            body.teachers
                        )
                    )
                )
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        teachersResponse.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${teachersResponse.code()} ${teachersResponse.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Sends the stored token with the child id to the delete endpoint; on success the body is
     * converted by entityMapper.mapSuccessModal, so the success payload is an ApiError value.
     */
    override suspend fun cancelReservation(childId: Int): ApiResult<ApiError> {
        return try {
            val res = apiService.deleteChild(
                token = preferences.getToken(),
                id = childId
            )
            val body = res.body()
            if (res.isSuccessful && body != null) {
                val result = entityMapper.mapSuccessModal(body)
                ApiResult.Success<ApiError>(result)
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        res.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Calls the coupon removal endpoint with only the stored token; the result is built the same
     * way as in cancelReservation.
     */
    override suspend fun clearReservations(): ApiResult<ApiError> {
        return try {
            val res = apiService.removeCoupon(preferences.getToken())
            val body = res.body()
            if (res.isSuccessful && body != null) {
                val result = entityMapper.mapSuccessModal(body)
                ApiResult.Success<ApiError>(result)
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        res.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Fetches one child's data for editing with the token and converts the body into a ProfileFull
     * through profileMapper.mapProfile.
     */
    override suspend fun fetchReservationSlot(childId: Int): ApiResult<ProfileFull> {
        return try {
            val res = apiService.fetchChildForEdit(
                token = preferences.getToken(),
                childId = childId,
            )
            val body = res.body()
            if (res.isSuccessful && body != null) {
                val result = profileMapper.mapProfile(body)
                ApiResult.Success<ProfileFull>(result)
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        res.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Looks up schools by type and region without a token; arguments are passed in that order, and
     * the body becomes a list of LocationItem through entityMapper.mapSelectedItems.
     */
    override suspend fun fetchReservationList(
        type: String,
        region: String
    ): ApiResult<List<LocationItem>> {
        return try {
            val res = apiService.fetchSchools(type, region)
            val body = res.body()
            if (res.isSuccessful && body != null) {
                val result = entityMapper.mapSelectedItems(body)
                ApiResult.Success<List<LocationItem>>(result)
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        res.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Copies each field of the domain ProfileNew into the request DTO one to one, then posts it
     * with the stored token.
     */
    override suspend fun createReservation(profile: ProfileNew): ApiResult<ApiError> {

        // Built before the try, so only the network call and the mapping below are covered by the
        // conversion into ApiResult.Error.
        val profileNewDto = ProfileNewDto(
            firstName = profile.firstName,
            lastName = profile.lastName,
            schoolId = profile.schoolId,
            gradeId = profile.gradeId,
            teacherId = profile.teacherId,
            headCount = profile.headCount
        )

        return try {
            val res =
                apiService.createChild(preferences.getToken(), profileNewDto)

            val body = res.body()

            if (res.isSuccessful && body != null) {
                // The server's reply is converted by mapSuccessModal, the same conversion used by
                // the delete, coupon and edit calls.
                val mapped = entityMapper.mapSuccessModal(body)

                ApiResult.Success(mapped)
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        res.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Loads the children info list for the stored token; no parameters are needed.
     */
    override suspend fun fetchReservationHistory(): ApiResult<List<ChildrenInfo>> {

        return try {
            val res =
                apiService.fetchChildrenInfo(preferences.getToken())

            val body = res.body()

            if (res.isSuccessful && body != null) {
                // Passes the body and profileMapper's DTO-to-ChildrenInfo function to
                // entityMapper.mapList, which produces the returned list.
                ApiResult.Success(
                    entityMapper.mapList(
                        body,
                        profileMapper::mapChildrenInfoDtoToChildrenInfo
                    )
                )
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        res.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Fetches coupon data for the stored token.
     */
    override suspend fun fetchNextReservation(): ApiResult<CouponResponse> {

        return try {
            val res =
                apiService.fetchCoupon(preferences.getToken())

            val body = res.body()

            if (res.isSuccessful && body != null) {
                // No mapper is involved here; code and message are copied from the body straight
                // into a new CouponResponse.
                ApiResult.Success(
                    CouponResponse(
                        code = body.code,
                        message = body.message
                    )
                )
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        res.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Mirrors createReservation, but the DTO also carries the record id, and it is sent to the
     * edit endpoint with the stored token.
     */
    override suspend fun updateReservation(profile: ProfileEdited): ApiResult<ApiError> {

        // Built before the try, like the DTO in createReservation, so an exception here is not
        // turned into ApiResult.Error.
        val profileNewDto =
            ProfileEditedDto(
                id = profile.id,
                firstName = profile.firstName,
                lastName = profile.lastName,
                schoolId = profile.schoolId,
                gradeId = profile.gradeId,
                teacherId = profile.teacherId,
                headCount = profile.headCount,
            )

        return try {
            val res =
                apiService.editChild(preferences.getToken(), profileNewDto)

            val body = res.body()

            if (res.isSuccessful && body != null) {
                val mapped =
                    entityMapper.mapSuccessModal(body)

                ApiResult.Success(mapped)
            } else {
                val message =
                    ResponseParser.parseErrorMessage(
                        errorBody =
                            res.errorBody()?.string()
                    )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Submits the given coupon code together with the stored token; the code is forwarded as
     * passed, with no local checks.
     */
    override suspend fun confirmReservation(code: String): ApiResult<ApiError> {
        return try {
            val res = apiService.applyCoupon(preferences.getToken(), code)
            val body = res.body()
            // A successful reply is turned into an ApiError through mapSuccessModal; any other
            // outcome goes through the same parsed-message or code-and-reason fallback.
            if (res.isSuccessful && body != null) {
                val result = entityMapper.mapSuccessModal(body)
                ApiResult.Success<ApiError>(result)
            } else {
                val message = ResponseParser.parseErrorMessage(
                    errorBody =
                        res.errorBody()?.string()
                )

                ApiResult.Error(
                    message
                        ?: "${res.code()} ${res.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }
}
