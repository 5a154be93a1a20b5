package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.y_2;

public interface Sendable {
    void completeResumeReceive(Object value);

    Object getResumeValue();

    /**
     * ConflatedChannel treats a null result as not taken and tries the next node.
     * completeResumeReceive is called only after a non-null result.
     */
    y_2 tryResumeReceive(Object value, LockFreeLinkedListNode.b_2 op);
}
