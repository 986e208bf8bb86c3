/*
 * Checks that the third constructor argument chooses the event. 0 gives a click that may never be
 * coalesced. 1 gives a will-disappear event that keeps the default coalescing under key 0. Both
 * carry empty data and the surface and view ids they were given.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickOrDisappearEventTest {
    @Test
    public void clickIsNeverCoalesced() {
        ClickOrDisappearEvent click = new ClickOrDisappearEvent(3, 7, 0);
        assertEquals("topClick", click.getEventName());
        assertFalse(click.canCoalesce());
        assertTrue(click.getEventData().isEmpty());
        assertEquals(3, click.surfaceId);
        assertEquals(7, click.viewId);
    }

    @Test
    public void willDisappearCoalescesUnderKeyZero() {
        ClickOrDisappearEvent gone = new ClickOrDisappearEvent(3, 7, 1);
        assertEquals("topWillDisappear", gone.getEventName());
        assertTrue(gone.canCoalesce());
        assertEquals(0, gone.getCoalescingKey());
        assertTrue(gone.getEventData().isEmpty());
    }
}
