/*
 * Runs one of eighteen device-level commands, chosen by the action index fixed at construction.
 * Each command takes its arguments as an Object array and returns a Bundle, Boolean, String or
 * null. The keystore commands read, delete, create with attestation, or sign with an EC key under
 * an alias supplied by the caller. The update-status and cancel commands read and change the owner
 * module's shared download state: the downloading flag, phase, byte counts and the task's
 * connection. The remaining commands open system settings screens or report device facts such as
 * power-save modes, build identity, root traces and emulator signs.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.net.HttpURLConnection;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * One instance serves one command: the action field selects the switch case, and every instance
 * reaches the same shared state through owner.
 */
public final class DeviceCommandHandler implements Function1 {

    /**
     * Selects the case. Values 0 to 17 have their own cases; any other value, negative ones
     * included, opens the date settings screen.
     */
    public final int action;
    /**
     * Supplies the context, keystore helpers and download fields that the cases read and change.
     */
    public final DeviceModule owner;

    public DeviceCommandHandler(DeviceModule deviceModule, int action) {
        this.action = action;
        this.owner = deviceModule;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            DeviceModule deviceModule = this.owner;
            switch (this.action) {
                case 0: {
                    Object[] args = (Object[]) obj;
                    // The getClass() call only forces an early NullPointerException when the
                    // argument array is null; the same pattern recurs in the other cases.
                    args.getClass();
                    String alias = (String) args[0];
                    KeyStore keyStore = DeviceModule.loadKeyStore();
                    // The alias passes through checkKeyAlias before the keystore is queried, so
                    // its outcome comes before any lookup.
                    DeviceModule.checkKeyAlias(deviceModule, alias);
                    if (keyStore.containsAlias(alias)) {
                        Certificate certificate = keyStore.getCertificate(alias);
                        Key key = keyStore.getKey(alias, null);
                        // A key that is not a PrivateKey is treated as absent. In that case exists
                        // reports false even though the alias is present.
                        PrivateKey privateKey = key instanceof PrivateKey ? (PrivateKey) key : null;
                        // exists is true only when both a certificate and a private key were
                        // found.
                        boolean exists = certificate != null && privateKey != null;
                        // keyId stays empty when there is no certificate. Otherwise it is the
                        // base64Sha256 value of the encoded public key.
                        String base64Sha256 = "";
                        if (certificate != null) {
                            byte[] encoded = certificate.getPublicKey().getEncoded();
                            encoded.getClass();
                            base64Sha256 = DeviceModule.base64Sha256(encoded);
                        }
                        // securityLevel falls back to UNKNOWN when no private key was found.
                        return BundleFactory.bundleOf(new Pair("exists", Boolean.valueOf(exists)), new Pair("keyId", base64Sha256), new Pair("securityLevel", privateKey != null ? DeviceModule.getKeySecurityLevel(privateKey) : "UNKNOWN"));
                    }
                    // A missing alias yields a Bundle holding only exists=false, with no keyId or
                    // securityLevel.
                    return BundleFactory.bundleOf(new Pair("exists", Boolean.FALSE));
                }
                case 1: {
                    Object[] args = (Object[]) obj;
                    args.getClass();
                    String alias = (String) args[0];
                    KeyStore keyStore = DeviceModule.loadKeyStore();
                    DeviceModule.checkKeyAlias(deviceModule, alias);
                    // Deletion is skipped for an absent alias, so the command always returns true;
                    // a second call for the same alias also returns true.
                    if (keyStore.containsAlias(alias)) {
                        keyStore.deleteEntry(alias);
                    }
                    return Boolean.TRUE;
                }
                case 2: {
                    Object[] args = (Object[]) obj;
                    args.getClass();
                    // The second argument may be any Number. It is widened to a double and turned
                    // into a version code by toVersionCode.
                    double versionValue = ((Number) args[1]).doubleValue();
                    final String checksum = DeviceModule.normalizeChecksum(deviceModule, (String) args[0]);
                    long versionCode = DeviceModule.toVersionCode(deviceModule, versionValue);
                    // The length of the first file is reported as progress while the update is
                    // incomplete. The existence of the second file marks the update ready.
                    final Pair updateFiles = DeviceModule.getUpdateFiles(deviceModule, versionCode, checksum);
                    File partFile = (File) updateFiles.getFirst();
                    final File apkFile = (File) updateFiles.getSecond();
                    // Live fields are used only when a download is running and its expected
                    // checksum equals this request's normalized one. If a different download is
                    // running, this request is answered from the files on disk.
                    final boolean busy = deviceModule.downloading.get() && Intrinsics.areEqual(deviceModule.expectedSha256, checksum);
                    // Phase order is: the live phase while busy, else ready if the second file
                    // exists, paused if the first has bytes, idle otherwise. For example, a
                    // 4096-byte first file with no live download gives phase paused, downloaded
                    // 4096, total -1.
                    return BundleFactory.bundleOf(new Pair("sha256", checksum), new Pair("phase", busy ? deviceModule.phase : apkFile.exists() ? "ready" : partFile.length() > 0 ? "paused" : "idle"), new Pair("downloaded", Double.valueOf(busy ? deviceModule.downloadedBytes : apkFile.exists() ? apkFile.length() : partFile.length())), new Pair("total", Double.valueOf(busy ? deviceModule.totalBytes : apkFile.exists() ? apkFile.length() : -1.0d)), new Pair("busy", Boolean.valueOf(busy)));
                }
                case 3: {
                    Object[] args = (Object[]) obj;
                    args.getClass();
                    String challenge = (String) args[1];
                    String alias = (String) args[0];
                    DeviceModule.checkKeyAlias(deviceModule, alias);
                    byte[] challengeBytes;
                    try {
                        // The challenge is decoded with flags 11. Malformed input is logged and
                        // returns null instead of throwing.
                        challengeBytes = Base64.decode(challenge, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    } catch (IllegalArgumentException ignored) {
                        LogUtil.error("Invalid attestation challenge");
                        return null;
                    }
                    int length = challengeBytes.length;
                    // Only 16 to 128 decoded bytes are accepted. A 12-byte or a 200-byte challenge
                    // falls through to the log and null below.
                    if (16 <= length && length < 129) {
                        final KeyStore keyStore = DeviceModule.loadKeyStore();
                        if (keyStore.containsAlias(alias)) {
                            // Any existing entry under the alias is removed first, so each call
                            // produces a fresh key pair and attestation chain.
                            keyStore.deleteEntry(alias);
                        }
                        // StrongBox is tried only on SDK 28 or later, and only when the package
                        // manager reports the strongbox_keystore feature.
                        boolean strongBox = Build.VERSION.SDK_INT >= 28 && deviceModule.getAppContextCompat().getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");
                        try {
                            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
                            try {
                                keyPairGenerator.initialize(DeviceModule.buildKeyGenSpec(alias, challengeBytes, strongBox));
                                keyPairGenerator.generateKeyPair();
                            } catch (Exception e) {
                                // Without StrongBox the first failure is not retried and goes to
                                // the outer handler.
                                if (!strongBox) {
                                    throw e;
                                }
                                Log.i("SampleDevice", "StrongBox key generation failed (" + e.getClass().getSimpleName() + "); using the TEE");
                                // A partial entry left by the failed attempt is deleted before the
                                // retry without StrongBox. strongBox is then set to false so the
                                // result reports the retry.
                                if (keyStore.containsAlias(alias)) {
                                    keyStore.deleteEntry(alias);
                                }
                                keyPairGenerator.initialize(DeviceModule.buildKeyGenSpec(alias, challengeBytes, false));
                                keyPairGenerator.generateKeyPair();
                                strongBox = false;
                            }
                        } catch (Exception e2) {
                            // Any generation failure, including a failed retry, becomes an
                            // unsupported result instead of an exception.
                            Log.w("SampleDevice", "key attestation unavailable", e2);
                            try {
                                // Errors during cleanup are swallowed so that the unsupported
                                // Bundle is still returned.
                                if (keyStore.containsAlias(alias)) {
                                    keyStore.deleteEntry(alias);
                                }
                            } catch (Exception ignored) {
                            }
                            // reason is KEYGEN_ followed by the exception's simple name, passed to
                            // StringsKt.take with 80.
                            return BundleFactory.bundleOf(new Pair("status", "unsupported"), new Pair("reason", StringsKt.take("KEYGEN_".concat(e2.getClass().getSimpleName()), 80)));
                        }
                        Certificate[] certificateChain = keyStore.getCertificateChain(alias);
                        // A chain shorter than two certificates counts as no attestation. The new
                        // key is deleted so it does not outlive the failed request.
                        if (certificateChain == null || certificateChain.length < 2) {
                            keyStore.deleteEntry(alias);
                            return BundleFactory.bundleOf(new Pair("status", "unsupported"), new Pair("reason", "NO_ATTESTATION_CHAIN"));
                        }
                        // The cast assumes the new entry is a private key. If getKey returns null,
                        // the getClass() call on the next line throws NullPointerException.
                        PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
                        privateKey.getClass();
                        ArrayList chain = new ArrayList(certificateChain.length);
                        // Certificates keep the order of getCertificateChain, with the key's own
                        // certificate at index 0. Each is Base64-encoded with flag 2.
                        for (Certificate chainCert : certificateChain) {
                            byte[] encoded = chainCert.getEncoded();
                            encoded.getClass();
                            String chainB64 = Base64.encodeToString(encoded, Base64.NO_WRAP);
                            chainB64.getClass();
                            chain.add(chainB64);
                        }
                        // keyId uses the public key of certificate 0, derived the same way as in
                        // case 0. Both commands therefore report the same id for one alias.
                        return BundleFactory.bundleOf(new Pair("status", "ok"), new Pair("chain", chain.toArray(new String[0])), new Pair("keyId", DeviceModule.base64Sha256(certificateChain[0].getPublicKey().getEncoded())), new Pair("strongBox", Boolean.valueOf(strongBox)), new Pair("securityLevel", DeviceModule.getKeySecurityLevel(privateKey)), new Pair("sdkInt", Integer.valueOf(Build.VERSION.SDK_INT)));
                    }
                    LogUtil.error("Invalid attestation challenge");
                    return null;
                }
                case 4: {
                    Object[] args = (Object[]) obj;
                    String alias = (String) args[0];
                    String data = (String) args[1];
                    KeyStore keyStore = DeviceModule.loadKeyStore();
                    DeviceModule.checkKeyAlias(deviceModule, alias);
                    // Unlike cases 0, 1 and 3, there is no containsAlias check. A missing alias
                    // makes getKey return null, which leads to the NO_KEY branch.
                    Key key = keyStore.getKey(alias, null);
                    PrivateKey privateKey = key instanceof PrivateKey ? (PrivateKey) key : null;
                    if (privateKey != null) {
                        // Signs the UTF-8 bytes of the second argument with SHA256withECDSA, so
                        // the key must be an EC key such as case 3 creates. The signature is
                        // returned in Base64 with flag 2.
                        Signature signature = Signature.getInstance("SHA256withECDSA");
                        signature.initSign(privateKey);
                        byte[] bytes = data.getBytes(Charsets.UTF_8);
                        bytes.getClass();
                        signature.update(bytes);
                        byte[] sign = signature.sign();
                        sign.getClass();
                        return Base64.encodeToString(sign, Base64.NO_WRAP);
                    } else {
                        // A missing key logs NO_KEY and returns null instead of throwing.
                        KeyLog.warn("NO_KEY");
                        return null;
                    }
                }
                case 5:
                    ((Object[]) obj).getClass();
                    try {
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException ignored) {
                        // The general settings screen is the fallback when the developer settings
                        // activity is missing. A failure here propagates out of invoke.
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    return Boolean.TRUE;
                case 6:
                    ((Object[]) obj).getClass();
                    // There is no fallback here, so a missing activity propagates as
                    // ActivityNotFoundException.
                    deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return Boolean.TRUE;
                case 7:
                    ((Object[]) obj).getClass();
                    Object systemService = deviceModule.getAppContextCompat().getSystemService("power");
                    systemService.getClass();
                    return Boolean.valueOf(((PowerManager) systemService).isPowerSaveMode());
                case 8:
                    ((Object[]) obj).getClass();
                    // Below SDK 28 the location power-save mode is not queried and null is
                    // returned.
                    if (Build.VERSION.SDK_INT >= 28) {
                        Object systemService2 = deviceModule.getAppContextCompat().getSystemService("power");
                        systemService2.getClass();
                        int locationPowerSaveMode = ((PowerManager) systemService2).getLocationPowerSaveMode();
                        if (locationPowerSaveMode == 0) {
                            return "NO_CHANGE";
                        }
                        if (locationPowerSaveMode == 1) {
                            return "GPS_DISABLED_ONLY";
                        }
                        if (locationPowerSaveMode == 2) {
                            return "ALL_DISABLED_WHEN_SCREEN_OFF";
                        }
                        if (locationPowerSaveMode == 3) {
                            return "FOREGROUND_ONLY";
                        }
                        if (locationPowerSaveMode == 4) {
                            return "THROTTLE_REQUESTS_WHEN_SCREEN_OFF";
                        }
                        // Values outside 0 to 4 give null, the same as on an older SDK.
                        return null;
                    }
                    return null;
                case 9:
                    ((Object[]) obj).getClass();
                    // Tries each action in order and returns true on the first that launches. Only
                    // ActivityNotFoundException moves on to the next action.
                    Iterator it = CollectionsKt.listOf("android.settings.BATTERY_SAVER_SETTINGS", "android.intent.action.POWER_USAGE_SUMMARY", "android.settings.SETTINGS").iterator();
                    while (it.hasNext()) {
                        String settingsAction = (String) it.next();
                        try {
                            deviceModule.getAppContextCompat().startActivity(new Intent(settingsAction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return Boolean.TRUE;
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    // False means none of the three screens could be opened.
                    return Boolean.FALSE;
                case 10:
                    ((Object[]) obj).getClass();
                    // This package info supplies versionCode (through versionCodeOf),
                    // versionName and the signer digests.
                    PackageInfo installedPackageInfo = deviceModule.getInstalledPackageInfo();
                    String manufacturer = Build.MANUFACTURER;
                    // A null manufacturer or brand becomes an empty string only for the family
                    // lookup. The Bundle still stores the raw Build values, which may be null.
                    if (manufacturer == null) {
                        manufacturer = "";
                    }
                    String brand = Build.BRAND;
                    // canRequestInstalls is true below SDK 26 without asking the package manager.
                    return BundleFactory.bundleOf(new Pair("versionCode", Double.valueOf(DeviceModule.versionCodeOf(installedPackageInfo))), new Pair("versionName", installedPackageInfo.versionName == null ? "" : installedPackageInfo.versionName), new Pair("packageName", deviceModule.getAppContextCompat().getPackageName()), new Pair("signers", DeviceModule.signerDigests(installedPackageInfo).toArray(new String[0])), new Pair("sdkInt", Integer.valueOf(Build.VERSION.SDK_INT)), new Pair("manufacturer", Build.MANUFACTURER), new Pair("brand", Build.BRAND), new Pair("family", DeviceFamilyResolver.resolve(manufacturer, brand != null ? brand : "")), new Pair("canRequestInstalls", Boolean.valueOf(Build.VERSION.SDK_INT < 26 || deviceModule.getAppContextCompat().getPackageManager().canRequestPackageInstalls())), new Pair("ignoringBatteryOptimizations", Boolean.valueOf(DeviceModule.isBatteryUnrestricted(deviceModule))));
                case 11:
                    ((Object[]) obj).getClass();
                    // Acts only while a download is active and in the downloading or retrying
                    // phase. In any other state nothing changes, and true is still returned.
                    if (deviceModule.downloading.get() && CollectionsKt.listOf("downloading", "retrying").contains(deviceModule.phase)) {
                        // The flag is set before disconnect, so it is already true when the
                        // connection closes.
                        deviceModule.installing.set(true);
                        UpdateDownloadTask downloadTask = deviceModule.updateTask;
                        if (downloadTask != null) {
                            // Closing the live connection is the only stop applied here. A task
                            // whose connection is still null is left alone.
                            HttpURLConnection httpURLConnection = (HttpURLConnection) downloadTask.connection;
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                    return Boolean.TRUE;
                case 12:
                    ((Object[]) obj).getClass();
                    // Below SDK 26 no screen opens, yet true is still returned.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The package: URI points the unknown-sources screen at this app's own
                        // entry.
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + deviceModule.getAppContextCompat().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    return Boolean.TRUE;
                case 13:
                    ((Object[]) obj).getClass();
                    return Boolean.valueOf(DeviceModule.isBatteryUnrestricted(deviceModule));
                case 14:
                    ((Object[]) obj).getClass();
                    // If already unrestricted, true is returned and no screen opens. Otherwise a
                    // screen opens and false is returned, whatever the user later chooses.
                    if (DeviceModule.isBatteryUnrestricted(deviceModule)) {
                        return Boolean.TRUE;
                    }
                    try {
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + deviceModule.getAppContextCompat().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException ignored) {
                        // The general battery optimization list is the fallback when the per-app
                        // request screen is missing.
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    return Boolean.FALSE;
                case 15:
                    ((Object[]) obj).getClass();
                    String manufacturer2 = Build.MANUFACTURER;
                    if (manufacturer2 == null) {
                        manufacturer2 = "";
                    }
                    String brand2 = Build.BRAND;
                    // The resolved family is the key into vendorSettingsActivities. An unknown
                    // family yields an empty list and goes straight to the app details screen.
                    String family = DeviceFamilyResolver.resolve(manufacturer2, brand2 != null ? brand2 : "");
                    List list = (List) DeviceModule.vendorSettingsActivities.get(family);
                    if (list == null) {
                        list = CollectionsKt.emptyList();
                    }
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        Pair activity = (Pair) it2.next();
                        String packageName = (String) activity.component1();
                        String className = (String) activity.component2();
                        // Pairs are tried in order. Any exception, not only
                        // ActivityNotFoundException, moves on, and the first success returns
                        // package/class.
                        try {
                            deviceModule.getAppContextCompat().startActivity(new Intent().setComponent(new ComponentName(packageName, className)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return packageName + "/" + className;
                        } catch (Exception ignored) {
                        }
                    }
                    // When no vendor activity starts, the app details screen opens and appDetails
                    // is returned.
                    deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + deviceModule.getAppContextCompat().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return "appDetails";
                case 16:
                    ((Object[]) obj).getClass();
                    deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + deviceModule.getAppContextCompat().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return Boolean.TRUE;
                case 17:
                    ((Object[]) obj).getClass();
                    ContentResolver contentResolver = deviceModule.getAppContextCompat().getContentResolver();
                    String tags = Build.TAGS;
                    boolean rooted = false;
                    // test-keys in Build.TAGS marks the device rooted at once. The file and
                    // package checks run only otherwise, and each loop stops at its first hit.
                    if (tags != null && StringsKt.contains(tags, "test-keys", false)) {
                        rooted = true;
                    } else {
                        List suPaths = CollectionsKt.listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk", "/sbin/.magisk", "/data/adb/magisk", "/cache/.disable_magisk", "/dev/.magisk.unblock", "/system/xbin/daemonsu");
                        Iterator it3 = suPaths.iterator();
                        while (it3.hasNext()) {
                            if (new File((String) it3.next()).exists()) {
                                rooted = true;
                                break;
                            }
                        }
                        if (!rooted) {
                            // A root manager app being installed also counts as rooted.
                            Iterator it4 = CollectionsKt.listOf("com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser", "me.weishu.kernelsu").iterator();
                            while (it4.hasNext()) {
                                String rootPackage = (String) it4.next();
                                try {
                                    // A package counts as installed when getPackageInfo succeeds.
                                    // NameNotFoundException means it is absent, and the loop
                                    // continues.
                                    deviceModule.getAppContextCompat().getPackageManager().getPackageInfo(rootPackage, 0);
                                    rooted = true;
                                    break;
                                } catch (PackageManager.NameNotFoundException ignored) {
                                }
                            }
                        }
                    }
                    String fingerprint = Build.FINGERPRINT;
                    if (fingerprint == null) {
                        fingerprint = "";
                    }
                    String model = Build.MODEL;
                    if (model == null) {
                        model = "";
                    }
                    String hardware = Build.HARDWARE;
                    if (hardware == null) {
                        hardware = "";
                    }
                    // emulator starts true and is cleared only when every fingerprint, model,
                    // hardware and manufacturer test misses. The PRODUCT sdk test then decides.
                    // For example, a fingerprint starting with generic keeps it true without
                    // running the rest.
                    boolean emulator = true;
                    if (!StringsKt.startsWith(fingerprint, "generic", false) && !StringsKt.startsWith(fingerprint, "unknown", false) && !StringsKt.contains(fingerprint, "emulator", false) && !StringsKt.contains(model, "google_sdk", false) && !StringsKt.contains(model, "Emulator", false) && !StringsKt.contains(model, "Android SDK built for", false) && !StringsKt.contains(hardware, "goldfish", false) && !StringsKt.contains(hardware, "ranchu", false) && !StringsKt.contains(hardware, "vbox", false)) {
                        String buildManufacturer = Build.MANUFACTURER;
                        if (!StringsKt.contains(buildManufacturer == null ? "" : buildManufacturer, "Genymotion", false)) {
                            String product = Build.PRODUCT;
                            emulator = StringsKt.contains(product != null ? product : "", "sdk", false);
                        }
                    }
                    // Unset settings fall back to 0 for developer options and ADB, 1 for auto time
                    // and time zone, and -1 for boot count. They therefore read as off, on and
                    // unknown respectively.
                    return BundleFactory.bundleOf(new Pair("rooted", Boolean.valueOf(rooted)), new Pair("emulator", Boolean.valueOf(emulator)), new Pair("developerOptions", Boolean.valueOf(Settings.Global.getInt(contentResolver, "development_settings_enabled", 0) == 1)), new Pair("adbEnabled", Boolean.valueOf(Settings.Global.getInt(contentResolver, "adb_enabled", 0) == 1)), new Pair("autoTime", Boolean.valueOf(Settings.Global.getInt(contentResolver, "auto_time", 1) == 1)), new Pair("autoTimeZone", Boolean.valueOf(Settings.Global.getInt(contentResolver, "auto_time_zone", 1) == 1)), new Pair("elapsedRealtimeMs", Double.valueOf(SystemClock.elapsedRealtime())), new Pair("bootCount", Integer.valueOf(Settings.Global.getInt(contentResolver, "boot_count", -1))));
                default:
                    ((Object[]) obj).getClass();
                    // Every action without its own case lands here, opens date settings and
                    // returns true.
                    deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.DATE_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return Boolean.TRUE;
            }
        } catch (Throwable t) {
            // Rethrows the original throwable without wrapping, so callers see keystore and
            // signature exceptions exactly as they were thrown.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (keystore, signature) without declaring them on invoke.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object itself is thrown. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
