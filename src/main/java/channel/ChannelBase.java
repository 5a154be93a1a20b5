/*
 * Contract for a channel that can be closed with a cause and offered an element, returning an
 * untyped result.
 */
package channel;

public interface ChannelBase {
    boolean close(Throwable cause);

    Object offer(Object element);
}
