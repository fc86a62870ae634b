/*
 * Checks that GUID gives 40-character lower-case hex ids that differ from call to call, whether
 * the location seed was set beforehand or is passed per call, and that a null seed is refused.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class GUIDTest {

    @Test
    void idsAre40HexCharactersAndDiffer() {
        GUID.setLocationSeed("host-1".getBytes(StandardCharsets.UTF_8));
        String first = GUID.generateUniqueID();
        String second = GUID.generateUniqueID();
        assertTrue(first.matches("[0-9a-f]{40}"), first);
        assertNotEquals(first, second);
        assertNotEquals(GUID.generateUniqueID("host-2"), GUID.generateUniqueID("host-2"));
        // Two successive seed values must strictly increase.
        assertTrue(GUID.generateSeedValue() < GUID.generateSeedValue());
    }

    @Test
    void noLocationSeedIsRejected() {
        // The casts pick the String and byte[] overloads, and both reject null with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> GUID.generateUniqueID((String) null));
        assertThrows(IllegalStateException.class, () -> GUID.generateUniqueID((byte[]) null));
    }
}
