// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (only
// getInstance() and token): the device token is made here, once per process, with no network.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val deviceToken = "standin-" + UUID.randomUUID().toString().replace("-", "")
    val token: Task<String> get() = Task(deviceToken, null)

    companion object {
        private val shared by lazy { FirebaseMessaging() }
        @JvmStatic fun getInstance(): FirebaseMessaging = shared
    }
}
