package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.di.ServiceScope
import compose.theme.SystemBarsHost
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's one activity. Its scope of app/di holds the repositories; Hilt's ViewModel factory
 * (hiltViewModel() and viewModel()) finds the ViewModels there.
 */
class MainActivity : ComponentActivity(), GeneratedComponentManager<ServiceScope> {
    private val scope by lazy { (application as App).component.appHost() }

    override fun generatedComponent(): ServiceScope = scope

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SystemBarsHost.systemBars {
                AppNavHost()
            }
        }
    }
}
