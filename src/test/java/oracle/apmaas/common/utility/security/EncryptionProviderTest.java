/*
 * Tests the static EncryptionProvider, initialized for tenantA before each test. It covers round
 * trips, plain and tampered text passed back unchanged, and helper payloads re-encrypted under the
 * provider's own key. It also covers the rejection of a second tenant and concurrent first use in
 * a fresh class loader.
 */
package oracle.apmaas.common.utility.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EncryptionProviderTest {

    @BeforeEach
    void initialize() {
        assertTrue(EncryptionProvider.initialize("tenantA", true));
    }

    @Test
    void roundTripGivesThePlainTextBack() {
        String encrypted = EncryptionProvider.encrypt("top secret");
        assertNotEquals("top secret", encrypted);
        assertTrue(EncryptionProvider.isEncrypted(encrypted));
        assertFalse(EncryptionProvider.needsEncryption(encrypted));
        assertNotNull(EncryptionProvider.getKeyName(encrypted));
        // Encrypting an already encrypted payload returns it unchanged, so calling encrypt twice
        // does not encrypt twice.
        assertEquals(encrypted, EncryptionProvider.encrypt(encrypted));
        assertEquals("top secret", EncryptionProvider.decrypt(encrypted));
    }

    @Test
    void plainTextIsNotEncrypted() {
        assertFalse(EncryptionProvider.isEncrypted("plain text"));
        assertTrue(EncryptionProvider.needsEncryption("plain text"));
        assertNull(EncryptionProvider.getKeyName("plain text"));
        assertEquals("plain text", EncryptionProvider.decrypt("plain text"));
    }

    @Test
    void tamperedPayloadIsReturnedAsItWas() {
        String encrypted = EncryptionProvider.encrypt("top secret");
        int middle = encrypted.length() / 2;
        // The middle character is swapped for A, or for B if it already is A, so the payload
        // differs in one place; it then no longer counts as encrypted, and decrypt hands it back
        // as given.
        String tampered = encrypted.substring(0, middle) + (encrypted.charAt(middle) == 'A' ? 'B' : 'A') + encrypted.substring(middle + 1);
        assertFalse(EncryptionProvider.isEncrypted(tampered));
        assertEquals(tampered, EncryptionProvider.decrypt(tampered));
    }

    @Test
    void payloadOfAnotherKeyIsReencryptedWithTheProvidersKey() throws Exception {
        EncryptionProvider.setTenant("tenantA");
        EncryptionProvider.setRegistrationKey("regKeyA");
        String helperPayload = EncryptionHelper.encrypt("value", "tenantA", "regKeyA");
        // needsEncryption is true for a payload that EncryptionHelper made, and encrypting it
        // gives a payload with a different key name that still decrypts to value.
        assertTrue(EncryptionProvider.needsEncryption(helperPayload));

        String reencrypted = EncryptionProvider.encrypt(helperPayload);
        assertNotEquals(EncryptionProvider.getKeyName(helperPayload), EncryptionProvider.getKeyName(reencrypted));
        assertEquals("value", EncryptionProvider.decrypt(reencrypted));
    }

    @Test
    void anotherTenantNeedsReinitialization() {
        // Once the provider is initialized for tenantA, initializing for tenantB throws
        // IllegalArgumentException, while tenantA is accepted again.
        assertThrows(IllegalArgumentException.class, () -> EncryptionProvider.initialize("tenantB"));
        assertTrue(EncryptionProvider.initialize("tenantA"));
    }

    @Test
    void concurrentFirstUseEncryptsInEveryThread() throws Exception {
        // A fresh copy of the library's classes, so that this is the provider's first use
        URL classes = EncryptionProvider.class.getProtectionDomain().getCodeSource().getLocation();
        // The parent is the system loader's parent, so the fresh loader loads EncryptionProvider
        // itself from the library's location instead of delegating to the copy already in use, and
        // its static state starts new.
        try (URLClassLoader fresh = new URLClassLoader(new URL[] {classes}, ClassLoader.getSystemClassLoader().getParent())) {
            Method encrypt = fresh.loadClass(EncryptionProvider.class.getName()).getMethod("encrypt", String.class);
            // All eight tasks block on the latch until countDown releases them together, so their
            // first calls to encrypt overlap.
            CountDownLatch start = new CountDownLatch(1);
            ExecutorService threads = Executors.newFixedThreadPool(8);
            List<Future<Object>> results = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                results.add(threads.submit(() -> {
                    start.await();
                    return encrypt.invoke(null, "value");
                }));
            }
            start.countDown();
            for (Future<Object> result : results) {
                // Each thread must get an encrypted value back, not its plain input.
                assertNotEquals("value", result.get());
            }
            threads.shutdown();
        }
    }
}
