/*
 * Drives the device-key native module through the async-function table that the package creates,
 * with a test AndroidKeyStore provider registered under Robolectric. The tests create an attested
 * EC key for an alias, read its info, sign with it and delete it. They also check how bad
 * challenges and bad aliases are refused. Each call settles a ResultPromise, and value asserts the
 * promise was not rejected before returning what it resolved with.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import com.facebook.react.bridge.ReactApplicationContext;

import keystore.AndroidKeyStoreProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceKeysTest {
    /**
     * The alias is the fixed prefix followed by a 40-character suffix of letters, digits,
     * underscore and hyphen. The last test shows that an empty suffix and a 41-character suffix
     * are both refused.
     */
    private static final String ALIAS = "upkiva-device-key-" + "Ab9_-".repeat(8);
    /**
     * URL-safe Base64 on one line with no padding; challenges and key ids use this form.
     */
    private static final int URL_SAFE = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    private DefinitionOwner device;

    @Before
    public void setUp() {
        // Registers the test provider under the AndroidKeyStore name before each test, so lookups
        // of that name reach it.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        // Picks the module by its name from those the package creates. If none matches, device
        // stays null and every call would fail.
        for (Object module : new ExpoAdapterReactPackage().createNativeModules(context)) {
            if (((ModuleDefinition) module).owner.getName().equals("UpkivaDevice")) {
                device = ((ModuleDefinition) module).owner;
            }
        }
    }

    private ResultPromise call(String function, Object... args) {
        ResultPromise promise = new ResultPromise();
        // Looks up the async function by name and calls it with the arguments and the promise. The
        // promise records either the value or the rejection code and message.
        device.asyncFunctions().get(function).call(args, promise);
        return promise;
    }

    private Object value(String function, Object... args) {
        ResultPromise promise = call(function, args);
        // A rejection sets code, so a null code means the call resolved. The rejection message is
        // shown if it did not.
        assertNull(promise.message, promise.code);
        return promise.value;
    }

    /**
     * Builds a Base64 challenge of size bytes. The tests pass 16, 32 and 128 as accepted sizes and
     * 12 and 200 as refused ones.
     */
    private static String challenge(int size) {
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) 0xfb);
        return Base64.encodeToString(bytes, URL_SAFE);
    }

    private static Certificate certificate(String base64) throws Exception {
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode(base64, 0)));
    }

    @Test
    public void attestationMakesTheKeyThatKeyInfoAndSignUse() throws Exception {
        // Attesting the same alias a second time must make a new key, so the second key id differs
        // from the first.
        String firstId = ((Bundle) value("getAttestation", ALIAS, challenge(16))).getString("keyId");
        Bundle attestation = (Bundle) value("getAttestation", ALIAS, challenge(128));
        assertEquals("ok", attestation.getString("status"));
        assertFalse(attestation.getBoolean("strongBox"));
        assertEquals("SOFTWARE", attestation.getString("securityLevel"));
        // Under this environment the module reports SDK 35 and a software-backed key without
        // StrongBox.
        assertEquals(35, attestation.getInt("sdkInt"));
        String keyId = attestation.getString("keyId");
        assertNotEquals(firstId, keyId);
        String[] chain = attestation.getStringArray("chain");
        Certificate own = certificate(chain[0]);
        // chain[0] is the key's own certificate, and it is signed by chain[1].
        own.verify(certificate(chain[1]).getPublicKey());
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(own.getPublicKey().getEncoded());
        // The key id is the URL-safe Base64 of the SHA-256 of the public key's encoded form, so it
        // can be recomputed from the certificate.
        assertEquals(Base64.encodeToString(digest, URL_SAFE), keyId);

        Bundle info = (Bundle) value("keyInfo", ALIAS);
        assertTrue(info.getBoolean("exists"));
        assertEquals(keyId, info.getString("keyId"));
        assertEquals("SOFTWARE", info.getString("securityLevel"));

        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(own);
        verifier.update("déjà vu ✓".getBytes(StandardCharsets.UTF_8));
        // Signs non-ASCII text. Verifying over the same UTF-8 bytes shows that the module signs
        // the UTF-8 encoding of the text with SHA256withECDSA.
        assertTrue(verifier.verify(Base64.decode((String) value("sign", ALIAS, "déjà vu ✓"), 0)));
    }

    @Test
    public void deletedOrAbsentKeysAreGone() {
        value("getAttestation", ALIAS, challenge(16));
        // Deleting a second time still returns true, so deleting an absent key is not an error.
        assertEquals(true, value("deleteKey", ALIAS));
        assertEquals(true, value("deleteKey", ALIAS));
        Bundle info = (Bundle) value("keyInfo", ALIAS);
        // For an absent key the info bundle holds only exists=false, and sign resolves with null
        // instead of rejecting.
        assertEquals(Set.of("exists"), info.keySet());
        assertFalse(info.getBoolean("exists"));
        assertNull(value("sign", ALIAS, "data"));
    }

    @Test
    public void promiseTakingKeyBodiesReadTheAliasAndSettle() {
        String keyId = ((Bundle) value("getAttestation", ALIAS, challenge(16))).getString("keyId");
        // Calls the module's methods directly by index, 0 for key info and 1 for delete, with the
        // alias as the only argument and without going through the function table.
        DeviceModule module = new DeviceModule();
        ResultPromise info = new ResultPromise();
        new ModuleMethodFunction(module, 0).invoke(new Object[]{ALIAS}, info);
        assertEquals(keyId, ((Bundle) info.value).getString("keyId"));
        ResultPromise deleted = new ResultPromise();
        new ModuleMethodFunction(module, 1).invoke(new Object[]{ALIAS}, deleted);
        assertEquals(true, deleted.value);
        assertFalse(((Bundle) value("keyInfo", ALIAS)).getBoolean("exists"));
    }

    @Test
    public void challengesOutsideSixteenTo128BytesGiveNull() {
        // 12 and 200 bytes fall outside 16-128, and the last string is not Base64. All three
        // resolve with null, not a rejection.
        for (String challenge : List.of(challenge(12), challenge(200), "not base64!")) {
            assertNull(value("getAttestation", ALIAS, challenge));
        }
    }

    @Test
    public void failedStrongBoxAttemptIsMadeAgainWithoutIt() {
        // Reports StrongBox hardware as present. The attempt with StrongBox must fail here and be
        // made again without it, and the second attempt still succeeds.
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.strongbox_keystore", true);
        Bundle attestation = (Bundle) value("getAttestation", ALIAS, challenge(32));
        assertEquals("ok", attestation.getString("status"));
        assertFalse(attestation.getBoolean("strongBox"));
    }

    @Test
    public void aliasesOutsideThePatternAreRefused() throws Exception {
        // Creates a key under an alias outside the pattern, using the provider directly, so the
        // test can show that the module leaves it untouched.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder("other-key-a", 4)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).build());
        generator.generateKeyPair();
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        Certificate before = store.getCertificate("other-key-a");
        // Each of the four functions must reject every bad alias with the same message and leave
        // the keystore unchanged.
        for (String alias : List.of("other-key-a", "upkiva-device-key-", "upkiva-device-key-" + "a".repeat(41))) {
            for (ResultPromise promise : List.of(call("keyInfo", alias), call("deleteKey", alias),
                    call("getAttestation", alias, challenge(16)), call("sign", alias, "data"))) {
                assertEquals("Invalid key alias", promise.message);
            }
        }
        // The store must still hold only the outside key, with its certificate unchanged.
        assertEquals(List.of("other-key-a"), Collections.list(store.aliases()));
        assertEquals(before, store.getCertificate("other-key-a"));
    }
}
