/*
 * The start, as React Native makes it, for one call: builds the React context stand-in over the
 * app, creates the native modules through ExpoAdapterReactPackage, finds UpkivaDevice, calls the
 * function named by -Dexample.function with the comma-separated -Dexample.args (numbers become
 * Double, the rest strings), and prints what it returns, or what its promise resolves to or
 * rejects with (waiting up to 30 s for one settled later), then the events sent. Left out of the
 * default test run:
 *   mvn -q test -Dtest=UpkivaDeviceExample -Dexample.function=getInstalledInfo
 */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpkivaDeviceExample {

    @Test
    public void run() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        DefinitionOwner device = null;
        for (Object module : new ExpoAdapterReactPackage().createNativeModules(context)) {
            if (module instanceof ModuleDefinition && ((ModuleDefinition) module).owner.getName().equals("UpkivaDevice")) {
                device = ((ModuleDefinition) module).owner;
            }
        }
        String function = System.getProperty("example.function", "getInstalledInfo");
        List<Object> args = new ArrayList<>();
        for (String arg : System.getProperty("example.args", "").split(",", -1)) {
            try {
                args.add(Double.valueOf(arg));
            } catch (NumberFormatException notNumber) {
                args.add(arg);
            }
        }
        if (args.equals(List.of(""))) {
            args.clear();
        }
        System.out.println("UpkivaDevice." + function + args);
        if (device.syncFunctions().containsKey(function)) {
            System.out.println("returned " + show(device.syncFunctions().get(function).call(args.toArray())));
        } else {
            ResultPromise promise = new ResultPromise();
            device.asyncFunctions().get(function).call(args.toArray(), promise);
            if (!promise.await(30, TimeUnit.SECONDS)) {
                System.out.println("not settled within 30 s");
            } else if (promise.code == null) {
                System.out.println("resolved " + show(promise.value));
            } else {
                System.out.println("rejected " + promise.code + ": " + promise.message);
            }
        }
        for (Map.Entry<String, Object> event : context.events) {
            System.out.println("event " + event.getKey() + " " + show(event.getValue()));
        }
    }

    private static String show(Object value) {
        if (value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            List<String> entries = new ArrayList<>();
            for (String key : new TreeSet<>(bundle.keySet())) {
                entries.add(key + "=" + show(bundle.get(key)));
            }
            return "{" + String.join(", ", entries) + "}";
        }
        return value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
    }
}
