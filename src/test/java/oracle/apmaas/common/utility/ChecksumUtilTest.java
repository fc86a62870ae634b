/*
 * Checks that checksums from ChecksumUtil, and from each of its four versions called directly,
 * validate for the same tenant and page and fail when the tenant or the stored sum changes.
 * changeSum edits only the sum inside a checksum string, relying on V2 being "V2" followed by a
 * number and on the other versions keeping the sum as their fifth comma-separated field.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChecksumUtilTest {

    private static final String TENANT = "tenant-42";
    private static final String PAGE = "/orders/list";
    private static final String EXTRA = "session-7";

    /** A changed last character with a bit no other character has alters every version's sum. */
    private static final String CHANGED_TENANT = "tenant-4\u4004";

    /** Adds one to the sum, the fifth comma-separated field (V2: its only number). */
    private static String changeSum(String checksum) {
        if (checksum.startsWith("V2")) {
            // For example "V2123" becomes "V2124".
            return "V2" + (Integer.parseInt(checksum.substring(2)) + 1);
        }
        String[] fields = checksum.split(",");
        // For example a fifth field "17" becomes "18", while every other field stays the same, so
        // only the sum disagrees.
        fields[4] = String.valueOf(Integer.parseInt(fields[4]) + 1);
        return String.join(",", fields);
    }

    @Test
    void computedChecksumValidates() {
        String checksum = ChecksumUtil.calculateCheckSum(TENANT, PAGE, EXTRA);
        assertTrue(checksum.startsWith("V4"));
        assertTrue(ChecksumUtil.validateCheckSum(TENANT, PAGE, EXTRA, checksum));
        assertFalse(ChecksumUtil.validateCheckSum(CHANGED_TENANT, PAGE, EXTRA, checksum));
        assertFalse(ChecksumUtil.validateCheckSum(TENANT, PAGE, EXTRA, changeSum(checksum)));
    }

    @Test
    void everyVersionValidatesWhatItComputedOnly() {
        ChecksumUtil.CheckSum[] versions = {new ChecksumUtil.CheckSumV1(), new ChecksumUtil.CheckSumV2(),
            new ChecksumUtil.CheckSumV3(), new ChecksumUtil.CheckSumV4()};
        for (ChecksumUtil.CheckSum version : versions) {
            // Each version computes a fresh checksum twenty times, and every round checks all
            // three outcomes.
            for (int i = 0; i < 20; i++) {
                String checksum = version.calculate(TENANT, PAGE);
                // The version name plus the checksum form the failure message, showing which
                // version and which value failed.
                String name = version.getName() + " " + checksum;
                assertTrue(ChecksumUtil.validateCheckSum(TENANT, PAGE, checksum), name);
                assertFalse(ChecksumUtil.validateCheckSum(CHANGED_TENANT, PAGE, checksum), name);
                assertFalse(ChecksumUtil.validateCheckSum(TENANT, PAGE, changeSum(checksum)), name);
            }
        }
    }
}
