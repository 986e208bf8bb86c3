/*
 * The app's package list: the Expo module classes that React Native reaches through
 * ExpoAdapterReactPackage, computed once by its moduleFactory.
 */
package unnamed;

import java.util.List;

public final class ExpoPackages {

    private ExpoPackages() {
    }

    public static List packageList() {
        return (List) ExpoAdapterReactPackage.moduleFactory.getValue();
    }
}
