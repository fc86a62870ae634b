package oracle.apmaas.common.utility;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A URI Builder for Java
 */
public class UriBuilder {
	private String originalString = null;
	private URI originalURI = null;

	private String scheme = null;
	private String userName = null;
	private String password = null;
	private String host = null;
	/**
	 * -1 means no port, as in java.net.URI.
	 */
	private int port = -1;
	private String path = null;
	private String query = null;
	private String fragment = null;

	private static final Pattern ESCAPE = Pattern.compile("%[0-9a-fA-F]{2}");

	/**
	 * Default Constructor
	 */
	public UriBuilder() {
	}

	/**
	 * Constructor with URI string
	 *
	 * @param uriStr
	 *            a URI string
	 * @throws URISyntaxException
	 *             if the uriStr has invalid URI syntax
	 */
	public UriBuilder(String uriStr) throws URISyntaxException {
		originalString = uriStr;
		// The string goes through encodeURI before its components are taken, so the fields hold
		// the parsed, encoded form.
		setUri(encodeURI(uriStr));
	}

	/**
	 * Constructor with java.net.URI
	 *
	 * @param uri
	 *            a URI object
	 */
	public UriBuilder(URI uri) {
		originalURI = uri;
		setUri(uri);
	}

	/**
	 * Constructor with host
	 *
	 * @param scheme
	 *            scheme
	 * @param host
	 *            host
	 */
	public UriBuilder(String scheme, String host) {
		this(scheme, host, -1, "/");
	}

	/**
	 * Constructor with host and port
	 *
	 * @param scheme
	 *            scheme
	 * @param host
	 *            host
	 * @param port
	 *            port
	 */
	public UriBuilder(String scheme, String host, int port) {
		this(scheme, host, port, "/");
	}

	/**
	 * Constructor with host, port and path
	 *
	 * @param scheme
	 *            scheme
	 * @param host
	 *            host
	 * @param port
	 *            port
	 * @param path
	 *            path
	 */
	public UriBuilder(String scheme, String host, int port, String path) {
		setScheme(scheme);
		setHost(host);
		setPort(port);
		setPath(path);
	}

	/** 
	 * Gets the java.net.URI
	 * 
	 * @return a URI object
	 * @throws URISyntaxException
	 */
	public URI getUri() throws URISyntaxException {
		// User name and password are never put into the built URI, so they do not affect equals,
		// hashCode or toString.
		String userInfo = null;
		// The path, query and fragment are held in their encoded form, so escapes such as %26 keep
		// their meaning and only the characters a URI forbids in them are quoted here.
		String start = host != null ? new URI(scheme, userInfo, host, port, null, null, null).toString() : (scheme != null ? scheme + ":" : "");
		return new URI(start + (path != null ? URLUtilities.encodeURI(path).replace("?", "%3F") : "")
				+ (query != null ? "?" + URLUtilities.encodeURI(query) : "")
				+ (fragment != null ? "#" + URLUtilities.encodeURI(fragment) : ""));
	}

	private void setUri(URI uri) {
		setScheme(uri.getScheme());
		setUserInfo(uri.getUserInfo());
		setHost(uri.getHost());
		setPort(uri.getPort());
		setPath(normalizeEscapes(uri.getRawPath()));
		setQuery(normalizeEscapes(uri.getRawQuery()));
		setFragment(normalizeEscapes(uri.getRawFragment()));
	}

	/**
	 * Decodes the escapes of unreserved characters, which mean the same either way, and upper-cases
	 * the hex digits of the others, so that "%7euser" gives "~user" while "%26" stays "%26".
	 */
	private static String normalizeEscapes(String raw) {
		if (raw == null)
			return null;
		Matcher matcher = ESCAPE.matcher(raw);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			char c = (char) Integer.parseInt(matcher.group().substring(1), 16);
			boolean unreserved = c < 0x80 && (Character.isLetterOrDigit(c) || "-._~".indexOf(c) >= 0);
			matcher.appendReplacement(sb, Matcher.quoteReplacement(unreserved ? String.valueOf(c) : matcher.group().toUpperCase()));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Splits at the first ':'. "u:p" gives "u" and "p", "u" gives "u" and null, ":p" gives null
	 * and "p", and "u:" gives "u" and "".
	 */
	private void setUserInfo(String userInfo) {
		String u = null;
		String p = null;
		if (userInfo != null) {
			int len = userInfo.length();
			int idx = userInfo.indexOf(':');
			if (idx == -1)
				idx = len;
			if (idx > 0)
				u = userInfo.substring(0, idx);
			if (idx < len)
				p = userInfo.substring(idx + 1);
		}
		setUserName(u);
		setPassword(p);
	}

	/**
	 * Gets the scheme
	 *
	 * @return scheme
	 */
	public String getScheme() {
		return scheme;
	}

	/**
	 * Sets the scheme
	 *
	 * @param scheme
	 *            scheme
	 */
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	/**
	 * Gets the user name
	 *
	 * @return the user name
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the user name
	 *
	 * @param userName
	 *            user name
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Gets the password
	 *
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the password
	 *
	 * @param password
	 *            password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Gets the host
	 *
	 * @return the host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Sets the host
	 *
	 * @param host
	 *            host
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * Gets the port
	 *
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Sets the port
	 *
	 * @param port
	 *            port
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Gets the path
	 *
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the path
	 *
	 * @param path
	 *            path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Gets the query
	 *
	 * @return the query.
	 */
	public String getQuery() {
		// The stored query has no leading '?'. This getter adds one for non-empty values, e.g.
		// "a=1" becomes "?a=1", while getUri uses the stored value.
		if (query != null && query.length() > 0)
			return "?" + query;
		else
			return query;
	}

	/**
	 * Sets query
	 *
	 * @param query
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * Gets fragment
	 *
	 * @return the fragment
	 */
	public String getFragment() {
		return fragment;
	}

	/**
	 * Sets fragment
	 *
	 * @param fragment
	 *            fragment
	 */
	public void setFragment(String fragment) {
		this.fragment = fragment;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// getUri can throw URISyntaxException for bad components; equals, hashCode and toString
		// rethrow it unchecked.
		int hc = 0;
		try {
			hc = getUri().hashCode();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return hc;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		try {
			// Another UriBuilder is compared through its URI; a plain URI argument is compared
			// directly.
			if (obj instanceof UriBuilder) {
				obj = ((UriBuilder) obj).getUri();
			}
			eq = getUri().equals(obj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return eq;
	}

	@Override
	public String toString() {
		String s = null;
		try {
			s = getUri().toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return s;
	}
		public static URI encodeURI(final String uriStr)
		throws URISyntaxException {
		if (uriStr==null)
			throw new URISyntaxException("(null)", "Null-URI-String");
		
		String sch = null;
		String frg = null;
		
		// With no ':', colonIdx is -1, so the scheme-specific part starts at index 0.
		int colonIdx = uriStr.indexOf(':');
		int hashIdx  = uriStr.lastIndexOf('#');
		// A ':' that first appears in the fragment ends no scheme.
		if (hashIdx >= 0 && colonIdx > hashIdx)
			colonIdx = -1;
		
		if (colonIdx>=0) {
			sch = uriStr.substring(0, colonIdx);
		}
		
		if (hashIdx>=0) {
			frg = uriStr.substring(hashIdx+1);
		} else {
			hashIdx = uriStr.length();
		}

		String spc = uriStr.substring(colonIdx + 1, hashIdx);
		int atIndex = spc.indexOf('@'); //userinfo
		// The authority ends at the path's '/' or the query's '?'; a later '@' belongs to them. A
		// leading "//" marks an authority, so the search starts after it.
		int slashIndex = indexOfPathOrQuery(spc, spc.startsWith("//") ? 2 : 0);
		if (slashIndex >= 0 && atIndex > slashIndex)
			atIndex = -1;
		String userinfo = null;
		String hostport = null;
		String needEncodePart = null;
		
		if(atIndex>=0) 
		{            
            userinfo = spc.substring(0, atIndex);           
		}
		
		
		if(slashIndex>=0)
		{
			// With no '@', atIndex is -1, so the host-port begins at index 0 and keeps any leading
			// "//".
			hostport = spc.substring(atIndex + 1, slashIndex);
			needEncodePart = spc.substring(slashIndex);
		}
		else
		{
			hostport = spc.substring(atIndex + 1);
		}

        // The host and port are appended without encoding. The other parts are null when absent.
        String encUserInfo = URLUtilities.encodeURI(userinfo);
        String encNeedEncodePart = URLUtilities.encodeURI(needEncodePart);
		String encfrg = URLUtilities.encodeURI(frg);

		StringBuilder sb = new StringBuilder();
		if (sch != null) { sb.append(sch+":");  }
        if (encUserInfo != null) { sb.append(encUserInfo+"@"); }
        if(hostport != null) {sb.append(hostport); }
		if (encNeedEncodePart != null) { sb.append(encNeedEncodePart); }  
		if (encfrg != null) { sb.append("#"+encfrg); }

		URI uri = new URI (sb.toString());
		
		if (!uri.isOpaque())
		{
			// Forces the authority to parse as host and port, so a malformed server authority
			// throws URISyntaxException here instead of being kept as a registry authority.
			uri = uri.parseServerAuthority();
		}
				
		return uri;
	}

	private static int indexOfPathOrQuery(String spc, int from) {
		int slash = spc.indexOf('/', from);
		int question = spc.indexOf('?', from);
		return slash < 0 || (question >= 0 && question < slash) ? question : slash;
	}
	/**
	 * Creates a URI from the components of the given URL.
	 *
	 * @param url
	 * @return new URI
	 * @throws URISyntaxException
	 */
	public static URI newURI(URL url) throws URISyntaxException {
		// The URL's components are already encoded, so its escapes are kept and only characters
		// that are not legal in a URI are quoted.
		return encodeURI(url.toString());
	}

	public static String getLocalHostName() throws UnknownHostException {
		return InetAddress.getLocalHost().getHostName();
	}

}
