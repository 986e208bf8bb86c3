/*
 * Base of the app's Expo modules: definition() names the module's functions, appContext is set by
 * the registry adapter when it creates the module, and sendEvent hands an event to the React
 * context for the JavaScript side's listeners (an event sent after that context is gone is
 * dropped).
 */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ModuleBase {
    public AppContext appContext;

    public abstract ModuleDefinition definition();

    public final void sendEvent(String name, Bundle body) {
        ReactApplicationContext reactContext = (ReactApplicationContext) this.appContext.contextRef.context();
        if (reactContext != null) {
            reactContext.emitDeviceEvent(name, body);
        }
    }
}
