package oracle.apmaas.common.utility;

/**
 *
 * Canonicalizes a protocol URI held in a UriBuilder so that protocol urls can be compared for address equality.
 * Depending on the options, this covers:
 *
 * <ul>
 * <li> Converting the scheme to lower case.
 * <li> Normalizing the port (e.g., removing the port 80 from an http address or 443 from an https address)
 * <li> Providing an option to remove the user information.
 * <li> Providing an option to remove the query.
 * <li> Providing an option to remove the fragment.
 * </ul>
 *
 */
public interface ProtocolCanonicalizer
{

    /**
     * Canonicalize a provided URI.
     *
     *
     * @param originalUriBuilder The uri to canonicalize.
     * @param normalizePort If true, we set ports that are 'default' to -1 (indicating a default port).  e.g. if we have
     * http://localhost:80, then we will convert this to http://localhost.  It goes without say, this is not a 'lossless'
     * transformation.  If false, we will retain the entire port
     * @param retainUserInfo If true, we will retain the user information.  If false we will remove all user information
     * @param retainQueryString If true, we will retain the query string, if false we will remove it.
     * @param retainFragment If true, we will retain fragment string, if false we will remove it.
     * @param toLowerCaseScheme Set to true if we should convert the scheme to lower case.
     *
     * @return the canonicalized uri.
     */
    public UriBuilder canonicalize(UriBuilder originalUriBuilder,
                                   boolean normalizePort,
                                   boolean retainUserInfo,
                                   boolean retainQueryString,
                                   boolean retainFragment,
                                   boolean toLowerCaseScheme);
}
