package oracle.apmaas.common.utility.httputils.creds;

import java.util.logging.Logger;

/**
 * Basic credentials interface needs methods for returning the username, 
 * password, and encoded credentials, as well as creating the encoded 
 * credentials string.  These methods come into play whether the credentials 
 * are contained within a Java property file or a wallet file.
 *
 */
public interface IHttpBasicCredentials {
	
	/**
	 * Interface fields are implicitly public static final. Implementers such as
	 * BaseHttpBasicCredentials log through this one logger unqualified.
	 */
	static Logger logger = Logger.getLogger("oracle.apmaas.common.agentToEngine.transport");
	
	public String getUsername();
	public String getPassword();
	public String getEncodedCredentials();
	/**
	 * based on username and password, create encoded string that will be stored in the
	 * encrypted credentials variable/field
	 */
	public void createEncodedString();
	/**
	 * Retrieve credentials from properties file or wallet file
	 */
	public void readCredentials();

}
