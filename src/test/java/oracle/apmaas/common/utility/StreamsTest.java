/*
 * Checks ByteOutputStream's input stream and copy helper, FullyBufferedInputStream reading its
 * whole target when it is built, and the Resources lookups of services and plain resources.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class StreamsTest {

    @Test
    void inputStreamSharesTheOutputBuffer() throws Exception {
        ByteOutputStream out = new ByteOutputStream();
        out.write("abc".getBytes(StandardCharsets.UTF_8));
        InputStream in = out.getInputStream();
        // getInputStream hands back a CopyingInputStream over the output's bytes.
        assertTrue(in instanceof CopyingInputStream);

        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        ByteOutputStream.copyToStream(in, copy);
        assertEquals("abc", copy.toString("UTF-8"));

        // After reset and a new write, the input stream that already read "abc" to the end reads
        // 'X', so it sees the output's current buffer, not a snapshot.
        out.reset();
        out.write("XYZ".getBytes(StandardCharsets.UTF_8));
        assertEquals('X', in.read());

        ByteArrayOutputStream plainCopy = new ByteArrayOutputStream();
        // copyToStream also copies from an ordinary ByteArrayInputStream.
        ByteOutputStream.copyToStream(new ByteArrayInputStream(new byte[] {1, 2}), plainCopy);
        assertArrayEquals(new byte[] {1, 2}, plainCopy.toByteArray());
    }

    @Test
    void wholeStreamIsReadAtOpenAndTheTargetClosed() throws Exception {
        // The flag is an array so the anonymous subclass can set it from inside close.
        final boolean[] closed = {false};
        InputStream target = new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
            }
        };
        InputStream buffered = new FullyBufferedInputStream(target);
        // The constructor has already read the target and closed it before any read call.
        assertTrue(closed[0]);
        // All five bytes of "hello" are buffered and reported as available.
        assertEquals(5, buffered.available());
        assertEquals('h', buffered.read());

        // A null stream gives null back rather than an exception.
        assertNull(FullyBufferedInputStream.bufferStream(null));
    }

    @Test
    void servicesResourcesAreFound() throws Exception {
        // The services resource under this name holds "fromResource" and a newline, the same value
        // ExtensionTest expects for resourceKey.
        InputStream in = Resources.getServicesResourceAsStream("test.extension.resourceKey", StreamsTest.class);
        assertEquals("fromResource\n", FileUtil.fileToString(in));
        assertTrue(Resources.getServicesSystemResourceAsStream("test.extension.resourceKey", StreamsTest.class) != null);
        assertNull(Resources.getResourceAsStream("no/such/resource", StreamsTest.class));
        // A name missing through String's class gives null, while a null class is refused with
        // IllegalArgumentException.
        assertNull(Resources.getResourceAsStream("x", String.class));
        assertThrows(IllegalArgumentException.class, () -> Resources.getResourceAsStream("x", null));
    }
}
