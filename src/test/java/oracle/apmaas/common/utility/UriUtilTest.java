/*
 * Checks UriUtil's conversions between file paths, URIs and query strings. The cases are file URIs
 * for names with spaces, a trailing slash on directories, path joining with a single slash, and
 * parameter maps encoded as queries. JUnit temporary directories supply real files, so each URI
 * can be turned back into a File and compared.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UriUtilTest {

    @Test
    void fileUriOfNameWithSpaceNamesThatFile(@TempDir Path dir) throws Exception {
        // The space in the name has to be encoded by buildUri or new File(uri) would not accept
        // the URI; the result is expected to name the canonical file.
        File file = Files.createFile(dir.resolve("my file.txt")).toFile();
        URI uri = UriUtil.buildUri("file:" + file.getPath());
        assertEquals(file.getCanonicalFile(), new File(uri));
    }

    @Test
    void directoriesGetATrailingSlashAndAbsolutePathsAFilePrefix(@TempDir Path dir) throws Exception {
        String canonical = dir.toFile().getCanonicalPath();
        // pathToCanonicalUri resolves the trailing '/.' and uses the canonical path, while
        // fileToUri keeps the path as given. Both end a directory with '/', and a relative path
        // gets no file: prefix.
        assertEquals("file://" + canonical + "/", UriUtil.pathToCanonicalUri(dir.toString() + "/."));
        assertEquals("file://" + dir + "/", UriUtil.fileToUri(dir.toFile()));
        assertEquals("rel/name.txt", UriUtil.pathToUri("rel/name.txt"));
    }

    @Test
    void directoryWithSpaceKeepsTrailingSlashSoChildrenResolveInsideIt(@TempDir Path dir) throws Exception {
        File subDir = Files.createDirectory(dir.resolve("sub dir")).toFile();
        URI uri = UriUtil.buildUri("file:" + subDir.getPath());
        // Without the trailing slash, resolving child.txt would replace the last segment and land
        // beside 'sub dir' instead of inside it.
        assertTrue(uri.toString().endsWith("/"), uri.toString());
        assertEquals(new File(subDir.getCanonicalFile(), "child.txt"), new File(uri.resolve("child.txt")));
    }

    @Test
    void pathsCombineWithOneSlash() {
        // Exactly one slash joins the parts whatever slashes they carry, and a null second part
        // returns the first unchanged.
        assertEquals("a/b", UriUtil.combinePaths("a/", "/b"));
        assertEquals("a/b", UriUtil.combinePaths("a", "b"));
        assertEquals("a/b", UriUtil.combinePaths("a/", "b"));
        assertEquals("a", UriUtil.combinePaths("a", null));
        // addRelativePath keeps the trailing slash of the added path. getPath cuts at the first
        // '?', so a fragment after a query goes too, while a fragment with no query stays.
        assertEquals("http://h/a/b/c/", UriUtil.addRelativePath(URI.create("http://h/a/"), "/b/c"));
        assertEquals("http://h/p", UriUtil.getPath("http://h/p?x=1#f"));
        assertEquals("http://h/p#f", UriUtil.getPath("http://h/p#f"));
    }

    @Test
    void queryStringsSkipNullEmptyAndNullTextValues() throws Exception {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("a b", "x y");
        params.put("none", null);
        params.put("empty", "");
        params.put("word", "NULL");
        params.put("n", 5);
        // Null values, empty strings and the text NULL are skipped. Names and values are
        // form-encoded, so spaces become '+', and the LinkedHashMap keeps insertion order, giving
        // a+b=x+y&n=5.
        assertEquals("a+b=x+y&n=5", UriUtil.createQueryString(params));
        assertEquals("http://h/p?a+b=x+y&n=5", UriUtil.createURL("http://h/p", params).toString());
        // A null map adds no '?', and a string without a scheme fails with MalformedURLException.
        assertEquals("http://h/p", UriUtil.createURL("http://h/p", null).toString());
        assertThrows(java.net.MalformedURLException.class, () -> UriUtil.createURL("no scheme", params));
        assertTrue(UriUtil.buildUri("http://h/x").isAbsolute());
    }
}
