/*
 * React package whose native modules and view managers come from a ModuleRegistryAdapter built in
 * the constructor. The adapter is fed the list from ExpoPackages.packageList. Both create methods
 * simply forward the React context to the adapter.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.adapters.react.ReactAdapterPackage;

import java.util.List;

public final class ExpoAdapterReactPackage implements ReactPackageProvider {
    /**
     * Shared holder built once, when the class loads, around ProviderFunction(9).
     */
    public static final ValueHolder moduleFactory;
    public final ModuleRegistryAdapter adapter;

    static {
        ProviderFunction factory = new ProviderFunction(9);
        moduleFactory = new ValueHolder(factory);
    }

    public ExpoAdapterReactPackage() {
        List packageList = ExpoPackages.packageList();
        ModuleRegistryAdapter registryAdapter = new ModuleRegistryAdapter();
        registryAdapter.reactPackage = new ReactAdapterPackage();
        registryAdapter.provider = null;
        // The registry is created with 17 and false as they stand, and is then given the package
        // list.
        PackageRegistry registry = new PackageRegistry(17, false);
        registry.packages = packageList;
        registryAdapter.packageSource = registry;
        // The adapter is fully configured before it is published, so both create methods always
        // see it complete.
        this.adapter = registryAdapter;
    }

    @Override
    public final List createNativeModules(ReactApplicationContext reactApplicationContext) {
        return this.adapter.createNativeModules(reactApplicationContext);
    }

    @Override
    public final List createViewManagers(ReactApplicationContext reactApplicationContext) {
        return this.adapter.createViewManagers(reactApplicationContext);
    }
}
