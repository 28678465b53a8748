package app.cards

import network.MenuApi

/**
 * Holds the payment repository for the card view models.
 */
class CreateCardRepositoryHolder(val repository: MenuApi)
