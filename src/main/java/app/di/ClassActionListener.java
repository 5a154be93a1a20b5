package app.di;

/**
 * Marks the fragments that ActivityLifecycleInjector injects through dagger.android when they
 * attach.
 */
public interface ClassActionListener {
}
