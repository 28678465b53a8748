/*
 * Holds one CategoryApi, exposed read-only as repository.
 */
package app.zip

import network.CategoryApi

class MessageHolder(val repository: CategoryApi)
