/*
 * Stand-in for the MBeans a JBoss 6, JBoss 7 or WebLogic server registers, none of which can be
 * had here: a read-only DynamicMBean that serves a map of attribute values. Registered in the
 * platform MBeanServer under the server's object names, it plays the server's part.
 */
package appserver.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;

public class MapDynamicMBean implements DynamicMBean {

    private final Map<String, Object> m_attributes;

    public MapDynamicMBean(Map<String, Object> attributes) {
        m_attributes = attributes;
    }

    public Object getAttribute(String attribute) throws AttributeNotFoundException {
        if (!m_attributes.containsKey(attribute)) {
            throw new AttributeNotFoundException(attribute);
        }
        return m_attributes.get(attribute);
    }

    public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
        throw new AttributeNotFoundException("Read-only attribute " + attribute.getName());
    }

    public AttributeList getAttributes(String[] attributes) {
        AttributeList list = new AttributeList();
        for (String name : attributes) {
            if (m_attributes.containsKey(name)) {
                list.add(new Attribute(name, m_attributes.get(name)));
            }
        }
        return list;
    }

    public AttributeList setAttributes(AttributeList attributes) {
        return new AttributeList();
    }

    public Object invoke(String actionName, Object[] params, String[] signature) throws ReflectionException {
        throw new ReflectionException(new NoSuchMethodException(actionName));
    }

    public MBeanInfo getMBeanInfo() {
        List<MBeanAttributeInfo> infos = new ArrayList<MBeanAttributeInfo>();
        for (Map.Entry<String, Object> entry : m_attributes.entrySet()) {
            String type = entry.getValue() == null ? Object.class.getName() : entry.getValue().getClass().getName();
            infos.add(new MBeanAttributeInfo(entry.getKey(), type, entry.getKey(), true, false, false));
        }
        return new MBeanInfo(getClass().getName(), "Attribute map", infos.toArray(new MBeanAttributeInfo[0]), null, null, null);
    }
}
