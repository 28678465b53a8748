package app.di;

import android.content.Context;

import app.R;

/**
 * The application context that the component's bindings are built from, and the backend's base
 * URL: the system property app.base_url where it is set, else the base_url setting.
 */
public final class AppHost {
    public final Context context;

    public AppHost(Context context) {
        this.context = context;
    }

    public String baseUrl() {
        return System.getProperty("app.base_url", context.getString(R.string.base_url));
    }
}
