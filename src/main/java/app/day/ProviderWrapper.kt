/*
 * Holds a CategoryApi in repository and adds no behaviour.
 */
package app.day

import network.CategoryApi

class ProviderWrapper(val repository: CategoryApi)
