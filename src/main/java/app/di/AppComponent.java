package app.di;

/**
 * Application-level component type; it declares nothing beyond what it inherits.
 */
public interface AppComponent extends e6.a_2 {
}
