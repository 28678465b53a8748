package app

import android.app.Application
import app.di.AppComponent
import app.di.AppHost

/** The application: it creates the singleton DI component from its context. */
class App : Application() {
    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        component = AppComponent(AppHost(applicationContext))
    }
}
