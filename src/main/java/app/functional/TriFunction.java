/*
 * Kotlin-compatible function type that combines three untyped arguments into one result.
 */
package app.functional;

import kotlin.Function;

public interface TriFunction extends Function {
  Object combine(Object first, Object second, Object third);
}
