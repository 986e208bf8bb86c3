/*
 * Function bodies that use no module state. The index names the body; 14, elapsedRealtime, is the
 * only one the module has: the milliseconds since boot, deep sleep included, as a double for the
 * bridge.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function1;

public final class StatelessFunctions implements Function1 {

    public StatelessFunctions(int index) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object args) {
        return Double.valueOf(SystemClock.elapsedRealtime());
    }
}
