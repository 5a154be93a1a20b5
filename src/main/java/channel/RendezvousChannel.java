package channel;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;

/**
 * Buffer flags: always full and always empty, so an element passes only to a waiting receiver.
 */
public class RendezvousChannel extends AbstractChannel {
    public RendezvousChannel(Function1 onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    protected final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    protected final boolean isBufferFull() {
        return true;
    }

    @Override
    protected final boolean isBufferAlwaysFull() {
        return true;
    }

    @Override
    protected final boolean isBufferEmpty() {
        return true;
    }
}
