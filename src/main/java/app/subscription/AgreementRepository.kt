package app.subscription

import network.OrderApi

/**
 * Holds the order repository for SubscriptionAgreementsViewModel.
 */
class AgreementRepository(val orderApi: OrderApi)
