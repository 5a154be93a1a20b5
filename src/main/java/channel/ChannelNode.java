package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.y_2;

public abstract class ChannelNode extends LockFreeLinkedListNode {
    public abstract void completeResumeSend();

    public abstract Object getPollResult();

    public abstract y_2 tryResumeSend(LockFreeLinkedListNode.b_2 op);

    /**
     * Does nothing by default. Subclasses override it to react to an element that was not
     * delivered.
     */
    public void undeliveredNotify() {
    }
}
