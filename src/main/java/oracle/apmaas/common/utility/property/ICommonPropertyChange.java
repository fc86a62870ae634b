package oracle.apmaas.common.utility.property;

/**
 * Single call protocol for notifying about properties changes  
 */
public interface ICommonPropertyChange
{
	/**
	 * Notify that property value has changed
	 *
	 * @param property	name of the changed property
	 */
	void propertyValueChanged(String property) ;
}
