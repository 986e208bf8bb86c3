/*
 * What React Native asks of a package it is given: the native modules and the view managers the
 * package brings to one React context.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface ReactPackageProvider {

    List createNativeModules(ReactApplicationContext reactApplicationContext);

    List createViewManagers(ReactApplicationContext reactApplicationContext);
}
