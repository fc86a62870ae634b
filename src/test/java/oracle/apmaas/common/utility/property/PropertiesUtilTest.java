/*
 * Writes properties files into a JUnit temporary directory and checks that
 * PropertiesUtil.secureProperties encrypts sensitive values in place. Comments, line order and
 * other lines stay as written. It reports Secured, AlreadySecured or NoPropertyToSecure, and the
 * result reads back decrypted through CommonProperty. writeProperties and readProperties
 * round-trip, and a missing file reads as empty.
 */
package oracle.apmaas.common.utility.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.apmaas.common.utility.property.PropertiesUtil.SecuredStatus;
import oracle.apmaas.common.utility.security.EncryptionProvider;

class PropertiesUtilTest {

    @TempDir
    Path dir;

    /**
     * Writes the content as UTF-8 under the name in the temp directory and returns the path as a
     * string, the form PropertiesUtil takes.
     */
    private String write(String name, String content) throws Exception {
        Path file = dir.resolve(name);
        Files.write(file, content.getBytes(StandardCharsets.UTF_8));
        return file.toString();
    }

    @Test
    void sensitiveValuesAreEncryptedInPlaceOnce() throws Exception {
        String file = write("agent.properties", "# agent settings\n"
                + "oracle.apmaas.common.registrationKey=reg-123\n"
                + "plain.name=value\n"
                + "db.password.secure=pw\n");

        assertEquals(SecuredStatus.Secured, PropertiesUtil.secureProperties(file));
        List<String> lines = Files.readAllLines(dir.resolve("agent.properties"), StandardCharsets.UTF_8);
        assertEquals("# agent settings", lines.get(0));
        assertEquals("plain.name=value", lines.get(2));
        String registrationKeyLine = lines.get(1);
        // A rewritten line uses " = " as its separator, which is why the encrypted value is cut
        // out after the key plus that separator.
        assertTrue(registrationKeyLine.startsWith("oracle.apmaas.common.registrationKey = "));
        assertFalse(registrationKeyLine.contains("reg-123"));
        assertTrue(EncryptionProvider.isEncrypted(lines.get(3).substring("db.password.secure = ".length())));

        // A second run reports AlreadySecured because the sensitive values now hold encrypted
        // payloads.
        assertEquals(SecuredStatus.AlreadySecured, PropertiesUtil.secureProperties(file));

        Properties properties = PropertiesUtil.readProperties(file);
        assertEquals("reg-123", CommonProperty.getProperty(CommonProperty.PROP_REGISTRATION_KEY, properties));
        // db.password.secure is read back under the bare name db.password and comes back as its
        // plain value.
        assertEquals("pw", CommonProperty.getProperty("db.password", properties));
        assertEquals("value", CommonProperty.getProperty("plain.name", properties));
    }

    @Test
    void valuesAfterColonOrWhitespaceSeparatorsAreEncryptedToo() throws Exception {
        String file = write("separators.properties", "oracle.apmaas.common.registrationKey: reg-456\n"
                + "  db.password.secure   pw\n");

        assertEquals(SecuredStatus.Secured, PropertiesUtil.secureProperties(file));
        String content = new String(Files.readAllBytes(dir.resolve("separators.properties")), StandardCharsets.UTF_8);
        assertFalse(content.contains("reg-456"), content);
        assertFalse(content.contains(" pw"), content);
        Properties properties = PropertiesUtil.readProperties(file);
        assertEquals("reg-456", CommonProperty.getProperty(CommonProperty.PROP_REGISTRATION_KEY, properties));
        assertEquals("pw", CommonProperty.getProperty("db.password", properties));
    }

    @Test
    void fileWithoutSensitiveValuesHasNothingToSecure() throws Exception {
        String file = write("plain.properties", "a=1\nb=2\n");
        assertEquals(SecuredStatus.NoPropertyToSecure, PropertiesUtil.secureProperties(file));
        // The raw bytes are compared, so a file with nothing to secure must be left exactly as
        // written.
        assertEquals("a=1\nb=2\n", new String(Files.readAllBytes(dir.resolve("plain.properties")), StandardCharsets.UTF_8));
    }

    @Test
    void writtenPropertiesReadBack() {
        String file = dir.resolve("out.properties").toString();
        Properties properties = new Properties();
        // The = and the spaces in the value check that what is written is escaped, so reading it
        // back neither splits nor trims the value.
        properties.setProperty("key", "value with = and spaces");
        PropertiesUtil.writeProperties(file, properties);
        assertEquals(properties, PropertiesUtil.readProperties(file));
        assertTrue(PropertiesUtil.readProperties(dir.resolve("missing.properties").toString()).isEmpty());
    }
}
