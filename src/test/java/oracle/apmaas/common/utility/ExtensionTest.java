/*
 * Checks the order in which Extension resolves a component's keys. A value set through setProperty
 * comes first, then a system property named component.key, then the component's properties file in
 * PROPERTY_FILE_DIR, then a resource, and last the default.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtensionTest {

    private static final String COMPONENT = "test.extension";

    /**
     * Clears every source the test set so that no value leaks into other tests reading the same
     * component.
     */
    @AfterEach
    void cleanUp() {
        System.clearProperty(Extension.PROPERTY_FILE_DIR);
        System.clearProperty(COMPONENT + ".systemKey");
        System.clearProperty(COMPONENT + ".setKey");
        Extension.setProperty(COMPONENT, "setKey", null);
    }

    private static String get(String key) {
        return Extension.getProperty(COMPONENT, key, "default", UriCanonicalizer.class);
    }

    @Test
    void sourcesAreReadInOrderOfPrecedence(@TempDir Path dir) throws Exception {
        Files.write(dir.resolve(COMPONENT + ".properties"),
                "setKey=file\nsystemKey=file\nfileKey=fromFile\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty(Extension.PROPERTY_FILE_DIR, dir.toString());
        System.setProperty(COMPONENT + ".setKey", "system");
        System.setProperty(COMPONENT + ".systemKey", "fromSystem");
        Extension.setProperty(COMPONENT, "setKey", "fromSet");

        assertEquals("fromSet", get("setKey"));
        assertEquals("fromSystem", get("systemKey"));
        assertEquals("fromFile", get("fileKey"));
        // resourceKey is in no file or property here, so its value can only come from the resource
        // lookup.
        assertEquals("fromResource", get("resourceKey"));
        assertEquals("default", get("missingKey"));

        // Removing the set value with null uncovers the system property "system", while the file's
        // "file" stays hidden below it.
        Extension.setProperty(COMPONENT, "setKey", null);
        assertEquals("system", get("setKey"));
    }
}
