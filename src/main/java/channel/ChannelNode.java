/*
 * Base for list nodes that can resume a suspended sender, report a poll result and be notified of
 * an undelivered element.
 */
package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public abstract class ChannelNode extends LockFreeLinkedListNode {
    public abstract void completeResumeSend();

    public abstract Object getPollResult();

    public abstract Symbol tryResumeSend(LockFreeLinkedListNode.PrepareOp op);

    /**
     * No-op by default; subclasses override it when they need to react.
     */
    public void undeliveredNotify() {
    }
}
