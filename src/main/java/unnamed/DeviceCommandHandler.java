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
import java.util.Collection;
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

    public DeviceCommandHandler(DeviceModule deviceModule, int i) {
        this.action = i;
        this.owner = deviceModule;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            Object obj2;
            int i = this.action;
            DeviceModule deviceModule = this.owner;
            switch (i) {
                case 0:
                    Object[] objArr = (Object[]) obj;
                    // The getClass() call only forces an early NullPointerException when the
                    // argument array is null; the same pattern recurs in the other cases.
                    objArr.getClass();
                    String str = (String) objArr[0];
                    KeyStore keyStore = DeviceModule.loadKeyStore();
                    // The alias passes through checkKeyAlias before the keystore is queried, so
                    // its outcome comes before any lookup.
                    DeviceModule.checkKeyAlias(deviceModule, str);
                    if (keyStore.containsAlias(str)) {
                        Certificate certificate = keyStore.getCertificate(str);
                        Key key = keyStore.getKey(str, null);
                        // A key that is not a PrivateKey is treated as absent. In that case exists
                        // reports false even though the alias is present.
                        PrivateKey privateKey = key instanceof PrivateKey ? (PrivateKey) key : null;
                        // exists is true only when both a certificate and a private key were
                        // found.
                        boolean z = (certificate == null || privateKey == null) ? false : true;
                        Pair pair = new Pair("exists", Boolean.valueOf(z));
                        // keyId stays empty when there is no certificate. Otherwise it is the
                        // base64Sha256 value of the encoded public key.
                        String base64Sha256 = "";
                        if (certificate != null) {
                            byte[] encoded = certificate.getPublicKey().getEncoded();
                            encoded.getClass();
                            base64Sha256 = DeviceModule.base64Sha256(encoded);
                        }
                        // securityLevel falls back to UNKNOWN when no private key was found.
                        Bundle d = BundleFactory.bundleOf(pair, new Pair("keyId", base64Sha256), new Pair("securityLevel", privateKey != null ? DeviceModule.getKeySecurityLevel(privateKey) : "UNKNOWN"));
                        return d;
                    }
                    // A missing alias yields a Bundle holding only exists=false, with no keyId or
                    // securityLevel.
                    obj2 = BundleFactory.bundleOf(new Pair("exists", Boolean.FALSE));
                    return obj2;
                case 1:
                    Object[] objArr2 = (Object[]) obj;
                    objArr2.getClass();
                    String str2 = (String) objArr2[0];
                    KeyStore keyStore2 = DeviceModule.loadKeyStore();
                    DeviceModule.checkKeyAlias(deviceModule, str2);
                    // Deletion is skipped for an absent alias, so the command always returns true;
                    // a second call for the same alias also returns true.
                    if (keyStore2.containsAlias(str2)) {
                        keyStore2.deleteEntry(str2);
                    }
                    return Boolean.TRUE;
                case 2:
                    Object[] objArr3 = (Object[]) obj;
                    objArr3.getClass();
                    Object obj3 = objArr3[0];
                    // The second argument may be any Number. It is widened to a double and turned
                    // into a version code by toVersionCode.
                    double doubleValue = ((Number) objArr3[1]).doubleValue();
                    String str3 = (String) obj3;
                    final String normalizeChecksum = DeviceModule.normalizeChecksum(deviceModule, str3);
                    long versionCode = DeviceModule.toVersionCode(deviceModule, doubleValue);
                    // The length of the first file is reported as progress while the update is
                    // incomplete. The existence of the second file marks the update ready.
                    final Pair updateFiles = DeviceModule.getUpdateFiles(deviceModule, versionCode, normalizeChecksum);
                    File file = (File) updateFiles.getFirst();
                    final File file2 = (File) updateFiles.getSecond();
                    // Live fields are used only when a download is running and its expected
                    // checksum equals this request's normalized one. If a different download is
                    // running, this request is answered from the files on disk.
                    final boolean z2 = deviceModule.downloading.get() && Intrinsics.areEqual(deviceModule.expectedSha256, normalizeChecksum);
                    // Phase order is: the live phase while busy, else ready if the second file
                    // exists, paused if the first has bytes, idle otherwise. For example, a
                    // 4096-byte first file with no live download gives phase paused, downloaded
                    // 4096, total -1.
                    return BundleFactory.bundleOf(new Pair("sha256", normalizeChecksum), new Pair("phase", z2 ? deviceModule.phase : file2.exists() ? "ready" : file.length() > 0 ? "paused" : "idle"), new Pair("downloaded", Double.valueOf(z2 ? deviceModule.downloadedBytes : file2.exists() ? file2.length() : file.length())), new Pair("total", Double.valueOf(z2 ? deviceModule.totalBytes : file2.exists() ? file2.length() : -1.0d)), new Pair("busy", Boolean.valueOf(z2)));
                case 3:
                    Object[] objArr4 = (Object[]) obj;
                    objArr4.getClass();
                    Object obj4 = objArr4[0];
                    String str4 = (String) objArr4[1];
                    String str5 = (String) obj4;
                    DeviceModule.checkKeyAlias(deviceModule, str5);
                    byte[] decode;
                    try {
                        // The challenge is decoded with flags 11. Malformed input is logged and
                        // returns null instead of throwing.
                        decode = Base64.decode(str4, 11);
                    } catch (IllegalArgumentException unused2) {
                        LogUtil.error("Invalid attestation challenge");
                        return null;
                    }
                    int length = decode.length;
                    // Only 16 to 128 decoded bytes are accepted. A 12-byte or a 200-byte challenge
                    // falls through to the log and null below.
                    if (16 <= length && length < 129) {
                        final KeyStore keyStore3 = DeviceModule.loadKeyStore();
                        if (keyStore3.containsAlias(str5)) {
                            // Any existing entry under the alias is removed first, so each call
                            // produces a fresh key pair and attestation chain.
                            keyStore3.deleteEntry(str5);
                        }
                        // StrongBox is tried only on SDK 28 or later, and only when the package
                        // manager reports the strongbox_keystore feature.
                        boolean z3 = Build.VERSION.SDK_INT >= 28 && deviceModule.getAppContextCompat().getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");
                        try {
                            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
                            try {
                                keyPairGenerator.initialize(DeviceModule.buildKeyGenSpec(str5, decode, z3));
                                keyPairGenerator.generateKeyPair();
                            } catch (Exception e) {
                                // Without StrongBox the first failure is not retried and goes to
                                // the outer handler.
                                if (!z3) {
                                    throw e;
                                }
                                Log.i("SampleDevice", "StrongBox key generation failed (" + e.getClass().getSimpleName() + "); using the TEE");
                                // A partial entry left by the failed attempt is deleted before the
                                // retry without StrongBox. z3 is then set to false so the result
                                // reports the retry.
                                if (keyStore3.containsAlias(str5)) {
                                    keyStore3.deleteEntry(str5);
                                }
                                keyPairGenerator.initialize(DeviceModule.buildKeyGenSpec(str5, decode, false));
                                keyPairGenerator.generateKeyPair();
                                z3 = false;
                            }
                        } catch (Exception e2) {
                            // Any generation failure, including a failed retry, becomes an
                            // unsupported result instead of an exception.
                            Log.w("SampleDevice", "key attestation unavailable", e2);
                            try {
                                // Errors during cleanup are swallowed so that the unsupported
                                // Bundle is still returned.
                                if (keyStore3.containsAlias(str5)) {
                                    keyStore3.deleteEntry(str5);
                                }
                            } catch (Exception unused) {
                            }
                            // reason is KEYGEN_ followed by the exception's simple name, passed to
                            // StringsKt.take with 80.
                            return BundleFactory.bundleOf(new Pair("status", "unsupported"), new Pair("reason", StringsKt.take("KEYGEN_".concat(e2.getClass().getSimpleName()), 80)));
                        }
                        Certificate[] certificateChain = keyStore3.getCertificateChain(str5);
                        // A chain shorter than two certificates counts as no attestation. The new
                        // key is deleted so it does not outlive the failed request.
                        if (certificateChain == null || certificateChain.length < 2) {
                            keyStore3.deleteEntry(str5);
                            return BundleFactory.bundleOf(new Pair("status", "unsupported"), new Pair("reason", "NO_ATTESTATION_CHAIN"));
                        }
                        // The cast assumes the new entry is a private key. If getKey returns null,
                        // the getClass() call on the next line throws NullPointerException.
                        PrivateKey privateKey2 = (PrivateKey) keyStore3.getKey(str5, null);
                        privateKey2.getClass();
                        ArrayList arrayList = new ArrayList(certificateChain.length);
                        // Certificates keep the order of getCertificateChain, with the key's own
                        // certificate at index 0. Each is Base64-encoded with flag 2.
                        for (Certificate chainCert : certificateChain) {
                            byte[] encoded2 = chainCert.getEncoded();
                            encoded2.getClass();
                            String chainB64 = Base64.encodeToString(encoded2, 2);
                            chainB64.getClass();
                            arrayList.add(chainB64);
                        }
                        // keyId uses the public key of certificate 0, derived the same way as in
                        // case 0. Both commands therefore report the same id for one alias.
                        Bundle d2 = BundleFactory.bundleOf(new Pair("status", "ok"), new Pair("chain", arrayList.toArray(new String[0])), new Pair("keyId", DeviceModule.base64Sha256(certificateChain[0].getPublicKey().getEncoded())), new Pair("strongBox", Boolean.valueOf(z3)), new Pair("securityLevel", DeviceModule.getKeySecurityLevel(privateKey2)), new Pair("sdkInt", Integer.valueOf(Build.VERSION.SDK_INT)));
                        return d2;
                    }
                    LogUtil.error("Invalid attestation challenge");
                    return null;
                case 4:
                    Object[] objArr5 = (Object[]) obj;
                    String str6 = (String) objArr5[0];
                    String str7 = (String) objArr5[1];
                    KeyStore keyStore4 = DeviceModule.loadKeyStore();
                    DeviceModule.checkKeyAlias(deviceModule, str6);
                    // Unlike cases 0, 1 and 3, there is no containsAlias check. A missing alias
                    // makes getKey return null, which leads to the NO_KEY branch.
                    Key key2 = keyStore4.getKey(str6, null);
                    PrivateKey privateKey3 = key2 instanceof PrivateKey ? (PrivateKey) key2 : null;
                    if (privateKey3 != null) {
                        // Signs the UTF-8 bytes of the second argument with SHA256withECDSA, so
                        // the key must be an EC key such as case 3 creates. The signature is
                        // returned in Base64 with flag 2.
                        Signature signature = Signature.getInstance("SHA256withECDSA");
                        signature.initSign(privateKey3);
                        byte[] bytes = str7.getBytes(Charsets.UTF_8);
                        bytes.getClass();
                        signature.update(bytes);
                        byte[] sign = signature.sign();
                        sign.getClass();
                        String encodeToString = Base64.encodeToString(sign, 2);
                        encodeToString.getClass();
                        obj2 = encodeToString;
                    } else {
                        // A missing key logs NO_KEY and returns null instead of throwing.
                        KeyLog.warn("NO_KEY");
                        obj2 = null;
                    }
                    return obj2;
                case 5:
                    ((Object[]) obj).getClass();
                    try {
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS").addFlags(268435456));
                    } catch (ActivityNotFoundException unused3) {
                        // The general settings screen is the fallback when the developer settings
                        // activity is missing. A failure here propagates out of invoke.
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.SETTINGS").addFlags(268435456));
                    }
                    return Boolean.TRUE;
                case 6:
                    ((Object[]) obj).getClass();
                    // There is no fallback here, so a missing activity propagates as
                    // ActivityNotFoundException.
                    deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").addFlags(268435456));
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
                            deviceModule.getAppContextCompat().startActivity(new Intent(settingsAction).addFlags(268435456));
                            obj2 = Boolean.TRUE;
                            return obj2;
                        } catch (ActivityNotFoundException unused4) {
                        }
                    }
                    // False means none of the three screens could be opened.
                    obj2 = Boolean.FALSE;
                    return obj2;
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
                    Object[] objArr6 = (Object[]) obj;
                    objArr6.getClass();
                    // Below SDK 26 no screen opens, yet true is still returned.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The package: URI points the unknown-sources screen at this app's own
                        // entry.
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + deviceModule.getAppContextCompat().getPackageName())).addFlags(268435456));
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
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + deviceModule.getAppContextCompat().getPackageName())).addFlags(268435456));
                    } catch (ActivityNotFoundException unused5) {
                        // The general battery optimization list is the fallback when the per-app
                        // request screen is missing.
                        deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS").addFlags(268435456));
                    }
                    return Boolean.FALSE;
                case 15:
                    Object[] objArr7 = (Object[]) obj;
                    objArr7.getClass();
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
                        Pair pair2 = (Pair) it2.next();
                        String str8 = (String) pair2.component1();
                        String str9 = (String) pair2.component2();
                        // Pairs are tried in order. Any exception, not only
                        // ActivityNotFoundException, moves on, and the first success returns
                        // package/class.
                        try {
                            deviceModule.getAppContextCompat().startActivity(new Intent().setComponent(new ComponentName(str8, str9)).addFlags(268435456));
                            return str8 + "/" + str9;
                        } catch (Exception unused6) {
                        }
                    }
                    // When no vendor activity starts, the app details screen opens and appDetails
                    // is returned.
                    deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + deviceModule.getAppContextCompat().getPackageName())).addFlags(268435456));
                    return "appDetails";
                case 16:
                    ((Object[]) obj).getClass();
                    deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + deviceModule.getAppContextCompat().getPackageName())).addFlags(268435456));
                    return Boolean.TRUE;
                case 17:
                    ((Object[]) obj).getClass();
                    ContentResolver contentResolver = deviceModule.getAppContextCompat().getContentResolver();
                    String str10 = Build.TAGS;
                    boolean z4 = false;
                    // test-keys in Build.TAGS marks the device rooted at once. The file and
                    // package checks run only otherwise, and each loop stops at its first hit.
                    if (str10 != null && StringsKt.contains(str10, "test-keys", false)) {
                        z4 = true;
                    } else {
                        List Q = CollectionsKt.listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk", "/sbin/.magisk", "/data/adb/magisk", "/cache/.disable_magisk", "/dev/.magisk.unblock", "/system/xbin/daemonsu");
                        if (!(Q instanceof Collection) || !Q.isEmpty()) {
                            Iterator it3 = Q.iterator();
                            while (it3.hasNext()) {
                                if (new File((String) it3.next()).exists()) {
                                    z4 = true;
                                    break;
                                }
                            }
                        }
                        if (!z4) {
                            // A root manager app being installed also counts as rooted.
                            Iterator it4 = CollectionsKt.listOf("com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser", "me.weishu.kernelsu").iterator();
                            while (it4.hasNext()) {
                                String str11 = (String) it4.next();
                                try {
                                    // A package counts as installed when getPackageInfo succeeds.
                                    // NameNotFoundException means it is absent, and the loop
                                    // continues.
                                    deviceModule.getAppContextCompat().getPackageManager().getPackageInfo(str11, 0);
                                    z4 = true;
                                    break;
                                } catch (PackageManager.NameNotFoundException unused7) {
                                }
                            }
                        }
                    }
                    Pair pair3 = new Pair("rooted", Boolean.valueOf(z4));
                    String str12 = Build.FINGERPRINT;
                    if (str12 == null) {
                        str12 = "";
                    }
                    String str14 = Build.MODEL;
                    if (str14 == null) {
                        str14 = "";
                    }
                    String str13 = Build.HARDWARE;
                    if (str13 == null) {
                        str13 = "";
                    }
                    // emulator starts true and is cleared only when every fingerprint, model,
                    // hardware and manufacturer test misses. The PRODUCT sdk test then decides.
                    // For example, a fingerprint starting with generic keeps it true without
                    // running the rest.
                    boolean z5 = true;
                    if (!StringsKt.startsWith(str12, "generic", false) && !StringsKt.startsWith(str12, "unknown", false) && !StringsKt.contains(str12, "emulator", false) && !StringsKt.contains(str14, "google_sdk", false) && !StringsKt.contains(str14, "Emulator", false) && !StringsKt.contains(str14, "Android SDK built for", false) && !StringsKt.contains(str13, "goldfish", false) && !StringsKt.contains(str13, "ranchu", false) && !StringsKt.contains(str13, "vbox", false)) {
                        String str16 = Build.MANUFACTURER;
                        if (!StringsKt.contains(str16 == null ? "" : str16, "Genymotion", false)) {
                            String str17 = Build.PRODUCT;
                            z5 = StringsKt.contains(str17 != null ? str17 : "", "sdk", false);
                        }
                    }
                    // Unset settings fall back to 0 for developer options and ADB, 1 for auto time
                    // and time zone, and -1 for boot count. They therefore read as off, on and
                    // unknown respectively.
                    return BundleFactory.bundleOf(pair3, new Pair("emulator", Boolean.valueOf(z5)), new Pair("developerOptions", Boolean.valueOf(Settings.Global.getInt(contentResolver, "development_settings_enabled", 0) == 1)), new Pair("adbEnabled", Boolean.valueOf(Settings.Global.getInt(contentResolver, "adb_enabled", 0) == 1)), new Pair("autoTime", Boolean.valueOf(Settings.Global.getInt(contentResolver, "auto_time", 1) == 1)), new Pair("autoTimeZone", Boolean.valueOf(Settings.Global.getInt(contentResolver, "auto_time_zone", 1) == 1)), new Pair("elapsedRealtimeMs", Double.valueOf(SystemClock.elapsedRealtime())), new Pair("bootCount", Integer.valueOf(Settings.Global.getInt(contentResolver, "boot_count", -1))));
                default:
                    ((Object[]) obj).getClass();
                    // Every action without its own case lands here, opens date settings and
                    // returns true.
                    deviceModule.getAppContextCompat().startActivity(new Intent("android.settings.DATE_SETTINGS").addFlags(268435456));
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
