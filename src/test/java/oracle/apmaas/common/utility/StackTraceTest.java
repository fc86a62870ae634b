/*
 * Checks that StackTrace parses a throwable's frames into StackElement class, method, file and
 * line, and finds the first frame past a given class. It also checks ObjectUtil's message forms
 * with and without a cause.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StackTraceTest {

    /**
     * Building the exception in its own method makes "thrown" the top frame.
     */
    private static IllegalStateException thrown(String message, Throwable cause) {
        return new IllegalStateException(message, cause);
    }

    @Test
    void framesAreParsedIntoClassMethodFileLine() {
        StackElement[] frames = StackTrace.getStackElements(thrown("x", null));
        StackElement top = frames[0];
        assertEquals(StackTraceTest.class.getName(), top.getClassName());
        assertEquals("thrown", top.getMethodName());
        assertEquals("StackTraceTest.java", top.getFileName());
        assertTrue(top.getLineNumber() > 0);
        assertEquals(StackTraceTest.class.getName() + ".thrown(StackTraceTest.java:" + top.getLineNumber() + ")", top.toString());
        assertEquals("framesAreParsedIntoClassMethodFileLine", StackTrace.getStackElements()[0].getMethodName());
        // frames[0] is thrown and frames[1] is the test method, both in this class, so the first
        // frame outside it is at index 2.
        assertEquals(2, StackTrace.firstFrameAfter(StackTraceTest.class.getName(), frames));
        // A class on no frame gives -1.
        assertEquals(-1, StackTrace.firstFrameAfter("no.such.Class", frames));
    }

    @Test
    void messagesChainTheirCauses() {
        Exception cause = new java.io.IOException("disk full");
        String message = ObjectUtil.getMessageWithCause(thrown("write failed", cause));
        assertEquals("java.lang.IllegalStateException: write failed" + ObjectUtil.APPEND_THROWABLE_PREFIX + "disk full", message);

        // A NullPointerException without a message gives its class name followed by the full stack
        // trace.
        assertTrue(ObjectUtil.getMessage(new NullPointerException()).startsWith("java.lang.NullPointerException\n\tat "));
        // A message-less IOException gives only its class and top frame, and the expected line
        // number is read from a frame captured in the same statement.
        assertEquals("java.io.IOException at " + StackTraceTest.class.getName() + ".messagesChainTheirCauses(StackTraceTest.java:"
                + StackTrace.getStackElements()[0].getLineNumber() + ")", ObjectUtil.getMessage(new java.io.IOException()));
    }
}
