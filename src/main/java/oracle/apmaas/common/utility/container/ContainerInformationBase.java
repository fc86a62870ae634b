/*
 * Supplies shared state and helpers for container descriptions that subclasses fill in. It parses
 * a server info string into name and version, builds http and https base URLs, and gathers host
 * names, IPs and MAC addresses from local network interfaces and DNS. It also formats the listen
 * port sets. Accessors return the protected fields directly, so returned lists are the live
 * fields; getVendor, getPortsList, getOpenPort and similar are left to subclasses. Lookup failures
 * are swallowed, leaving lists partly filled or empty.
 */
package oracle.apmaas.common.utility.container;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.apmaas.common.utility.PlatformObjectUtil;

public abstract class ContainerInformationBase implements ContainerInformation {
	protected String m_name;
	protected String m_type = null;
	protected String m_version;
	protected String m_serverInfo;
	protected String baseAddressLocation;
	protected String sslBaseAddressLocation;
	protected List alternateAddresses = new ArrayList();
	protected List<String> listenAddresses = new ArrayList<String>();
	protected List<String> listenAddressIPs = new ArrayList<String>();
	protected List<String> listenAddressStringIPs = new ArrayList<String>();
	private final List<String> macAddresses = new ArrayList<String>();

	protected Set<Integer> listenPorts = new HashSet<Integer>();
	protected Set<Integer> listenSslPorts = new HashSet<Integer>();
	protected Set<Integer> listenAjpPorts = new HashSet<Integer>();
	
	private static final String WEBLOGIC_CONSTANT = "WEBLOGIC";
	
	/**
	 * Static and public, so one value is shared by every instance in the JVM and returned by
	 * getContainerType.
	 */
	public static ContainerType containerType = ContainerType.General;
	protected ContainerInformationBase() {
	}

	/**
	 * Splits serverInfo into m_name and m_version and rebuilds m_serverInfo. With a slash it
	 * splits at the first one, so "Apache Tomcat/9.0.1" gives "Apache Tomcat" and "9.0.1". Without
	 * one, the name is the text before the first space that is followed by a digit, and the
	 * version starts after that space.
	 */
	protected void parserServerInfoString(String serverInfo) {
		m_serverInfo = serverInfo;
		int index = serverInfo.indexOf("/");
		if (index == -1) {
			// Leading "WebLogic Server Temporary Patch" sections are skipped by jumping to the
			// next "WebLogic Server"; if none follows, the text is kept as is.
			while (serverInfo.startsWith("WebLogic Server Temporary Patch")) {
				index = serverInfo.indexOf("WebLogic Server", 1);
				if (index == -1) {
					break;
				}
				serverInfo = serverInfo.substring(index);
			}

			index = serverInfo.indexOf(" ");
			while (index != -1 && index + 1 < serverInfo.length()) {
				if (Character.isDigit(serverInfo.charAt(index + 1))) {
					m_name = serverInfo.substring(0, index);
					int versionStart = index + 1;
					int lastDigit = index + 1;
					int lastWord = index;
					index++;

					// Example: "WebLogic Server 12.2.1 Build x" gives the name "WebLogic Server".
					// The space after 12.2.1 becomes lastWord, and the next space is reached with
					// no digit in "Build", which cuts the version to "12.2.1".
					for (; index < serverInfo.length(); index++) {
						char nextChar = serverInfo.charAt(index);
						if (Character.isDigit(nextChar)) {
							lastDigit = index;

						} else if (Character.isSpaceChar(nextChar)) {
							// Don't break immediately for cases like "5.0
							// Update 20 ..." use last digit we parsed instead.
							if (lastDigit <= lastWord) {
								m_version = serverInfo.substring(versionStart, lastWord);
								break;
							}
							lastWord = index;
						}
					}
					// When no space after a digit-free word ends the scan, the whole rest of the
					// string becomes the version.
					if (m_version == null) {
						m_version = serverInfo.substring(versionStart);
					}

					// Reconstruct ServerInfo into m_serverInfo.
					m_serverInfo = m_name + "/" + m_version;
					break;
				}
				index = serverInfo.indexOf(" ", index + 1);
			}
			// With no space followed by a digit, the whole string is the name and the version is
			// empty.
			if (m_name == null) {
				m_name = serverInfo;
				m_version = "";
			}
		} else {
			m_name = serverInfo.substring(0, index);
			m_version = serverInfo.substring(index + 1);
		}
	}

	protected String constructBaseAddressLocation(String host, int port, boolean secure) {

		// If the IP Address is IPv6 parse it and construct a proper URL
		// from it. IPv6 address has colons while IPv4 do not
		if (host.contains(":")) {
			// check if url has the brackets already
			if (!host.startsWith("[")) {
				host = "[" + host + "]";
			}
		}

		if (!secure) {
			String url = "http://" + host;
			if (port != 80) {
				url += ":" + port;
			}
			url += "/";
			return url;
		} else {
			String url = "https://" + host;
			if (port != 443) {
				url += ":" + port;
			}
			url += "/";
			return url;
		}
	}

	public String getName() {
		return m_name;
	}
	
    /**
     * Falls back to the name while a subclass has not set m_type.
     */
    public String getType() {
		if (m_type == null)
			return m_name;
		else
			return m_type;
	}

	public String getVersion() {
		return m_version;
	}

	public String getFriendlyName() {
		return m_serverInfo;
	}

	public String getBaseAddressLocation() {
		return baseAddressLocation;
	}

	public String getSslBaseAddressLocation() {
		return sslBaseAddressLocation;
	}

	public boolean isSSLEnabled() {
		return (sslBaseAddressLocation != null);
	}
	
	public boolean isOnlySSLEnabled() {
		return (sslBaseAddressLocation != null && baseAddressLocation == null);
	}

	public List getAlternateAddresses() {
		return alternateAddresses;
	}

	public String getAdministratorUI() {
		return null;
	}

	public List<String> getListenAddressIps() {
		return listenAddressIPs;
	}

	/**
	 * Adds the host name, textual IP and canonical name, each only if not already present; both
	 * name calls can do reverse DNS lookups, so this may be slow.
	 */
	public void addAllListenAddresses(InetAddress address, List<String> addresses) {
        String hostName = address.getHostName();
        String hostAddress = address.getHostAddress();
        String canonHostName = address.getCanonicalHostName();

        if (!addresses.contains(hostName)) {
        	addresses.add(hostName);
        }
        if (!addresses.contains(hostAddress)) {
        	addresses.add(hostAddress);
        }
        if (!addresses.contains(canonHostName)) {
        	addresses.add(canonHostName);
        }
	}
	
	public void addListenAddress(String address, List<String> addresses) {
		if (!addresses.contains(address)) {
			addresses.add(address);			
		}		
	}
	
	/**
	 * An interface whose address listing fails is skipped; if enumerating the interfaces fails, an
	 * empty list is returned.
	 */
	public List<String> getAllListenAddresses() {
		List<String> addresses = new ArrayList<String>();
		try {
			Enumeration<NetworkInterface> enNI = NetworkInterface.getNetworkInterfaces();
			while (enNI.hasMoreElements()) {
				NetworkInterface ni = enNI.nextElement();
				try {
					Enumeration<InetAddress> enIA = ni.getInetAddresses();
					while (enIA.hasMoreElements()) {
						InetAddress ia = enIA.nextElement();
						addAllListenAddresses(ia, addresses);
					}
				} catch (Exception ex) {

				}
			}
		} catch (SocketException e) {

		}
		return addresses;
	}
	
	/**
	 * Splits on commas without trimming, so "a, b" gives "a" and " b"; the list is fixed-size, as
	 * Arrays.asList returns it.
	 */
	public List<String> getAllAddresses(String str) {
		String[] addresses = str.split(",");
		return Arrays.asList(addresses);
	}
	
	public List<String> getMacAddresses() {
		// Filled once, under the list's own lock, from getListenAddressIps. If nothing is found,
		// the list stays empty and the next call tries again; any lookup exception stops the scan,
		// keeping entries already added. The field itself is returned, not a copy.
		synchronized (macAddresses) {
			if (macAddresses.size() == 0) {
				try {
					List<String> IPs = getListenAddressIps();
					for (String ip : IPs) {
						NetworkInterface nic = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
						// An address without an interface or a hardware address, such as loopback, is skipped
						byte[] mac = nic == null ? null : nic.getHardwareAddress();
						if (mac == null)
							continue;
						StringBuilder sb = new StringBuilder(nic.getName() + ": ");
						int count = 0;
						for (byte bb : mac) {
							// Each byte prints as two lowercase hex digits, with hyphens between
							// bytes but none after the last, e.g. "eth0: 0a-1b-2c-3d-4e-5f".
							sb.append(String.format("%02x%s", bb, count == mac.length - 1 ? "" : "-"));
							count++;
						}
						macAddresses.add(sb.toString());
					}
				} catch (Exception e1) {
				}
			}
		}
		return macAddresses;
	}

	public String toString() {
		StringBuilder buffer = new StringBuilder("Container Information for ").append(getClass().getName()).append("\n");
		buffer.append("Name =").append(m_name).append(",");
		buffer.append("Version =").append(m_version).append(",");
		buffer.append("Base Address=").append(baseAddressLocation).append(",");
		buffer.append("SSL Base Address=").append(sslBaseAddressLocation).append(",");
		return buffer.toString();
	}
	
	/**
	 * Resolves every address of host, skips loopback ones and appends each textual IP not already
	 * in ipAddrs; an unknown host leaves ipAddrs unchanged.
	 */
	public static void addAllIPAddrsForHost(String host, Collection<String> ipAddrs) {
		try {
			InetAddress[] addrs = InetAddress.getAllByName(host);

			for (InetAddress inetAddr : addrs) {
				if( inetAddr.isLoopbackAddress() ) {
					continue;
				}

				String addr = inetAddr.getHostAddress();
				if (!ipAddrs.contains(addr)) {
					ipAddrs.add(addr);
				}
			}
		} catch (UnknownHostException ex) {

		}
	}
	
	public static void addAllIPAddrsForMachine(Collection<String> ipAddrs) {
		for (String addr : PlatformObjectUtil.getAllLocalIPAddresses()) {
			if (!ipAddrs.contains(addr)) {
				ipAddrs.add(addr);
			}
		}
	}	

	public static void addAllStringIPAddrsSForHost(String host, Collection<String> ipAddrs) {
		try {
			InetAddress[] addrs = InetAddress.getAllByName(host);

			for (InetAddress inetAddr : addrs) {
				String addr = inetAddr.getHostAddress();
				if (!ipAddrs.contains(addr)) {
					ipAddrs.add(addr);
				}
			}
		} catch (UnknownHostException e) {
			
		}
	}	

	public boolean isLogicalContainer() {
		return false;
	}
	
	public String get_type() {
		return m_name;
	}

	@Override
	public boolean isWebLogic() {
		// Locale.ROOT keeps the upper-casing independent of the default locale, so the
		// case-insensitive match behaves the same everywhere.
		if (m_name != null && m_name.toUpperCase(Locale.ROOT).contains(WEBLOGIC_CONSTANT))
			return true;
		else
			return false;
	}
	
	/**
	 * Sorts copies of the three port sets, leaving the sets untouched, and skips ports of zero or
	 * below. Example: http {8080, 80}, https {8443}, ajp {0} gives "http:80, http:8080,
	 * https:8443"; all sets empty gives an empty string.
	 */
	public String buildPortsList() {
		List<Integer> ports = new ArrayList<Integer>(listenPorts);
		List<Integer> sslPorts = new ArrayList<Integer>(listenSslPorts);
		List<Integer> ajpPorts = new ArrayList<Integer>(listenAjpPorts);
		Collections.sort(ports);
		Collections.sort(sslPorts);
		Collections.sort(ajpPorts);
		
		StringBuilder result = new StringBuilder(64);
		for (Integer p : ports) {
			if (p > 0) {
				result.append(result.length() == 0 ? "http:" : ", http:").append(p);
			}
		}
		for (Integer p : sslPorts) {
			if (p > 0) {
				result.append(result.length() == 0 ? "https:" : ", https:").append(p);
			}
		}
		
		for (Integer p : ajpPorts) {
			if (p > 0) {
				result.append(result.length() == 0 ? "ajp:" : ", ajp:").append(p);
			}
		}

		return result.toString();
	}

	@Override
	public ContainerType getContainerType() {
		return containerType;
	}
}
