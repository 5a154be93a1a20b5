/*
 * A channel whose buffer checks always report empty and never full, so every offer first tries the
 * base class and, failing that, queues the element as a buffered send. offerInternal loops until
 * the element is handed over, buffered, or the channel reports closed.
 */
package channel;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.channels.AbstractChannelKt;
import kotlinx.coroutines.channels.Closed;
import kotlinx.coroutines.channels.ReceiveOrClosed;
import kotlinx.coroutines.internal.Symbol;

/**
 * Reports its buffer as never full and always empty, so offers rely on the base class and on send
 * nodes.
 */
public class BufferedChannel extends AbstractChannel {
    public BufferedChannel(Function1 onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    protected final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    protected final boolean isBufferFull() {
        return false;
    }

    @Override
    protected final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    protected final boolean isBufferEmpty() {
        return true;
    }

    @Override
    protected Object offerInternal(Object element) {
        ReceiveOrClosed sendNode;
        Symbol success;
        while (true) {
            // The base class tries to pass the element straight to a waiting receiver.
            Object result = super.offerInternal(element);
            success = AbstractChannelKt.OFFER_SUCCESS;
            if (result == success) {
                return success;
            }
            // Any result other than success, failure or a Closed node is treated as a broken
            // contract and throws.
            if (result != AbstractChannelKt.OFFER_FAILED) {
                if (result instanceof Closed) {
                    return result;
                }
                throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
            } else if (result == success || (sendNode = sendBuffered(element)) == null) {
                break;
            } else if (sendNode instanceof Closed) {
                // A Closed node ends the offer with that node; any other non-null node makes the
                // loop try super.offerInternal again.
                return sendNode;
            }
        }
        return success;
    }
}
