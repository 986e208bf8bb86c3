/*
 * Drives UpkivaDevice's update functions end to end against a local HTTPS server that serves an
 * APK from src/test/resources/update. start() finds the module through ExpoAdapterReactPackage and
 * starts the server. The server's key store doubles as the trust store and is installed as the
 * HttpsURLConnection default. serve records each request's Range header in ranges. When
 * interrupted is set, serve cuts the first two responses after 4096 bytes and holds the second on
 * the stalled and release latches, so a test can observe and pause a download while it retries.
 * The Robolectric shadows at the end let the platform's APK handling run and capture what reaches
 * PackageInstaller.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/*
 * The update jobs through UpkivaDevice's entries; the update comes from an HTTPS server on
 * 127.0.0.1:443 (surefire's jdk.net.hosts.file maps updates.example there).
 * src/test/resources/update was made with:
 *   aapt package -M AndroidManifest.xml -I framework-res.apk -F u.apk  (com.upkiva.customer, versionCode 2)
 *   keytool -genkeypair -keyalg EC -groupname secp256r1 -alias a -dname CN=a -keystore a.p12  (and b.p12)
 *   apksigner sign --ks a.p12 --v1-signing-enabled false --v3-signing-enabled false --v4-signing-enabled false
 *     --out good.apk u.apk  (other.apk with b.p12); keytool -exportcert -alias a -keystore a.p12 -file signer.der
 *   keytool -genkeypair -keyalg EC -groupname secp256r1 -alias s -dname CN=updates.example
 *     -ext san=dns:updates.example -keystore server.p12 -storepass secret
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
    private static final String URL = "https://updates.example/updates/customer.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ReactApplicationContext context = new ReactApplicationContext(app);
    /**
     * Requests are recorded on server threads and read on the test thread, hence the concurrent
     * list. A request without a Range header is stored as the string "null".
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Counted down when the second request arrives in the interrupted scenario. That request then
     * waits on release, which only stop() counts down.
     */
    private final CountDownLatch stalled = new CountDownLatch(1);
    private final CountDownLatch release = new CountDownLatch(1);
    private DefinitionOwner device;
    private HttpsServer server;
    private byte[] served;
    // The first request ends after 4096 bytes, the second stalls before answering.
    private boolean interrupted;

    @Before
    public void start() throws Exception {
        // Every module is cast to ModuleDefinition, so a module of another type would fail here.
        // If several modules are named UpkivaDevice, the last one wins.
        for (Object module : new ExpoAdapterReactPackage().createNativeModules(context)) {
            if (((ModuleDefinition) module).owner.getName().equals("UpkivaDevice")) {
                device = ((ModuleDefinition) module).owner;
            }
        }
        // The one PKCS12 store holds the server's key and certificate. Initialising the trust
        // managers from the same store makes the client accept that certificate.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("src/test/resources/update/server.p12"), "secret".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("PKIX");
        keyManagers.init(keys, "secret".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // This sets the JVM-wide default, so every HttpsURLConnection created afterwards uses this
        // TLS context.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // A cached pool lets the held second request keep one thread while later requests are
        // answered on others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    @After
    public void stop() {
        // Frees a handler still blocked on release before the server is stopped.
        release.countDown();
        server.stop(0);
        // Robolectric's reset leaves this as the last test set it.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(String.valueOf(range));
        // Keeps only the header's digits, so "bytes=4096-" gives 4096. A missing header means the
        // download starts at 0.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        if (interrupted && ranges.size() == 2) {
            stalled.countDown();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        }
        // The first and second requests announce the full length, send only 4096 bytes and then
        // fail, so the client sees a dropped connection. The second request does this only after
        // release.
        if (interrupted && ranges.size() < 3) {
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served, 0, 4096);
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        }
        // A resumed request gets a 206 covering the rest. For example, from 4096 in an 8279-byte
        // file the server sends "bytes 4096-8278/8279" and a body of 4183 bytes.
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (served.length - 1) + "/" + served.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, served.length - from);
        exchange.getResponseBody().write(served, from, served.length - from);
        exchange.close();
    }

    /**
     * Returns at once; the promise settles whenever the async function finishes.
     */
    private ResultPromise start(String function, Object... args) {
        ResultPromise promise = new ResultPromise();
        device.asyncFunctions().get(function).call(args, promise);
        return promise;
    }

    /**
     * Fails the test if the promise has not settled within 20 seconds.
     */
    private ResultPromise call(String function, Object... args) throws InterruptedException {
        ResultPromise promise = start(function, args);
        assertTrue(promise.await(20, TimeUnit.SECONDS));
        return promise;
    }

    /**
     * Flattens the download state for one checksum into "phase downloaded total busy", for example
     * "retrying 4096.0 8279.0 true".
     */
    private String state(String sha) throws InterruptedException {
        Bundle state = (Bundle) call("getDownloadState", sha, 2.0).value;
        return state.getString("phase") + " " + state.getDouble("downloaded") + " " + state.getDouble("total") + " " + state.getBoolean("busy");
    }

    /**
     * Gives "CODE: message" for a rejection, or else the resolved Bundle's status string.
     */
    private static String status(ResultPromise promise) {
        return promise.code != null ? promise.code + ": " + promise.message : ((Bundle) promise.value).getString("status");
    }

    private static byte[] data(String name) throws IOException {
        return Files.readAllBytes(Paths.get("src/test/resources/update", name));
    }

    private static String sha256(byte[] bytes) throws Exception {
        // Zero-padded to 64 lowercase hex digits, so digests with leading zeros keep their full
        // length.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)));
    }

    // As a phone knows it: the installed app (versionCode 1) is signed with the test key a.
    private void installSignedApp() throws Exception {
        PackageManager packageManager = app.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(app.getPackageName(), 0);
        info.signingInfo = new SigningInfo();
        // The signer is the certificate exported from key a. good.apk, signed with a, therefore
        // matches, and other.apk, signed with b, does not.
        shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature(data("signer.der"))});
        shadowOf(packageManager).installPackage(info);
        // Without this permission, installUpdate resolves permissionNeeded instead of downloading,
        // as the last test shows.
        shadowOf(packageManager).setCanRequestPackageInstalls(true);
    }

    @Test
    @Config(shadows = {Incremental.class, Signers.class, Session.class})
    public void downloadPausesResumesAndReachesTheInstaller() throws Exception {
        installSignedApp();
        served = data("good.apk");
        interrupted = true;
        String sha = sha256(served);
        // Pausing with no download running still resolves true and leaves the state idle with
        // total -1.
        assertEquals(true, call("pauseDownload").value);
        assertEquals("idle 0.0 -1.0 false", state(sha));
        // The expected size 8279.0 is reported as the total from the first progress event onward.
        ResultPromise first = start("installUpdate", URL, sha, 2.0, 8279.0);
        // The first response dropped after 4096 bytes and the module's retry is now held by the
        // server. The job therefore reports retrying with busy set.
        assertTrue(stalled.await(20, TimeUnit.SECONDS));
        assertEquals("retrying 4096.0 8279.0 true", state(sha));
        // A second install started while a job runs is rejected with UPDATE_BUSY rather than
        // queued.
        assertEquals("UPDATE_BUSY", call("installUpdate", URL, sha, 2.0, 0.0).code);
        // Pausing settles the first promise with status paused without waiting for the held
        // request. The 4096 bytes already received stay counted, while the total falls back to -1.
        assertEquals(true, call("pauseDownload").value);
        assertTrue(first.await(20, TimeUnit.SECONDS));
        assertEquals("paused", status(first));
        assertEquals("paused 4096.0 -1.0 false", state(sha));
        // This call resumes from byte 4096, gets a 206 for the rest, checks the file and commits
        // it, and then resolves installing.
        assertEquals("installing", status(call("installUpdate", URL, sha, 2.0, 0.0)));
        // The three requests are the first from 0, the held retry from 4096 and the resume from
        // 4096.
        assertEquals(List.of("null", "bytes=4096-", "bytes=4096-"), ranges);
        // The installer received the whole file, made of the kept 4096 bytes plus the resumed
        // remainder.
        assertArrayEquals(served, Session.written.toByteArray());
        assertEquals("ready 8279.0 8279.0 false", state(sha));
        List<String> events = new ArrayList<>();
        for (Map.Entry<String, Object> event : context.events) {
            Bundle body = (Bundle) event.getValue();
            events.add(event.getKey() + " " + body.getString("sha256").equals(sha) + " " + body.getString("phase") + " " + body.getDouble("downloaded") + " " + body.getDouble("total"));
        }
        // The first event reports the start at 0 and the last reports the complete download. The
        // retrying and paused events fall somewhere between them.
        assertEquals("onUpdateProgress true downloading 0.0 8279.0", events.get(0));
        assertTrue(events.containsAll(List.of("onUpdateProgress true retrying 4096.0 8279.0", "onUpdateProgress true paused 4096.0 8279.0")));
        assertEquals("onUpdateProgress true downloading 8279.0 8279.0", events.get(events.size() - 1));
        // Running the main looper delivers the Session shadow's answer to the commit. The activity
        // then started is the one carried in EXTRA_INTENT.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    @Config(shadows = {Incremental.class, Signers.class, Session.class})
    public void refusesAWrongChecksumAndAForeignSigner() throws Exception {
        installSignedApp();
        served = data("good.apk");
        // The checksum is of other.apk while good.apk is served, so the digest check fails.
        String sha = sha256(data("other.apk"));
        assertEquals("INVALID_UPDATE: The downloaded update does not match its checksum", status(call("installUpdate", URL, sha, 2.0, 0.0)));
        // After each refusal the state for that checksum is idle again, with nothing counted.
        assertEquals("idle 0.0 -1.0 false", state(sha));
        // Now the bytes match the checksum, but their signer differs from the installed app's
        // signer.
        served = data("other.apk");
        assertEquals("INVALID_UPDATE: The update is not signed with Acme's release key", status(call("installUpdate", URL, sha, 2.0, 0.0)));
        assertEquals("idle 0.0 -1.0 false", state(sha));
    }

    @Test
    public void refusesInvalidDetailsAndAsksForThePermission() throws Exception {
        // A well-formed 64-digit hex checksum, so in each case below only the varied argument
        // makes the call invalid.
        String sha = "ab".repeat(32);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        // Each case breaks one rule: plain http, another host, a non-default port, user info, a
        // query, a fragment, a dot segment in the path, a short checksum, version 1.0, or a
        // fractional version 2.5.
        for (Object[] args : new Object[][]{{"http://updates.example/updates/a.apk", sha, 2.0}, {"https://updates.example.org/updates/a.apk", sha, 2.0},
                {"https://updates.example:8443/updates/a.apk", sha, 2.0}, {"https://u@updates.example/updates/a.apk", sha, 2.0}, {URL + "?v=2", sha, 2.0},
                {URL + "#v", sha, 2.0}, {"https://updates.example/updates/../a.apk", sha, 2.0}, {URL, "abc", 2.0}, {URL, sha, 1.0}, {URL, sha, 2.5}}) {
            assertEquals("INVALID_UPDATE", call("installUpdate", args[0], args[1], args[2], 0.0).code);
        }
        // An explicit port 443 and a different path pass the checks. Because installs are not
        // allowed, the call resolves permissionNeeded before downloading, so the server received
        // no request.
        assertEquals("permissionNeeded", status(call("installUpdate", "https://updates.example:443/staging/updates/a.apk", sha, 2.0, 0.0)));
        assertEquals(List.of(), ranges);
    }

    // Host patches (BUILD-NOTES): let Android's own archive parser and signature check run.
    @Implements(className = "android.os.incremental.IncrementalManager", isInAndroidSdk = false)
    public static class Incremental {
        @Implementation
        protected static boolean isIncrementalFileFd(FileDescriptor fd) {
            return true;
        }
    }

    @Implements(value = SigningInfo.class, minSdk = 28)
    public static class Signers extends ShadowSigningInfo {
        @RealObject
        SigningInfo real;
        boolean set;

        @Override
        public void setSignatures(Signature[] signatures) {
            set = true;
            super.setSignatures(signatures);
        }

        @Implementation
        @Override
        protected Signature[] getApkContentsSigners() {
            return set ? super.getApkContentsSigners() : reflector(Real.class, real).getApkContentsSigners();
        }

        @ForType(SigningInfo.class)
        interface Real {
            @Direct
            Signature[] getApkContentsSigners();
        }
    }

    // Keeps the bytes written to the installer, and answers the commit as a phone's installer does.
    @Implements(PackageInstaller.Session.class)
    public static class Session extends ShadowPackageInstaller.ShadowSession {
        /**
         * Static, so it is shared by every session and test in the JVM. Every write lands here,
         * whatever its name or offset.
         */
        static final ByteArrayOutputStream written = new ByteArrayOutputStream();

        @Implementation
        @Override
        protected OutputStream openWrite(String name, long offset, long length) {
            return written;
        }

        @Implementation
        @Override
        protected void commit(IntentSender sender) {
            // Answers STATUS_PENDING_USER_ACTION with an inner intent whose action is "confirm",
            // which the first test expects to see started.
            Intent status = new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION);
            try {
                sender.sendIntent(RuntimeEnvironment.getApplication(), 0, status.putExtra(Intent.EXTRA_INTENT, new Intent("confirm")), null, null);
            } catch (IntentSender.SendIntentException e) {
                // A failed send fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }
}
