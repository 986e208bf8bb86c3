/*
 * The app's list of Expo module classes (from ExpoPackages.packageList) that the registry
 * adapter creates its modules from. The constructor takes the two values the React package
 * passes as they stand; the registry itself needs only the list.
 */
package unnamed;

import java.util.List;

public final class PackageRegistry {
    public List packages;

    public PackageRegistry(int options, boolean flag) {
    }
}
