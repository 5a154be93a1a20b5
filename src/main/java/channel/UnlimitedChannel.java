package channel;

/**
 * Same buffer flags as BufferedChannel: always full and always empty.
 */
public class UnlimitedChannel extends AbstractChannel {
    public UnlimitedChannel(u6.l_2 onUndeliveredElement) {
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
}
