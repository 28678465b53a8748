package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The signed-in user's tokens and credentials, and the push token, in SharedPreferences. The
 * Authorization header is stored already prefixed ("Bearer <access token>").
 */
class UserPreferences(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    val sharedPreferences: SharedPreferences
        get() = prefs

    fun setAuthorizationHeader(header: String) {
        prefs.edit { putString(AUTHORIZATION_HEADER, header) }
    }

    fun setExpiresIn(expiresIn: Int) {
        prefs.edit { putInt(EXPIRES_IN, expiresIn) }
    }

    fun setIdToken(idToken: String) {
        prefs.edit { putString(ID_TOKEN, idToken) }
    }

    /** The Authorization header value, "" when no one is signed in. */
    fun getToken(): String = prefs.getString(AUTHORIZATION_HEADER, "") ?: ""

    /** Stores the push (Firebase messaging) token. */
    fun saveToken(token: String) {
        prefs.edit { putString("FIREBASE_MESSAGING_TOKEN", token) }
    }

    companion object {
        const val AUTHORIZATION_HEADER = "AUTHORIZATION_HEADER"
        const val EXPIRES_IN = "EXPIRES_IN"
        const val ID_TOKEN = "ID_TOKEN"
    }
}
