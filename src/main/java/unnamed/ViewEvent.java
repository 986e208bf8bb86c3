/*
 * An event a native view sends to JavaScript: the surface and view it comes from, its name and
 * data, and the coalescing rules. By default an event may be coalesced with a later one of the
 * same name and view, under coalescing key 0.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;

public abstract class ViewEvent {
    public final int surfaceId;
    public final int viewId;

    protected ViewEvent(int surfaceId, int viewId) {
        this.surfaceId = surfaceId;
        this.viewId = viewId;
    }

    public boolean canCoalesce() {
        return true;
    }

    public short getCoalescingKey() {
        return (short) 0;
    }

    public abstract String getEventName();

    public abstract WritableMap getEventData();
}
