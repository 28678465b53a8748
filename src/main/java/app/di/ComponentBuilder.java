package app.di;

/** Builds the component of the app's Android services from the singleton component. */
public final class ComponentBuilder {
    public final AppComponent component;

    public ComponentBuilder(AppComponent component) {
        this.component = component;
    }
}
