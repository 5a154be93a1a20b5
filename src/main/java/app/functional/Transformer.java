/*
 * Kotlin-compatible function type that maps a single untyped input to an output.
 */
package app.functional;

import kotlin.Function;

public interface Transformer extends Function {
  Object apply(Object input);
}
