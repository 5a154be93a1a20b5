/*
 * Kotlin-compatible function type that returns a value without taking any argument.
 */
package app.functional;

import kotlin.Function;

public interface Producer extends Function {
  Object produce();
}
