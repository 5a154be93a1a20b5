/*
 * Exercises ConflatedChannel, BufferedChannel and RendezvousChannel from Java through offer, poll
 * and receive. The first test offers with no receiver waiting. The second starts a receiver that
 * suspends undispatched on the calling thread and then offers, which checks each channel's
 * hand-off to a waiting receiver.
 */
package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.channels.ClosedSendChannelException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: kotlinx-coroutines looks up android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    @Test
    public void sendsWithoutAWaitingReceiver() {
        List<Object> dropped = new ArrayList<>();
        // The function given to the constructor receives each element the conflated channel drops:
        // offering 1 then 2 keeps only 2 and passes 1 to it.
        ConflatedChannel conflated = new ConflatedChannel(element -> {
            dropped.add(element);
            return Unit.INSTANCE;
        });
        conflated.offer(1);
        conflated.offer(2);
        assertEquals(2, conflated.poll());
        assertNull(conflated.poll());
        assertEquals(Arrays.asList(1), dropped);

        // A buffered channel keeps both elements in order. After close, offer throws
        // ClosedSendChannelException.
        BufferedChannel buffered = new BufferedChannel(null);
        buffered.offer(1);
        buffered.offer(2);
        assertEquals(1, buffered.poll());
        assertEquals(2, buffered.poll());
        buffered.close(null);
        assertThrows(ClosedSendChannelException.class, () -> buffered.offer(3));

        // With no receiver waiting, a rendezvous channel has nowhere to put the element, so offer
        // returns false.
        assertFalse(new RendezvousChannel(null).offer(1));
    }

    @Test
    public void aWaitingReceiverTakesTheElement() {
        for (AbstractChannel channel : Arrays.asList(new ConflatedChannel(null), new BufferedChannel(null), new RendezvousChannel(null))) {
            // UNDISPATCHED on the unconfined dispatcher runs the block at once, up to where it
            // suspends in receive, so the receiver is already waiting when offer runs. The offered
            // element then completes the Deferred, and getCompleted reads it without blocking.
            Deferred received = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getUnconfined(),
                    CoroutineStart.UNDISPATCHED, (scope, continuation) -> channel.receive(continuation));
            assertTrue(channel.offer(7));
            assertEquals(7, received.getCompleted());
        }
    }
}
