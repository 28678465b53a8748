/*
 * Sends an analytics event when fetching saved payment methods fails, using exception details as
 * parameters, built by the factory and run by the executor.
 */
package app.analytics

import app.exception.ApiException
import app.networking.AnalyticsRequestExecutor
import app.networking.AnalyticsRequestFactory

internal class SavedPaymentMethodsAnalytics(
    private val analyticsRequestExecutor: AnalyticsRequestExecutor,
    private val analyticsRequestFactory: AnalyticsRequestFactory
) : PaymentMethodsAnalytics {
    override fun reportSavedPaymentMethodsFailure(exception: ApiException) {
        // Pairs whose value is null are dropped, so a missing requestId leaves that key out
        // instead of sending it without a value.
        val request = analyticsRequestFactory.create(
            PaymentMethodsAnalytics.Event.GET_SAVED_PAYMENT_METHODS_FAILURE,
            mapOf(
                "analyticsValue" to exception.analyticsValue(),
                "statusCode" to exception.statusCode.toString(),
                "requestId" to exception.requestId
            ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        )

        analyticsRequestExecutor.execute(request)
    }
}
