/*
 * Kotlin-compatible function type that combines two untyped arguments into one result.
 */
package app.functional;

import kotlin.Function;

public interface BiFunction extends Function {
  Object combine(Object first, Object second);
}
