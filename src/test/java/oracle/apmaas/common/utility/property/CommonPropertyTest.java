/*
 * Tests how CommonProperty finds a value: a given Properties object first, then a registered
 * provider, then system properties, with environment variables and a default further on. It also
 * covers .secure decryption, int and boolean parsing, and dynamic properties that follow provider
 * callbacks. Provider registration is static, so cleanUp unregisters it and clears the system
 * properties set here.
 */
package oracle.apmaas.common.utility.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import oracle.apmaas.common.utility.security.EncryptionProvider;

class CommonPropertyTest {

    /** Plays the agent's property provider, which calls back its registered listeners on a change. */
    static class MapPropertyProvider implements ICommonPropertyProvider {
        final Map<String, String> values = new HashMap<String, String>();
        final Map<String, ICommonPropertyChange> callbacks = new HashMap<String, ICommonPropertyChange>();

        public String getCommonProperty(String property) {
            return values.get(property);
        }

        public void registerForCommonPropertyChange(String property, ICommonPropertyChange callback) {
            callbacks.put(property, callback);
        }

        /**
         * Stores the value before calling back, so the listener's re-read sees the new value; a
         * property with no registered callback fails here with a NullPointerException.
         */
        void change(String property, String value) {
            values.put(property, value);
            callbacks.get(property).propertyValueChanged(property);
        }
    }

    private final MapPropertyProvider provider = new MapPropertyProvider();

    @AfterEach
    void cleanUp() {
        CommonProperty.unregisterPropertyProvider();
        System.clearProperty("test.order");
        System.clearProperty("test.int");
    }

    @Test
    void lookupOrderIsPropertiesProviderSystemProperty() {
        Properties properties = new Properties();
        // The surrounding spaces show that a value taken from the Properties object comes back
        // trimmed.
        properties.setProperty("test.order", " fromProperties ");
        provider.values.put("test.order", "fromProvider");
        System.setProperty("test.order", "fromSystem");
        CommonProperty.registerPropertyProvider(provider);

        assertEquals("fromProperties", CommonProperty.getProperty("test.order", properties));
        assertEquals("fromProvider", CommonProperty.getProperty("test.order"));
        // Unregistering drops the provider so the system property is reached next; clearing that
        // then leaves only the default.
        CommonProperty.unregisterPropertyProvider();
        assertEquals("fromSystem", CommonProperty.getProperty("test.order"));
        System.clearProperty("test.order");
        assertEquals("fallback", CommonProperty.getProperty("test.order", "fallback"));
        // PATH is set nowhere as a property here, so this lookup reaches the environment variable.
        assertEquals(System.getenv("PATH"), CommonProperty.getProperty("PATH"));
    }

    @Test
    void secureFallbackAndDecryptionOnlyForSensitiveNames() {
        String encrypted = EncryptionProvider.encrypt("token-1");
        Properties properties = new Properties();
        // Asking for the bare name finds the value stored under that name plus .secure and
        // decrypts it. For other, a plain .secure value gives null, and an encrypted value under a
        // name without .secure comes back as stored.
        properties.setProperty("oracle.apmaas.agent.http.token.secure", encrypted);
        properties.setProperty("other.secure", "x");
        properties.setProperty("other.value", encrypted);

        assertEquals("token-1", CommonProperty.getProperty("oracle.apmaas.agent.http.token", properties));
        assertNull(CommonProperty.getProperty("other", properties));
        assertEquals(encrypted, CommonProperty.getProperty("other.value", properties));
    }

    @Test
    void intAndBooleanParsingFallsBackToTheDefault() {
        System.setProperty("test.int", " 12 ");
        // Surrounding spaces are trimmed before parsing, but a suffix such as 12ms makes the parse
        // fail and the default 5 is returned.
        assertEquals(12, CommonProperty.getInt("test.int", 5));
        System.setProperty("test.int", "12ms");
        assertEquals(5, CommonProperty.getInt("test.int", 5));
        assertTrue(CommonProperty.getBoolean("test.unset.boolean", true));
        System.setProperty("test.int", "yes");
        // yes is not read as true, so this set but other value gives false rather than the default
        // true.
        assertFalse(CommonProperty.getBoolean("test.int", true));
    }

    @Test
    void dynamicPropertiesFollowTheProvidersChanges() {
        provider.values.put("test.dynamic.int", "3");
        CommonProperty.registerPropertyProvider(provider);
        DynamicPropertyInt dynamicInt = new DynamicPropertyInt("test.dynamic.int", 7);
        DynamicPropertyBoolean dynamicBoolean = new DynamicPropertyBoolean("test.dynamic.boolean", false);
        assertEquals(3, dynamicInt.value);
        assertFalse(dynamicBoolean.value);

        provider.change("test.dynamic.int", "42");
        provider.change("test.dynamic.boolean", "true");
        assertEquals(42, dynamicInt.value);
        assertTrue(dynamicBoolean.value);

        // A value that does not parse puts the dynamic int back to its default 7, not to its last
        // good value 42.
        provider.change("test.dynamic.int", "not a number");
        assertEquals(7, dynamicInt.value);
    }
}
