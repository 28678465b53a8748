/*
 * A subclass supplies getProviderMap, and the two final methods answer Hilt's ViewModel factory
 * from it.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/** The ViewModel component: the ViewModels' providers by class name, as Hilt's factory reads them. */
public abstract class ProviderBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract Map<String, Provider<ViewModel>> getProviderMap();

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Returns the subclass's map unchanged.
        return getProviderMap();
    }

    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        // Always empty, so no ViewModel is served through the assisted map.
        return Collections.emptyMap();
    }
}
