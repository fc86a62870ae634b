/*
 * Starts an embedded Tomcat once for the class on a free loopback port and checks that
 * TomcatContainerInformation describes it. The checked values are type, version, a name built from
 * the base directory, the path from catalina.base, and the HTTP connector port. The server and the
 * catalina.base property are shared by every test in the class and torn down after all of them.
 */
package oracle.apmaas.common.utility.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.apmaas.common.utility.container.ContainerInformation.ContainerType;
import oracle.apmaas.common.utility.container.tomcat.TomcatContainerInformation;

class TomcatContainerInformationTest {

    private static Tomcat tomcat;
    private static File baseDir;
    private static int port;

    @BeforeAll
    static void startTomcat() throws Exception {
        // The canonical path is used so that getPath and getName compare equal to what the
        // description reports.
        baseDir = Files.createTempDirectory("tomcat-base").toFile().getCanonicalFile();
        // Port 0 makes the OS pick a free port; the socket is closed before Tomcat binds the port,
        // which leaves a short gap in which another process could take it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        tomcat = new Tomcat();
        tomcat.setBaseDir(baseDir.getPath());
        Connector connector = new Connector("HTTP/1.1");
        connector.setPort(port);
        connector.setProperty("address", "127.0.0.1");
        tomcat.setConnector(connector);
        // getHost is called so the default host exists before start.
        tomcat.getHost();
        tomcat.start();
        // catalina.base is what the description later reports as its path.
        System.setProperty("catalina.base", baseDir.getPath());
    }

    @AfterAll
    static void stopTomcat() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        System.clearProperty("catalina.base");
    }

    @Test
    void describesTheRunningEmbeddedTomcat() throws Exception {
        TomcatContainerInformation info = new TomcatContainerInformation();
        assertEquals(ContainerType.Tomcat, info.getContainerType());
        assertEquals("Apache Tomcat", info.getType());
        // This is the version of the Tomcat library on the test classpath, so it must change
        // whenever that dependency does.
        assertEquals("9.0.98", info.getVersion());
        // The name joins the base directory's last segment with the server type, e.g.
        // tomcat-base123/Apache Tomcat.
        assertEquals(baseDir.getName() + "/Apache Tomcat", info.getName());
        assertEquals(baseDir.getPath(), info.getPath());
        assertEquals("http:" + port, info.getPortsList());
        assertEquals(port, info.getOpenPort());
        assertTrue(info.getBaseAddressLocation().matches("http://.+:" + port + "/"), info.getBaseAddressLocation());
    }
}
