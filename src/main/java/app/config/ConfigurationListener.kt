/*
 * Declares how a configuration host is attached and how configuration consumers are registered.
 */
package app.config

import android.content.res.Configuration
import core.ConfigurationHost
import util.ConfigurationConsumer

interface ConfigurationListener {

    fun attachHost(host: ConfigurationHost)

    fun addConfigurationListener(listener: ConfigurationConsumer<Configuration>)

}
