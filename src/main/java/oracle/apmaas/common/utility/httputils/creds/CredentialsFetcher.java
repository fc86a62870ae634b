package oracle.apmaas.common.utility.httputils.creds;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apmaas.common.utility.StringUtil;
import oracle.apmaas.common.utility.property.CommonProperty;
import oracle.apmaas.common.utility.property.PropertiesUtil;
import oracle.apmaas.repackaged.oracle.security.pki.OracleSecretStore;
import oracle.apmaas.repackaged.oracle.security.pki.OracleWallet;

/**
 * Helper class to fetch credentials based on configuration values
 */
public class CredentialsFetcher { 
	
	/**
	 * Shared instance behind every static method below. They read and replace its cached value and
	 * flag.
	 */
	private static CredentialsFetcher singletonCredentialsFetcher = new CredentialsFetcher();
	protected String encodedCredentials;
	private boolean m_encryptCredentials = false;

	private static final String BASIC_USERNAME_KEY = "oracle.apmaas.agent.http.basic.username";
	public static final String BASIC_PASSWORD_KEY = "oracle.apmaas.agent.http.basic.password";
	public static final String TOKEN_KEY = "oracle.apmaas.agent.http.token";
	public static final String HTTP_BASIC_TOKEN_PREFIX = "Basic ";
	private static final String INTER_SERVICE_WALLET_PATH_SUFFIX = "interService";
	private static Logger logger = Logger.getLogger("oracle.apmaas.common.utility.creds");

	/**
	 *  Get name of the property with the Basic username
	 */
	protected String getPropertyUsernameKey() {
		return BASIC_USERNAME_KEY;
	}

	/**
	 *  Get name of the property with the Basic password
	 */
	protected String getPropertyPasswordKey() {
		return BASIC_PASSWORD_KEY;
	}

	/**
	 *  Get name of the property with the token
	 */
	protected String getPropertyTokenKey() {
		return TOKEN_KEY;
	}
	
	protected String getWalletName() {
		// If the path to the credentials ends with the inter service suffix then change the wallet name to interService, otherwise use the legacy agent
		String pathToCredentials = getPathToCredentials();
		// Decided from the path text alone, e.g. ".../interService" selects the "interService"
		// wallet entries.
		if (pathToCredentials.endsWith(INTER_SERVICE_WALLET_PATH_SUFFIX)) {
			return INTER_SERVICE_WALLET_PATH_SUFFIX;
		}
		return "agent";
	}
	
	/**
	 *  Get the wallet username value that marks the entry holding the token
	 */
	protected String getWalletToken() {
		// Both the inter service wallet and the legacy agent wallet use the same token name
		String pathToCredentials = getPathToCredentials();
		if (pathToCredentials.endsWith(INTER_SERVICE_WALLET_PATH_SUFFIX)) {
			return "authToken";
		}
		return "authToken";
	}

	/**
	 * Returns the cached credentials of this instance
	 * @return credentials
	 */
	public String getEncodedCredentials() {
		return this.encodedCredentials;
	}
	
	public static String getOrReadCredentials() {
		// Null means nothing is cached. A failed read leaves null, so the read is tried again on
		// every call.
		if (singletonCredentialsFetcher.getEncodedCredentials() == null) {
			singletonCredentialsFetcher.readCredentials();
		}
		return singletonCredentialsFetcher.getEncodedCredentials();
	}
	
	/**
	 * Only affects later readFromProperties calls. The wallet path ignores it.
	 */
	public static void secureCredentials(boolean secureCredentials){
		singletonCredentialsFetcher.m_encryptCredentials = secureCredentials;
	}
	
	/**
	 * Always rereads and replaces the cache, even with null when nothing is found. An empty path
	 * leaves the cache unchanged.
	 */
	public static void readEncodedCredentials() {
		singletonCredentialsFetcher.readCredentials();
	}
	
	/**
	 * A non-null value here is returned by getOrReadCredentials without any read.
	 */
	public static void setCredentials(String encodedCreds) {
		singletonCredentialsFetcher.encodedCredentials = encodedCreds;
	}
	
	protected void readCredentials() {
		// credentials passed in actually come from a password file. This entry in the properties file becomes the path to that file
		String pathToCredentials = getPathToCredentials();
		
		if( StringUtil.isEmpty(pathToCredentials)) { 
			logger.log(Level.SEVERE, new StringBuilder().append(this.getClass().getSimpleName()).append(" - No ").append("oracle.apmaas.common.pathToCredentials").append(" property or environment variable set").toString());
		}
		else if (pathToCredentials.endsWith(".properties")) {
			this.encodedCredentials = readFromProperties(pathToCredentials);
		}
		else {
			this.encodedCredentials = readFromWallet(pathToCredentials);
		}
	}

	/**
	 * A relative path is resolved against rootConfigDir only if that file exists. Otherwise it is
	 * returned unchanged and resolves against the working directory.
	 */
	private String getPathToCredentials() {
		String pathToAgentConfigHome = CommonProperty.getProperty("oracle.apmaas.agent.rootConfigDir");
		String pathToCredentials = CommonProperty.getProperty("oracle.apmaas.common.pathToCredentials");
		if (StringUtil.isEmpty(pathToCredentials)) {
			return pathToCredentials;
		}
		
		File file = new File(pathToCredentials);
		
		//If a relative location is passed then resolve it against the agent config directory
		if(!file.isAbsolute()){
			file = new File(pathToAgentConfigHome, pathToCredentials);
			if( file.exists()){
				return file.getAbsolutePath();
			}
		}
		return pathToCredentials;
	}
	
	/**
	 * Subclasses return false to silence the warnings for missing credentials. The return value is
	 * unaffected.
	 */
	protected boolean areCredentialsMandatory() {
		return true;
	}

	private String readFromProperties(String pathToProperties) {
		//encrypt the properties if needed
		if(m_encryptCredentials){
			// Runs before the read, so the read sees the file as secureProperties leaves it.
			PropertiesUtil.secureProperties(pathToProperties);
		}
		// Get Basic or Bearer token
		Properties basicCredentials = PropertiesUtil.readProperties(pathToProperties);
		// A token entry wins and is returned verbatim, with no "Basic " prefix added.
		// Username/password become "Basic " plus Base64 of "user:pass", e.g. "a" and "b" encode
		// "a:b".
		String token = CommonProperty.getProperty(getPropertyTokenKey(), basicCredentials);
		if(StringUtil.isEmpty(token)){
			// Did not find Bearer, get Basic username/password
			String username = CommonProperty.getProperty(getPropertyUsernameKey(), basicCredentials);
	        String password = CommonProperty.getProperty(getPropertyPasswordKey(), basicCredentials);
	        // Both values are required. If either is missing or empty, the method returns null.
	        if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password)) {
	        	try {
	    			String unencodedString = username + ":" + password;
	    			byte[] unencodedBytes = unencodedString.getBytes("UTF-8");
	    			token = HTTP_BASIC_TOKEN_PREFIX + StringUtil.toBase64String(unencodedBytes);
	    			logger.log(Level.INFO, this.getClass().getSimpleName()+" - Constructed Http Basic token from user/pass at "+pathToProperties);
	    		}
	    		catch (Exception e) {
	    			logger.log(Level.WARNING, this.getClass().getSimpleName() + " - Failed to set encoded credentials: " + e.getClass().getSimpleName());
	    		}
	        }
	        else {
	        	if (areCredentialsMandatory()) {
					logger.log(Level.WARNING, this.getClass().getSimpleName()+" - Failed to get "+ getPropertyUsernameKey() + " and " + getPropertyPasswordKey()+" from "+pathToProperties);
				}
	        }
        }else{
        	// found existing token
        	logger.log(Level.INFO, this.getClass().getSimpleName()+" - Using Http token read from "+pathToProperties);
        }
		return token;
	}
	
	private String readFromWallet(String pathToWallet) {
			try {
				if (new File(pathToWallet).exists()) {				
					OracleWallet wallet = new OracleWallet();
					wallet.open(pathToWallet, null);
					OracleSecretStore secStore = wallet.getSecretStore();
					Enumeration aliasEnum = secStore.internalAliases();
					//Alias retrieved are of the form - oracle.security.client.connect_string<suffix>
					// Alias required is  <token_value_type> - oracle.security.client.password<suffix>            
					String walletPrefix = "oracle.security.client.connect_string";
					List<String> aliases = new ArrayList<String>();
					while (aliasEnum.hasMoreElements()) {
						String alias = (String) aliasEnum.nextElement();
						// Collects connect_string entries whose secret equals the wallet name.
						// Their shared suffix then locates the matching username and password
						// entries.
						if (alias.startsWith(walletPrefix) && new String(secStore.getSecret(alias)).equals(getWalletName())) {
							aliases.add(alias);
						}
					}
		
					//Check if a token is configured in wallet with associated user and password
					// Identify any wallet entry with auth token value
					for (String walletAlias : aliases) {
						// e.g. "oracle.security.client.connect_string3" maps to
						// "oracle.security.client.username3" and then "...password3".
						String userAlias = walletAlias.replace(walletPrefix, "oracle.security.client.username");
						char[] value = secStore.getSecret(userAlias);
						// The username secret must equal the token name. The password secret is
						// returned as the token, and the first match in alias order wins.
						if (value != null && getWalletToken().equals(new String(value))) {
							String passwordAlias = walletAlias.replace(walletPrefix, "oracle.security.client.password");
							value = secStore.getSecret(passwordAlias);
							if (value != null) {
								logger.log(Level.INFO, this.getClass().getSimpleName() + " successfully read authorization token from wallet at " + pathToWallet);
								return new String(value);
							}
						}
					}
					if (areCredentialsMandatory()) {
						logger.log(Level.WARNING, new StringBuilder().append(this.getClass().getSimpleName())
								.append(" - Authorization token was not configured from the Wallet ")
								.append("since no matching wallet ").append(getWalletName())
								.append(" with token name ").append(getWalletToken())
								.append(" could be found").toString());
					}
				}
				else {
					logger.log(Level.WARNING, this.getClass().getSimpleName()+" - Wallet location does not exist: " + pathToWallet);
				}
			} catch (Exception e) {
				logger.log(Level.WARNING, this.getClass().getSimpleName() + " - Could not load authorization from wallet at " + pathToWallet, e);
			} catch (NoClassDefFoundError error) {
				throw new WalletLibrariesUnavailableException();
			}

		// Every failure path ends here with null.
		return null;
	}
}
