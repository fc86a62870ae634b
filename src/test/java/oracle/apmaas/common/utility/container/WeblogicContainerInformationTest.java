/*
 * Checks WeblogicContainerInformation against MBeans that mirror a server's runtime, domain,
 * server and cluster configuration, reached through the naming context factory set as a system
 * property. registerServer links them by ObjectName: the runtime service points at the server
 * runtime and the domain, the domain lists the server config and the clusters, and the server
 * config names its cluster. The after-each hook unregisters every MBean and clears the factory
 * property, since both outlive a single test.
 */
package oracle.apmaas.common.utility.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.management.ObjectName;
import javax.naming.Context;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import appserver.stub.RuntimeContextFactory;
import oracle.apmaas.common.utility.container.ContainerInformation.ContainerType;
import oracle.apmaas.common.utility.container.weblogic.WeblogicContainerInformation;

class WeblogicContainerInformationTest {

    private final MBeans mbeans = new MBeans();

    @AfterEach
    void cleanUp() throws Exception {
        mbeans.unregisterAll();
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    /**
     * The cluster has front-end ports 80 and 443; the front-end host is a parameter so a test can
     * check how it is cleaned up.
     */
    private ObjectName registerCluster(String frontendHost) throws Exception {
        return mbeans.register("com.bea:Name=cluster1,Type=Cluster",
                "FrontendHost", frontendHost, "FrontendHTTPPort", 80, "FrontendHTTPSPort", 443);
    }

    /** The server is a member of serverCluster, or of none when it is null. */
    private void registerServer(boolean admin, ObjectName serverCluster, ObjectName... clusters) throws Exception {
        // A null serverCluster leaves the server outside every cluster even when the domain lists
        // clusters.
        ObjectName serverConfig = mbeans.register("com.bea:Name=ms1,Type=Server", "ListenAddress", "127.0.0.1",
                "Cluster", serverCluster);
        // WeblogicVersion is a banner of which only the number after the product name, 12.2.1.4.0,
        // is reported. The admin host, port and secure flag feed getAdministratorUI.
        ObjectName runtime = mbeans.register("com.bea:Name=ms1,Type=ServerRuntime", "Name", "ms1",
                "WeblogicVersion", "WebLogic Server 12.2.1.4.0 Thu Sep 12 04:04:29 GMT 2019",
                "AdminServerListenPortSecure", false, "AdminServerHost", "admin.example.test",
                "AdminServerListenPort", 7001, "AdminServer", admin,
                "ListenPortEnabled", true, "SSLListenPortEnabled", true, "ListenPort", 7003, "SSLListenPort", 7004);
        ObjectName domain = mbeans.register("com.bea:Name=base_domain,Type=Domain", "Name", "base_domain",
                "RootDirectory", "/u01/domains/base_domain", "AdminServerName", "ms1",
                "Servers", new ObjectName[] {serverConfig}, "Clusters", clusters);
        mbeans.register("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean",
                "ServerRuntime", runtime, "DomainConfiguration", domain);
        // The factory property is set only after every MBean it will look up is registered.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, RuntimeContextFactory.class.getName());
    }

    @Test
    void readsRuntimeDomainServerAndClusterMBeans() throws Exception {
        // The leading slash of /fe.example.test is dropped from the reported cluster host.
        ObjectName cluster = registerCluster("/fe.example.test");
        registerServer(false, cluster, cluster);

        WeblogicContainerInformation info = new WeblogicContainerInformation();
        assertEquals(ContainerType.Weblogic, info.getContainerType());
        assertEquals("WebLogic Server", info.getName());
        assertEquals("12.2.1.4.0", info.getVersion());
        assertTrue(info.isWebLogic());
        assertEquals("ms1", info.getLocalServerName());
        assertEquals("base_domain", info.getAppServerDomainName());
        assertEquals("/u01/domains/base_domain", info.getPath());
        assertEquals("admin.example.test", info.getAdminServerHost());
        assertEquals(7001, info.getAdminServerPort());
        assertFalse(info.isAdminServer());
        // The server counts as clustered because its Cluster attribute names a cluster the domain
        // lists.
        assertTrue(info.isCluster());
        assertEquals("fe.example.test", info.getClusterHost());
        assertEquals("http:7003, https:7004", info.getPortsList());
        assertTrue(info.getBaseAddressLocation().matches("http://.+:7003/"), info.getBaseAddressLocation());
        assertTrue(info.getSslBaseAddressLocation().matches("https://.+:7004/"), info.getSslBaseAddressLocation());
        // AdminServerListenPortSecure is false, so the console address uses http with
        // admin.example.test, port 7001 and /console.
        assertEquals("http://admin.example.test:7001/console", info.getAdministratorUI());
    }

    @Test
    void adminServerOutsideTheDomainsCluster() throws Exception {
        ObjectName cluster = registerCluster("fe.example.test");
        // The admin server with no Cluster attribute is not clustered and has no cluster host,
        // even though the domain has a cluster.
        registerServer(true, null, cluster);
        WeblogicContainerInformation info = new WeblogicContainerInformation();
        assertTrue(info.isAdminServer());
        assertFalse(info.isCluster());
        assertNull(info.getClusterHost());
    }

    @Test
    void noNamingContextIsNotReady() {
        // Without the factory property no naming context can be made, so construction fails with
        // ContainerNotReadyException.
        assertThrows(ContainerNotReadyException.class, WeblogicContainerInformation::new);
    }
}
