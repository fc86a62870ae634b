package oracle.apmaas.common.utility;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.MessageFormat;

/**
 * ObjectUtil abstracts object manipulation for the server pipeline.
 */
public final class ObjectUtil
extends PlatformObjectUtil
{
    /**
    Returns the class name of the specified object without package qualifier.
    */
    public static String getSimpleClassName(Object obj)
    {
        // Only the package prefix is removed, so a nested class keeps its outer name:
        // java.util.Map$Entry gives Map$Entry. A null obj throws NullPointerException.
        String clName = obj.getClass().getName();
        int index = clName.lastIndexOf(".");

        if (index != -1)
            return clName.substring(index + 1);

        return clName;
    }


    // ------------------------------------------------------------------------
    //  C o n s t a n t s
    // ------------------------------------------------------------------------

    private static final Class[] NO_CLASSES = new Class[0];

    /**
     * Shared empty arrays for the no-arg instantiate call; being empty, they cannot be altered.
     */
    private static final Object[] NO_OBJECTS = new Object[0];


    // ------------------------------------------------------------------------
    //  I n s t a n t i a t i o n   M e t h o d s
    // ------------------------------------------------------------------------

    /**
     * Returns a new instance of the named class. The class must have a no-arg constructor. This method is intended to be used primarily with interfaces whose number of instances is expected to be
     * small.
     *
     * @param className Class name.
     *
     * @return A new instance of the named class.
     *
     * @throws ClassNotFoundException The class was not found.
     * @throws IllegalAccessException The class cannot be accessed from the current context.
     * @throws InstantiationException The class could not be instantiated.
     * @throws InvocationTargetException The constructor of the class threw an exception.
     * @throws NoSuchMethodException The class does not have a no-arg constructor.
     */
    public static Object instantiate(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, NoSuchMethodException {
        return instantiate(className, NO_CLASSES, NO_OBJECTS);
    }

    /**
     * Returns a new instance of the named class using a constructor with the specified parameter types and argument values. This method is intended to be used primarily with interfaces whose number of
     * instances is expected to be small.
     *
     * @param className Class name.
     * @param paramTypes Constructor parameter types.
     * @param args Constructor arguments.
     *
     * @return A new instance of the named class.
     *
     * @throws ClassNotFoundException The class was not found.
     * @throws IllegalAccessException The class cannot be accessed from the current context.
     * @throws InstantiationException The class could not be instantiated.
     * @throws InvocationTargetException The constructor of the class threw an exception.
     * @throws NoSuchMethodException The class does not have a matching constructor.
     * @throws IllegalArgumentException The array lengths mismatch or a parameter type is primitive.
     */
    public static Object instantiate(String className, Class[] paramTypes, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException, NoSuchMethodException {
        // The lengths must match before the constructor lookup; a null array throws
        // NullPointerException here.
        if (args.length != paramTypes.length)
        {
            throw new IllegalArgumentException("array length mismatch");
        }

        // Primitive parameter types are rejected, and getConstructor needs exact types. A
        // constructor declaring an int parameter can therefore never be matched.
        for (Class paramType : paramTypes) {
            if (paramType.isPrimitive()) {
                throw new IllegalArgumentException("Primitive-types-not-allowed" + paramType.getName());
            }
        }

        Class c = Class.forName(className);

        // The no-arg path uses Class.newInstance, which rethrows a checked exception from the
        // constructor directly instead of wrapping it in InvocationTargetException.
        if (paramTypes.length == 0) {
            return c.newInstance();
        }

        // getConstructor finds only public constructors whose parameter types match exactly.
        Constructor ctor = c.getConstructor(paramTypes);
        return ctor.newInstance(args);
    }


    //------------------------------------------------------------------------
    // H A S H   C O D E
    //------------------------------------------------------------------------

    public static int hashCode(Object next, int previous)
    {
        // Chains like String.hashCode: feed fields in a fixed order, starting from a seed. A null
        // contributes 0, so hashCode("a", 1) is 31 + 97 = 128 and hashCode(null, 1) is 31.
        // Overflow wraps silently.
        int hash = 31*previous;

        if (next != null)
            hash += next.hashCode();

        return hash;
    }


    //**************************************************************

    public static int hashCode(byte next, int previous)
    {
        // The byte is sign-extended, so (byte) -1 adds -1.
        return 31*previous + next;
    }


    //**************************************************************

    public static int hashCode(char next, int previous)
    {
        return 31*previous + next;
    }


    //**************************************************************

    public static int hashCode(int next, int previous)
    {
        return 31*previous + next;
    }


    //**************************************************************

    public static int hashCode(long next, int previous)
    {
        // Folds the high and low 32 bits as Long.hashCode does; for example, 0x100000001L folds to
        // 0.
        int hash = (int)(next ^ (next >>> 32));
        return 31*previous + hash;
    }


    //------------------------------------------------------------------------
    // I D E N T I T Y   M E T H O D S
    //------------------------------------------------------------------------

    /**
    Indicates whether some object is equal to this one.  This method returns
    true if and only if both obj1 and obj2 are null, or
    obj1 and obj2 refer to the same instance, or
    obj1.equals(obj2) returns true.
    */
    public static boolean equals2(Object one, Object two)
    {
        // Null-safe: two nulls are equal, and a null first argument against a non-null second
        // gives false without calling equals.
        return (one == two) || ((one != null) && one.equals(two));
    }


    //------------------------------------------------------------------------
    // O T H E R  S T A T I C  M E T H O D S
    //------------------------------------------------------------------------

    public static boolean isDotNet()
    {
        // Compares os.arch with ".NET" exactly; a missing property throws NullPointerException.
        if (System.getProperty("os.arch").equals(".NET"))
            return true;
        else
            return false;
    }


    //-------------------------------------------------------------------------
    /**
    This method is used to escape some XML text, so that special characters
    that would otherwise be considered as part of the XML tags are now
    treated as normal text. The escaped text is appended to the supplied buffer.
    <p>
    Characters listed in charsToQuote are replaced with built-in entities
    where one is supported:
    <pre>
    character       corresponding entity
    ------------------------------------
        '           &apos;
        "           &quot;
        &           &amp;
        <           &lt;
        >           &gt;
      non-breaking space   &nbsp;
      en dash              &ndash;
    </pre>
    Listed characters without a supported entity are dropped.
    <p>
    Non-printable characters (other than tab, newline and carriage return)
    are removed from the output.

    @param  buffer A user supplied buffer for storing the escaped text.
    @param  source String whose contents is to be escaped.
    @param  charsToQuote Allows the user to specify what characters to quote
        during escaping process. Must not be null.
    */
    public static void xmlEscape(
        StringBuffer buffer,
        String source,
        char[] charsToQuote)
    {
        // A null source appends nothing and leaves the buffer as it was.
        if (source == null)
            return;

        boolean skippedNonPrintable = false;
        final int sLen = source.length();

        for (int i=0; i<sLen; i++)
        {
            char c = source.charAt(i);

            switch (c)
            {
                // U+FFFE and U+FFFF are not legal XML characters, so they are dropped and flagged
                // like control characters.
                case 0xFFFE:
                case 0xFFFF:
                    skippedNonPrintable = true;
                break;

                // These are the only characters below 32 that XML allows, and they are kept even
                // if listed in charsToQuote.
                case '\t':
                case '\n':
                case '\r':
                    buffer.append(c);
                break;

                default:
                    // Other control characters are dropped; characters from 127 up pass through
                    // unless listed.
                    if (c < 32)
                    {
                        skippedNonPrintable = true;
                    }
                    else
                    {
                        boolean needsQuote = false;
                        for (int j = 0; j < charsToQuote.length; j++)
                        {
                            if(charsToQuote[j] == c)
                            {
                                needsQuote = true;
                                break;
                            }
                        }
                        if(needsQuote == false)
                        {
                            buffer.append(c);
                        }
                        else
                        {
                            // XML predefines only the first five of these entities; &nbsp; and
                            // &ndash; need a document that declares them, such as HTML.
                            switch(c)
                            {
                                case '"': buffer.append("&quot;");   break;
                                case '&': buffer.append("&amp;");    break;
                                case '\'':buffer.append("&apos;");   break;
                                case '<': buffer.append("&lt;");     break;
                                case '>': buffer.append("&gt;");     break;
                                case 160: buffer.append("&nbsp;");    break;
                                case 8211:buffer.append("&ndash;");    break;
                            }
                        }
                    }
            }
        }

        // Reported once per call, however many characters were dropped.
        if (skippedNonPrintable)
        {
            logSkippedNonPrintable(source);
        }
    }


    //**************************************************************

    /**
    Called when some non-printable characters were skipped in the
    specified source.
    */
    private static void logSkippedNonPrintable(String src)
    {
        // logging of non-printables currently disabled
        IllegalArgumentException ex =
            new IllegalArgumentException("non-printables-removed" + 0);

        try {
            throw ex;
        } catch (Exception e) {
            // do nothing
        }
    }

    //************************************************************

    /**
     *  Returns Throwable.getMessage(), but with special cases - returning the
     *  stack trace for exceptions that don't usually contain anything
     *  interesting.
     *  Also if the message ends up being null or empty string then
     *  this method returns a simple description of the exception, for e.g.
     *  "com.foo.MyError at com.foo.MyClass.method(MyClass.java:5)"
     */
    public static String getMessage(Throwable t)
    {
        String msg;

        // Checked before the RuntimeException/Error branch because these types fall under it.
        // Their messages rarely say where they failed, so the full stack trace is used.
        if ( (t instanceof NullPointerException) ||
             (t instanceof ExceptionInInitializerError) ||
             (t instanceof IndexOutOfBoundsException) )
        {
            msg = StackTrace.getStackTrace(t);
        }
        else if ((t instanceof RuntimeException) ||
                 (t instanceof Error) ||
                 (t instanceof UnknownHostException) ||
                 (t instanceof ClassNotFoundException) )
        {
            // toString() prefixes the class name, for example "java.lang.IllegalStateException:
            // closed".
            msg = t.toString();

            // An exception without a message only yields its class name,
            // so use the stack trace instead.
            if (msg.equals(t.getClass().getName()))
                msg = StackTrace.getStackTrace(t);
        }
        else
        {
            msg = t.getMessage();
        }

        // The literal string "null" also counts as missing. If no stack elements are available,
        // the message is returned as it stands, possibly null.
        if ( (msg == null) || msg.equals("null") || msg.isEmpty())
        {
            StackElement[] stackElements = StackTrace.getStackElements(t);
            if (stackElements != null)
            {
                if (stackElements.length > 0)
                {
                    msg = t.getClass().getName() + " at " +
                        stackElements[0].toString();
                }
            }
        }

        return msg;
    }


    //***************************************************************

    public static final String APPEND_THROWABLE_PREFIX = " Cause =\n";


    //***************************************************************

    /**
	 * Returns a String with the messages of the specified throwable and all of its causes.
	 *
     * @param t the throwable to extract messages from.
     *
     * @return detail messages of specified exceptions.
     */
    public static String getMessageWithCause(Throwable t)
    {
        StringBuilder msg = new StringBuilder(256);
        // Each level goes through getMessage, so causes of the special types also contribute stack
        // traces.
        msg.append(getMessage(t));

        Throwable tCause = t.getCause();
        // For a two-level chain the output is msgA, then " Cause =", a newline, then msgB.
        while (tCause != null)
        {
            msg.append(APPEND_THROWABLE_PREFIX).append(getMessage(tCause));
            tCause = tCause.getCause();
        }

        return msg.toString();
    }

    //---------------------------------------------------------------------
    /**
     * Get the partition suffix that will be appended onto the partition name.
     *
     * @return String the suffix that will be appended onto the partition name.
     */
    public static String getPartitionSuffix() {
        // If the system property or environment variable is defined for a partition suffix, then use this value as part of partition id
        String partitionSuffix = ObjectUtil.getPropertyValue("APMAAS_EMAAS_PARTITION_SUFFIX");
        // Empty counts the same as unset, so an empty property or variable also falls back.
        if (StringUtil.isEmpty(partitionSuffix)) {
            // if there is no partition suffix defined, then use the hostname as partition suffix
            // but only if the APMAAS_NO_PARTITION_SUFFIX is not defined or has false value
            String noSuffixAllowed = ObjectUtil.getPropertyValue("APMAAS_NO_PARTITION_SUFFIX");
            // parseBoolean is true only for "true" in any case; unset or any other value keeps the
            // host-name suffix.
            boolean allowEmpty = Boolean.parseBoolean(noSuffixAllowed);

            // If the system property or environment variable is not defined for a partition suffix, then get just the machine host name
            String hostName = getSimpleHostName();

            // For example, on host app-01.example.com with neither variable set, the suffix is
            // app01.
            partitionSuffix = allowEmpty ? "" : hostName;
        }
        return partitionSuffix;
    }

    //---------------------------------------------------------------------
    /**
     * Retrieve the first part of the local host name (up to the first dot), with any hyphens removed.
     *
     * @return String the simple host name, or "unknown" if the local host cannot be resolved.
     */
    public static String getSimpleHostName() {
        String simpleName;

        try {
            // getHostName may return an IP literal when no name resolves; the first part is then
            // its first octet, such as 10 for 10.0.0.1.
            String host = InetAddress.getLocalHost().getHostName();
            String parts[] = host.split("[.]");
            host = parts[0];

            if (host == null) {
                host = "unknown";
            }

            // Hyphens are removed, so app-host-1.example.com becomes apphost1.
            simpleName = host.replaceAll("[-]", "");
        } catch (java.net.UnknownHostException ukhEx) {
            simpleName = "unknown";
        }

        return simpleName;
    }

    //---------------------------------------------------------------------
    /**
     * Retrieve the value associated with the given property key.
     * <p>
     * Note that if there is no system property defined for a specific key, then the environment variable of that name is checked for the value.
     *
     * @param name String the property key.
     * @return String the value associated with the key.
     */
    public static String getPropertyValue(String name) {
        // A non-empty system property wins over the environment variable; if neither is set the
        // result is null.
        String val = System.getProperty(name);
        if (StringUtil.isEmpty(val)) {
            val = System.getenv(name);
        }

        return val;
    }

    //---------------------------------------------------------------------
    /**
     * Test if we are running in Windows environment.
     * 
     * @return boolean True if we are in Windows otherwise return false.
     */
    public static boolean isWindows() {
        String osValue = System.getProperty("os.name");        
 
        // Case-sensitive substring test on os.name.
        return osValue != null && osValue.contains("Windows");        
    }
    
    //---------------------------------------------------------------------
    /**
     * Get the internal URL of registry service (should be started with http://).
     *
     * @return the internal registry URL.
     */
    public static String getInternalRegistryUrl() {
        // If environment variable APMAAS_EMAAS_REGISTRYSERVICE_URL is set, read it first
        String internalUrl = ObjectUtil.getPropertyValue("APMAAS_EMAAS_REGISTRYSERVICE_URL");

        // Empty counts as unset, so only a non-empty value skips the default.
        if (StringUtil.isEmpty(internalUrl)) {
            internalUrl = RegistryUrlUtil.getDefaultRegistryUrl(RegistryUrlUtil.RegistryUrlType.HTTP);

        }

        return internalUrl;
    }

    //---------------------------------------------------------------------
    /**
     * Get the external URL of registry service.
     *
     * @return the external registry URL.
     */
    public static String getExternalRegistryUrl() {
        // If environment variable EXTERNAL_REGISTRYSERVICE_URL is set, read it first
        String externalUrl = ObjectUtil.getPropertyValue("EXTERNAL_REGISTRYSERVICE_URL");

        if (StringUtil.isEmpty(externalUrl)) {
            String internalUrl = ObjectUtil.getInternalRegistryUrl();
            // Derived from the internal URL; a null result means no external URL can be derived,
            // and the call fails.
            externalUrl = RegistryUrlUtil.getRegistryUrlFromSameInstance(internalUrl, RegistryUrlUtil.RegistryUrlType.OHS);
            if (externalUrl == null) {
                String errMsg = MessageFormat.format("The environment variable EXTERNAL_REGISTRYSERVICE_URL is not set which is required since "
                                                     + "the environment APMAAS_EMAAS_REGISTRYSERVICE_URL is point to an unknown place - {0}.", internalUrl);
                throw new IllegalStateException(errMsg);
            }
        }

        return externalUrl;
    }

    //---------------------------------------------------------------------
    /**
     * Get the external registry host that can be accessed by all other components.
     *
     * @return External host same as given by LB(ohs).
     */
    public static String getExternalRegistryFullHost() {
        String url = ObjectUtil.getExternalRegistryUrl();

        if (StringUtil.isEmpty(url)) {
            throw new IllegalStateException("The external registry url is empty");
        }

        try {
            URI uri = new URI(url);
            // URI.getHost returns null when the URL has no parsable server authority, such as
            // "registry:8080" with no scheme and "//".
            return uri.getHost();
        }
        catch (URISyntaxException e) {
            String errMsg = MessageFormat.format("The syntax of external registry url is wrong: {0}.", url);
            throw new IllegalStateException(errMsg);
        }
    }

    //---------------------------------------------------------------------
    /**
     * Get external registry short host that can be accessed by all other components in same domain.
     *
     * @return External short host same as given by LB(ohs).
     */
    public static String getExternalRegistryHost() {
        String fullHost = ObjectUtil.getExternalRegistryFullHost();

        // Keeps everything before the first dot, so reg.example.com gives reg. A null host from
        // getExternalRegistryFullHost throws NullPointerException here.
        int index = fullHost.indexOf('.');
        if (index >= 0) {
            return fullHost.substring(0, index);
        }
        else {
            return fullHost;
        }
    }

    //---------------------------------------------------------------------
    /**
     * Get https internal URL of registry service.
     *
     * @return the https internal registry URL.
     */
    public static String getHttpsInternalRegistryUrl() {
        // If environment variable INTERNAL_HTTPS_REGISTRYSERVICE_URL is set, read it first
        String httpsUrl = ObjectUtil.getPropertyValue("INTERNAL_HTTPS_REGISTRYSERVICE_URL");

        if (StringUtil.isEmpty(httpsUrl)) {
            String internalUrl = ObjectUtil.getInternalRegistryUrl();
            // Same derivation as the external URL, asking for the HTTPS form.
            httpsUrl = RegistryUrlUtil.getRegistryUrlFromSameInstance(internalUrl, RegistryUrlUtil.RegistryUrlType.HTTPS);
            if (httpsUrl == null) {
                String errMsg = MessageFormat.format("The environment variable INTERNAL_HTTPS_REGISTRYSERVICE_URL is not set which is required since "
                                                     + "the environment APMAAS_EMAAS_REGISTRYSERVICE_URL is point to an unknown place - {0}.", internalUrl);
                throw new IllegalStateException(errMsg);
            }
        }

        return httpsUrl;
    }

    //---------------------------------------------------------------------
    /**
     * Enumeration to consolidate the possible agent types.
     */
    public static enum AgentType {
        /**
         * Unknown agent type.
         */
        Unknown,
        /**
         * Standard agent running deployed in a WebLogic server.
         */
        WebLogicDeployedAgent,
        /**
         * Simulated agent.
         */
        SimulatedAgent
    }

    /**
     * The agent type for this JVM.
     */
    private static volatile AgentType s_processAgentType = AgentType.Unknown;

    //---------------------------------------------------------------------
    /**
     * Returns the APM as a Service Agent type for this JVM.
     *
     * @return the agent type.
     */
    public static AgentType getAgentType() {
        return s_processAgentType;
    }

    //---------------------------------------------------------------------
    /**
     * Sets the APM as a Service Agent type for this JVM.
     *
     * @param type the agent type.
     */
    public static void setAgentType(AgentType type) {
        // The field is volatile, so a type set on one thread is seen by later reads on other
        // threads.
        s_processAgentType = type;
    }
}
