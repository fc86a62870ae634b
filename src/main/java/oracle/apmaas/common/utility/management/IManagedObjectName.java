package oracle.apmaas.common.utility.management;

/**
 * Implementations must return a non-null name, unique within the application.
 */
public interface IManagedObjectName {
    /**
     * A unique name of an managed object identifies it within an application
     *
     * @return name as non-null String
     */
    public String getUniqueName();
}
