/*
 * Declares product calls as suspend functions returning ApiResult over report2 models. Add, update
 * and delete return ApiError, while detail, list, featured, image and import calls return typed
 * data.
 */
package network

import app.report2.DistributionSelectedItem
import app.report2.ReportModel
import app.report2.SaveReport
import app.report2.SaveReportDetail
import app.report2.SaveReportResponse
import app.report2.SubmitReport
import app.report2.UpcomingDelivery
import api.ApiError
import network.ApiResult

interface ProductApi {

    suspend fun addProduct(profile: SubmitReport): ApiResult<ApiError>

    suspend fun deleteProduct(itemId: Int):  ApiResult<ApiError>

    suspend fun fetchProductDetail(itemReport: SaveReportDetail):  ApiResult<SaveReportResponse>

    suspend fun fetchProducts(): ApiResult<List<DistributionSelectedItem>>

    suspend fun fetchFeaturedProducts(): ApiResult<List<DistributionSelectedItem>>

    suspend fun fetchProductImages(profileId: Int): ApiResult<List<UpcomingDelivery>>

    /**
     * Takes a mutable ArrayList<Int> rather than List, so callers must pass that concrete type.
     */
    suspend fun importProducts(itemReports: ArrayList<Int>): ApiResult<ReportModel>

    suspend fun updateProduct(profile: SaveReport): ApiResult<ApiError>

}
