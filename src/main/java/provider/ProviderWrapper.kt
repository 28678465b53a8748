package provider

import network.ProductApi

/**
 * Holds the organisation report repository for InteractiveReportViewModel.
 */
class ProviderWrapper(val api: ProductApi)
