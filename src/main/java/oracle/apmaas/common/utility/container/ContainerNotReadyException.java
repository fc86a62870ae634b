/*
 * Checked exception whose four constructors pass message and cause straight to Exception, so
 * callers must catch or declare it.
 */
package oracle.apmaas.common.utility.container;

public class ContainerNotReadyException extends Exception {

  public ContainerNotReadyException() {
    super();
  }

  public ContainerNotReadyException(String message) {
    super(message);
  }

  public ContainerNotReadyException(Throwable cause) {
    super(cause);
  }

  public ContainerNotReadyException(String message, Throwable cause) {
    super(message, cause);
  }

}
