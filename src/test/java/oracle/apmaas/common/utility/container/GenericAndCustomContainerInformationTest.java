/*
 * Checks container descriptions that need no running server. GenericContainerInformation is built
 * from this JVM's system properties, CustomContainerInformation is read from a properties file,
 * and EmptyContainerInformation returns placeholder values. The custom cases also show which
 * property files make construction fail with ContainerNotReadyException.
 */
package oracle.apmaas.common.utility.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.apmaas.common.utility.container.ContainerInformation.ContainerType;
import oracle.apmaas.common.utility.container.custom.CustomContainerInformation;
import oracle.apmaas.common.utility.container.custom.GenericContainerInformation;

class GenericAndCustomContainerInformationTest {

    @Test
    void genericDescribesThisJvm() throws Exception {
        // containerType is a static field of ContainerInformationBase, set here so
        // getContainerType can report General; it stays set for later tests in the same JVM.
        ContainerInformationBase.containerType = ContainerType.General;
        GenericContainerInformation info = new GenericContainerInformation("app1");
        String dir = System.getProperty("user.dir");
        assertEquals("Java SE", info.getType());
        // The name joins the given application name with the working directory, e.g. app1(/work),
        // and with no listening port getOpenPort is -1.
        assertEquals("app1(" + dir + ")", info.getName());
        assertEquals(System.getProperty("java.specification.version"), info.getVersion());
        assertEquals(dir, info.getPath());
        assertEquals(-1, info.getOpenPort());
        assertEquals(ContainerType.General, info.getContainerType());
    }

    @Test
    void customReadsThePropertiesFile() throws Exception {
        // The properties file comes from the test classpath; the third argument is the host placed
        // into the base addresses.
        File properties = new File(getClass().getResource("/custom-server.properties").toURI());
        CustomContainerInformation info = new CustomContainerInformation("orders", properties, "app.example.test");
        assertEquals("MyServer", info.getType());
        assertEquals("orders", info.getName());
        assertEquals("2.1", info.getVersion());
        assertEquals("MyServer 2.1", info.getFriendlyName());
        assertEquals("Example", info.getVendor());
        assertEquals("/opt/orders", info.getPath());
        assertEquals("http:8080, https:8443", info.getPortsList());
        assertEquals("http://app.example.test:8080/", info.getBaseAddressLocation());
        assertEquals("https://app.example.test:8443/", info.getSslBaseAddressLocation());
        assertEquals("admin.example.test", info.getAdminServerHost());
        assertEquals(9000, info.getAdminServerPort());
    }

    @Test
    void customWithoutNameOrWithBadPortIsNotReady(@TempDir Path dir) throws Exception {
        File noName = dir.resolve("noname.properties").toFile();
        Files.write(noName.toPath(), "type=MyServer\n".getBytes(StandardCharsets.UTF_8));
        // A file with no name entry, or with a ports entry that is not a number such as 80a, makes
        // the constructor throw ContainerNotReadyException instead of returning a partial
        // description.
        assertThrows(ContainerNotReadyException.class, () -> new CustomContainerInformation("x", noName, "h"));

        File badPort = dir.resolve("badport.properties").toFile();
        Files.write(badPort.toPath(), "type=MyServer\nname=n\nports=80a\n".getBytes(StandardCharsets.UTF_8));
        assertThrows(ContainerNotReadyException.class, () -> new CustomContainerInformation("x", badPort, "h"));
    }

    @Test
    void emptyAnswersPlaceholders() {
        EmptyContainerInformation info = new EmptyContainerInformation();
        // The empty description returns fixed placeholders, a null container type and no SSL.
        assertEquals("APM Test Container/1.0", info.getFriendlyName());
        assertEquals("http://unknown/", info.getBaseAddressLocation());
        assertNull(info.getContainerType());
        assertFalse(info.isSSLEnabled());
    }
}
