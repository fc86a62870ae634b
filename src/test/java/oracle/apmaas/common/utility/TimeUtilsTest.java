/*
 * Checks TimeUtils' UTC date strings, whose fields carry no zero padding, and the Oracle
 * TO_TIMESTAMP form built on them. It also checks the count of whole minutes since BASE_TIME_MS,
 * which rejects earlier times.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;

import org.junit.jupiter.api.Test;

class TimeUtilsTest {

    private static final long JAN_5_2013_03_07_09_042_UTC = 1357355229042L;

    @Test
    void utcDateStringsAndMinuteEpochSince2013() {
        assertEquals("2013-1-5 3:7:9.042", TimeUtils.getUTCDateString(JAN_5_2013_03_07_09_042_UTC));
        assertEquals("TO_TIMESTAMP('2013-1-5 3:7:9.042', 'YYYY-MM-DD HH24:MI:SS.FF3')",
                TimeUtils.getOracleTimestampString(JAN_5_2013_03_07_09_042_UTC));
        assertEquals(1356998400000L, TimeUtils.BASE_TIME_MS);
        // 5459000 ms is 5459 s, or 90 full minutes and 59 s, so the count truncates to 90.
        assertEquals(90, TimeUtils.getMinuteEpoch(new Date(TimeUtils.BASE_TIME_MS + 5459000L)));
        assertEquals(0, TimeUtils.getMinuteEpoch(new Date(TimeUtils.BASE_TIME_MS)));
    }

    @Test
    void dateBefore2013IsRejected() {
        // Even one millisecond before the base throws.
        assertThrows(IllegalStateException.class, () -> TimeUtils.getMinuteEpoch(new Date(TimeUtils.BASE_TIME_MS - 1)));
    }
}
