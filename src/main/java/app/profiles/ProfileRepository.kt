/*
 * Holds a CategoryApi, exposed as the public property repository, with no other behaviour.
 */
package app.profiles

import network.CategoryApi

class ProfileRepository(val repository: CategoryApi)
