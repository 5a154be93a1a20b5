package channel;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;

/**
 * Same buffer flags as BufferedChannel: always full and always empty.
 */
public class UnlimitedChannel extends AbstractChannel {
    public UnlimitedChannel(Function1 onUndeliveredElement) {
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
