/*
 * Builds an HTTP Basic credential string by Base64-encoding UTF-8 "username:password" and caches
 * it in a field that getEncodedCredentials fills lazily through the subclass's readCredentials.
 */
package oracle.apmaas.common.utility.httputils.creds;

import java.util.logging.Level;

import oracle.apmaas.common.utility.StringUtil;

public abstract class BaseHttpBasicCredentials implements IHttpBasicCredentials {
	
	String encodedCredentials;
	
	public BaseHttpBasicCredentials() {}

	@Override
	public String getEncodedCredentials() {
		// If a read leaves the field null, every later call reads again.
		if (encodedCredentials == null) {
			readCredentials();
		}
		return encodedCredentials;
	}
	
	@Override
	public void createEncodedString() {
		try {
			String unencodedString = getUsername() + ":" + getPassword();
			byte[] unencodedBytes = unencodedString.getBytes("UTF-8");
			// No "Basic " prefix is added here.
			this.encodedCredentials = StringUtil.toBase64String(unencodedBytes);
		}
		catch (Exception e) {
			logger.log(Level.WARNING, this.getClass().getSimpleName() + " failed to set encoded credentials: " + e.getClass().getSimpleName());
		}
	}
}
