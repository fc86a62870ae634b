package oracle.apmaas.common.utility.property;

/**
 * Interface to complete the definition of 'well known' properties.
 * The implementer should provide values for properties not 'inner' to the utility library, and should support:
 *  - Direct property queries
 *  - Notification to change of property values (optional)
 */
public interface ICommonPropertyProvider
{	
	/*
	 * Get direct value of property if defined to provider
	 */
	String getCommonProperty(String property) ;
	
	/*
	 * Register for subsequent property value change (or update of value) 
	 */
	void registerForCommonPropertyChange(String property, ICommonPropertyChange callback) ;
}
