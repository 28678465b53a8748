/*
 * Wraps the mobile API's report and school endpoints behind the ProductApi interface and turns
 * each HTTP response into an ApiResult. Every method reads the token from preferences, calls one
 * endpoint and maps a successful, non-empty body with ReportMapper, DomainMapper or an inline
 * constructor. Otherwise it builds an error message from the parsed error body, or from the status
 * code and message. Any exception thrown along the way also becomes an ApiResult.Error, except
 * CancellationException, which is rethrown so coroutine cancellation still propagates. The class
 * holds no state besides its injected dependencies, so calls are independent and need no order.
 */
package data.repository

import network.ApiResult
import app.api.MobileApi
import app.auth.ResponseParser
import app.auth.UserPreferences
import app.cart.mapper.DomainMapper
import app.cart.mapper.ReportMapper
import app.report.dto.SaveReportDetailDto
import app.report.dto.SaveReportDto
import app.report.dto.SubmitReportDto
import app.report2.SaveReport
import app.report2.SaveReportDetail
import app.report2.SaveReportResponse
import app.report2.SubmitReport
import app.report2.UpcomingDelivery
import network.ProductApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * The field deliveryMapper holds the ReportMapper and reportMapper holds the DomainMapper, so read
 * the types rather than the names when changing a mapping.
 */
class OrganisationRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val deliveryMapper: ReportMapper,
    private val reportMapper: DomainMapper,
) : ProductApi {

    /**
     * Copies the event ids, student id and success flag of a SaveReport into a SaveReportDto,
     * posts it via saveReport, and maps the reply with DomainMapper.mapSuccessModal.
     */
    override suspend fun updateProduct(reportModel: SaveReport) = runCatching {
        val response = apiService.saveReport(
            preferences.getToken(),
            SaveReportDto(reportModel.eventIds, reportModel.studentId, reportModel.isSuccess)
        )

        // A successful status alone is not enough. A 2xx reply with a null body also takes the
        // error branch, so the !! on the next line cannot fail.
        if (response.isSuccessful && response.body() != null) {
            ApiResult.Success(data = reportMapper.mapSuccessModal(response.body()!!))
        } else {
            // Reading string() consumes the error body, so it is read once and handed to the
            // parser.
            val errorBody = response.errorBody()?.string()
            val parsedMessage = ResponseParser.parseErrorMessage(errorBody)
            // If the parser gives no message, the fallback joins code and message. For example,
            // status 404 with message "Not Found" yields "404 Not Found".
            ApiResult.Error(
                parsedMessage ?: "${response.code()} ${response.message()}",
            )
        }
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        // Exceptions with no message fall back to toString(), so the error text is never null.
        ApiResult.Error(e.message ?: e.toString())
    }

    /**
     * Deletes a report detail by id and maps the reply with the same success mapper as
     * updateProduct.
     */
    override suspend fun deleteProduct(id: Int) = runCatching {
        val response = apiService.deleteReportDetail(preferences.getToken(), id)

        if (response.isSuccessful && response.body() != null) {
            ApiResult.Success(data = reportMapper.mapSuccessModal(response.body()!!))
        } else {
            val errorBody = response.errorBody()?.string()
            val parsedMessage = ResponseParser.parseErrorMessage(errorBody)
            ApiResult.Error(
                parsedMessage ?: "${response.code()} ${response.message()}",
            )
        }
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        ApiResult.Error(e.message ?: e.toString())
    }

    /**
     * Maps each element of the related-schools list with mapReportHeader. An empty list still
     * yields Success with an empty list.
     */
    override suspend fun fetchProducts() = runCatching {
        val response = apiService.fetchRelatedSchools(preferences.getToken())

        if (response.isSuccessful && response.body() != null) {
            ApiResult.Success(data = response.body()!!.map { deliveryMapper.mapReportHeader(it) })
        } else {
            val errorBody = response.errorBody()?.string()
            val parsedMessage = ResponseParser.parseErrorMessage(errorBody)
            ApiResult.Error(
                parsedMessage ?: "${response.code()} ${response.message()}",
            )
        }
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        ApiResult.Error(e.message ?: e.toString())
    }

    /**
     * Sends the detail's id, student id, order item id, reason type and notes to saveReportDetail,
     * despite the method's fetch name.
     */
    override suspend fun fetchProductDetail(reportDetailModel: SaveReportDetail) = runCatching {
        val response = apiService.saveReportDetail(
            preferences.getToken(),
            SaveReportDetailDto(
                reportDetailModel.id,
                reportDetailModel.studentId,
                reportDetailModel.orderItemId,
                reportDetailModel.reasonType,
                reportDetailModel.notes,
            )
        )

        if (response.isSuccessful && response.body() != null) {
            // Builds SaveReportResponse directly from two body fields rather than through a
            // mapper.
            ApiResult.Success(data = SaveReportResponse(
                reasonNotesString = response.body()!!.reasonNotesString,
                id = response.body()!!.id
            ))
        } else {
            val errorBody = response.errorBody()?.string()
            val parsedMessage = ResponseParser.parseErrorMessage(errorBody)
            ApiResult.Error(
                parsedMessage ?: "${response.code()} ${response.message()}",
            )
        }
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        ApiResult.Error(e.message ?: e.toString())
    }

    /**
     * Submits a report for the given event ids and student ids and maps the reply with
     * mapSuccessModal.
     */
    override suspend fun addProduct(reportModel: SubmitReport) = runCatching {
        val response = apiService.submitReport(preferences.getToken(), SubmitReportDto(reportModel.eventIds, reportModel.studentIds))

        if (response.isSuccessful && response.body() != null) {
            ApiResult.Success(data = reportMapper.mapSuccessModal(response.body()!!))
        } else {
            val errorBody = response.errorBody()?.string()
            val parsedMessage = ResponseParser.parseErrorMessage(errorBody)
            ApiResult.Error(
                parsedMessage ?: "${response.code()} ${response.message()}",
            )
        }
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        ApiResult.Error(e.message ?: e.toString())
    }

    /**
     * Passes days straight to fetchUpcomingDeliveries. Any range check is left to the server.
     */
    override suspend fun fetchProductImages(days: Int) = runCatching {
        val response = apiService.fetchUpcomingDeliveries(preferences.getToken(), days)

        if (response.isSuccessful && response.body() != null) {
            // Maps two levels: each group becomes an UpcomingDelivery, and its events go through
            // mapToDeliveryEvents and are then copied into a new ArrayList.
            ApiResult.Success(data = reportMapper.mapList(response.body()!!) { UpcomingDelivery(
                activeCount = it.activeCount,
                eventDateFormatted = it.eventDateFormatted,
                events = ArrayList(reportMapper.mapList(it.events) { event -> deliveryMapper.mapToDeliveryEvents(event) })
            ) })
        } else {
            val errorBody = response.errorBody()?.string()
            val parsedMessage = ResponseParser.parseErrorMessage(errorBody)
            ApiResult.Error(
                parsedMessage ?: "${response.code()} ${response.message()}",
            )
        }
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        ApiResult.Error(e.message ?: e.toString())
    }

    /**
     * Fetches the distribution report for the given event ids and maps the whole body with
     * mapReport.
     */
    override suspend fun importProducts(eventIds: ArrayList<Int>) = runCatching {
        val response = apiService.fetchDistributionReport(preferences.getToken(), eventIds)

        if (response.isSuccessful && response.body() != null) {
            ApiResult.Success(data = deliveryMapper.mapReport(response.body()!!))
        } else {
            val errorBody = response.errorBody()?.string()
            val parsedMessage = ResponseParser.parseErrorMessage(errorBody)
            ApiResult.Error(
                parsedMessage ?: "${response.code()} ${response.message()}",
            )
        }
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        ApiResult.Error(e.message ?: e.toString())
    }

    /**
     * Fetches the school credit reasons and maps each one with mapReportHeader, the same mapper
     * fetchProducts uses for the related-schools list.
     */
    override suspend fun fetchFeaturedProducts() = runCatching {
        val response = apiService.fetchSchoolCreditReasons(preferences.getToken())

        if (response.isSuccessful && response.body() != null) {
            ApiResult.Success(data = response.body()!!.map {
                deliveryMapper.mapReportHeader(it)
            })
        } else {
            val errorBody = response.errorBody()?.string()
            val parsedMessage = ResponseParser.parseErrorMessage(errorBody)
            ApiResult.Error(
                parsedMessage ?: "${response.code()} ${response.message()}",
            )
        }
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        ApiResult.Error(e.message ?: e.toString())
    }

}
