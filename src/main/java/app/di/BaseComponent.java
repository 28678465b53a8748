package app.di;

/** The singleton component: it hands out the per-activity scope and the services' builder. */
public abstract class BaseComponent {
    public abstract ServiceScope appHost();

    public abstract ComponentBuilder componentBuilder();
}
