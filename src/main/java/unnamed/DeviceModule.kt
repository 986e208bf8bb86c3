/*
 * Exposes native device functions to the JavaScript side: app self-update download and install,
 * hardware-backed key generation, signing and attestation, and shortcuts into battery, location,
 * date and developer settings. The definition method registers each bridged name against an
 * indexed body object and its argument types, while the companion object holds the shared
 * validation, hashing and signature helpers those bodies call. Update progress is kept in volatile
 * fields on the module and also pushed as onUpdateProgress events. Most helpers need a live
 * application context and throw AppContextLostException once it is gone.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.Trace as Tracing
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.security.KeyFactory
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.spec.ECGenParameterSpec
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.BundleFactory.bundleOf
import kotlin.reflect.typeOf

/**
 * Module instance whose mutable fields carry the state of the current update between the bridged
 * calls and the background executor.
 */
class DeviceModule : ModuleBase() {

    /**
     * A single worker thread, so update work queued here runs one task at a time, in submission
     * order.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Atomic flag, so two threads cannot both switch it from false to true with compareAndSet.
     */
    @JvmField
    val downloading = AtomicBoolean(false)

    @JvmField
    val installing = AtomicBoolean(false)

    /**
     * Lowercase hex checksum of the update in progress, echoed in every progress event so
     * listeners can tell which update it refers to.
     */
    @Volatile
    @JvmField
    var expectedSha256: String = ""

    /**
     * Last phase passed to emitProgress; volatile so a read from another thread sees the latest
     * write.
     */
    @Volatile
    @JvmField
    var phase: String = "idle"

    @Volatile
    @JvmField
    var downloadedBytes: Long = 0

    /**
     * Starts at -1 until emitProgress stores a real total.
     */
    @Volatile
    @JvmField
    var totalBytes: Long = -1L

    @Volatile
    @JvmField
    var updateTask: UpdateDownloadTask? = null

    companion object {

        /**
         * Accepts "/updates/<name>.apk" or "/staging/updates/<name>.apk", where the name starts
         * with a letter or digit and has no slash, so it cannot climb out of those directories.
         */
        @JvmField
        val apkPathPattern = Regex("^/(staging/)?updates/[A-Za-z0-9][A-Za-z0-9._-]*\\.apk$")

        /**
         * Exactly 64 lowercase hex characters, the length of a SHA-256 digest in hex, so uppercase
         * input must be lowercased first, as normalizeChecksum does.
         */
        @JvmField
        val checksumPattern = Regex("^[a-f0-9]{64}$")

        /**
         * Aliases must be the fixed prefix followed by 1 to 40 letters, digits, underscores or
         * hyphens; an empty suffix or a 41-character one fails.
         */
        @JvmField
        val keyAliasPattern = Regex("^upkiva-device-key-[A-Za-z0-9_-]{1,40}$")

        // Vendor screens for auto-start / background settings, keyed by manufacturer.
        @JvmField
        val vendorSettingsActivities: Map<String, List<Pair<String, String>>> = mapOf(
            "xiaomi" to listOf(
                Pair("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                Pair("com.miui.securitycenter", "com.miui.powercenter.PowerSettings")
            ),
            "oppo" to listOf(
                Pair("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
                Pair("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
                Pair("com.oplus.safecenter", "com.oplus.safecenter.startupapp.StartupAppListActivity"),
                Pair("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
                Pair("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity")
            ),
            "vivo" to listOf(
                Pair("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
                Pair("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"),
                Pair("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")
            ),
            "samsung" to listOf(
                Pair("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity"),
                Pair("com.samsung.android.sm", "com.samsung.android.sm.battery.ui.BatteryActivity"),
                Pair("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity")
            ),
            "huawei" to listOf(
                Pair("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                Pair("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
            ),
            "oneplus" to listOf(
                Pair("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity")
            )
        )

        /**
         * Whole-string match against keyAliasPattern; a valid alias returns at once and anything
         * else goes to reportError.
         */
        @JvmStatic
        fun checkKeyAlias(module: DeviceModule, alias: String) {
            if (keyAliasPattern.matches(alias)) {
                return
            }
            reportError("Invalid key alias")
        }

        /**
         * Stores the phase and byte counts on the module before sending, so state read later
         * agrees with the last event even if the send fails.
         */
        @JvmStatic
        fun emitProgress(module: DeviceModule, currentPhase: String, downloaded: Long, total: Long) {
            module.phase = currentPhase
            module.downloadedBytes = downloaded
            module.totalBytes = total
            try {
                // Longs become Doubles because the bridge bundle carries numbers as doubles; any
                // exception from sending is swallowed so a progress report cannot stop the
                // download.
                module.sendEvent(
                    "onUpdateProgress",
                    bundleOf(
                        "sha256" to module.expectedSha256,
                        "phase" to currentPhase,
                        "downloaded" to downloaded.toDouble(),
                        "total" to total.toDouble()
                    )
                )
            } catch (e: Exception) {
                // Progress events are best-effort.
            }
        }

        /**
         * Both files live in filesDir/updates and share one base name built from a prefix, the
         * version code and the short hash; for version 42 and "abcd1234" they differ only in the
         * ".part" and ".apk" endings.
         */
        @JvmStatic
        fun getUpdateFiles(module: DeviceModule, versionCode: Long, shortSha: String): Pair<File, File> {
            val updatesDir = File(module.getAppContextCompat().filesDir, "updates")
            val partFile = File(updatesDir, "acme-tech-" + versionCode + "-" + shortSha + ".part")
            val apkFile = File(updatesDir, "acme-tech-" + versionCode + "-" + shortSha + ".apk")
            return Pair(partFile, apkFile)
        }

        /**
         * Streams the file in 64 KiB chunks so large archives are never held in memory whole.
         */
        @JvmStatic
        fun computeSha256Hex(module: DeviceModule, file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(65536)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    digest.update(buffer, 0, read)
                }
            }
            // Each byte is formatted as two lowercase hex digits, giving 64 characters that
            // compare directly with normalizeChecksum output.
            return digest.digest().joinToString("") { "%02x".format(it) }
        }

        @JvmStatic
        fun isBatteryUnrestricted(module: DeviceModule): Boolean {
            // Looks up the power service by its string name and casts it to PowerManager, then
            // asks about this app's own package.
            val systemService = module.getAppContextCompat().getSystemService("power")
            return (systemService as PowerManager).isIgnoringBatteryOptimizations(module.getAppContextCompat().packageName)
        }

        @JvmStatic
        fun toVersionCode(module: DeviceModule, value: Double): Long {
            // Accepts only finite, whole, positive values up to 2147483647: 42.0 gives 42, while
            // 42.5, 0.0, -3.0, NaN and 2147483648.0 are rejected.
            if (value.isFinite() && value % 1.0 == 0.0 && value > 0.0 && value <= Int.MAX_VALUE) {
                return value.toLong()
            }
            reportError("Invalid versionCode")
            return 0L
        }

        @JvmStatic
        fun normalizeChecksum(module: DeviceModule, checksum: String?): String? {
            // A null checksum becomes an empty string, which fails the pattern, and Locale.ROOT
            // keeps lowercasing the same on every device locale.
            val lowerCase = checksum?.lowercase(Locale.ROOT) ?: ""
            if (checksumPattern.matches(lowerCase)) {
                return lowerCase
            }
            reportError("Invalid update checksum")
            return null
        }

        @JvmStatic
        fun statusBundle(module: DeviceModule, status: String): Bundle {
            return bundleOf("status" to status)
        }

        // Checks that the downloaded archive is a newer build of this app signed by a known signer.
        @JvmStatic
        fun verifyUpdateArchive(module: DeviceModule, file: File, versionCode: Long) {
            val sdk = Build.VERSION.SDK_INT
            // API 33 and above use the PackageInfoFlags overload; older levels use the int
            // overload with the same flag values.
            val archiveInfo: PackageInfo? = if (sdk >= 33) {
                module.getAppContextCompat().packageManager.getPackageArchiveInfo(
                    file.absolutePath,
                    PackageManager.PackageInfoFlags.of(if (sdk >= 28) PackageManager.GET_SIGNING_CERTIFICATES.toLong() else PackageManager.GET_SIGNATURES.toLong())
                )
            } else {
                module.getAppContextCompat().packageManager.getPackageArchiveInfo(
                    file.absolutePath,
                    if (sdk >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
                )
            }
            if (archiveInfo != null) {
                val installedInfo = module.getInstalledPackageInfo()
                if (archiveInfo.packageName == module.getAppContextCompat().packageName &&
                    versionCodeOf(archiveInfo) == versionCode &&
                    versionCode > versionCodeOf(installedInfo)
                ) {
                    val archiveSigners = signerDigests(archiveInfo)
                    if (archiveSigners.isEmpty()) {
                        Log.w(
                            "AcmeDevice",
                            "Archive signers unavailable; relying on the verified hash and the installer's signature check"
                        )
                        return
                    }
                    // Collects hex digests of the installed app's signing certificate history on
                    // API 28 and above, so an archive signed by a certificate in that lineage can
                    // be accepted.
                    var signingHistory: List<String> = emptyList()
                    if (sdk >= 28) {
                        val signingInfo = installedInfo.signingInfo
                        if (signingInfo != null) {
                            val certificateHistory = signingInfo.signingCertificateHistory
                            if (certificateHistory != null) {
                                val historyDigests = ArrayList<String>(certificateHistory.size)
                                for (signature in certificateHistory) {
                                    historyDigests.add(sha256Hex(signature.toByteArray()))
                                }
                                signingHistory = historyDigests
                            }
                        }
                    }
                    // Every archive signer must appear in the union of the installed signers and
                    // the history digests; an empty trusted set rejects the archive.
                    val trustedSigners = signerDigests(installedInfo) + signingHistory
                    if (trustedSigners.isNotEmpty() && archiveSigners.all { it in trustedSigners }) {
                        return
                    }
                    reportError("The update is not signed with Acme's release key")
                    return
                }
                // Reached when the archive parses but fails the package-name or version checks.
                reportError("The downloaded update does not match this app or version")
                return
            }
            // Reached when the package manager cannot parse the file as an archive.
            reportError("The downloaded file is not a valid Android update")
        }

        @JvmStatic
        fun versionCodeOf(info: PackageInfo): Long {
            if (Build.VERSION.SDK_INT >= 28) {
                return info.longVersionCode
            }
            return info.versionCode.toLong()
        }

        @JvmStatic
        fun base64Sha256(bytes: ByteArray): String {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(bytes), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }

        @JvmStatic
        fun loadKeyStore(): KeyStore {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            return keyStore
        }

        @JvmStatic
        fun getKeySecurityLevel(key: PrivateKey): String {
            try {
                val keyInfo = KeyFactory.getInstance(key.algorithm, "AndroidKeyStore")
                    .getKeySpec(key, KeyInfo::class.java)
                // API 31 and above report a numeric security level, mapped here to names; older
                // levels only say whether the key is inside secure hardware, which maps to TEE or
                // SOFTWARE.
                if (Build.VERSION.SDK_INT >= 31) {
                    return when (keyInfo.securityLevel) {
                        0 -> "SOFTWARE"
                        1 -> "TEE"
                        2 -> "STRONGBOX"
                        else -> "UNKNOWN"
                    }
                } else if (!keyInfo.isInsideSecureHardware) {
                    return "SOFTWARE"
                }
                return "TEE"
            } catch (e: Exception) {
                // Fall back to UNKNOWN when the key info can't be read.
            }
            // Returned when KeyInfo cannot be read or the level is not one of the three mapped
            // values.
            return "UNKNOWN"
        }

        @JvmStatic
        fun sha256Hex(bytes: ByteArray): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
            return digest.joinToString("") { "%02x".format(it) }
        }

        @JvmStatic
        fun signerDigests(info: PackageInfo): Set<String> {
            // API 28 and above read the current content signers from signingInfo; older levels use
            // the signatures array.
            val signers: Array<Signature>? = if (Build.VERSION.SDK_INT >= 28) {
                info.signingInfo?.apkContentsSigners
            } else {
                info.signatures
            }
            if (signers != null) {
                val digests = ArrayList<String>(signers.size)
                for (signer in signers) {
                    digests.add(sha256Hex(signer.toByteArray()))
                }
                return digests.toSet()
            }
            return emptySet()
        }

        @JvmStatic
        fun buildKeyGenSpec(alias: String, challenge: ByteArray, strongBox: Boolean): KeyGenParameterSpec {
            val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests("SHA-256")
                .setAttestationChallenge(challenge)
            // StrongBox backing is requested only when asked for and only on API 28 or above;
            // below that the flag is ignored.
            if (strongBox && Build.VERSION.SDK_INT >= 28) {
                builder.setIsStrongBoxBacked(true)
            }
            return builder.build()
        }
    }

    /**
     * Builds the bridge definition: every name maps to an entry holding its argument types and an
     * indexed body, and the event name must match the one emitProgress sends.
     */
    override fun definition(): ModuleDefinition {
        val intType: Class<*>? = Int::class.javaPrimitiveType
        Tracing.beginSection("[ExpoModulesCore] " + (DeviceModule::class.java.toString() + ".ModuleDefinition"))
        // The finally block ends the trace section even if building the definition throws.
        try {
            val builder = ModuleBuilder(this)
            builder.name("UpkivaDevice")
            builder.events("onUpdateProgress")
            builder.asyncFunctions()["getInstalledInfo"] =
                AsyncFunctionEntry("getInstalledInfo", emptyArray<ArgType>(), DeviceCommandHandler(this, 10), 1)

            val downloadStateConverters = builder.converters()
            // Reuses a cached String argument type when one exists, otherwise builds a lazy type
            // reference and falls back to typeOf if that throws; the same pattern repeats for
            // every argument below.
            val downloadStateStringArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(String::class) { typeOf<String>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                    downloadStateConverters
                )
            val downloadStateNumberArg = ArgTypes.cache()[Pair(Double::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(Double::class) { typeOf<Double>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<Double>()),
                    downloadStateConverters
                )
            val doubleType: Class<*>? = Double::class.javaPrimitiveType
            val floatType: Class<*>? = Float::class.javaPrimitiveType
            val booleanType: Class<*>? = Boolean::class.javaPrimitiveType
            val bundleClass: Class<*> = Bundle::class.java
            val stringClass: Class<*> = String::class.java

            val downloadStateArgs = arrayOf(downloadStateStringArg, downloadStateNumberArg)
            val downloadStateBody = DeviceCommandHandler(this, 2)
            // Bundle matches none of the primitive or String classes, so this picks the plain
            // AsyncFunctionEntry branch; the trailing number differs between the branches.
            builder.asyncFunctions()["getDownloadState"] = when {
                bundleClass == intType -> TypedAsyncFunctionEntry("getDownloadState", downloadStateArgs, downloadStateBody, 3)
                bundleClass == booleanType -> TypedAsyncFunctionEntry("getDownloadState", downloadStateArgs, downloadStateBody, 0)
                bundleClass == doubleType -> TypedAsyncFunctionEntry("getDownloadState", downloadStateArgs, downloadStateBody, 1)
                bundleClass == floatType -> TypedAsyncFunctionEntry("getDownloadState", downloadStateArgs, downloadStateBody, 2)
                bundleClass == stringClass -> TypedAsyncFunctionEntry("getDownloadState", downloadStateArgs, downloadStateBody, 4)
                else -> AsyncFunctionEntry("getDownloadState", downloadStateArgs, downloadStateBody, 1)
            }
            builder.asyncFunctions()["pauseDownload"] =
                AsyncFunctionEntry("pauseDownload", emptyArray<ArgType>(), DeviceCommandHandler(this, 11), 1)
            builder.asyncFunctions()["openInstallPermissionSettings"] =
                AsyncFunctionEntry("openInstallPermissionSettings", emptyArray<ArgType>(), DeviceCommandHandler(this, 12), 1)

            val installUpdateConverters = builder.converters()
            val installUpdateFirstStringArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(String::class) { typeOf<String>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                    installUpdateConverters
                )
            val installUpdateSecondStringArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(String::class) { typeOf<String>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                    installUpdateConverters
                )
            val installUpdateFirstNumberArg = ArgTypes.cache()[Pair(Double::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(Double::class) { typeOf<Double>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<Double>()),
                    installUpdateConverters
                )
            val installUpdateSecondNumberArg = ArgTypes.cache()[Pair(Double::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(Double::class) { typeOf<Double>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<Double>()),
                    installUpdateConverters
                )
            // Argument order is two strings then two numbers, and the bridged call must pass its
            // values in that order.
            val installUpdateArgs = arrayOf(
                installUpdateFirstStringArg,
                installUpdateSecondStringArg,
                installUpdateFirstNumberArg,
                installUpdateSecondNumberArg
            )
            // installUpdate uses the promise-taking body, not the indexed DeviceCommandHandler body.
            builder.asyncFunctions()["installUpdate"] =
                AsyncFunctionEntry("installUpdate", installUpdateArgs, ModuleMethodFunction(this, 2), 0)
            builder.asyncFunctions()["isIgnoringBatteryOptimizations"] =
                AsyncFunctionEntry("isIgnoringBatteryOptimizations", emptyArray<ArgType>(), DeviceCommandHandler(this, 13), 1)
            builder.asyncFunctions()["requestIgnoreBatteryOptimizations"] =
                AsyncFunctionEntry("requestIgnoreBatteryOptimizations", emptyArray<ArgType>(), DeviceCommandHandler(this, 14), 1)
            builder.asyncFunctions()["openAutoStartSettings"] =
                AsyncFunctionEntry("openAutoStartSettings", emptyArray<ArgType>(), DeviceCommandHandler(this, 15), 1)
            builder.asyncFunctions()["openAppSettings"] =
                AsyncFunctionEntry("openAppSettings", emptyArray<ArgType>(), DeviceCommandHandler(this, 16), 1)
            builder.asyncFunctions()["getIntegrity"] =
                AsyncFunctionEntry("getIntegrity", emptyArray<ArgType>(), DeviceCommandHandler(this, 17), 1)

            // Builds the Any return type once and stores it back in the cache so later definitions
            // reuse it.
            var anyReturnType = ReturnTypes.cache()[Any::class.java] as ReturnType?
            if (anyReturnType == null) {
                anyReturnType = ReturnType(
                    Any::class
                )
                ReturnTypes.cache()[Any::class.java] = anyReturnType
            }
            // The only synchronous function; its body holds no module reference.
            builder.syncFunctions()["elapsedRealtime"] =
                SyncFunctionEntry("elapsedRealtime", emptyArray<ArgType>(), anyReturnType, StatelessFunctions(14))
            builder.asyncFunctions()["openDateSettings"] =
                AsyncFunctionEntry("openDateSettings", emptyArray<ArgType>(), DeviceCommandHandler(this, 18), 1)
            builder.asyncFunctions()["openDeveloperSettings"] =
                AsyncFunctionEntry("openDeveloperSettings", emptyArray<ArgType>(), DeviceCommandHandler(this, 5), 1)

            val attestationConverters = builder.converters()
            val attestationFirstStringArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(String::class) { typeOf<String>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                    attestationConverters
                )
            val attestationSecondStringArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(String::class) { typeOf<String>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                    attestationConverters
                )
            val attestationArgs = arrayOf(attestationFirstStringArg, attestationSecondStringArg)
            val attestationBody = DeviceCommandHandler(this, 3)
            builder.asyncFunctions()["getAttestation"] = when {
                bundleClass == intType -> TypedAsyncFunctionEntry("getAttestation", attestationArgs, attestationBody, 3)
                bundleClass == booleanType -> TypedAsyncFunctionEntry("getAttestation", attestationArgs, attestationBody, 0)
                bundleClass == doubleType -> TypedAsyncFunctionEntry("getAttestation", attestationArgs, attestationBody, 1)
                bundleClass == floatType -> TypedAsyncFunctionEntry("getAttestation", attestationArgs, attestationBody, 2)
                bundleClass == stringClass -> TypedAsyncFunctionEntry("getAttestation", attestationArgs, attestationBody, 4)
                else -> AsyncFunctionEntry("getAttestation", attestationArgs, attestationBody, 1)
            }

            val signConverters = builder.converters()
            val signFirstStringArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(String::class) { typeOf<String>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                    signConverters
                )
            val signSecondStringArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching {
                        LazyTypeRef(String::class) { typeOf<String>() }
                    }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                    signConverters
                )
            val signArgs = arrayOf(signFirstStringArg, signSecondStringArg)
            val signBody = DeviceCommandHandler(this, 4)
            // The String return class equals stringClass, so the fourth branch builds a
            // TypedAsyncFunctionEntry.
            builder.asyncFunctions()["sign"] = when {
                stringClass == intType -> TypedAsyncFunctionEntry("sign", signArgs, signBody, 3)
                stringClass == booleanType -> TypedAsyncFunctionEntry("sign", signArgs, signBody, 0)
                stringClass == doubleType -> TypedAsyncFunctionEntry("sign", signArgs, signBody, 1)
                stringClass == floatType -> TypedAsyncFunctionEntry("sign", signArgs, signBody, 2)
                stringClass == stringClass -> TypedAsyncFunctionEntry("sign", signArgs, signBody, 4)
                else -> AsyncFunctionEntry("sign", signArgs, signBody, 1)
            }

            val promiseClass: Class<*> = ResultPromise::class.java
            // String never equals the Promise class, so keyInfo takes the else branch with one
            // alias argument and a Bundle result.
            val keyInfoEntry = if (stringClass == promiseClass) {
                AsyncFunctionEntry("keyInfo", emptyArray<ArgType>(), ModuleMethodFunction(this, 0), 0)
            } else {
                val keyInfoConverters = builder.converters()
                val keyInfoAliasArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                    ?: ArgType(
                        runCatching {
                            LazyTypeRef(String::class) { typeOf<String>() }
                        }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                        keyInfoConverters
                    )
                val keyInfoArgs = arrayOf(keyInfoAliasArg)
                val keyInfoBody = DeviceCommandHandler(this, 0)
                when {
                    bundleClass == intType -> TypedAsyncFunctionEntry("keyInfo", keyInfoArgs, keyInfoBody, 3)
                    bundleClass == booleanType -> TypedAsyncFunctionEntry("keyInfo", keyInfoArgs, keyInfoBody, 0)
                    bundleClass == doubleType -> TypedAsyncFunctionEntry("keyInfo", keyInfoArgs, keyInfoBody, 1)
                    bundleClass == floatType -> TypedAsyncFunctionEntry("keyInfo", keyInfoArgs, keyInfoBody, 2)
                    bundleClass == stringClass -> TypedAsyncFunctionEntry("keyInfo", keyInfoArgs, keyInfoBody, 4)
                    else -> AsyncFunctionEntry("keyInfo", keyInfoArgs, keyInfoBody, 1)
                }
            }
            builder.asyncFunctions()["keyInfo"] = keyInfoEntry

            // The boxed Boolean class differs from the primitive boolean class, so deleteKey also
            // ends in the plain AsyncFunctionEntry branch.
            val booleanClass: Class<*> = Boolean::class.javaObjectType
            val deleteKeyEntry = if (stringClass == promiseClass) {
                AsyncFunctionEntry("deleteKey", emptyArray<ArgType>(), ModuleMethodFunction(this, 1), 0)
            } else {
                val deleteKeyConverters = builder.converters()
                val deleteKeyAliasArg = ArgTypes.cache()[Pair(String::class, false)] as ArgType?
                    ?: ArgType(
                        runCatching {
                            LazyTypeRef(String::class) { typeOf<String>() }
                        }.getOrNull() ?: LazyTypeRefs.of(typeOf<String>()),
                        deleteKeyConverters
                    )
                val deleteKeyArgs = arrayOf(deleteKeyAliasArg)
                val deleteKeyBody = DeviceCommandHandler(this, 1)
                when {
                    booleanClass == intType -> TypedAsyncFunctionEntry("deleteKey", deleteKeyArgs, deleteKeyBody, 3)
                    booleanClass == booleanType -> TypedAsyncFunctionEntry("deleteKey", deleteKeyArgs, deleteKeyBody, 0)
                    booleanClass == doubleType -> TypedAsyncFunctionEntry("deleteKey", deleteKeyArgs, deleteKeyBody, 1)
                    booleanClass == floatType -> TypedAsyncFunctionEntry("deleteKey", deleteKeyArgs, deleteKeyBody, 2)
                    booleanClass == stringClass -> TypedAsyncFunctionEntry("deleteKey", deleteKeyArgs, deleteKeyBody, 4)
                    else -> AsyncFunctionEntry("deleteKey", deleteKeyArgs, deleteKeyBody, 1)
                }
            }
            builder.asyncFunctions()["deleteKey"] = deleteKeyEntry

            builder.asyncFunctions()["openLocationSettings"] =
                AsyncFunctionEntry("openLocationSettings", emptyArray<ArgType>(), DeviceCommandHandler(this, 6), 1)
            builder.asyncFunctions()["isPowerSaveMode"] =
                AsyncFunctionEntry("isPowerSaveMode", emptyArray<ArgType>(), DeviceCommandHandler(this, 7), 1)
            builder.asyncFunctions()["getLocationPowerSaveMode"] =
                AsyncFunctionEntry("getLocationPowerSaveMode", emptyArray<ArgType>(), DeviceCommandHandler(this, 8), 1)
            builder.asyncFunctions()["openBatterySaverSettings"] =
                AsyncFunctionEntry("openBatterySaverSettings", emptyArray<ArgType>(), DeviceCommandHandler(this, 9), 1)
            return builder.build()
        } finally {
            Tracing.endSection()
        }
    }

    /**
     * Returns the application context instead of an activity context so nothing holds an activity;
     * a missing context or application context throws AppContextLostException.
     */
    fun getAppContextCompat(): Context {
        val context: Context? = appContext.contextRef.context()
        if (context != null) {
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                return applicationContext
            }
        }
        throw AppContextLostException()
    }

    /**
     * Reads this app's own package info with the same flags verifyUpdateArchive uses for the
     * archive, so both sides expose signer data in the same form.
     */
    fun getInstalledPackageInfo(): PackageInfo {
        val sdk = Build.VERSION.SDK_INT
        // API 33 and above must use the PackageInfoFlags overload; older levels use the int flag
        // overload.
        if (sdk >= 33) {
            return getAppContextCompat().packageManager.getPackageInfo(
                getAppContextCompat().packageName,
                PackageManager.PackageInfoFlags.of(if (sdk >= 28) PackageManager.GET_SIGNING_CERTIFICATES.toLong() else PackageManager.GET_SIGNATURES.toLong())
            )
        }
        return getAppContextCompat().packageManager.getPackageInfo(
            getAppContextCompat().packageName,
            if (sdk >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
        )
    }
}
