package app.di;

/**
 * Picks a builder by component class. The raw Class parameter accepts any class.
 */
public interface ComponentBuilderFactory {
    /**
     * Returns a ComponentBuilder for the given component class.
     * @param componentClass Class of component to build.
     * @return ComponentBuilder for the component.
     */
    ComponentBuilder createBuilder(Class componentClass);
}
