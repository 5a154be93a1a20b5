package app.di;

/**
 * Builds an {@link AppComponent} from a {@link ModuleHolder}.
 */
public interface ComponentBuilder {
    AppComponent build();

    /**
     * Returns the builder so setModule can be chained before build().
     */
    ComponentBuilder setModule(ModuleHolder module);
}
