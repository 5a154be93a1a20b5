package channel;

import kotlinx.coroutines.internal.y_2;

/**
 * Reports its buffer as always full and always empty, so offers rely on the base class and on send
 * nodes.
 */
public class BufferedChannel extends AbstractChannel {
    public BufferedChannel(u6.l_2 onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    protected final boolean isBufferAlwaysFull() {
        return true;
    }

    @Override
    protected final boolean isBufferEmpty() {
        return true;
    }

    @Override
    protected Object offerInternal(Object element) {
        Sendable sendNode;
        y_2 success;
        // SUCCESS and a closed token return at once. Any result other than RETRY breaks the
        // expected contract and throws.
        while (true) {
            Object result = super.offerInternal(element);
            success = ChannelSymbols.SUCCESS;
            if (result == success) {
                return success;
            }
            if (result != ChannelSymbols.RETRY) {
                if (result instanceof ClosedChannel) {
                    return result;
                }
                throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
            } else if (result == success || (sendNode = createSendNode(element)) == null) {
                break;
            } else if (sendNode instanceof ClosedChannel) {
                return sendNode;
            }
        }
        return success;
    }
}
