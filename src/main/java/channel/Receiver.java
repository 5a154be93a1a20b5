/*
 * Contract for receiving from a channel, either suspending on a Continuation or trying without
 * suspending.
 */
package channel;

import kotlin.coroutines.Continuation;

public interface Receiver {
    Object receive(Continuation continuation);

    Object tryReceive();
}
