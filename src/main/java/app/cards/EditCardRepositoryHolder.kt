package app.cards

import network.MenuApi

/**
 * Holds the payment repository for the card view models.
 */
class EditCardRepositoryHolder(val repository: MenuApi)
