package app.di;

/**
 * Builds an {@link AppComponent} from a {@link ModuleHolder}.
 */
public interface ComponentBuilder {
    AppComponent build();

    /**
     * Returns the builder so module can be chained before build().
     */
    ComponentBuilder module(ModuleHolder module);
}
