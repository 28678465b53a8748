/*
 * Groups a ProfileManager and an AuthProvider, each exposed as a public property.
 */
package app.session

class SessionManager(val profileManager: ProfileManager, val authProvider: AuthProvider)
