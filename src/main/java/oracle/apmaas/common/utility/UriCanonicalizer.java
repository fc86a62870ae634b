package oracle.apmaas.common.utility;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Utility class to Canonicalize URIs.
 * Canonicalization converts the URI into a canonical form for comparison.
 * <br/><br/>Depending on the options, the scheme and host are converted to lower case,
 * the host is replaced by its IP address or fully qualified domain name, and the
 * default port for the scheme is added when no port is given.
 *<br/><br/>If a string contains no ':', for example a filename,
 * it is returned unchanged.
 * <br/><br/>A special case is the "localhost" variations:
 *	<ul><li>"localhost"</li>
 *	<li>"localhost.localdomain"</li>
 *	<li>"127.0.0.1"</li>
 *	<li>"::1"</li>
 *	<li>aliases configured in the extension store</li>
 *</ul>
 * These are all resolved through the canonical local host, which may be configured
 * in the extension store.
 */
public final class UriCanonicalizer
{
	/**
	 * Extensions registry key for canonicalization properties
	 */
	public static final String PROP_DOMAIN_INSENSITIVE     = "DomainInsensitive";
	public static final String PROP_LOCALHOST_ALIASES      = "AliasesForLocalHost";
	public static final String PROP_LOCALHOST_CANON        = "CanonicalLocalHost";

	public static final String COMPONENT		= "oracle.apmaas.UriCanonicalizer";

	/**
	 * canonicalize looks handlers up by the lower-cased scheme, so a key matches only if it was
	 * registered in lower case.
	 */
	private static Map<String, ProtocolCanonicalizer> m_protocolHandlers = new TreeMap<String, ProtocolCanonicalizer>();
	/**
	 * Holds lower-case scheme names; isDereferenceable lower-cases the scheme before checking it.
	 */
	private static HashSet<String> m_nonDerefSchemes = new HashSet<String>();
	private static boolean m_insensitive = false;
	private static String s_localhostCanon;
	private static volatile Set<String> s_localhostAliases;

	/**
	 * Cache keyed by lower-cased host name, FQDN or IP string. It is also the lock held while the
	 * local host alias set is rebuilt.
	 */
	private static final Map<String, IpCacheEntry> hostToIpEntry =
													new HashMap<String, IpCacheEntry>();

	static {
		// URI scheme exceptions for the dereferenceable check
		m_nonDerefSchemes.add("urn"); //$NON-NLS-1$
		m_nonDerefSchemes.add("tag"); //$NON-NLS-1$
		m_nonDerefSchemes.add("uuid"); //$NON-NLS-1$
		m_nonDerefSchemes.add("class"); //$NON-NLS-1$

		// check if canonicalization should be domain-insensitive
		// this means all DNS suffixes are removed
		String insensitive = Extension.getProperty(COMPONENT, PROP_DOMAIN_INSENSITIVE, "false", UriCanonicalizer.class);
		if(insensitive!=null && insensitive.equalsIgnoreCase("true"))
			m_insensitive = true;

		// refresh canon host extension if present
		initLocalHostAddreses();
	}

	public static void setInsensitive(boolean insensitive) {
		m_insensitive = insensitive;
	}

	/**
	 * Rebuilds the aliases from the extension store and always adds the standard loopback names.
	 * The cache is flushed because its entries were resolved against the previous canonical local
	 * host.
	 */
	public static void initLocalHostAddreses() {
		// get all the user defined aliases
		String localhosts = Extension.getProperty(COMPONENT, PROP_LOCALHOST_ALIASES, null, UriCanonicalizer.class);

		// add user defined canonical local host to the list of local host aliases
		s_localhostCanon = Extension.getProperty(COMPONENT, PROP_LOCALHOST_CANON, null, UriCanonicalizer.class);

		// rebuild the alias set and flush all current host to IP mappings
		synchronized (hostToIpEntry) {
			// The new set is filled before it replaces the old one, so readers never see it partial
			Set<String> localhostAliases = new TreeSet<String>(PlatformObjectUtil.getCaseInsensitiveComparator());
			if(localhosts!=null) {
				localhostAliases.addAll(StringUtil.makeList(localhosts, ","));
			}

			if(s_localhostCanon!=null)
				localhostAliases.add(s_localhostCanon);

			addStandardLoopbackAddresses(localhostAliases);
			s_localhostAliases = localhostAliases;
			flushIpAddrCache();
		}
	}

	private static void addStandardLoopbackAddresses(Set<String> localhosts) {
		localhosts.add("localhost"); //$NON-NLS-1$
		localhosts.add("localhost.localdomain"); //$NON-NLS-1$
		localhosts.add("127.0.0.1"); //$NON-NLS-1$
		localhosts.add("::1"); //$NON-NLS-1$
		// The set compares strings, not addresses, so the expanded form of "::1" needs its own
		// entry.
		localhosts.add("0000:0000:0000:0000:0000:0000:0000:0001"); //$NON-NLS-1$
	}

	public static void registerProtocolHandler(String protocol, ProtocolCanonicalizer canonicalizer){
		m_protocolHandlers.put(protocol, canonicalizer);
	}

	public static void registerProtocolHandler(String protocol, ProtocolCanonicalizer canonicalizer, boolean canDereference){
		registerProtocolHandler(protocol, canonicalizer);
		// Only the exception set is lower-cased here; the handler map keeps the protocol exactly
		// as passed.
		if(!canDereference)
			m_nonDerefSchemes.add(protocol.toLowerCase());
	}

	/**
	 * Everything before the first ':' is the scheme. A string without ':' is not dereferenceable;
	 * any scheme not in the exception set is. A null string throws NullPointerException.
	 */
	public static boolean isDereferenceable(String uriStr){
		boolean result = false;
		int colIdx = uriStr.indexOf(":");
		if(colIdx > -1){
			String scheme = uriStr.substring(0, colIdx);
			result = !m_nonDerefSchemes.contains(scheme.toLowerCase());
		}
		return result;
	}

	/**
	 * Canonicalize a URI.
	 * @param uriStr the URI string to be canonicalized
	 * @param lcScheme set to True if the scheme is to be set to lower case
	 * @param useHostIp set to True to use the IP address of the URL's host
	 * rather than the host name
	 * @param useHostFQN set to True to use the fully qualified Domain Name
	 * of the URL's host rather than just the host name
	 * @param incPort set to True to include the default port if the port is not
	 * in the URL and it has a default port, for example http(s)
	 * @return the canonicalized URI as a string
	 * @throws URISyntaxException if a valid URI cannot be constructed from uriStr
	 * @throws IllegalArgumentException if the uriStr uses unsupported schemes (like file:)
	 * @throws NullPointerException if the uriStr is NULL
	 */
	public static String canonicalize(String uriStr,
						boolean lcScheme, boolean useHostIp,
						boolean useHostFQN, boolean incPort) throws URISyntaxException{
		return canonicalize(uriStr, lcScheme, useHostIp, useHostFQN, incPort, false);
	}

	public static String canonicalize(String uriStr,
									  boolean lcScheme, boolean useHostIp,
									  boolean useHostFQN, boolean incPort, boolean lcWSDL) throws URISyntaxException{
		return canonicalize(uriStr, lcScheme, useHostIp, useHostFQN, incPort, lcWSDL, false);
	}

	/**
	 * Only a local host alias is rewritten, to its FQDN; any other host returns the input
	 * unchanged.
	 */
	public static String canonicalizeHost(String uriStr) throws URISyntaxException{
		return canonicalize(uriStr, false, false, true, false, false, true);
	}

	private static String canonicalize(String uriStr,
									   boolean lcScheme, boolean useHostIp,
									   boolean useHostFQN, boolean incPort, boolean lcWSDL, boolean hostOnly) throws URISyntaxException{
		// This runs before the blank test and is case-sensitive, so "FILE:x" is not rejected here.
		// A null uriStr throws NullPointerException on this line.
		if (uriStr.startsWith("file:"))
		{
			throw new IllegalArgumentException("Unsupported scheme 'file:'");
		}

		// A whitespace-only string yields "" rather than the input.
		if(uriStr.trim().equals("")){
			return "";
		}

		if(uriStr.length()==0){
			// don't process a 0 length URL
			return "";
		}

		// No ':' means no scheme, so the string is returned without parsing, e.g. "dir/name.txt".
		if(uriStr.indexOf(':')==-1) {
			// this hopefully means it is a file name
			return uriStr;
		}

		UriBuilder ub;
		// On .NET the string is not encoded or normalized, and an empty path is not replaced by
		// '/'.
		if (ObjectUtil.isDotNet())
		{
			ub = new UriBuilder(uriStr);
		}
		else {
			URI origURI = UriBuilder.encodeURI(uriStr).normalize();
			ub = new UriBuilder(origURI);

			// If the URI has an empty path, replace it with a single '/'
			// the reduces discrepancies when one URI leaves out the '/' and another does not
			if(origURI.getPath()!=null && origURI.getPath().length()==0)
				ub.setPath("/");
		}

		// In host-only mode a non-local host returns the original string, not the encoded and
		// normalized form.
		if (hostOnly) {
			String host = ub.getHost();
			if (host == null || !isLocalHost(host))
				return uriStr;
		}
		try {
			// The prefixes are matched case-sensitively, and such URIs pass through unchanged only
			// when they have no host.
			if((uriStr.startsWith("urn") || uriStr.startsWith("apjms")) && (ub.getHost()==null || ub.getHost().trim().equals(""))){//No canonicalization for urn
				return uriStr;
			}else{
				return canonicalize(ub, lcScheme, useHostIp, useHostFQN, incPort, lcWSDL).toString();
			}
		} catch(RuntimeException re) {
			// NOTE: a URISyntaxException may arrive wrapped in a RuntimeException.
			//       We need to unwrap the URISyntaxException to retain compatibility.
			if(re.getCause() instanceof URISyntaxException)
				throw (URISyntaxException) re.getCause();
			throw re;
		}
	}

	public static boolean isLocalHost(String host)
	{
		if (host == null)
			return false;

		return s_localhostAliases.contains(host);
	}

	/**
	 * Canonicalize a URI.
	 * @param ub the URIBuilder to be canonicalized
	 * @param lcScheme set to True if the scheme is to be set to lower case
	 * @param useHostIp set to True to use the IP address of the URL's host
	 * rather than the host name
	 * @param useHostFQN set to True to use the fully qualified Domain Name
 	 * of the URL's host rather than just the host name
	 * @param incPort set to True to include the default port if the port is not
	 * in the URL and it has a default port, for example http(s)
	 * @param lcWSDL set to True to resolve deployed service URLs and remove the
	 * leading '?' of a ?wsdl query
	 *
	 * @throws NullPointerException if the ub is NULL
	 */
	public static UriBuilder canonicalize(UriBuilder ub, boolean lcScheme, boolean useHostIp, boolean useHostFQN,
										  boolean incPort, boolean lcWSDL){
		// Check for special URIs and delegate to ProtocolCanonicalizer handlers (if any)...
		String scheme = ub.getScheme();
		String schemeLowerCase = null;
		if (scheme != null) {
			schemeLowerCase = scheme.toLowerCase();
		}
		// A registered handler does all the work; none of the steps below run for its scheme.
		if(scheme!=null && m_protocolHandlers.get(schemeLowerCase)!=null){
			ProtocolCanonicalizer canonicalizer = m_protocolHandlers.get(schemeLowerCase);
			return canonicalizer.canonicalize(ub, lcScheme, useHostIp, useHostFQN, incPort, lcWSDL);
		}

		// Handle deployed service URLs...
		if(lcWSDL){
			String qry = ub.getQuery();

			if(ub.getPath()!=null && ub.getPath().startsWith("/apcontainer/deploy/") && //$NON-NLS-1$
				qry!=null && qry.startsWith("?frontDoor=")){ //$NON-NLS-1$
				// deployed service, parse the query component for the actual service URL...
				String wsdlParam = "&wsdl="; //$NON-NLS-1$
				int wsdlIndex = qry.indexOf(wsdlParam);
				if(wsdlIndex >-1){
					String realWsdlUrl = qry.substring(wsdlIndex + wsdlParam.length());

					try {
						// check for valid URI
						ub = new UriBuilder(StringUtil.urlDecode(realWsdlUrl));

						// get canonicalized deployed URL for the nested URL
						return canonicalize(ub, lcScheme, useHostIp, useHostFQN, incPort, lcWSDL);
					} catch (URISyntaxException e) {
						// ignore, this is not a valid URI
					}
				}
			}
		}

		// Host and port are read before any rewrite, so the null checks and the default-port test
		// below see the original values.
		String host = ub.getHost();
		int port = ub.getPort();

		if(lcScheme && scheme !=null) {
			ub.setScheme(schemeLowerCase);
		}

		// With both flags set, the IP address wins over the FQDN.
		if(useHostIp && host!=null){
			ub.setHost(hostToIp(host));
		} else if (useHostFQN && host!=null){
			ub.setHost(hostToFQN(host));
		}

		if(host!=null){
			// The host is lower-cased even when no lookup was requested.
			ub.setHost(ub.getHost().toLowerCase());

			// Domain-insensitive mode keeps only the label before the first '.', so
			// "web1.example.com" becomes "web1". IP literals are left whole.
			if(m_insensitive) {
				String h = ub.getHost();
				if (!isHostIpPattern(h)) {
					int i = h.indexOf("."); //$NON-NLS-1$
					if (i > 0) {
						h = h.substring(0, i);
					}
					ub.setHost(h);
				}
			}
		}

		// Port -1 means none was given. For a scheme without a default this sets -1 again.
		if(incPort && port==-1)
			ub.setPort(defaultPortForScheme(scheme));

		// strip the leading '?' of a ?wsdl query...
		if(lcWSDL){
			String query = ub.getQuery();
			if(query!=null && query.length()>=5){
				String queryStart = query.substring(0, 5);
				if(queryStart.equalsIgnoreCase("?wsdl")){ //$NON-NLS-1$
					ub.setQuery("wsdl" + query.substring(5)); //$NON-NLS-1$
				}
			}
		}

		return(ub);
	}

	/**
	 * Canonicalize a URI.
	 * @param ub the URIBuilder to be canonicalized
	 * @param lcScheme set to True if the scheme is to be set to lower case
	 * @param useHostIp set to True to use the IP address of the URL's host
	 * rather than the host name
	 * @param useHostFQN set to True to use the fully qualified Domain Name
 	 * of the URL's host rather than just the host name
	 * @param incPort set to True to include the default port if the port is not
	 * in the URL and it has a default port, for example http(s)
	 *
	 * @throws NullPointerException if the ub is NULL
	 */
	public static UriBuilder canonicalize(UriBuilder ub, boolean lcScheme, boolean useHostIp, boolean useHostFQN,
								   boolean incPort){
		return canonicalize(ub, lcScheme, useHostIp, useHostFQN, incPort, false);
	}

	/**
	 * Default method for canonicalization of URIs.
	 * <br/><br/>This is the same as calling
	 * canonicalize(uriStr,true,false,true,true,true)
	 *
	 * @throws URISyntaxException
	 * @throws NullPointerException if the uriStr is NULL
	 */
	public static String canonicalize(String uriStr) throws URISyntaxException{
		return canonicalize(uriStr, true, false, true, true, true);
	}

	/**
	 * Resolve a host name to an IP address
	 * @param host to be resolved
	 * @return the IP address as a string
	 */
	public static String hostToIp(String host){
		// A null or empty host is returned as given, without a lookup.
		String ipAddr = host;
		if(host!=null && host.length()>0)
			ipAddr = mapHostToIpEntry(host, false).ipAddr;
		return ipAddr;
	}

	/**
	 * Resolve a host name to a fully qualified domain name (FQDN)
	 * @param host to be resolved
	 * @return the host FQDN as a string
	 */
	public static String hostToFQN(String host){
		String fqdn = host;
		if(host!=null && host.length()>0)
			fqdn = mapHostToIpEntry(host, false).hostFQN;
		return fqdn;
	}

	/**
	 * Get the default port for a protocol or scheme
	 * @param scheme
	 * @return the port number for standard schemes or -1 for non-standard
	 */
	public static int defaultPortForScheme(String scheme){
		if(scheme==null)
			return -1;
		else if("http".equalsIgnoreCase(scheme)) //$NON-NLS-1$
			return 80;
		else if("https".equalsIgnoreCase(scheme)) //$NON-NLS-1$
			return 443;
		else
			return -1;
	}

	/**
	 * This method flushes the host to IP address mapping table.
	 */
	public static void flushIpAddrCache() {
		synchronized (hostToIpEntry) {
			hostToIpEntry.clear();
		}
	}

	/**
	 * The host is replaced only when it is an IPv4 or IPv6 literal. On any parse failure the input
	 * is returned unchanged.
	 */
	public static String replaceIpWithHostName(String url, String host)
	{
		String urlToReturn = url;
		try {
			URI uri = new URI(url);
			String hostOrIp = uri.getHost();
			if(isHostIpPattern(hostOrIp))
			{
				// Only the authority is rebuilt; the encoded path, query and fragment follow it as they were
				URI newUri = new URI(uri.getScheme(), uri.getUserInfo(), host, uri.getPort(), null, null, null);
				urlToReturn = newUri.toString() + url.substring(url.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
			}
		}catch(Exception e1){
			// Ignore
		}
		return urlToReturn;
	}

	public static boolean isHostIpPattern(String host)
	{
		return isHostIpV4Pattern(host) || isHostIpV6Pattern(host);
	}

	/**
	 * Return true if a hostname is an IP address pattern. The hostname
	 * must be a dotted IPv4 pattern and each part in the pattern must
	 * be a number in the range 0 to 255.
	 *
	 * @param host to be tested
	 * @return true if the host is an IP address
	 */
	public static boolean isHostIpV4Pattern(String host)
	{
		if(host==null || host.startsWith(".") || host.endsWith(".") || host.length()==0 || !Character.isDigit(host.charAt(0)))
			return(false);

		int n = 0; // number of parts
		StringTokenizer toks = new StringTokenizer(host, ".");

		try {
			while(toks.hasMoreTokens()) {
				int i =Integer.parseInt(toks.nextToken());
				n++;

				if (i < 0 || i > 255)
					return false;
			}
		} catch(NumberFormatException nfex) {
			return false;
		}

		return n == 4;

	}

	/**
	 * Return true if a hostname is an IP address pattern. The hostname
	 * must be a colon-delimited IPv6 pattern and each part in the pattern must
	 * be a hex number of at most four digits. An embedded IPv4 tail after
	 * the last colon is allowed, and the whole may be enclosed in brackets.
	 *
	 * @param host to be tested
	 * @return true if the host is an IP address
	 */
	public static boolean isHostIpV6Pattern(String host)
	{
		if(host==null || host.length()==0)
			return(false);

		boolean expectCloseBracket = false;
		int numColons = 0;
		int numHexDigits = 0;
		int lastColon = -1;

		for (int i = 0; i < host.length(); ++i)
		{
			char c = host.charAt(i);

			switch (c)
			{
				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
				case 'A':
				case 'B':
				case 'C':
				case 'D':
				case 'E':
				case 'F':
				case 'a':
				case 'b':
				case 'c':
				case 'd':
				case 'e':
				case 'f':

					// A group may have at most four hex digits; the count restarts at each ':'.
					if (++numHexDigits > 4)
						return false;

					break;

				// '[' is allowed only as the first character.
				case '[':
					if (i != 0)
						return false;

					expectCloseBracket = true;
					break;

				case ']':
					// ']' must be the last character and must close an opening '['. It ends the
					// scan as a match.
					if (expectCloseBracket && i == host.length() - 1)
						return true;

					return false;

				case ':':
					// Eight groups need at most seven colons.
					if (++numColons > 7)
						return false;

					numHexDigits = 0;
					lastColon = i;
					break;

				case '.':
					if (lastColon < 1 || numColons > 6)
						return false;

					int end = host.length();

					if (expectCloseBracket)
					{
						--end;

						if (host.charAt(end) != ']')
							return false;
					}

					String tail = host.substring(lastColon + 1, end);
					return isHostIpV4Pattern(tail);

				default:
					return false;
			}
		}

		// At least two colons and a hex group after the last one are required: "::1" passes, while
		// "fe80" does not.
		return numHexDigits > 0 && numColons > 1;
	}

	/**
	 * Confirm that a host string is a prefix to a host fully qualified domain
	 * name according to RFC rules. A '.' following the host name indicates
	 * that the next characters are a subdomain name of the host.
	 *
	 * @param hostFQN the string to be checked
	 * @param host the candidate prefix
	 * @return true if hostFQN is host + a FQDN suffix.
	 */
	private static boolean isPrefix(String hostFQN, String host)
	{
		// The match is case-insensitive and must be followed by '.'. "web1" is a prefix of
		// "web1.example.com", but "web" is not, and "web1" is not a prefix of "web1".
		if( hostFQN.toLowerCase().startsWith(host.toLowerCase()))
		{
			int hostLength = host.length();

			if( hostFQN.length()> hostLength && hostFQN.charAt(hostLength) == '.')
				return true;
		}

		return false;
	}

	static class IpCacheEntry
	{
		/**
		 * 10 * 60 * 1000 = 600,000 ms. Stale entries are dropped lazily, on the next lookup of the
		 * same key.
		 */
		private static long FRESHNESS_PERIOD = 10 * 60 * 1000;	// 10 minutes in msec

		String host;
		String ipAddr;
		String hostFQN;
		long freshUntil;

		IpCacheEntry(String host, String ipAddr, String fqn)
		{
			this.host = host;
			this.ipAddr = ipAddr;
			this.hostFQN = fqn;
			this.freshUntil = System.currentTimeMillis() + FRESHNESS_PERIOD;
		}

		boolean isStale()
		{
			return freshUntil < System.currentTimeMillis();
		}
	}

	/**
	 * convert between host name and IP address
	 * @param host the host name or IP address
	 * @param force true to translate IP address to FQDN and host to IP address
	 * @return the hostIpEntry object
	 */
	private static IpCacheEntry mapHostToIpEntry(String host, boolean force) {
		//add the host name to the map if it can be resolved
		//general strategy - host foo, including localhost,
		//resolves to an Inet address, a reverse lookup
		//on it retrieves foo.bar.com, then a forward lookup
		//on this FQN verifies that it resolves to the same address.

		host = host.toLowerCase();

		IpCacheEntry ipEnt;

		// attempt to retrieve a cache entry
		synchronized (hostToIpEntry) {
			ipEnt = hostToIpEntry.get(host);

			// remove stale entries
			if(ipEnt!=null && ipEnt.isStale()) {
				hostToIpEntry.remove(host);
				ipEnt = null;
			}
		}

		// if the entry was not found in the cache, add it and its corresponding FQN,
		// if different from the original host
		if(ipEnt==null) {
			// DNS lookups below run outside the lock. Two threads that miss on the same host may
			// both resolve it, and the later put wins.
			String lookupHost = host;
			boolean isLocalHost = false;
			String ipAddr;
			String hostFQN;

			try
			{
				boolean translate = force; // determine if we are able to translate
				boolean isHostIp = false;

				// Local host aliases are resolved through the canonical local host, or the local
				// host name when none is configured. The cache key stays the alias as given.
				if(isLocalHost(host)) {
					translate = true;
					if(s_localhostCanon!=null)
						lookupHost = s_localhostCanon;
					else
						lookupHost = UriBuilder.getLocalHostName();

					isLocalHost = true;
				} else if(isHostIpPattern(host)) {
					translate = true;
					isHostIp = true;
				}

				// getAllByName throws instead of returning an empty array, so addr is set after
				// the loop. For an ordinary name, the first address whose canonical name extends
				// the host is kept; otherwise the last one is kept.
				InetAddress[] addrs = InetAddress.getAllByName(lookupHost);

				// the first addr for the original host address
				// or the canonical local host will do for our purposes
				InetAddress addr = null;
				for(InetAddress candidate: addrs) {
					addr = candidate;

					// stop searching if we were given an IP address or localhost
					// or the FQDN prefix is the original host
					if(isHostIp || isLocalHost || isPrefix(addr.getCanonicalHostName(), host))
						break;
				}

				ipAddr = addr.getHostAddress();
				hostFQN = addr.getCanonicalHostName();

				// An ordinary name is translated only when its FQDN extends it, e.g. "web1" to
				// "web1.example.com".
				if(!translate) {
					// calculate if we can translate from the original host
					// to its FQDN
					if(isPrefix(hostFQN, host)) {
						translate = true;
					}
				} else if (isHostIp) {
					// For an IP literal whose reverse name has no '.', that name is resolved
					// again. Its canonical name is used unless it is an IP literal or a local host
					// alias.
					if (hostFQN.indexOf('.') == -1) {
						// If we can translate a host IP address and the FQDN is not well formed,
						// try another strategy
						try
						{
							InetAddress reverseAddr = InetAddress.getByName(hostFQN);
							String resolvedFqn = reverseAddr.getCanonicalHostName();

							// the canonical FQDN is better if it is not an IP address
							// or a localhost address
							if (!isHostIpPattern(resolvedFqn) && !isLocalHost(resolvedFqn))
							{
								hostFQN = resolvedFqn;
							}
						}
						catch(UnknownHostException uhe) {}
					}
				}

				// Make sure we have a good host IP address
				// Find the addresses for resolving hostFQN
				// If the ipAddr we got from the original host isn't amoung these
				// addresses we can't confirm the results

				// but don't bother checking IP address case
				if(!isHostIpPattern(hostFQN)) {
					// The FQDN must resolve back to ipAddr for the translation to stand. If it
					// does not resolve at all, the outer catch stores the input host in both
					// fields.
					InetAddress[] fwdConfirm = InetAddress.getAllByName(hostFQN);
					boolean anyMatch = false;
					for(InetAddress fwdAddr : fwdConfirm) {
						if(fwdAddr.getHostAddress().equals(ipAddr)) {
							anyMatch = true;
						}
					}

					// Without a match, the FQDN is kept only if it extends lookupHost; otherwise
					// lookupHost is used.
					if(!anyMatch)
						translate = false;
				}

				// okay, if we could not translate the FQDN back to the original host
				// switch to returning the original host instead of the canonical name
				if(!isPrefix(hostFQN, lookupHost) && (!translate || isHostIpPattern(hostFQN) || isLocalHost(hostFQN)))
					hostFQN = lookupHost;

			}
			catch (UnknownHostException uhe)
			{
				// if this host cannot be resolved return the input host in both fields
				ipAddr = host;
				// Unresolvable hosts are cached too, so they are not retried until their entry
				// goes stale.
				hostFQN = host;
			}

			// now store this translation in the global hash for subsequent calls
			synchronized (hostToIpEntry) {
				// The returned entry is keyed by the lower-cased input host. The FQDN entry
				// overwrites any existing one.
				hostFQN = hostFQN.toLowerCase();
				ipEnt = new IpCacheEntry(host, ipAddr, hostFQN);
				hostToIpEntry.put(host, ipEnt);

				// put 'full host' to 'host' mapping if required
				if (!host.equals(hostFQN))
					hostToIpEntry.put(hostFQN, new IpCacheEntry(hostFQN, ipAddr, hostFQN));

				// put the reverse IP to 'host' mapping (if it doesn't already exist)
				if (!host.equals(ipAddr)) {
					// The IP entry is written only when missing or stale. Its FQDN comes from a
					// reverse lookup made while holding the lock, and it never alters the entry
					// already built for the caller.
					IpCacheEntry preexistingIP = hostToIpEntry.get(ipAddr);

					// replace missing or stale entries
					if(preexistingIP==null || preexistingIP.isStale()) {
						try {
							InetAddress ipOnly = InetAddress.getByName(ipAddr);
							String canonFQN = ipOnly.getCanonicalHostName().toLowerCase();
							if(!isHostIpPattern(canonFQN))
								hostFQN = canonFQN;
						} catch(UnknownHostException uhe) {

						}
						hostToIpEntry.put(ipAddr, new IpCacheEntry(ipAddr, ipAddr, hostFQN));
					}
				}
			}
		}

		return ipEnt;
	}

	/**
	 * Maps the given address to itself in the cache, so that it is
	 * not translated by the host look up
	 * @param ipAddr
	 */
	public static void doNotCanonicalize(String ipAddr){
		// This entry goes stale after the freshness period like any other; after that the address
		// is resolved normally again.
		IpCacheEntry ipEnt = new IpCacheEntry(ipAddr, ipAddr, ipAddr);
		synchronized (hostToIpEntry) {
			hostToIpEntry.put(ipAddr, ipEnt);
		}
	}
}
