/*
 * Registers an object under a type and a name with a manager.
 */
package oracle.apmaas.common.utility.management;

public interface IManagedObjectManager {
    public void addManagedObject(String type, String name, Object object);
}
