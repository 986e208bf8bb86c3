/*
 * Checks UpkivaDevice's device-information, integrity, power and settings-screen functions under
 * Robolectric. Tests call these functions through UpkivaDeviceTest's helpers after setting the
 * shadows the functions read: the package manager, power manager, Build fields and
 * Settings.Global. started takes the next launched activity and checks its action, data and flags.
 * resolvable registers a settings activity for an intent, so that intent can start once activity
 * checks are switched on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpkivaDeviceInfoTest {
    private static final String PKG = "package:com.upkiva.customer";
    private final Application app = RuntimeEnvironment.getApplication();
    // Held here: the module refers to its React context weakly.
    private final ReactApplicationContext context = new ReactApplicationContext(app);
    /**
     * Each test builds its own module over its own context.
     */
    private final DefinitionOwner device = UpkivaDeviceTest.device(context);
    private final ShadowPackageManager pm = shadowOf(app.getPackageManager());
    private final ShadowPowerManager power = shadowOf(app.getSystemService(PowerManager.class));

    private Object call(String function) {
        ResultPromise promise = UpkivaDeviceTest.call(device, function);
        // Reads the promise at once without waiting, so every function used here must settle
        // within the call. A rejection fails the test with its message.
        assertNull(promise.message, promise.code);
        return promise.value;
    }

    private Intent started(String action, String data) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        // assertEquals on the flags means NEW_TASK must be the only flag set on each started
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        return intent;
    }

    private void resolvable(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Settings";
        // The resolve entry points at a settings activity, so an intent registered here passes the
        // activity check.
        pm.addResolveInfoForIntent(intent, info);
    }

    @Test
    public void installedInfoDescribesAppAndDevice() throws Exception {
        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The installed package gets long version 42, name 4.2 and a single signer. That signer is
        // expected back as one lowercase hex digest string.
        installed.setLongVersionCode(42);
        installed.versionName = "4.2";
        installed.signingInfo = new SigningInfo();
        shadowOf(installed.signingInfo).setSignatures(new Signature[] {new Signature(new byte[] {1, 2, 3})});
        pm.installPackage(installed);
        pm.setCanRequestPackageInstalls(true);
        power.setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Redmi");
        Bundle info = (Bundle) call("getInstalledInfo");
        assertEquals(42.0, info.getDouble("versionCode"), 0);
        assertEquals("4.2", info.getString("versionName"));
        assertEquals("com.upkiva.customer", info.getString("packageName"));
        // One entry per signer set on the installed package.
        assertArrayEquals(new String[] {"039058c6f2c0cb492c533b0a4d14ef77cc0f78abccced5287d84a1a2011cfb81"}, info.getStringArray("signers"));
        assertEquals(35, info.getInt("sdkInt"));
        assertEquals("Xiaomi", info.getString("manufacturer"));
        assertEquals("Redmi", info.getString("brand"));
        // family comes out as the manufacturer name lowercased, not the brand.
        assertEquals("xiaomi", info.getString("family"));
        assertEquals(true, info.getBoolean("canRequestInstalls"));
        assertEquals(true, info.getBoolean("ignoringBatteryOptimizations"));
    }

    @Test
    public void integrityReadsSettingsOrTheirFallbacks() {
        // Advances Robolectric's clock by 5 seconds, so elapsedRealtime has a non-zero value to
        // compare.
        SystemClock.sleep(5000);
        Bundle unset = (Bundle) call("getIntegrity");
        // With nothing set, developer options and adb read false, auto time and zone read true,
        // and the boot count reads -1.
        assertEquals("[false, false, false, false, true, true, -1]", facts(unset));
        assertEquals((double) SystemClock.elapsedRealtime(), unset.getDouble("elapsedRealtimeMs"), 0);
        String[] names = {"development_settings_enabled", "adb_enabled", "auto_time", "auto_time_zone"};
        for (int i = 0; i < names.length; i++) {
            // Sets developer options and adb to 1 and auto time and zone to 0, flipping all four
            // settings.
            Settings.Global.putInt(app.getContentResolver(), names[i], i < 2 ? 1 : 0);
        }
        Settings.Global.putInt(app.getContentResolver(), "boot_count", 7);
        assertEquals("[false, false, true, true, false, false, 7]", facts((Bundle) call("getIntegrity")));
    }

    private static String facts(Bundle b) {
        return java.util.Arrays.asList(b.getBoolean("rooted"), b.getBoolean("emulator"), b.getBoolean("developerOptions"), b.getBoolean("adbEnabled"), b.getBoolean("autoTime"), b.getBoolean("autoTimeZone"), b.getInt("bootCount")).toString();
    }

    @Test
    public void integrityFindsRootAndEmulatorSigns() {
        // Test-keys in the build tags is enough for rooted.
        ShadowBuild.setTags("dev-keys,test-keys");
        assertEquals(true, ((Bundle) call("getIntegrity")).getBoolean("rooted"));
        ShadowBuild.setTags("release-keys");
        // With release tags, the presence of an installed package of this name alone marks the
        // device as rooted.
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        pm.installPackage(magisk);
        assertEquals(true, ((Bundle) call("getIntegrity")).getBoolean("rooted"));
        // A generic fingerprint is enough for emulator. In the next step a normal fingerprint
        // paired with an SDK phone product name also counts.
        ShadowBuild.setFingerprint("generic/sdk_phone/x86:35");
        assertEquals(true, ((Bundle) call("getIntegrity")).getBoolean("emulator"));
        ShadowBuild.setFingerprint("google/raven/raven:35");
        ShadowBuild.setProduct("sdk_gphone64_x86_64");
        assertEquals(true, ((Bundle) call("getIntegrity")).getBoolean("emulator"));
    }

    @Test
    public void powerSaveModes() {
        power.setIsPowerSaveMode(true);
        assertEquals(true, call("isPowerSaveMode"));
        // Location modes 0 to 4 map by index to these names.
        String[] names = {"NO_CHANGE", "GPS_DISABLED_ONLY", "ALL_DISABLED_WHEN_SCREEN_OFF", "FOREGROUND_ONLY", "THROTTLE_REQUESTS_WHEN_SCREEN_OFF"};
        for (int mode = 0; mode < names.length; mode++) {
            power.setLocationPowerSaveMode(mode);
            assertEquals(names[mode], call("getLocationPowerSaveMode"));
        }
        // The shadow's setter refuses a mode past 4, which a newer device may report.
        ReflectionHelpers.setStaticField(ShadowPowerManager.class, "locationMode", 5);
        // An unknown mode resolves null rather than rejecting.
        assertNull(call("getLocationPowerSaveMode"));
    }

    @Test
    public void batteryOptimizationsRequestedUnlessExempt() {
        // Without the exemption, the request resolves false and opens the system request screen
        // for this package.
        assertEquals(false, call("isIgnoringBatteryOptimizations"));
        assertEquals(false, call("requestIgnoreBatteryOptimizations"));
        started("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", PKG);
        power.setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertEquals(true, call("isIgnoringBatteryOptimizations"));
        // Once exempt, the request resolves true and starts nothing.
        assertEquals(true, call("requestIgnoreBatteryOptimizations"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsScreensOpen() {
        // Each function resolves true and starts its screen. Only the two per-app screens carry
        // the package URI.
        String[][] screens = {{"openDateSettings", "android.settings.DATE_SETTINGS", null},
            {"openDeveloperSettings", "android.settings.APPLICATION_DEVELOPMENT_SETTINGS", null},
            {"openLocationSettings", "android.settings.LOCATION_SOURCE_SETTINGS", null},
            {"openBatterySaverSettings", "android.settings.BATTERY_SAVER_SETTINGS", null},
            {"openAppSettings", "android.settings.APPLICATION_DETAILS_SETTINGS", PKG},
            {"openInstallPermissionSettings", "android.settings.MANAGE_UNKNOWN_APP_SOURCES", PKG}};
        for (String[] screen : screens) {
            assertEquals(true, call(screen[0]));
            started(screen[1], screen[2]);
        }
    }

    @Test
    public void missingScreensFallBack() {
        // With activity checks on, starting an unresolved intent fails. The battery saver screen,
        // which is not registered, cannot open, so the call resolves false and nothing is
        // recorded.
        shadowOf(app).checkActivities(true);
        assertEquals(false, call("openBatterySaverSettings"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once the general settings screen resolves, battery saver and developer settings fall
        // back to it and resolve true.
        resolvable(new Intent("android.settings.SETTINGS"));
        resolvable(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
        assertEquals(true, call("openBatterySaverSettings"));
        started("android.settings.SETTINGS", null);
        assertEquals(true, call("openDeveloperSettings"));
        started("android.settings.SETTINGS", null);
        // With no request screen, the call opens the battery optimization list instead and still
        // resolves false.
        assertEquals(false, call("requestIgnoreBatteryOptimizations"));
        started("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", null);
    }

    @Test
    public void autoStartOpensTheFamilysFirstScreenThatStarts() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        // With activity checks off, this manufacturer ends at the app details screen and the call
        // resolves appDetails.
        assertEquals("appDetails", call("openAutoStartSettings"));
        started("android.settings.APPLICATION_DETAILS_SETTINGS", PKG);
        ShadowBuild.setManufacturer("samsung");
        // Only this one component is made resolvable. The call resolves its package/class, and the
        // started intent names that component with no action or data.
        shadowOf(app).checkActivities(true);
        ComponentName second = new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.battery.ui.BatteryActivity");
        resolvable(new Intent().setComponent(second));
        assertEquals(second.getPackageName() + "/" + second.getClassName(), call("openAutoStartSettings"));
        assertEquals(second, started(null, null).getComponent());
    }
}
