/*
 * Checks JettyContainerInformation, which reads static fields rather than MBeans: port maps, the
 * chosen open and SSL ports, version, path and an isInitialized flag. The test fills those fields
 * and then constructs. The after-each hook resets the flag and fields because they are static and
 * would leak into the next test, where an uninitialized state must make construction fail.
 */
package oracle.apmaas.common.utility.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import oracle.apmaas.common.utility.container.ContainerInformation.ContainerType;
import oracle.apmaas.common.utility.container.jetty.JettyContainerInformation;

class JettyContainerInformationTest {

    @AfterEach
    void resetAgentFields() {
        JettyContainerInformation.isInitialized = false;
        JettyContainerInformation.openPort = -1;
        JettyContainerInformation.sslPort = -1;
        JettyContainerInformation.path = null;
    }

    @Test
    void builtFromTheFieldsTheAgentSets() throws Exception {
        // The maps go from port to listen address; 8443 with an empty address still yields an
        // https entry.
        Map<Integer, String> open = new HashMap<Integer, String>();
        open.put(8080, "127.0.0.1");
        Map<Integer, String> ssl = new HashMap<Integer, String>();
        ssl.put(8443, "");
        JettyContainerInformation.openPorts = open;
        JettyContainerInformation.sslPorts = ssl;
        JettyContainerInformation.ajpPorts = new HashMap<Integer, String>();
        JettyContainerInformation.openPort = 8080;
        JettyContainerInformation.sslPort = 8443;
        JettyContainerInformation.version = "9.4.53";
        JettyContainerInformation.path = "/opt/jetty/lib/";
        JettyContainerInformation.isInitialized = true;

        JettyContainerInformation info = new JettyContainerInformation();
        assertEquals(ContainerType.Jetty, info.getContainerType());
        // With path /opt/jetty/lib/ set, the name comes out as jetty/Jetty.
        assertEquals("jetty/Jetty", info.getName());
        assertEquals("9.4.53", info.getVersion());
        assertEquals("http:8080, https:8443", info.getPortsList());
        assertTrue(info.getBaseAddressLocation().matches("http://.+:8080/"), info.getBaseAddressLocation());
        assertTrue(info.getSslBaseAddressLocation().matches("https://.+:8443/"), info.getSslBaseAddressLocation());
    }

    @Test
    void notInitializedIsNotReady() {
        // With isInitialized false, as the after-each hook leaves it, construction throws
        // ContainerNotReadyException.
        assertThrows(ContainerNotReadyException.class, JettyContainerInformation::new);
    }
}
