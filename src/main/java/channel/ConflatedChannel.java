/*
 * A channel holding at most one element in value, with EMPTY meaning no element. An offer hands
 * the element to a waiting receiver when value is empty and a receiver accepts it; otherwise it
 * overwrites value, and the dropped element goes to onUndeliveredElement. A poll takes value and
 * resets it to EMPTY. All reads and writes of value, plus receiver enqueueing, run under one
 * ReentrantLock, so an offer's check for receivers and the enqueueing of a receiver cannot
 * interleave.
 */
package channel;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.channels.AbstractChannelKt;
import kotlinx.coroutines.channels.Closed;
import kotlinx.coroutines.channels.Receive;
import kotlinx.coroutines.channels.ReceiveOrClosed;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public class ConflatedChannel extends AbstractChannel {
    private final ReentrantLock lock = new ReentrantLock();
    private Object value = AbstractChannelKt.EMPTY;

    public ConflatedChannel(Function1 onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    /**
     * Example: value A, offer B: onUndeliveredElement(A) is called, any exception it throws is
     * caught and returned, and value becomes B either way.
     */
    private final UndeliveredElementException replaceValue(Object element) {
        UndeliveredElementException undeliveredElementException = null;
        if (this.value != AbstractChannelKt.EMPTY) {
            Function1 onUndelivered = this.onUndeliveredElement;
            if (onUndelivered != null) {
                undeliveredElementException = OnUndeliveredElementKt.callUndeliveredElementCatchingException(onUndelivered, this.value, null);
            }
        }
        this.value = element;
        return undeliveredElementException;
    }

    @Override
    protected boolean enqueueReceiveInternal(Receive sendNode) {
        // Holds the same lock as offerInternal so a new receiver cannot be enqueued mid-offer.
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return super.enqueueReceiveInternal(sendNode);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    protected final boolean isBufferAlwaysEmpty() {
        // Reports a real buffer, unlike the rendezvous case, so the base class consults
        // isBufferEmpty.
        return false;
    }

    @Override
    protected final boolean isBufferFull() {
        // Never full: a new element always fits by replacing the old one.
        return false;
    }

    @Override
    protected final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    protected final boolean isBufferEmpty() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Read under the lock because offers and polls write value from other threads.
            return this.value == AbstractChannelKt.EMPTY;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    protected Object offerInternal(Object element) {
        ReceiveOrClosed receiveNode;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A closed channel rejects the offer before anything is stored.
            Closed closedNode = getClosedForSend();
            if (closedNode != null) {
                return closedNode;
            }
            receiveNode = null;
            // Receivers are only tried when nothing is stored; with a value present the element
            // just replaces it.
            if (this.value == AbstractChannelKt.EMPTY) {
                while (true) {
                    ReceiveOrClosed node = takeFirstReceiveOrPeekClosed();
                    // No waiting receivers, so the element will be stored.
                    if (node == null) {
                        break;
                    }
                    if (node instanceof Closed) {
                        // A closed node ends the offer with that node as the result.
                        return node;
                    }
                    Intrinsics.checkNotNull(node);
                    // A null token means this receiver could not be resumed, so the loop takes the
                    // next one.
                    if (node.tryResumeReceive(element, null) != null) {
                        Unit unit = Unit.INSTANCE;
                        receiveNode = node;
                        break;
                    }
                }
            }
            if (receiveNode == null) {
                UndeliveredElementException replaceValue = replaceValue(element);
                if (replaceValue == null) {
                    return AbstractChannelKt.OFFER_SUCCESS;
                }
                // The new element is already stored when the callback's exception is thrown; the
                // finally block still releases the lock.
                throw replaceValue;
            }
        } finally {
            reentrantLock.unlock();
        }
        // the waiting receiver is resumed outside the lock
        receiveNode.completeResumeReceive(element);
        // The receiver's node supplies the offer's result.
        return (Object) receiveNode.getOfferResult();
    }

    @Override
    protected Object pollInternal() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Object current = this.value;
            Object empty = AbstractChannelKt.EMPTY;
            // Empty: a closed channel returns its closed node, otherwise POLL_FAILED.
            if (current == empty) {
                Object closedNode = getClosedForSend();
                return closedNode == null ? AbstractChannelKt.POLL_FAILED : closedNode;
            }
            // Taking the element empties the slot, so a second poll finds nothing until the next
            // offer.
            this.value = empty;
            Unit unit = Unit.INSTANCE;
            return current;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    protected String getBufferDebugString() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Read under the lock so the printed value is consistent.
            return "(value=" + value + ')';
        } finally {
            reentrantLock.unlock();
        }
    }
}
