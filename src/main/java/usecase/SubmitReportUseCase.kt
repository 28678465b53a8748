package usecase

import network.ProductApi

/**
 * Holds the organisation report repository for InteractiveReportViewModel.
 */
class SubmitReportUseCase(val api: ProductApi)
