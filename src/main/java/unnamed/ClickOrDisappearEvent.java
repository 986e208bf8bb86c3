/*
 * One view event class for two events, chosen by variant. Variant 0 is topClick and is never
 * coalesced. Any other variant is topWillDisappear, which coalesces by the base rules with a fixed
 * coalescing key of 0. Both send an empty map as event data.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class ClickOrDisappearEvent extends ViewEvent {
    /**
     * 0 selects the click event; every other value selects the will-disappear event.
     */
    public final int variant;

    public ClickOrDisappearEvent(int surfaceId, int viewId, int variant) {
        super(surfaceId, viewId);
        this.variant = variant;
    }

    @Override
    public boolean canCoalesce() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return super.canCoalesce();
        }
    }

    @Override
    public short getCoalescingKey() {
        switch (this.variant) {
            case 1:
                return (short) 0;
            default:
                return super.getCoalescingKey();
        }
    }

    @Override
    public final WritableMap getEventData() {
        switch (this.variant) {
            case 0:
                return Arguments.createMap();
            default:
                return Arguments.createMap();
        }
    }

    @Override
    public final String getEventName() {
        switch (this.variant) {
            case 0:
                return "topClick";
            default:
                return "topWillDisappear";
        }
    }
}
