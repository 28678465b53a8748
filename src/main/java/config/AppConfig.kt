/*
 * Holds one SessionApi, exposed read-only as sessionApi.
 */
package config

import network.SessionApi

class AppConfig(val sessionApi: SessionApi)
