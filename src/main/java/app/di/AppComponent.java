/*
 * A component type that is a raw Dagger MembersInjector and adds no methods of its own.
 */
package app.di;

public interface AppComponent extends dagger.MembersInjector {
}
