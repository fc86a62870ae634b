/*
 * Exercises the static UriCanonicalizer. It checks that URIs are canonicalized: scheme and host
 * lower-cased, default ports added, configured local-host aliases mapped and WSDL queries
 * normalized. It also covers the domain-insensitive host mode, per-scheme handlers and the
 * host-pattern and port helpers. The alias list, the canonical local name and the insensitive flag
 * are static state shared by all tests. Alias properties take effect only once
 * initLocalHostAddreses rereads them.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UriCanonicalizerTest {

    /**
     * Runs after every test because aliases, the canonical local name and the insensitive flag are
     * static; without the reset, a test that sets them would change what every later test sees.
     */
    @AfterEach
    void clearAliases() {
        Extension.setProperty(UriCanonicalizer.COMPONENT, UriCanonicalizer.PROP_LOCALHOST_ALIASES, null);
        Extension.setProperty(UriCanonicalizer.COMPONENT, UriCanonicalizer.PROP_LOCALHOST_CANON, null);
        // Nulling the properties alone does not change the alias table; it is rebuilt from them
        // only by this call.
        UriCanonicalizer.initLocalHostAddreses();
        UriCanonicalizer.setInsensitive(false);
    }

    @Test
    void lowerCasesAddsDefaultPortAndResolvesLocalAlias() throws Exception {
        // With these flags the scheme and host are lower-cased and port 80 is added for http,
        // while the path keeps its case, so /Path stays /Path; an empty path becomes '/', as the
        // https case shows with port 443.
        assertEquals("http://www.example.test:80/Path",
                UriCanonicalizer.canonicalize("HTTP://WWW.Example.TEST/Path", true, false, false, true));
        assertEquals("https://h:443/", UriCanonicalizer.canonicalize("HTTPS://H", true, false, false, true));

        // Aliases are a comma-separated list and the space after the comma is tolerated, so
        // 'other' matches; matching ignores case, since both MyAlias and OTHER hit.
        Extension.setProperty(UriCanonicalizer.COMPONENT, UriCanonicalizer.PROP_LOCALHOST_ALIASES, "myalias, other");
        Extension.setProperty(UriCanonicalizer.COMPONENT, UriCanonicalizer.PROP_LOCALHOST_CANON, "localhost");
        UriCanonicalizer.initLocalHostAddreses();
        // canonicalizeHost swaps only the host and keeps port 8080 and path; a host that is no
        // alias, like remote.test, comes back unchanged and gets no default port.
        assertEquals("http://localhost:8080/x", UriCanonicalizer.canonicalizeHost("http://MyAlias:8080/x"));
        assertEquals("127.0.0.1", UriCanonicalizer.hostToIp("other"));
        assertEquals("localhost", UriCanonicalizer.hostToFQN("OTHER"));
        assertEquals("http://remote.test/x", UriCanonicalizer.canonicalizeHost("http://remote.test/x"));
    }

    @Test
    void fileSchemeIsRejected() {
        // A file: URI is refused with IllegalArgumentException instead of being canonicalized.
        assertThrows(IllegalArgumentException.class, () -> UriCanonicalizer.canonicalize("file:/tmp/x"));
    }

    @Test
    void wsdlQueriesAndDeployedServiceUrls() throws Exception {
        // The last flag decides the WSDL query: true lower-cases ?WSDL to ?wsdl, false keeps it as
        // given.
        assertEquals("http://h:80/svc?wsdl", UriCanonicalizer.canonicalize("http://H/svc?WSDL", true, false, false, true, true));
        assertEquals("http://h:80/svc?WSDL", UriCanonicalizer.canonicalize("http://H/svc?WSDL", true, false, false, true, false));
        assertEquals("http://real.test:80/s?wsdl", UriCanonicalizer.canonicalize(
                "http://front.test/apcontainer/deploy/x?frontDoor=1&wsdl=http%3A%2F%2FReal.test%2Fs%3FWSDL", true, false, false, true, true));
        // The unreserved escape %7e is decoded to ~. Escapes that would change meaning if decoded,
        // %2F in the path and %26 in the query, stay encoded.
        assertEquals("http://h:80/~u/a%2Fb?x=a%26b&y=1", UriCanonicalizer.canonicalize("http://H/%7eu/a%2Fb?x=a%26b&y=1", true, false, false, true, true));
        // Relative paths and opaque URNs pass through unchanged, and a host that does not resolve
        // is only lower-cased by hostToFQN.
        assertEquals("dir/name.txt", UriCanonicalizer.canonicalize("dir/name.txt"));
        assertEquals("urn:isbn:123", UriCanonicalizer.canonicalize("urn:isbn:123"));
        assertEquals("nohost.invalid", UriCanonicalizer.hostToFQN("NoHost.invalid"));
    }

    @Test
    void domainInsensitiveModeKeepsTheFirstLabelOfNamesOnly() throws Exception {
        // In insensitive mode a host name is cut to its first label, web1.example.test to web1,
        // but an IPv4 literal keeps all four parts.
        UriCanonicalizer.setInsensitive(true);
        assertEquals("http://web1:80/", UriCanonicalizer.canonicalize("http://web1.example.test", true, false, false, true));
        assertEquals("http://10.1.2.3:80/", UriCanonicalizer.canonicalize("http://10.1.2.3", true, false, false, true));
    }

    @Test
    void registeredProtocolHandlerDoesTheWork() throws Exception {
        // A handler registered for a scheme decides the whole result: whatever host and path the
        // input has, the output is the builder the handler returns. The scheme is matched
        // regardless of case, so JMS finds it.
        UriCanonicalizer.registerProtocolHandler("jms", (ub, a, b, c, d, e) -> new UriBuilder("jms", "broker", 1, "/q"));
        assertEquals("jms://broker:1/q", UriCanonicalizer.canonicalize("JMS://anything/else"));
        // The two-argument registration counts the scheme as dereferenceable; passing false in the
        // three-argument form marks it as not, and lookups again ignore case.
        assertTrue(UriCanonicalizer.isDereferenceable("jms:x"));

        UriCanonicalizer.registerProtocolHandler("opaque", (ub, a, b, c, d, e) -> ub, false);
        assertFalse(UriCanonicalizer.isDereferenceable("Opaque:x"));
        // URN schemes and strings with no colon are not dereferenceable, while http is.
        assertFalse(UriCanonicalizer.isDereferenceable("URN:isbn:1"));
        assertFalse(UriCanonicalizer.isDereferenceable("no-colon"));
        assertTrue(UriCanonicalizer.isDereferenceable("http://h/"));
    }

    @Test
    void hostPatternsPortsAndIpReplacement() {
        assertTrue(UriCanonicalizer.isHostIpV4Pattern("10.0.0.255"));
        assertFalse(UriCanonicalizer.isHostIpV4Pattern("256.0.0.1"));
        assertFalse(UriCanonicalizer.isHostIpV4Pattern("10.0.0"));
        assertFalse(UriCanonicalizer.isHostIpV4Pattern("host.test"));
        // IPv6 accepts compressed forms, brackets and an embedded IPv4 tail, but rejects a lone
        // group, nine groups, or a group longer than four hex digits such as 12345.
        assertTrue(UriCanonicalizer.isHostIpV6Pattern("::1"));
        assertTrue(UriCanonicalizer.isHostIpV6Pattern("[fe80::1:2]"));
        assertTrue(UriCanonicalizer.isHostIpV6Pattern("::ffff:10.0.0.1"));
        assertFalse(UriCanonicalizer.isHostIpV6Pattern("fe80"));
        assertFalse(UriCanonicalizer.isHostIpV6Pattern("1:2:3:4:5:6:7:8:9"));
        assertFalse(UriCanonicalizer.isHostIpV6Pattern("12345::1"));
        assertTrue(UriCanonicalizer.isHostIpPattern("1.2.3.4"));

        // The scheme is matched regardless of case; ftp and null both give -1.
        assertEquals(80, UriCanonicalizer.defaultPortForScheme("HTTP"));
        assertEquals(443, UriCanonicalizer.defaultPortForScheme("https"));
        assertEquals(-1, UriCanonicalizer.defaultPortForScheme("ftp"));
        assertEquals(-1, UriCanonicalizer.defaultPortForScheme(null));

        // replaceIpWithHostName swaps an IP host for the given name and keeps port, path, query
        // and encoded characters; a host that is not an IP is left as it is.
        assertEquals("http://web:8080/p?q=1", UriCanonicalizer.replaceIpWithHostName("http://10.0.0.1:8080/p?q=1", "web"));
        assertEquals("http://h.test/p", UriCanonicalizer.replaceIpWithHostName("http://h.test/p", "web"));
        assertEquals("http://web/a%2Fb?x=a%26b", UriCanonicalizer.replaceIpWithHostName("http://10.0.0.1/a%2Fb?x=a%26b", "web"));
    }
}
