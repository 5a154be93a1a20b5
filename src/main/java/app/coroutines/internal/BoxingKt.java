/*
 * Wraps primitives in their boxed types; boxInt and boxLong allocate new instances, while
 * boxBoolean autoboxes.
 */
package app.coroutines.internal;

public abstract class BoxingKt {
   public static final Integer boxInt(int value) {
      return new Integer(value);
   }

   public static final Long boxLong(long value) {
      return new Long(value);
   }

   public static final Boolean boxBoolean(boolean value) {
      return value;
   }
}
