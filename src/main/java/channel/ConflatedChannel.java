package channel;

import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;
import v6.Intrinsics;

/**
 * Holds at most one element. A new send overwrites the stored element instead of waiting, and the
 * buffer is never full.
 */
public class ConflatedChannel extends AbstractChannel {
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * EMPTY marks that no element is held.
     */
    private Object value = ChannelSymbols.EMPTY;

    public ConflatedChannel(u6.l_2 onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    /**
     * Must run under the lock. It stores the new element even when the dropped one's undelivered
     * callback fails, and returns that failure instead of throwing, so the swap is never left half
     * done.
     */
    private final UndeliveredElementException replaceValue(Object element) {
        UndeliveredElementException undeliveredElementException = null;
        if (this.value != ChannelSymbols.EMPTY) {
            u6.l_2 onUndelivered = this.onUndeliveredElement;
            if (onUndelivered != null) {
                undeliveredElementException = OnUndeliveredElementKt.d(onUndelivered, this.value, null, 2, null);
            }
        }
        this.value = element;
        return undeliveredElementException;
    }

    @Override
    protected boolean addSendNode(SendNode sendNode) {
        // Registering a sender takes the same lock as value changes, so the two cannot interleave.
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return super.addSendNode(sendNode);
        } finally {
            reentrantLock.unlock();
        }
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
            return this.value == ChannelSymbols.EMPTY;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    protected Object offerInternal(Object element) {
        Sendable receiveNode;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            ClosedChannel closedNode = getClosedNode();
            if (closedNode != null) {
                return closedNode;
            }
            receiveNode = null;
            // Waiting receivers are only looked for while nothing is stored.
            if (this.value == ChannelSymbols.EMPTY) {
                while (true) {
                    Sendable node = takeFirstReceiveNode();
                    if (node == null) {
                        break;
                    }
                    if (node instanceof ClosedChannel) {
                        return node;
                    }
                    Intrinsics.c(node);
                    // A null result moves on to the next waiting receiver. The first non-null
                    // result claims this element.
                    if (node.tryResumeReceive(element, null) != null) {
                        k6.j_2 unit = k6.j_2.a;
                        receiveNode = node;
                        break;
                    }
                }
            }
            // No receiver took it, so it is stored. A callback failure is thrown only after the
            // new value is in place, and finally still releases the lock.
            if (receiveNode == null) {
                UndeliveredElementException replaceValue = replaceValue(element);
                if (replaceValue == null) {
                    return ChannelSymbols.SUCCESS;
                }
                throw replaceValue;
            }
        } finally {
            reentrantLock.unlock();
        }
        // the waiting receiver is resumed outside the lock
        receiveNode.completeResumeReceive(element);
        return (Object) receiveNode.getResumeValue();
    }

    @Override
    protected Object pollInternal() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Object current = this.value;
            Object empty = ChannelSymbols.EMPTY;
            if (current == empty) {
                Object closedNode = getClosedNode();
                // A close is reported only after the stored element has been taken, so an element
                // sent before the close is still received.
                return closedNode == null ? ChannelSymbols.NULL : closedNode;
            }
            // Clearing the slot means each stored element is handed out once.
            this.value = empty;
            k6.j_2 unit = k6.j_2.a;
            return current;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    protected String toStringInternal() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return "(value=" + value + ')';
        } finally {
            reentrantLock.unlock();
        }
    }
}
