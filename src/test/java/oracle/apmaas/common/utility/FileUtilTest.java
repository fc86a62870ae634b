/*
 * Checks FileUtil's string-to-file round trip and parameter replacement, that replacement failures
 * name both the file and the bad parameter, and how appendPath joins two path pieces.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {

    /**
     * JUnit makes a fresh temporary directory for each test, so in.txt and out.txt never carry
     * over between tests.
     */
    @TempDir
    Path dir;

    @Test
    void parametersAreReplacedFromTheMap() throws Exception {
        String in = dir.resolve("in.txt").toString();
        String out = dir.resolve("out.txt").toString();
        FileUtil.stringToFile("host=${host}, port=${port}", in);
        Map<String, String> params = new HashMap<String, String>();
        params.put("host", "h1");
        params.put("port", "80");
        // Reads in, replaces ${host} and ${port} from the map, and writes the result to out.
        FileUtil.replaceFileParams(in, out, params);
        assertEquals("host=h1, port=80", FileUtil.fileToString(out));
    }

    @Test
    void unknownOrUnterminatedParameterNamesTheFile() throws Exception {
        String in = dir.resolve("bad.txt").toString();
        FileUtil.stringToFile("a=${missing}", in);
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> FileUtil.replaceParams(in, new HashMap<String, String>()));
        // The message must carry both the file path and the unknown name "missing".
        assertTrue(e.getMessage().contains(in) && e.getMessage().contains("missing"));

        // Overwrites the same file with a ${ that never closes, which must also throw
        // IllegalStateException.
        FileUtil.stringToFile("a=${open", in);
        assertThrows(IllegalStateException.class, () -> FileUtil.replaceParams(in, new HashMap<String, String>()));
    }

    @Test
    void appendPathJoinsWithOneSeparator() {
        // The trailing slash of the first part and the leading and trailing slashes of the second
        // collapse into one separator between them, with none at the end.
        assertEquals("com/oracle/x/y", FileUtil.appendPath("com/oracle/", "/x/y/"));
        // Surrounding spaces are trimmed, and an empty second part adds no separator.
        assertEquals("com/oracle", FileUtil.appendPath(" com/oracle ", ""));
        assertThrows(NullPointerException.class, () -> FileUtil.appendPath(null, "x"));
    }
}
