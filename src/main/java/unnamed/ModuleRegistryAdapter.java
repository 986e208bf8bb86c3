/*
 * Joins the app's Expo modules to React Native. createNativeModules gives the adapter package's
 * own native modules, then, for each module class the package source lists, a new module bound
 * to the React context and its definition, through which the JavaScript side calls the module's
 * functions by name. createViewManagers gives the adapter package's view managers (a module
 * definition here declares no views).
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.adapters.react.ReactAdapterPackage;

import java.util.ArrayList;
import java.util.List;

public final class ModuleRegistryAdapter {
    public ReactAdapterPackage reactPackage;
    /**
     * Provider of a legacy module registry; the React package gives none, and none is needed.
     */
    public Object provider;
    public PackageRegistry packageSource;

    public final List createNativeModules(ReactApplicationContext reactApplicationContext) {
        List nativeModules = new ArrayList(this.reactPackage.createNativeModules(reactApplicationContext));
        for (Object moduleClass : this.packageSource.packages) {
            ModuleBase module;
            try {
                module = (ModuleBase) ((Class) moduleClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the module " + moduleClass, e);
            }
            module.appContext = new AppContext(reactApplicationContext);
            nativeModules.add(module.definition());
        }
        return nativeModules;
    }

    public final List createViewManagers(ReactApplicationContext reactApplicationContext) {
        return this.reactPackage.createViewManagers(reactApplicationContext);
    }
}
