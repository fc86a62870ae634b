package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.AbstractMap;

import org.junit.jupiter.api.Test;

class ObjectUtilTest {

    @Test
    void instantiateByNameWithAndWithoutArguments() throws Exception {
        assertEquals(new StringBuilder().toString(), ObjectUtil.instantiate("java.lang.StringBuilder").toString());
        Object built = ObjectUtil.instantiate("java.lang.StringBuilder", new Class[] {String.class}, new Object[] {"abc"});
        assertEquals("abc", built.toString());
        assertThrows(IllegalArgumentException.class,
                () -> ObjectUtil.instantiate("java.lang.StringBuilder", new Class[] {int.class}, new Object[] {1}));
        assertThrows(IllegalArgumentException.class,
                () -> ObjectUtil.instantiate("java.lang.StringBuilder", new Class[] {String.class}, new Object[0]));
        assertThrows(ClassNotFoundException.class, () -> ObjectUtil.instantiate("no.such.Type"));
    }

    @Test
    void xmlSpecialCharactersAreEscapedAndControlsDropped() {
        StringBuffer buffer = new StringBuffer();
        ObjectUtil.xmlEscape(buffer, "<a href='x'>\"T&C\"\u0001\t</a>", new char[] {'<', '>', '&', '"', '\'', '\t'});
        assertEquals("&lt;a href=&apos;x&apos;&gt;&quot;T&amp;C&quot;\t&lt;/a&gt;", buffer.toString());
    }

    @Test
    void hashEqualityAndNames() {
        assertEquals(128, ObjectUtil.hashCode("a", 1));
        assertEquals(31, ObjectUtil.hashCode((Object) null, 1));
        assertEquals(31, ObjectUtil.hashCode(0x100000001L, 1));
        assertTrue(ObjectUtil.equals2(null, null));
        assertFalse(ObjectUtil.equals2(null, "x"));
        assertTrue(ObjectUtil.equals2(new String("x"), "x"));
        assertEquals("AbstractMap$SimpleEntry", ObjectUtil.getSimpleClassName(new AbstractMap.SimpleEntry<String, String>("k", "v")));
    }

    @Test
    void hostLookups() {
        assertEquals("localhost", PlatformObjectUtil.getHostForIPAddress("127.0.0.1"));
        assertEquals("no-such-host.invalid", PlatformObjectUtil.getHostForIPAddress("no-such-host.invalid"));
        for (String address : PlatformObjectUtil.getAllLocalIPAddresses()) {
            assertFalse(address.startsWith("127.") || address.contains("%"), address);
        }
        String udsHost = PlatformObjectUtil.getUDSHostName();
        assertEquals(udsHost.toLowerCase(), udsHost);
        assertFalse(ObjectUtil.getSimpleHostName().contains("-"));
    }

    @Test
    void jsEscapeQuotesTheCharactersTheArrayHoldsNow() {
        char[] charsToQuote = {'a', '\n'};
        assertEquals("\\ab\\n", PlatformObjectUtil.jsEscape("ab\n", charsToQuote));
        charsToQuote[0] = 'b';
        assertEquals("a\\b\\n", PlatformObjectUtil.jsEscape("ab\n", charsToQuote));
    }
}
