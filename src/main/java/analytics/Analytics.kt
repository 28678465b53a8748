package analytics

import network.ProductApi

/**
 * Holds the organisation report repository for InteractiveReportViewModel.
 */
class Analytics(val api: ProductApi)
