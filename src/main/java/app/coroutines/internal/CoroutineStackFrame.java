/*
 * Lets a coroutine frame expose its caller's frame, so frames can be walked.
 */
package app.coroutines.internal;

public interface CoroutineStackFrame {
   CoroutineStackFrame getCallerFrame();
}
