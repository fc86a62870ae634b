/*
 * Checks that UriBuilder parses strings holding characters java.net.URI refuses by encoding them,
 * and builds URIs from parts or from a URL. It also checks that existing escapes are kept and that
 * at-signs and colons outside the authority stay in their own parts.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URISyntaxException;
import java.net.URL;

import org.junit.jupiter.api.Test;

class UriBuilderTest {

    @Test
    void stringWithSpacesAndBracketsParsesAndReadsBack() throws Exception {
        UriBuilder ub = new UriBuilder("http://user:pw@Host.example:8080/a b/c?x=[1]#frag ment");
        assertEquals("http", ub.getScheme());
        assertEquals("user", ub.getUserName());
        assertEquals("pw", ub.getPassword());
        assertEquals("Host.example", ub.getHost());
        assertEquals(8080, ub.getPort());
        assertEquals("/a%20b/c", ub.getPath());
        assertEquals("?x=%5B1%5D", ub.getQuery());
        assertEquals("frag%20ment", ub.getFragment());
        // toString leaves out the user info "user:pw", although the getters return it.
        assertEquals("http://Host.example:8080/a%20b/c?x=%5B1%5D#frag%20ment", ub.toString());
    }

    @Test
    void encodeURIKeepsEscapesAndEncodesStrayPercentAndNonAscii() throws Exception {
        assertEquals("/a%20b/c?x=%5B1%5D", UriBuilder.encodeURI("/a b/c?x=[1]").toString());
        // "%25" is a valid escape and is kept, the stray % in "100%/" becomes %25, and é becomes
        // its UTF-8 bytes %C3%A9.
        assertEquals("/p%2541/100%25/%C3%A9", UriBuilder.encodeURI("/p%2541/100%/\u00e9").getRawPath());
        assertThrows(URISyntaxException.class, () -> new UriBuilder((String) null));
    }

    @Test
    void builtFromPartsOrUrl() throws Exception {
        UriBuilder ub = new UriBuilder("https", "h.test", 8443, "/a b");
        ub.setQuery("q=1");
        assertEquals("https://h.test:8443/a%20b?q=1", ub.toString());
        // The result equals a builder parsed from its own string.
        assertEquals(new UriBuilder("https://h.test:8443/a%20b?q=1"), ub);
        // With no path given, the result gets "/".
        assertEquals("http://h.test/", new UriBuilder("http", "h.test").toString());
        assertEquals("http://h.test/a%20b?x=1", UriBuilder.newURI(new java.net.URL("http://h.test/a b?x=1")).toString());
        // A port that is not a number is a syntax error.
        assertThrows(URISyntaxException.class, () -> new UriBuilder("http://h.test:port/"));
    }

    @Test
    void escapesOfReservedCharactersKeepTheirMeaning() throws Exception {
        // %2F and %26 stay escaped, so the slash does not split the path and the ampersand does
        // not split the query.
        assertEquals("http://h.test/a%2Fb?x=a%26b&y=1", new UriBuilder("http://h.test/a%2Fb?x=a%26b&y=1").toString());
        assertEquals("http://h.test/a%20b?x=%26", UriBuilder.newURI(new URL("http://h.test/a%20b?x=%26")).toString());
    }

    @Test
    void atSignsAndColonsOutsideTheAuthorityStayInTheirParts() throws Exception {
        // At-signs in the path and query do not count as user info, so the host stays h.test.
        UriBuilder ub = new UriBuilder("http://h.test/to/a@b.test?mail=c@d.test&name=e f");
        assertEquals("h.test", ub.getHost());
        assertEquals("/to/a@b.test", ub.getPath());
        assertEquals("?mail=c@d.test&name=e%20f", ub.getQuery());
        // Without a scheme, the colon after # stays in the fragment.
        assertEquals("page.html#sec:1", UriBuilder.encodeURI("page.html#sec:1").toString());
    }
}
