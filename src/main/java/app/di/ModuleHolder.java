package app.di;

/**
 * Wraps a module instance handed to a {@link ComponentBuilder}.
 */
public abstract class ModuleHolder {
    /**
     * Set once in the constructor. Subclasses can read it but never reassign it.
     */
    protected final Object delegate;

    public ModuleHolder(Object delegate) {
        this.delegate = delegate;
    }
}
