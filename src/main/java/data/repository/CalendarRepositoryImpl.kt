/*
 * Implements CategoryApi by calling four MobileApi endpoints, three calendar ones and one school
 * message, each with the token from UserPreferences, and wrapping every outcome in ApiResult. A
 * successful response with a body has its DTO list turned into domain objects through
 * DomainMapper.mapList, and CalendarMapper converts the nested order items. Any other response
 * becomes ApiResult.Error carrying a message from ResponseParser or the HTTP status. Exceptions
 * also become errors, except CancellationException, which is rethrown so coroutine cancellation
 * still propagates. The methods share no mutable state and can be called in any order.
 */
package data.repository

import app.api.MobileApi
import app.auth.ResponseParser
import app.auth.UserPreferences
import app.calendar2.CalendarDayEvent
import app.calendar2.CalendarEvent
import app.calendar2.CalendarProfile
import app.cart.mapper.CalendarMapper
import app.cart.mapper.DomainMapper
import network.ApiResult
import network.CategoryApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * preferences.getToken() is called on every request; this class does not keep the token.
 */
class CalendarRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val calendarMapper: CalendarMapper,
    private val listMapper: DomainMapper
) : CategoryApi {

    override suspend fun fetchAllCategories(): ApiResult<List<CalendarProfile>> = try {
        val response = apiService.fetchStudentsCalendarList(
            token = preferences.getToken()
        )
        val body = response.body()
        when {
            // A success code with a null body, such as a 204, falls into the error branch; with no
            // error body it is reported as "204 No Content".
            response.isSuccessful && body != null -> {
                // group is mapped only when present, so a null group stays null.
                val domainCategories = listMapper.mapList(body) { dto ->
                    CalendarProfile(
                        value = dto.value,
                        group = dto.group?.let { listMapper.mapGroup(it) },
                        text = dto.text,
                        disabled = dto.disabled,
                        isSelected = dto.isSelected
                    )
                }
                ApiResult.Success(data = domainCategories)
            }
            else -> {
                // Without a parsable error body the HTTP status line is reported
                val errorMessage = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(
                    message = errorMessage ?: "${response.code()} ${response.message()}"
                )
            }
        }
    } catch (e: Throwable) {
        // The Throwable catch would otherwise swallow cancellation and turn it into an ordinary
        // error result.
        if (e is CancellationException) throw e
        // When an exception has no message, its toString is used, so the result still names the
        // exception class.
        ApiResult.Error(message = e.message ?: e.toString())
    }

    /**
     * The arguments go through unchanged, studentId as start and blockId as end of
     * fetchStudentsCalendar.
     */
    override suspend fun fetchCategoryItems(studentId: String, blockId: String): ApiResult<List<CalendarEvent>> = try {
        val response = apiService.fetchStudentsCalendar(
            token = preferences.getToken(),
            start = studentId,
            end = blockId
        )
        val body = response.body()
        when {
            response.isSuccessful && body != null -> {
                // If toLocalDate throws on a malformed start value, the catch below returns it as
                // ApiResult.Error instead of failing the caller.
                val events = listMapper.mapList(body) { dto ->
                    CalendarEvent(
                        start = dto.start.toLocalDate(),
                        studentId = dto.studentId,
                        status = dto.status,
                        isEventLocked = dto.isEventLocked
                    )
                }
                ApiResult.Success(data = events)
            }
            else -> {
                val errorMessage = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                // For example, a 500 response whose error body ResponseParser cannot parse yields
                // "500 Internal Server Error".
                ApiResult.Error(
                    message = errorMessage ?: "${response.code()} ${response.message()}"
                )
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        ApiResult.Error(message = e.message ?: e.toString())
    }

    /**
     * The date string is sent as the start value of the day endpoint.
     */
    override suspend fun fetchCategoriesByName(date: String): ApiResult<List<CalendarDayEvent>> = try {
        val response = apiService.fetchStudentsCalendarDay(
            token = preferences.getToken(),
            start = date
        )
        val body = response.body()
        when {
            response.isSuccessful && body != null -> {
                val dayEvents = listMapper.mapList(body) { dto ->
                    CalendarDayEvent(
                        studentId = dto.studentId,
                        studentName = dto.studentName,
                        schoolEventName = dto.schoolEventName,
                        storeId = dto.storeId,
                        eventId = dto.eventId,
                        orderId = dto.orderId,
                        totalPrice = dto.totalPrice,
                        orderItems = listMapper.mapList(dto.orderItems,
                            calendarMapper::mapCalendarOrderItemDtoToCalendarOrderItem),
                        start = dto.start,
                        status = dto.status,
                        isEventLocked = dto.isEventLocked
                    )
                }
                ApiResult.Success(data = dayEvents)
            }
            else -> {
                val errorMessage = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(
                    message = errorMessage ?: "${response.code()} ${response.message()}"
                )
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        ApiResult.Error(message = e.message ?: e.toString())
    }

    override suspend fun fetchCategoryTitle(): ApiResult<String> = try {
        val response = apiService.fetchInactiveSchoolMessage(
            token = preferences.getToken()
        )
        when {
            // Unlike the other methods, the success branch does not check the body before wrapping
            // it.
            response.isSuccessful -> {
                val data = response.body()
                ApiResult.Success(data = data)
            }
            else -> {
                val errorMessage = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(
                    message = errorMessage ?: "${response.code()} ${response.message()}"
                )
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ApiResult.Error(message = e.message ?: e.toString())
    }
}
