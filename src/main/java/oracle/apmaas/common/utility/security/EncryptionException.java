package oracle.apmaas.common.utility.security;

/**
 * Exception class to be thrown when an encryption-related processing condition is encountered.
 */
public class EncryptionException extends Exception
{
    /**
     * Construct the new instance of the EncryptionException class representing an error message
     * and the exception that caused it.
     * 
     * @param message  Text describing the nature of the exception.
     * @param cause    The underlying exception that caused this, which will be accessible using
     *                 the Throwable.getCause () method.
     */
    public EncryptionException (String message, Throwable cause)
    {
        super(message, cause);
    }
}
