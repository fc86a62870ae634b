/*
 * Checks CryptoProvider's SHA-1 and MD5 against the standard digests of abc. It also checks that
 * input split into parts or fed through an IHashBuilder gives the same SHA-1 as one piece, and
 * that equalsWithSHA1 matches a tenant given plain or hashed.
 */
package oracle.apmaas.common.utility.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import oracle.apmaas.common.utility.StringUtil;

class CryptoProviderTest {

    private static final String SHA1_OF_ABC = "a9993e364706816aba3e25717850c26c9cd0d89d";

    @Test
    void digestsOfKnownInput() {
        assertEquals(SHA1_OF_ABC, StringUtil.toHexString(CryptoProvider.digestWithSHA1("abc")));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.toHexString(CryptoProvider.digestWithMD5("abc")));
        // Splitting abc into a string and byte arrays gives the same digest, so the parts are
        // hashed one after another with nothing between them.
        assertEquals(SHA1_OF_ABC, StringUtil.toHexString(CryptoProvider.digestWithSHA1("a", "bc".getBytes(StandardCharsets.UTF_8))));
        assertEquals(SHA1_OF_ABC, StringUtil.toHexString(CryptoProvider.digestWithSHA1("a",
                "b".getBytes(StandardCharsets.UTF_8), "c".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void builderHashEqualsOneShotDigestAndIsFinalOnce() {
        IHashBuilder builder = CryptoProvider.getBuilder();
        builder.add("a");
        builder.add("b".getBytes(StandardCharsets.UTF_8));
        builder.add("c");
        assertEquals(SHA1_OF_ABC, builder.getHashAsHexString());
        // After getHashAsHexString the builder returns null from getHash, so its hash can be taken
        // only once.
        assertNull(builder.getHash());

        IHashBuilder flags = CryptoProvider.getBuilder();
        flags.add(true);
        flags.add(false);
        // true and false are added as the single bytes 1 and 0.
        assertEquals(StringUtil.toHexString(CryptoProvider.digestWithSHA1(new byte[] {1, 0})), flags.getHashAsHexString());
    }

    @Test
    void equalsWithSHA1AcceptsPlainOrHashedTenant() {
        byte[] mine = "tenant1".getBytes(StandardCharsets.UTF_8);
        assertTrue(CryptoProvider.equalsWithSHA1(mine, mine));
        // The first argument may be the plain tenant or its SHA-1 digest, and both match the plain
        // tenant.
        assertTrue(CryptoProvider.equalsWithSHA1(CryptoProvider.digestWithSHA1(mine), mine));
        assertFalse(CryptoProvider.equalsWithSHA1("tenant2".getBytes(StandardCharsets.UTF_8), mine));
    }
}
