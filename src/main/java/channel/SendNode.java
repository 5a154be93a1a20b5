package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.y_2;

/**
 * A queued sender. Resuming it always yields SUCCESS.
 */
public abstract class SendNode extends LockFreeLinkedListNode implements Sendable {
    public abstract void resumeSend(ClosedChannel closedChannel);

    @Override
    public y_2 getResumeValue() {
        return ChannelSymbols.SUCCESS;
    }

    /**
     * No undelivered-element callback by default. Subclasses may supply one.
     */
    public u6.l_2 getOnUndeliveredElement(Object element) {
        return null;
    }
}
