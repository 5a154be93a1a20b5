/*
 * Contract for a node a sender resumes: try to resume a receive with a value, then complete it,
 * plus the value the resumed side gets.
 */
package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public interface Sendable {
    void completeResumeReceive(Object value);

    Object getResumeValue();

    Symbol tryResumeReceive(Object value, LockFreeLinkedListNode.PrepareOp op);
}
