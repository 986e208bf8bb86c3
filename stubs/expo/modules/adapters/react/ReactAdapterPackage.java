/*
 * Stands in for Expo's expo.modules.adapters.react.ReactAdapterPackage (Expo's Android classes
 * are not served by any registry here): the package of the Expo adapter's own native modules and
 * of the view managers of legacy Expo modules. The app has no legacy modules and its React host
 * here needs no adapter helpers, so both lists are empty.
 */
package expo.modules.adapters.react;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class ReactAdapterPackage {

    public List createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList();
    }

    public List createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList();
    }
}
