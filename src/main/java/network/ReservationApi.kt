/*
 * Declares reservation calls as suspend functions returning ApiResult. Clear, create, update,
 * confirm and cancel return ApiError, while lookups by day, id or date range return typed models.
 */
package network

import app.model2.ChildrenInfo
import app.model2.CouponResponse
import app.model2.GradesAndTeachers
import app.model2.ProfileEdited
import app.model2.ProfileFull
import app.model2.ProfileNew
import api.ApiError
import network.ApiResult
import app.domain.LocationItem

interface ReservationApi {

    suspend fun clearReservations(): ApiResult<ApiError>

    suspend fun createReservation(child: ProfileNew): ApiResult<ApiError>

    suspend fun fetchReservation(orderDay: String): ApiResult<GradesAndTeachers>

    suspend fun fetchNextReservation(): ApiResult<CouponResponse>

    suspend fun fetchReservationHistory(): ApiResult<List<ChildrenInfo>>

    suspend fun updateReservation(child: ProfileEdited): ApiResult<ApiError>

    /**
     * confirmReservation takes a String id, while cancelReservation and fetchReservationSlot take
     * Int ids.
     */
    suspend fun confirmReservation(orderId: String): ApiResult<ApiError>

    suspend fun cancelReservation(orderId: Int): ApiResult<ApiError>

    suspend fun fetchReservationSlot(orderId: Int): ApiResult<ProfileFull>

    /**
     * Both date-range calls take plain strings; this one returns a single GradesAndTeachers, and
     * fetchReservationList returns a LocationItem list.
     */
    suspend fun fetchReservationByDate(startDate: String,
                                       endDate: String): ApiResult<GradesAndTeachers>

    suspend fun fetchReservationList(startDate:String, endDate: String): ApiResult<List<LocationItem>>

}
