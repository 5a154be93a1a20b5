package channel;

public interface Receiver {
    /**
     * Takes a continuation so it can suspend. tryReceive takes none.
     */
    Object receive(n6.c_2 continuation);

    Object tryReceive();
}
