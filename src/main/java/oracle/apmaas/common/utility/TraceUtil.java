/*
 * Renders an object graph as indented text by reflection, starting from getTraceString, which
 * walks one bean into a TextCreator. traceValue picks a branch by value type: null, simple values,
 * byte arrays as hex, other arrays, collections, maps, or beans whose no-argument getters
 * traceProp invokes. Each child recurses back into traceValue. A visited-object map turns repeated
 * or cyclic references into reference lines. A depth counter aborts past 1000 levels, and that
 * exception is caught at the top and appended as a line.
 */
package oracle.apmaas.common.utility;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class TraceUtil {
	/**
	 * Holds property names as getPropertyMethods derives them, with a lower-cased first letter;
	 * "class" removes getClass, which every object has.
	 */
	private static Set<String> s_propsToIgnore = new HashSet<String>();

	private static final String[] s_propsIgnoreDefault = { "class", "schemaType", "dbTypeId", "dbPK", "dbPKRef" };

	static {
		s_propsToIgnore.addAll(Arrays.asList(s_propsIgnoreDefault));
	}
	
	private ITextCreator m_creator;
	/**
	 * Keyed by identity, so two equal but distinct objects are each traced in full; the object is
	 * stored as its own value so the get() != null test works.
	 */
	private IdentityHashMap<Object,Object> m_objsSeen = new IdentityHashMap<Object, Object>();
	private int m_depth;
	
	private TraceUtil(ITextCreator creator) {
		m_creator = creator;
	}

	public static String getTraceString(Object bean, String startMsg) {
		TraceUtil tracer = new TraceUtil(new TextCreator());
		tracer.traceStartingBean(bean, startMsg);
		return tracer.m_creator.toString();
	}
	
	private void traceStartingBean(Object bean, String startMsg) {		
		try {
			m_depth = 1;
			traceValue(startMsg, bean);
		} catch (Exception e) {
			m_creator.appendLine("Exception during trace " + e);
		}
	}

	private void traceProp(Object bean, PropertyMethod prop) {
		Method readMeth = prop.getMethod();
		String propName = prop.getName();

		// if not readable, ignore
		if (readMeth == null || readMeth.getParameterTypes().length != 0) {
			return;
		}

		Object value;
		try {
			// A failing getter becomes an error text value, so the remaining properties are still
			// traced.
			value = readMeth.invoke(bean);
		} catch (Exception e) {
			value = "ERROR GETTING PROP VALUE : " + e;
		}
		
		traceValue(propName, value);
	}
	
	private void traceValue(String propName, Object value) {
		// recursion protection
		try {
			// The increment comes before the limit check, and the finally block undoes it even
			// when that check throws, so the counter stays balanced while unwinding.
			m_depth += 1;
			if (m_depth > 1000) {
				throw new IllegalStateException("Too great a stack depth - ending trace");
			}
			
			if (value == null) {
				m_creator.addValue(propName, "NULL");
			} else {
				Class propType = value.getClass();
	
				if (propType.isPrimitive()) {
					m_creator.addValue(propName, value);
				} 
				else if (String.class.isInstance(value) || Number.class.isInstance(value) || 
						Boolean.class.isInstance(value) || Class.class.isInstance(value)||
						isCdoEnum(value)) {
					// Simple values are printed directly and never recorded as seen, so a repeated
					// string prints in full each time.
					m_creator.addValue(propName, value);
				} 
				else if (m_objsSeen.get(value) != null) {
					// object already traced - just emit a reference line
					m_creator.addObjRefValue(
						propName, 
						value,
						"");
				} else {
					// first look for special case of byte[] - we turn them into hex strings
					m_objsSeen.put(value, value);

					// The value was marked seen before any recursion, so a child that points back
					// to it takes the reference branch instead of looping.
					if (propType.isArray()) {
						if (propType.getComponentType() == Byte.TYPE) {
							byte[] arr = (byte[]) value; 
							
							StringBuilder str = new StringBuilder("0x");
						    for (byte b : arr) {
						    	// Formatting a byte with %02X maps negatives into 0-255, so the
						    	// bytes {10, -1} become "0x0AFF", which is then traced as a plain
						    	// string.
						    	str.append(String.format("%02X", b));
						    }
							traceValue(propName, str.toString());
						} else {						
							int length = Array.getLength(value);
							m_creator.addValue(propName, "[" + length + "]");
							m_creator.indent();
							for (int i = 0; i < length; i++) {
								traceValue("#" + i, Array.get(value, i));
							}
							m_creator.outdent();
						}
					} else if (Collection.class.isInstance(value)) {
						// print out each entry in the Collection

						Collection values = (Collection) value;

						// Collection and map entries are numbered from #1, while array elements
						// above use their index from #0.
						int i = 1;
						m_creator.addValue(propName,
								ObjectUtil.getSimpleClassName(value) + "(" + values.size() + ")");
						m_creator.indent();
						for (Object element : values) {
							traceValue("#" + i, element);
							i++;
						}
						m_creator.outdent();
					} else if (Map.class.isInstance(value)) {
						Map map = ((Map) value);

						int i = 1;
						m_creator.addValue(propName,
								ObjectUtil.getSimpleClassName(value) + "(" + map.size() + ")");
						m_creator.indent();

						Set entrySet = map.entrySet();
						for (Object item : entrySet) {
							Map.Entry entry = (Map.Entry) item;
							m_creator.addValue("#" + i, "");
							m_creator.indent();
							traceValue("key", entry.getKey());
							traceValue("value", entry.getValue());
							m_creator.outdent();
							i++;
						}
						m_creator.outdent();						
					} else {
						m_creator.startObject(value, propName);
						
						Collection<PropertyMethod> properties = getPropertyMethods(value);
						
						// if we got no props, treat this as a leaf
						if (properties.size() == 0) {
							// A plain Object only has getClass, which is ignored, so it ends up
							// here and prints through toString.
							m_creator.addValue(propName, value.toString()); 
						} else {
							for (PropertyMethod prop : properties) {
								traceProp(value, prop);
							}
						}
						m_creator.endObject();
					}					
				}
			}
		} finally {
			m_depth -= 1;
		}
	}	
	
	private boolean isCdoEnum(Object val) {		
		String clsName = ObjectUtil.getSimpleClassName(val);		
		return clsName.startsWith("Enum");
	}

	private static Collection<PropertyMethod> getPropertyMethods(Object m)
	{		
		ArrayList<PropertyMethod> rval = new ArrayList<PropertyMethod>();
		
		Method[] meths = m.getClass().getMethods();
		
		for (Method meth: meths) {
			String name = meth.getName();

			if ((name.startsWith("get") || name.startsWith("Get"))
					&& meth.getParameterTypes().length == 0) {
				if (name.length() > 3) {
					// The getter prefix is cut and the next letter lower-cased, so getFooBar gives
					// "fooBar"; a bare "get" fails the length check, and the order follows
					// getMethods, which is unspecified.
					String pName= name.substring(3, 4).toLowerCase();
					if (name.length() > 4)
						pName += name.substring(4);
					
					if (!s_propsToIgnore.contains(pName)) {
						rval.add(new PropertyMethod(pName, meth));
					}
				}
			} 
		}
		
		return rval;
	}
	
	static class PropertyMethod {
		String m_name;
		Method m_method;
		
		PropertyMethod(String name, Method m) {
			m_name = name;
			m_method = m;			
		}
		
		String getName() {
			return m_name;
		}
		
		Method getMethod() {
			return m_method;
		}
	}	
}
