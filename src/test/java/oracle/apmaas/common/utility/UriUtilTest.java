package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UriUtilTest {

    @Test
    void fileUriOfNameWithSpaceNamesThatFile(@TempDir Path dir) throws Exception {
        File file = Files.createFile(dir.resolve("my file.txt")).toFile();
        URI uri = UriUtil.buildUri("file:" + file.getPath());
        assertEquals(file.getCanonicalFile(), new File(uri));
    }
}
