/*
 * Checks that Jboss6ContainerInformation and Jboss7ContainerInformation describe a server from
 * MBeans in the platform MBeanServer and from the jboss.server.name and jboss.home.dir system
 * properties. Each test registers its MBeans through the MBeans helper. The after-each hook
 * unregisters them and clears the properties, because both last for the whole JVM and would clash
 * with the next test's registrations.
 */
package oracle.apmaas.common.utility.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import oracle.apmaas.common.utility.container.ContainerInformation.ContainerType;
import oracle.apmaas.common.utility.container.jboss.Jboss6ContainerInformation;
import oracle.apmaas.common.utility.container.jboss.Jboss7ContainerInformation;

class JbossContainerInformationTest {

    private final MBeans mbeans = new MBeans();

    @AfterEach
    void cleanUp() throws Exception {
        mbeans.unregisterAll();
        System.clearProperty("jboss.server.name");
        System.clearProperty("jboss.home.dir");
    }

    /**
     * The server name feeds getName, giving default/JBoss, and the home directory feeds getPath.
     */
    private static void setServerProperties() {
        System.setProperty("jboss.server.name", "default");
        System.setProperty("jboss.home.dir", "/opt/jboss");
    }

    @Test
    void jboss6ReadsServerConnectorAndWebServiceMBeans() throws Exception {
        setServerProperties();
        // VersionNumber and VersionName combine into 6.1.0.Final "Neo".
        mbeans.register("jboss.system:type=Server", "VersionNumber", "6.1.0.Final", "VersionName", "Neo");
        // Both HTTP/1.1 connectors carry the same protocol, yet 8443 is reported as https, the
        // port named as WebServiceSecurePort below, and the AJP/1.3 connector is reported as ajp.
        mbeans.register("jboss.web:type=Connector,port=8080,address=127.0.0.1", "protocol", "HTTP/1.1", "port", 8080);
        mbeans.register("jboss.web:type=Connector,port=8443,address=127.0.0.1", "protocol", "HTTP/1.1", "port", 8443);
        mbeans.register("jboss.web:type=Connector,port=8009,address=127.0.0.1", "protocol", "AJP/1.3", "port", 8009);
        mbeans.register("jboss.ws:service=ServerConfig",
                "WebServicePort", 8080, "WebServiceSecurePort", 8443, "WebServiceHost", "127.0.0.1");

        Jboss6ContainerInformation info = new Jboss6ContainerInformation();
        assertEquals(ContainerType.JBoss, info.getContainerType());
        assertEquals("default/JBoss", info.getName());
        assertEquals("6.1.0.Final \"Neo\"", info.getVersion());
        assertEquals("http:8080, https:8443, ajp:8009", info.getPortsList());
        assertEquals("/opt/jboss", info.getPath());
        // The host in the base address is not fixed, so only the scheme and port are matched.
        assertTrue(info.getBaseAddressLocation().matches("http://.+:8080/"), info.getBaseAddressLocation());
        assertTrue(info.getListenAddresses().contains("127.0.0.1"));
    }

    @Test
    void jboss7ReadsManagementRootAndBoundSocketBindings() throws Exception {
        setServerProperties();
        // The version is built as productName productVersion (releaseVersion "releaseCodename"),
        // here EAP 7.4 (7.4.0 "Kenny").
        mbeans.register("jboss.as:management-root=server", "productName", "EAP", "productVersion", "7.4",
                "releaseVersion", "7.4.0", "releaseCodename", "Kenny");
        mbeans.register("jboss.as:socket-binding-group=standard-sockets,socket-binding=http",
                "bound", true, "boundPort", 8180, "boundAddress", "127.0.0.1");
        // A binding with bound false is left out, so only http:8180 is listed even though an https
        // binding is registered.
        mbeans.register("jboss.as:socket-binding-group=standard-sockets,socket-binding=https",
                "bound", false, "boundPort", 0, "boundAddress", "127.0.0.1");

        Jboss7ContainerInformation info = new Jboss7ContainerInformation();
        assertEquals("default/JBoss", info.getName());
        assertEquals("EAP 7.4 (7.4.0 \"Kenny\")", info.getVersion());
        assertEquals("http:8180", info.getPortsList());
        assertTrue(info.getBaseAddressLocation().matches("http://.+:8180/"), info.getBaseAddressLocation());
    }

    @Test
    void notReadyWithoutServerNameOrBoundSocket() throws Exception {
        // Without jboss.server.name the version 6 constructor fails. With the properties set but
        // no bound socket binding, the version 7 one fails too.
        assertThrows(ContainerNotReadyException.class, Jboss6ContainerInformation::new);

        setServerProperties();
        mbeans.register("jboss.as:management-root=server", "releaseVersion", "7.0.0");
        assertThrows(ContainerNotReadyException.class, Jboss7ContainerInformation::new);
    }
}
