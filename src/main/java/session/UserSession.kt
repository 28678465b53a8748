package session

import network.ProductApi

/**
 * Holds the organisation report repository for InteractiveReportViewModel.
 */
class UserSession(val api: ProductApi)
