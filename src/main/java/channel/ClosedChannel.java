/*
 * List node that marks a channel as closed and answers both senders and receivers. Both tryResume
 * calls succeed immediately with RESUME_TOKEN and both completion calls do nothing, while
 * getResumeValue and getPollResult return the node itself, so whoever reaches it receives the
 * closed marker instead of an element. The getSendException and getReceiveException methods turn
 * it into the exception to throw.
 */
package channel;

import kotlinx.coroutines.CancellableContinuationImplKt;
import kotlinx.coroutines.DebugStringsKt;

import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public final class ClosedChannel extends ChannelNode implements Sendable {
    public final Throwable cause;

    public ClosedChannel(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public void completeResumeSend() {
    }

    @Override
    public Symbol tryResumeSend(LockFreeLinkedListNode.PrepareOp op) {
        // Always succeeds, since a closed node has no continuation to resume.
        return CancellableContinuationImplKt.RESUME_TOKEN;
    }

    @Override
    public void completeResumeReceive(Object value) {
    }

    @Override
    public ClosedChannel getResumeValue() {
        // A receiver resumed by this node gets the node itself, not an element.
        return this;
    }

    @Override
    public ClosedChannel getPollResult() {
        return this;
    }

    @Override
    public Symbol tryResumeReceive(Object value, LockFreeLinkedListNode.PrepareOp op) {
        return CancellableContinuationImplKt.RESUME_TOKEN;
    }

    @Override
    public String toString() {
        // The hex address tells apart separate closed nodes in debug output.
        return "Closed@" + DebugStringsKt.getHexAddress(this) + '[' + this.cause + ']';
    }

    public final Throwable getSendException() {
        Throwable cause = this.cause;
        // Falls back to a new ClosedSendChannelException on each call when no cause was given.
        return cause != null ? cause : new ClosedSendChannelException("Channel was closed");
    }

    public final Throwable getReceiveException() {
        Throwable cause = this.cause;
        // Same fallback for receiving, with ClosedReceiveChannelException.
        return cause != null ? cause : new ClosedReceiveChannelException("Channel was closed");
    }
}
