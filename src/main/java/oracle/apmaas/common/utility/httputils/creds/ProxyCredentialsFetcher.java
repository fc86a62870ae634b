package oracle.apmaas.common.utility.httputils.creds;

/**
 * Helper class to fetch proxy credentials based on configuration values
 */
public class ProxyCredentialsFetcher extends CredentialsFetcher { 
	
	/**
	 * Separate singleton, so proxy credentials are cached apart from the service credentials. The
	 * static methods here hide the parent's, not override them.
	 */
	private static ProxyCredentialsFetcher singletonProxyCredentialsFetcher = new ProxyCredentialsFetcher();
	boolean attemptedToReadProxyCreds = false;

	private static final String PROXY_USERNAME_KEY = "oracle.apmaas.agent.http.proxy.basic.username";
	public static final String PROXY_PASSWORD_KEY = "oracle.apmaas.agent.http.proxy.basic.password";
	public static final String PROXY_TOKEN_KEY = "oracle.apmaas.agent.http.proxy.token";
	
	/**
	 *  Get name of the property with the proxy Basic username
	 */
	@Override
	protected String getPropertyUsernameKey() {
		return PROXY_USERNAME_KEY;
	}

	/**
	 *  Get name of the property with the proxy Basic password
	 */
	@Override
	protected String getPropertyPasswordKey() {
		return PROXY_PASSWORD_KEY;
	}

	/**
	 *  Get name of the property with the proxy token
	 */
	@Override
	protected String getPropertyTokenKey() {
		return PROXY_TOKEN_KEY;
	}
	
	@Override
	public String getWalletName() {
		return "proxyService";
	}
	
	/**
	 *  Get the wallet username value that marks the entry holding the proxy token
	 */
	@Override
	public String getWalletToken() {
		return "proxyAuthToken";
	}
	
	/**
	 * Proxy credentials are optional, so finding none logs no warning.
	 */
	@Override
	protected boolean areCredentialsMandatory(){ return false;}

	/**
	 * Retrieve and cache credentials from static instance of this class
	 * @return credentials
	 */
	public static String getOrReadCredentials() {
		// The flag limits automatic reads to one, even when that read finds nothing, so absent
		// proxy settings are not reread on every call.
		if (singletonProxyCredentialsFetcher.getEncodedCredentials() == null && !singletonProxyCredentialsFetcher.attemptedToReadProxyCreds) {
			singletonProxyCredentialsFetcher.attemptedToReadProxyCreds = true;
			singletonProxyCredentialsFetcher.readCredentials();
		}
		return singletonProxyCredentialsFetcher.getEncodedCredentials();
	}
	
	/**
	 * Ignores the flag and always rereads.
	 */
	public static void readEncodedCredentials() {
		singletonProxyCredentialsFetcher.readCredentials();
	}
}
