package oracle.apmaas.common.utility;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* PlatformObjectUtil abstracts object manipulation for both the server
* and client pipeline.
*
* This class contains static interfaces to methods whose
* implementations are different on the server than on the client.
* The modules contain the server and client specific implementations
*/
public class PlatformObjectUtil
{
    protected PlatformObjectUtil()
    {
    }

    // ------------------------------------------------------------------------
    //  S T A T I C   M E T H O D S
    // ------------------------------------------------------------------------

    public static String toString(Throwable t)
    {
        return t.toString();
    }

    /**
     * relatedClass is not used; Class.forName(name) loads through the class loader that defined
     * PlatformObjectUtil.
     */
    public static Class getClass(String name, Class relatedClass)
        throws ClassNotFoundException
    {
        return Class.forName(name);
    }

    //------------------------------------------------------------------------
    /**
    Given a list of characters to escape, create a regular expression string
    that matches any of the specified characters. Note that a "|" separates
    each character in the regular expression that is returned. Only the
    backslash character is escaped; e.g. passing in ['"','\\'] would create
    the regexp string "\"|\\\\".
    */
    private static String makeRegexp(char[] charsToQuote)
    {
        // Only the backslash is escaped, so other regex metacharacters in charsToQuote, such as
        // '.', '|' or '(', keep their regex meaning.
        StringBuffer regexp = new StringBuffer();

        for (int i=0; i<charsToQuote.length; i++)
        {
            // For example, ['a','e'] gives "a|e".
            if (i > 0)
                regexp.append('|');

            char nextChar = charsToQuote[i];
            regexp.append(nextChar);

            if (nextChar == '\\')
                regexp.append(nextChar);
        }

        return regexp.toString();
    }

    // regexp pattern for one or more consecutive whitespace characters
    private static Pattern wsPattern = Pattern.compile("\\s+");

    /**
    Remove all whitespace characters from the specified string.
    @param  source String whose contents is to be processed. Must not be null.
    */
    static String removeWhitespace(String source)
    {
        Matcher matcher = wsPattern.matcher(source);
        int lastAppend = 0;
        StringBuffer buffer = null;

        // process each match one at a time
        while (matcher.find())
        {
            // get match position
            int matchPos = matcher.start();

            // only allocate string buffer if have work
            if (buffer == null)
                buffer = new StringBuffer(source.length());

            // get unmatched characters
            if (matchPos > lastAppend)
                buffer.append(source.substring(lastAppend, matchPos));

            // swallow consecutive ws characters
            lastAppend = matcher.end();
        }

        // worst case, return the source as is, so no need to
        // create new string
        matcher.reset("");

        // A \s+ match is never empty, so lastAppend stays 0 only when nothing matched; the same
        // instance is then returned.
        if (lastAppend == 0)
            return source;

        // Appends the tail after the last whitespace run, so "a b  c" becomes "abc".
        if (lastAppend < source.length())
            buffer.append(source.substring(lastAppend));

        return buffer.toString();
    }

    /**
     * Escapes the specified characters of the source string with a backslash.
     * Tab, newline and carriage return are escaped as \t, \n and \r.
     * 
     * @param   source String whose contents is to be escaped. If null, then null is returned.
     * @param   charsToQuote Allows the user to specify what characters to quote. Must not be null.
     * 
     * For example:
     * 
     * jsEscape("abcdef", new char[] {'a', 'e', } )
     * produces:
     *   "\abcd\ef"
    */
    static String jsEscape(String source, char[] charsToQuote)
    {
        if (source == null)
            return null;

        // Keyed by the characters, so a fresh array with the same characters finds the cached
        // pattern, and an array changed after first use gets the pattern of its new characters.
        String key = new String(charsToQuote);
        Pattern regex = compiledRegexes.get(key);

        // Hashtable locks each call on its own, so two threads may both compile; the later put
        // wins with an equivalent pattern.
        if (regex == null) {
            regex = Pattern.compile(makeRegexp(charsToQuote));
            compiledRegexes.put(key, regex);
        }

        Matcher matcher = regex.matcher(source);
        int lastAppend = 0;
        StringBuffer buffer = null;

        // process each match one at a time
        while (matcher.find()) {
            // get match position and offending character
            int matchPos = matcher.start();
            char c = source.charAt(matcher.start());

            // only allocate string buffer if have work
            if (buffer == null)
                buffer = new StringBuffer(source.length() + 10);

            if (matchPos > lastAppend) {
                // get unmatched characters
                buffer.append(source.substring(lastAppend, matchPos));
            }

            // Assumes each match is a single character, which holds when charsToQuote contains no
            // regex metacharacters.
            lastAppend = matchPos + 1;
            buffer.append('\\');

            // any other matched char is kept as is after the backslash
            switch (c) {
                // Tab, newline and carriage return are converted only when listed in charsToQuote;
                // otherwise they pass through unchanged.
                case '\t':
                    buffer.append('t');
                    break;

                case '\n':
                    buffer.append('n');
                    break;

                case '\r':
                    buffer.append('r');
                    break;

                default:
                    buffer.append(c);
                    break;
            }
        }

        // worst case, return the source string as is, so no new string
        // creation is needed
        matcher.reset("");

        // A match at index 0 sets lastAppend to 1, so 0 here means no match, and the source
        // instance is returned.
        if (lastAppend == 0)
            return source;

        if (lastAppend < source.length())
            buffer.append(source.substring(lastAppend));

        return buffer.toString();
    }


    /**
     * Keyed by the characters to quote; entries are never removed.
     */
    private static Hashtable<String, Pattern> compiledRegexes
        = new Hashtable<String, Pattern>();

    //------------------------------------------------------------------------

    /**
    Returns the list of local hostname/addresses (like host.example, or 203.0.113.12).
    Loopback and link-local addresses are DISREGARDED.

    @param hostNames returns the list containing only hostnames if true, IP addresses otherwise
    @param requireHostNames if true, an address is only treated as having a hostname
            when it resolves to one; if false, no address is treated as having a hostname
    @return                 list of local hostname/addresses, or empty list if not found
    */
    public static List<String> getAllLocalIPInformation(
            boolean hostNames, boolean requireHostNames)
    {
        List<String> retList = new ArrayList<String>();

        try {
            Enumeration<NetworkInterface> ifcs = NetworkInterface.getNetworkInterfaces();

            while (ifcs.hasMoreElements()) {
                NetworkInterface ifc = ifcs.nextElement();
                Enumeration<InetAddress> ips = ifc.getInetAddresses();
                // Reset for each interface.
                boolean firstHasHostName = false;

                while (ips.hasMoreElements()) {
                    InetAddress ip = ips.nextElement();

                    // disregard loopback addresses like 127.0.0.1, ::1, 0:0:0:0:0:0:0:1
                    // and link-local addresses (fe80::/10)
                    if (!ip.isLoopbackAddress() && !ip.isLinkLocalAddress())
                    {
                        String addr = ip.getHostAddress();
                        // With requireHostNames false, no address counts as having a host name, so
                        // hostNames=true yields nothing from this pass.
                        String hostName = ip.getCanonicalHostName();

                        // if ip.getHostName() return the IP, it means there is no hostName
                        boolean curHasHostName = (!(addr.equals(ip.getHostName())) && requireHostNames);

                        // strip the scope id suffix (e.g. "%eth0") from IPv6 addresses
                        if (addr.contains("%"))
                            addr = (addr.split("%"))[0];

                        if (hostNames) {
                            if (curHasHostName)
                                retList.add(hostName);
                        } else {
                            // Each interface puts its first named address at index 0, so the one
                            // from the interface enumerated last ends up at the front.
                            if (!firstHasHostName && curHasHostName) {
			       // the first address with a hostName is inserted in the first place
                                retList.add(0, addr);
                                firstHasHostName = true;
                            } else
                                retList.add(addr);
                        }
                    }
                }
            }
        }
        catch (SocketException e) {
            // do nothing
        }

        // Fallback when no address qualified or enumeration failed: resolve the local host name
        // instead. Link-local addresses are not excluded here.
        if (retList.size() == 0) {
            try {
                List<String> shortHostnameList = new ArrayList<String>();
                InetAddress localhost = InetAddress.getLocalHost();
                InetAddress[] allIPs = InetAddress.getAllByName(localhost.getHostName());

                for (int i = 0; i < allIPs.length; i++) {
                    if (!allIPs[i].isLoopbackAddress()) {
                        if (hostNames) {
                            String hn1 = allIPs[i].getCanonicalHostName();
                            String hn2 = allIPs[i].getHostName();
                            // Canonical names go straight into the result; short names are used
                            // only if no canonical name is found at all.
                            if (!allIPs[i].getHostAddress().equals(hn1))
                                retList.add(hn1);
                            else if (!allIPs[i].getHostAddress().equals(hn2))
                                shortHostnameList.add(hn2);
                        }
                        else
                            retList.add(allIPs[i].getHostAddress());
                    }
                }

                if (retList.isEmpty())
                    retList.addAll(shortHostnameList);
            }
            catch (UnknownHostException e) {
              // nothing to do.
            }
        }

        return retList;
    }

    /**
     * Tries to get all local IP addresses available locally
     *
     * @return List of IP addresses available locally.
     */
    public static List<String> getAllLocalIPAddresses()
    {
        return getAllLocalIPInformation(false, true);
    }


    //**************************************************************

    /**
    Return comparator for comparing Strings without regard for case.
    */
    public static Comparator<String> getCaseInsensitiveComparator()
    {
        return String.CASE_INSENSITIVE_ORDER;
    }


    //**************************************************************

    /**
    Get the hostname of the machine to use as part of identifying
    the cache to the domain. Returns the alphabetically lowest hostname for consistency in the case where more than
    one hostname is available and hopefully something
    the user associates with the machine.  The host name is returned lowercased.
    */
    public static String getUDSHostName()
    {
        List<String> hostNames = getAllHostNames();

        // With no host names, the IP addresses are used instead, so the result may be an address.
        if (hostNames.size() == 0)
            hostNames = getAllLocalIPAddresses();

        // Stays an empty string when neither list has entries.
        String lowestHostName = "";

        if (hostNames.size() > 0)
            lowestHostName = hostNames.get(0);

        // Find the hostName which is alphabetically first.
        for (String thisName : hostNames) {
            // The comparison ignores case and the result is lowercased, so ["Web2", "app1"] gives
            // "app1".
            if (thisName.compareToIgnoreCase(lowestHostName) < 0) {
                lowestHostName = thisName;
            }
        }

        // Always lowercase here so that this method will always return a lowercased host name.
        return lowestHostName.toLowerCase();
    }


    //**************************************************************

    /**
     * Tries to get all local host names available locally
     *
     * @return    List of host names available locally.
     */
    public static List<String> getAllHostNames()
    {
        return getAllLocalIPInformation(true, true);
    }


    //**************************************************************

    /**
     * Reverse lookup of hostname given IP address.
     */
    public static String getHostForIPAddress(String ipAddress)
    {
        // Returns the input unchanged when it cannot be parsed or resolved. getCanonicalHostName
        // itself returns the address text when the reverse lookup fails.
        String retval = ipAddress;
        try {
            InetAddress target = InetAddress.getByName(ipAddress);
            retval = target.getCanonicalHostName();
        }
        catch (UnknownHostException e) {
            // nothing to do.
        }
        return retval;
    }


    //**************************************************************
}
