package oracle.apmaas.common.utility.container;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import appserver.stub.MapDynamicMBean;

/**
 * Registers stand-in server MBeans in the platform MBeanServer and removes them again, so each
 * test class plays its server alone.
 */
public class MBeans {

    private final List<ObjectName> m_registered = new ArrayList<ObjectName>();

    /**
     * @param nameAndValues attribute names, each followed by its value
     */
    public ObjectName register(String objectName, Object... nameAndValues) throws Exception {
        Map<String, Object> attributes = new HashMap<String, Object>();
        for (int i = 0; i < nameAndValues.length; i += 2) {
            attributes.put((String) nameAndValues[i], nameAndValues[i + 1]);
        }
        ObjectName name = new ObjectName(objectName);
        ManagementFactory.getPlatformMBeanServer().registerMBean(new MapDynamicMBean(attributes), name);
        m_registered.add(name);
        return name;
    }

    public void unregisterAll() throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        for (ObjectName name : m_registered) {
            server.unregisterMBean(name);
        }
        m_registered.clear();
    }
}
