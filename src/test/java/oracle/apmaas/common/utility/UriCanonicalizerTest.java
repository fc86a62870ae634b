package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UriCanonicalizerTest {

    @AfterEach
    void clearAliases() {
        Extension.setProperty(UriCanonicalizer.COMPONENT, UriCanonicalizer.PROP_LOCALHOST_ALIASES, null);
        Extension.setProperty(UriCanonicalizer.COMPONENT, UriCanonicalizer.PROP_LOCALHOST_CANON, null);
        UriCanonicalizer.initLocalHostAddreses();
    }

    @Test
    void lowerCasesAddsDefaultPortAndResolvesLocalAlias() throws Exception {
        assertEquals("http://www.example.test:80/Path",
                UriCanonicalizer.canonicalize("HTTP://WWW.Example.TEST/Path", true, false, false, true));
        assertEquals("https://h:443/", UriCanonicalizer.canonicalize("HTTPS://H", true, false, false, true));

        Extension.setProperty(UriCanonicalizer.COMPONENT, UriCanonicalizer.PROP_LOCALHOST_ALIASES, "myalias, other");
        Extension.setProperty(UriCanonicalizer.COMPONENT, UriCanonicalizer.PROP_LOCALHOST_CANON, "localhost");
        UriCanonicalizer.initLocalHostAddreses();
        assertEquals("http://localhost:8080/x", UriCanonicalizer.canonicalizeHost("http://MyAlias:8080/x"));
        assertEquals("http://remote.test/x", UriCanonicalizer.canonicalizeHost("http://remote.test/x"));
    }

    @Test
    void fileSchemeIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> UriCanonicalizer.canonicalize("file:/tmp/x"));
    }
}
