/*
 * Keeps a SessionApi as api and adds no behaviour of its own.
 */
package repository

import network.SessionApi

class NotificationRepository(val api: SessionApi)
