/*
 * Checks that ErrMsgID entries find their own English texts in the ErrMsg bundle and print as
 * APMS- with a zero-padded five-digit number, and that ErrorId rejects 0.
 */
package oracle.apmaas.common.utility.trace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class ErrMsgTest {

    @Test
    void eachIdGivesItsOwnMessage() {
        ResourceBundle bundle = ResourceBundle.getBundle("oracle.apmaas.common.utility.trace.ErrMsg", Locale.ENGLISH);
        assertEquals("Status Code should be in range of 100 to 599.", bundle.getString(ErrMsgID.APM4935.errorId()));
        assertEquals("Time out should be an integer value in the range of 30-60", bundle.getString(ErrMsgID.APM4936.errorId()));
    }

    @Test
    void idsPrintWithFacilityAndFiveDigits() {
        assertEquals("APMS-04936", ErrMsgID.APM4936.toString());
        // 42 is padded to 00042, and ErrorId compares by value, so two built from 42 are equal.
        assertEquals("APMS-00042", new ErrorId(42).errorId());
        assertEquals(new ErrorId(42), new ErrorId(42));
        assertThrows(IllegalArgumentException.class, () -> new ErrorId(0));
    }
}
