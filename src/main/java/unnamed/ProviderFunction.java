/*
 * The provider behind ExpoAdapterReactPackage.moduleFactory: it gives the app's list of Expo
 * module classes, which holds DeviceModule (UpkivaDevice). The index names the provider; 9, the
 * package list, is the only one the app has.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {

    public ProviderFunction(int index) {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.listOf(DeviceModule.class);
    }
}
