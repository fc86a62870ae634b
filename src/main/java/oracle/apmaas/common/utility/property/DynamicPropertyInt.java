package oracle.apmaas.common.utility.property;

/**
 * Purpose: Constantly updated value of property, based on value that is subscribed to on the property framework.
 * The value of the integer {@link DynamicPropertyInt#value} is refreshed whenever the property change callback is invoked.
 * 
 * Usage: instead of just getting a system property or env value once and for all - use {@link DynamicPropertyInt} - and you will always get the updated value of the property
 */
public class DynamicPropertyInt implements ICommonPropertyChange
{
	/**
	 * Property value: updated with the latest value whenever the callback is invoked
	 */
	public volatile int value ;

	/**
	 * The property default value: used when the property is not set or not an integer at the time of the callback.
	 */
	private int m_defaultValue ;
	
	/**
	 * Constructor builds the property from default value, and subscribes to property!
	 * @param property				Property framework name to subscribe to 
	 * @param integerDefaultValue	The value if the property is not set or not an integer 
	 */
	public DynamicPropertyInt(String property, int integerDefaultValue)
	{
		// Save for future - used as default on callbacks
		m_defaultValue = integerDefaultValue ;
	
		// Set the value as initial - then register callback for future
		value = CommonProperty.getInt(property, m_defaultValue) ;
		// If no provider is registered yet, registration is skipped and value stays at the initial
		// read above.
		CommonProperty.registerForPropertyChange(property, this) ;
	}

	/**
	 * Default constructor: will use 'zero' value of integer as default if the property is not set  
	 * @param property				Property framework name to subscribe to 
	 */
	public DynamicPropertyInt(String property)
	{
		// default for integer is 'zero'
		this(property, 0) ;
	}

	/**
	 * Re-reads with the constructor default. A new value that is unset or not an integer reverts
	 * to that default, with a warning, instead of keeping the last value.
	 */
	@Override
	public void propertyValueChanged(String property)
	{
		value = CommonProperty.getInt(property, m_defaultValue) ;		
	}	
}
