package channel;

import f7.i0_2;

import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.y_2;

/**
 * A close token placed in the channel's queues. It answers both send and receive attempts with
 * itself as the result.
 */
public final class ClosedChannel extends ChannelNode implements Sendable {
    public final Throwable cause;

    public ClosedChannel(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public void completeResumeSend() {
    }

    @Override
    public y_2 tryResumeSend(LockFreeLinkedListNode.b_2 op) {
        return f7.o_2.a;
    }

    @Override
    public void completeResumeReceive(Object value) {
    }

    @Override
    public ClosedChannel getResumeValue() {
        // Returning itself lets the offer path hand the closed token straight back to the caller.
        return this;
    }

    @Override
    public ClosedChannel getPollResult() {
        return this;
    }

    @Override
    public y_2 tryResumeReceive(Object value, LockFreeLinkedListNode.b_2 op) {
        return f7.o_2.a;
    }

    @Override
    public String toString() {
        return "Closed@" + i0_2.b(this) + '[' + this.cause + ']';
    }

    public final Throwable getSendException() {
        Throwable cause = this.cause;
        // With no cause, every call builds a new exception, so callers never share one instance.
        return cause != null ? cause : new ClosedSendChannelException("Channel was closed");
    }

    public final Throwable getReceiveException() {
        Throwable cause = this.cause;
        return cause != null ? cause : new ClosedReceiveChannelException("Channel was closed");
    }
}
