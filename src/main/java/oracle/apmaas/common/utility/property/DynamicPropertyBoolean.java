package oracle.apmaas.common.utility.property;

/**
 * Purpose: Constantly updated value of property, based on value that is subscribed to on the property framework.
 * The value of the boolean {@link DynamicPropertyBoolean#value} is refreshed whenever the property change callback is invoked.
 * 
 * Usage: instead of just getting a system property or env value once and for all - use {@link DynamicPropertyBoolean} - and you will always get the updated value of the property
 */
public class DynamicPropertyBoolean implements ICommonPropertyChange
{
	/**
	 * Property value: updated with the latest value whenever the callback is invoked
	 */
	public volatile boolean value ;

	/**
	 * The property default value: used when the property is not set at the time of the callback.
	 */
	private boolean m_defaultValue ;
	
	/**
	 * Constructor builds the property from default value, and subscribes to property!
	 * @param property				Property framework name to subscribe to 
	 * @param booleanDefaultValue	The value if the property is not set 
	 */
	public DynamicPropertyBoolean(String property, boolean booleanDefaultValue)
	{
		// Save for future - used as default on callbacks
		m_defaultValue = booleanDefaultValue ;
	
		// Set the value as initial - then register callback for future
		value = CommonProperty.getBoolean(property, booleanDefaultValue) ;
		// If no provider is registered yet, registration is skipped and value stays at the initial
		// read above.
		CommonProperty.registerForPropertyChange(property, this) ;
	}

	/**
	 * Default constructor: will use 'false' as default value of property if the property is not set  
	 * @param property				Property framework name to subscribe to 
	 */
	public DynamicPropertyBoolean(String property)
	{
		// default for boolean is 'false'
		this(property, false) ;
	}

	/**
	 * Re-reads with the constructor default. A property that becomes unset reverts to that default
	 * instead of keeping the last value. The volatile field makes the new value visible to other
	 * threads.
	 */
	@Override
	public void propertyValueChanged(String property)
	{
		value = CommonProperty.getBoolean(property, m_defaultValue) ;		
	}	
}
