/*
 * Carries one of three native module operations, chosen by kind: look up a key entry in the key
 * store, delete a key entry, or validate and start an update download. Each call gets an argument
 * array and a promise. The update branch checks the address, checksum and version before it
 * touches any shared state on the DeviceModule. It then claims the module's downloading flag and
 * hands the work to the module's executor. Checked exceptions pass through rethrow, so invoke
 * needs no throws clause.
 */
package unnamed;

import android.os.Build;

import java.net.URL;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleMethodFunction implements Function2 {

    /**
     * Selects the branch in invoke: 0 looks up a key entry, 1 deletes one, and any other value
     * runs the update download.
     */
    public final int kind;
    /**
     * Owns the key store helpers, the download flags, the progress fields and the executor that
     * every branch uses.
     */
    public final DeviceModule module;

    public ModuleMethodFunction(DeviceModule deviceModule, int kind) {
        this.kind = kind;
        this.module = deviceModule;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawArgs, Object rawPromise) {
        // Every Throwable from any branch, checked or not, is passed on unchanged by rethrow.
        try {
            Object[] args = (Object[]) rawArgs;
            ResultPromise promise = (ResultPromise) rawPromise;
            switch (this.kind) {
                case 0: {
                    String alias = (String) args[0];
                    DeviceModule deviceModule = this.module;
                    // The key store is loaded before the alias is checked, so a failure in either
                    // step escapes through rethrow.
                    KeyStore keyStore = DeviceModule.loadKeyStore();
                    DeviceModule.checkKeyAlias(deviceModule, alias);
                    if (!keyStore.containsAlias(alias)) {
                        promise.resolve(BundleFactory.bundleOf(new Pair("exists", Boolean.FALSE)));
                    } else {
                        Certificate certificate = keyStore.getCertificate(alias);
                        Key key = keyStore.getKey(alias, null);
                        PrivateKey privateKey = key instanceof PrivateKey ? (PrivateKey) key : null;
                        // exists is true only when both a certificate and a private key are found.
                        // keyId is computed by base64Sha256 from the encoded public key and is
                        // empty when there is no certificate. securityLevel falls back to
                        // "UNKNOWN" when there is no private key.
                        promise.resolve(BundleFactory.bundleOf(new Pair("exists", Boolean.valueOf(certificate != null && privateKey != null)), new Pair("keyId", certificate != null ? DeviceModule.base64Sha256(certificate.getPublicKey().getEncoded()) : ""), new Pair("securityLevel", privateKey != null ? DeviceModule.getKeySecurityLevel(privateKey) : "UNKNOWN")));
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    String alias = (String) args[0];
                    DeviceModule deviceModule = this.module;
                    KeyStore keyStore = DeviceModule.loadKeyStore();
                    DeviceModule.checkKeyAlias(deviceModule, alias);
                    // The entry is deleted only when the alias is present, so deleting a missing
                    // alias does nothing and still resolves true.
                    if (keyStore.containsAlias(alias)) {
                        keyStore.deleteEntry(alias);
                    }
                    promise.resolve(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                default: {
                    // Expected order of args is address, checksum, version, expected size; both
                    // numbers arrive as Number and are read as double.
                    double expectedSize = ((Number) args[3]).doubleValue();
                    double versionValue = ((Number) args[2]).doubleValue();
                    String checksum = (String) args[1];
                    String address = (String) args[0];
                    boolean allowed = true;
                    URL url;
                    String normalizeChecksum;
                    long versionCode;
                    // Any failure in the URL constructor, the normalizing steps or the checks
                    // below becomes an INVALID_UPDATE rejection. It carries the exception's
                    // message, or a generic message when that is null, and nothing on the module
                    // changes.
                    try {
                        url = new URL(address);
                        normalizeChecksum = DeviceModule.normalizeChecksum(this.module, checksum);
                        versionCode = DeviceModule.toVersionCode(this.module, versionValue);
                        // Only https to one fixed host is accepted. getPort returns -1 when no
                        // port is written, so both an omitted port and an explicit 443 pass.
                        if (!Intrinsics.areEqual(url.getProtocol(), "https") || !Intrinsics.areEqual(url.getHost(), "updates.example") || (url.getPort() != -1 && url.getPort() != 443)) {
                            throw new IllegalArgumentException("Updates are only downloaded from https://updates.example");
                        }
                        // Rejecting user info, query and fragment leaves only scheme, host and
                        // path to describe the update.
                        if (url.getUserInfo() != null || url.getQuery() != null || url.getRef() != null) {
                            throw new IllegalArgumentException("Invalid update address");
                        }
                        String path = url.getPath();
                        if (!DeviceModule.apkPathPattern.matches(path)) {
                            throw new IllegalArgumentException("Invalid update address");
                        }
                        // The version must be strictly newer: a versionCode equal to the installed
                        // one is refused just like an older one.
                        if (versionCode <= DeviceModule.versionCodeOf(this.module.getInstalledPackageInfo())) {
                            throw new IllegalArgumentException("This version is not newer than the installed app");
                        }
                    } catch (Exception e) {
                        String message = e.getMessage();
                        promise.reject("INVALID_UPDATE", message == null ? "The update details are invalid" : message, e);
                        return Unit.INSTANCE;
                    }
                    DeviceModule deviceModule = this.module;
                    // On API 26 and later the app must be allowed to request package installs.
                    // Without that permission the call resolves with a "permissionNeeded" status
                    // instead of rejecting.
                    if (Build.VERSION.SDK_INT >= 26 && !deviceModule.getAppContextCompat().getPackageManager().canRequestPackageInstalls()) {
                        allowed = false;
                    }
                    DeviceModule requestModule = this.module;
                    if (!allowed) {
                        promise.resolve(DeviceModule.statusBundle(requestModule, "permissionNeeded"));
                        return Unit.INSTANCE;
                    }
                    // compareAndSet claims the flag atomically, so a second call made while a
                    // download runs is rejected with UPDATE_BUSY and does not start a parallel
                    // download.
                    if (!requestModule.downloading.compareAndSet(false, true)) {
                        promise.reject("UPDATE_BUSY", "An update is already being downloaded", null);
                        return Unit.INSTANCE;
                    }
                    // Only a positive, finite size is kept. For example, 1048576.0 gives 1048576.
                    // Zero, negative, infinite or NaN sizes give -1, which marks the total as
                    // unknown.
                    long longOrUnknown = (Math.abs(expectedSize) <= Double.MAX_VALUE && expectedSize > 0.0d) ? (long) expectedSize : -1L;
                    // Progress state is reset before the task is queued, so anything reading the
                    // module sees the new download starting from zero.
                    this.module.installing.set(false);
                    this.module.expectedSha256 = normalizeChecksum;
                    this.module.phase = "downloading";
                    this.module.downloadedBytes = 0L;
                    this.module.totalBytes = longOrUnknown;
                    DeviceModule downloadModule = this.module;
                    // The promise goes to the task, so from here on only UpdateDownloadTask
                    // resolves or rejects it.
                    downloadModule.executor.execute(new UpdateDownloadTask(downloadModule, versionCode, normalizeChecksum, longOrUnknown, url, promise));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
