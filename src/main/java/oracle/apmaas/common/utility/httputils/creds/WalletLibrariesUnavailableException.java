package oracle.apmaas.common.utility.httputils.creds;

/**
 * Exception to be thrown by the CredentialsFetcher if Wallet credentials
 * are specified but Wallet Libraries are not installed.
 *
 */
public class WalletLibrariesUnavailableException extends IllegalArgumentException {

}
