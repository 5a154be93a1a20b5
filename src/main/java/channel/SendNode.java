/*
 * Sender-side list node: resumeSend takes the closed node, a resumed receiver is handed
 * OFFER_SUCCESS as its resume value, and no undelivered-element handler exists unless a subclass
 * supplies one.
 */
package channel;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannelKt;
import kotlinx.coroutines.internal.Symbol;

public abstract class SendNode extends LockFreeLinkedListNode implements Sendable {
    public abstract void resumeSend(ClosedChannel closedChannel);

    @Override
    public Symbol getResumeValue() {
        // Every resumed receiver gets OFFER_SUCCESS as its resume value.
        return AbstractChannelKt.OFFER_SUCCESS;
    }

    public Function1 getOnUndeliveredElement(Object element) {
        // Null here means no handler for an undelivered element.
        return null;
    }
}
