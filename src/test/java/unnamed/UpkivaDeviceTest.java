package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpkivaDeviceTest {
    private final ExpoAdapterReactPackage reactPackage = new ExpoAdapterReactPackage();

    private static ReactApplicationContext context() {
        return new ReactApplicationContext(RuntimeEnvironment.getApplication());
    }

    private DefinitionOwner device() {
        for (Object module : reactPackage.createNativeModules(context())) {
            DefinitionOwner owner = ((ModuleDefinition) module).owner;
            if (owner.getName().equals("UpkivaDevice")) {
                return owner;
            }
        }
        throw new AssertionError("no UpkivaDevice");
    }

    private static ResultPromise call(DefinitionOwner device, String function, Object... args) {
        ResultPromise promise = new ResultPromise();
        device.asyncFunctions().get(function).call(args, promise);
        return promise;
    }

    @Test
    public void startReachesUpkivaDevice() {
        DefinitionOwner device = device();
        assertEquals(20, device.asyncFunctions().size());
        assertEquals(Set.of("elapsedRealtime"), device.syncFunctions().keySet());
        assertEquals(List.of("onUpdateProgress"), device.getEvents());
        assertEquals(List.of(), reactPackage.createViewManagers(context()));
    }

    @Test
    public void elapsedRealtimeIsTheDevicesElapsedTime() {
        SystemClock.sleep(5000);
        Object elapsed = device().syncFunctions().get("elapsedRealtime").call(new Object[0]);
        assertEquals((double) SystemClock.elapsedRealtime(), elapsed);
    }

    @Test
    public void argumentsAreConvertedOrRejectedBeforeTheBody() {
        DefinitionOwner device = device();
        String sha = "ab".repeat(32);
        assertEquals("idle", ((Bundle) call(device, "getDownloadState", sha, 42).value).getString("phase"));
        // The body would throw ClassCastException (ERR_FUNCTION_CALL) had it run.
        assertEquals("ERR_ARGUMENT_CAST", call(device, "getDownloadState", 42.0, 42.0).code);
        assertEquals("ERR_ARGUMENT_CAST", call(device, "getDownloadState", sha).code);
    }

    @Test
    public void lostReactContextRejects() {
        DefinitionOwner device = device();
        ResultPromise promise = call(device, "isPowerSaveMode");
        for (int i = 0; i < 50 && promise.code == null; i++) {
            System.gc();
            promise = call(device, "isPowerSaveMode");
        }
        assertTrue(promise.cause instanceof AppContextLostException);
    }
}
