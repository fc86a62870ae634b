package oracle.apmaas.common.utility.property;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import oracle.apmaas.common.utility.StringUtil;
import oracle.apmaas.common.utility.security.EncryptionProvider;
import oracle.apmaas.common.utility.trace.CommonLogger;
import oracle.apmaas.common.utility.trace.ICommonLogger;

/***
 * This class is intended to hold property names, that would be used by all agents. In particular - this class defines the
 * location of the Root Configuration Directory (for directories and property files created by the agent).
 * The location of this directory could be defined by an external component or defined by a custom property.
 * Properties may also be supplied by a registered callback class that implements ICommonPropertyProvider.
 * Demand for properties not defined on "well known" properties is passed through this callback.
 */
public class CommonProperty
{
	/**
	 * Used by getInt to warn when a set value does not parse as an integer.
	 */
	private static final ICommonLogger s_logger = CommonLogger.getLogger("oracle.apmaas.common.utility");

	/**
	 * The following prefix is to be added to the common properties.
	 * For the rest of this package - build as PROP_XXX_XXX.
	 */
	public static final String PROP_COMMON_PREFIX = "oracle.apmaas.common";

	/**
	 * Defines an (optional) home directory for the agent root configuration directory
	 */
	public static final String PROP_PATH_TO_ROOT_CONFIG = "oracle.apmaas.agent.rootConfigDir";

	/**
	 * The following defines the property for obtaining the path to the certificate
	 */
	public static final String PROP_PATH_TO_CERTIFICATES = PROP_COMMON_PREFIX + ".pathToCertificate";

	/***
	 * The following defines the property for obtaining the path to the credential file
	 */
	public static final String PROP_PATH_TO_CREDENTIALS = PROP_COMMON_PREFIX + ".pathToCredentials";

	/**
	 * The following property could be used to disable hostname verification (during SSL handshake).
	 */
	public static final String PROP_DISABLE_HOSTNAME_VERIFICATION = PROP_COMMON_PREFIX + ".disableHostnameVerification";
	/**
	 * With the default false, hostname verification stays on unless the property is set to "true".
	 */
	public static final boolean DISABLE_HOSTNAME_VERIFICATION_DEFAULT = false;

	/**
	 * This property is used to determine whether the application will trust a remote server on an SSL transport.
	 */
	public static final String PROP_SSL_TRUST_ALL = PROP_COMMON_PREFIX + ".trustRemoteSSLHost";

	/**
	 * The following properties could be used to define read & connection timeout for transport requests
	 */
	public static final String PROP_TRANSPORT_READ_TIMEOUT = PROP_COMMON_PREFIX + ".transport.readTimeOut";
	public static final String PROP_TRANSPORT_CONNECTION_TIMEOUT = PROP_COMMON_PREFIX + ".transport.connectionTimeOut";

	/**
	 * The following property controls the usage of tracking keys in communication.
	 */
	public static final String PROP_TRANSPORT_TRACKING_KEY_OPTION = PROP_COMMON_PREFIX + ".transport.includeTrackingKey";

	/**
	 * This property can be used to write requests/responses tracking into the log, for problem diagnosis.
	 */
	public static final String PROP_TRANSPORT_WRITE_TRACKING_TO_LOG = PROP_COMMON_PREFIX + ".transport.writeTrackingToLog";


	/**
	 * The following defines the Wallets names and token field names
	 */

	public final static String INTERSERVICE_WALLET_NAME = "interService";
	public final static String INTERSERVICE_WALLET_TOKEN = "authToken";

	public final static String EXTERNAL_WALLET_NAME = "agent";
	public final static String EXTERNAL_WALLET_TOKEN = "authToken";

	/**
	 * The following defines the name & field name under which proxy values are stored.
	 */
	public final static String PROXY_WALLET_NAME = "proxyService";
	public final static String PROXY_WALLET_TOKEN = "proxyAuthToken";

	/**
	 * The following property key holds the registration key value.
	 */
	public static final String PROP_REGISTRATION_KEY = PROP_COMMON_PREFIX + ".registrationKey";
	public static final String PROP_DISABLE_REGISTRATION_ENFORCEMENT = PROP_COMMON_PREFIX + ".disableRegistrationEnforcement";


	/**
	 * Proxy host: if defined - we have a proxy host that is to be used for connections
	 * Proxy port: the port to be used along with the proxy host
	 */
	public static final String PROP_PROXY_HOST = PROP_COMMON_PREFIX + ".proxyHost";
	public static final String PROP_PROXY_PORT = PROP_COMMON_PREFIX + ".proxyPort";
	public static final int PROXY_PORT_DEFAULT = 8080;

	/*
	 * Common constants and System properties for all APM agents
	 */
	public static final String APM_AGENT_PREFIX = "oracle.apmaas.agent.";
	public static final String APM_AGENT_NAME = "APM Java AS Agent";
	public static final String APM_AGENT_VERSION = "1.32.0";

	public static final String APM_STATIC_JAVASCRIPT_AGENT_NAME = "APM Static JavaScript Dummy Agent";
	public static final String APM_STATIC_JAVASCRIPT_AGENT_VERSION = "1.0.0";

	public static final String SYSPROP_AGENT_REGISTRY_SERVICE_URL = APM_AGENT_PREFIX + "registryServiceUrl";
	public static final String SYSPROP_AGENT_UPLOAD_ROOTS = APM_AGENT_PREFIX + "uploadRoot";
	public static final String SYSPROP_AGENT_COLLECTOR_ROOT = APM_AGENT_PREFIX + "collectorRoot";
	public static final String SYSPROP_AGENT_SECURITY_REGISTRY_OVERRIDE = APM_AGENT_PREFIX + "regManagerUrl";
	public static final String SYSPROP_AGENT_DATA_STORE_OVERRIDE = APM_AGENT_PREFIX + "dataStorageUrl";
	public static final String SYSPROP_AGENT_NEXT_MESSAGE_OVERRIDE = APM_AGENT_PREFIX + "nextMessageUrl";
	public static final String SYSPROP_AGENT_ACK_MESSAGE_OVERRIDE = APM_AGENT_PREFIX + "acknowledgeUrl";
	public static final String SYSPROP_AGENT_COLLECTOR_OVERRIDE = APM_AGENT_PREFIX + "collectorUrl";
	public static final String SYSPROP_AGENT_JS_LIBRARY_OVERRIDE = APM_AGENT_PREFIX + "jsLibraryUrl";
	public static final String SYSPROP_AGENT_LRU_CLEAN_INTERVAL = APM_AGENT_PREFIX + "CleanLruIntervalMillis";
	public static final int AGENT_LRU_CLEAN_INTERVAL_DEFAULT = 1000 ; // default is 1sec
	public static final double AGENT_LRU_SHUFFLE_LOAD_FACTOR = 0.5 ;

	/*
	 * System properties to set the interval at which APM agents should poll for available metrics and upload data
	 */
	public static final String SYSPROP_METRIC_CHECKING_INTERVAL = APM_AGENT_PREFIX + "metric.checking.interval";
	public static final String SYSPROP_METRIC_REPORTING_INTERVAL = APM_AGENT_PREFIX + "metric.reporting.interval";
	public static final String SYSPROP_AGENT_UPLOAD_INTERVAL = APM_AGENT_PREFIX + "uploadInterval";


	// System properties to override the server url and the dataservice partition suffix (for testing purpose)
	public static final String SYSPROP_AGENT_TEST_SERVER_URL = APM_AGENT_PREFIX + "testServerUrl";
	public static final String SYSPROP_DS_PARTITION_SUFFIX = APM_AGENT_PREFIX + "dataservicePartitionSuffix";


	// Local cache for mapping between long id and short id of observation names sent to dataservice
	public static final String SYSPROP_AGENT_LONG_TO_SHORT_CACHE_SIZE = APM_AGENT_PREFIX + "LongToShortIdCacheSize";

	// System property | environment variable for tracing observations
	public static final String SYSPROP_AGENT_TRACE_ECHO_OBSERVATIONS_URL = APM_AGENT_PREFIX + "trace.observations.locationUrl";
	public static final String SYSPROP_TENANT = APM_AGENT_PREFIX + "tenant";
	public static final String SYSPROP_MAX_METRIC_NUM = APM_AGENT_PREFIX + "maxMetricNum";

        // System property | environment variable to send custom agent backoff status
        public static final String SYSPROP_UPDATE_BACKOFF_INTERVAL = APM_AGENT_PREFIX + "updateBackoffInterval";

	public static final String SYSPROP_AGENT_TRACE_ECHO_OBSERVATIONS_MAX_FILE_SIZE = APM_AGENT_PREFIX + "trace.observations.maxSizeMB";
	public static final String SYSPROP_AGENT_TRACE_ECHO_OBSERVATIONS_QSIZE = APM_AGENT_PREFIX + "trace.observations.queueSize";
	public static final String SYSPROP_AGENT_TRACE_ECHO_OBSERVATIONS_PRETTY_PRINT = APM_AGENT_PREFIX + "trace.observations.prettyPrint";
	public static final String SYSPROP_AGENT_TRACE_ECHO_OBSERVATIONS_MTM = APM_AGENT_PREFIX + "trace.observations.mtm";
	public static final boolean AGENT_TRACE_ECHO_OBSERVATIONS_DEFAULT = false;

	/*
	 * System property to set whether to encrypt with default seed that includes tenant partition suffix
	 */
	public  static final String SYSPROP_CRYPTO_USE_DEFAULT_SEED = PROP_COMMON_PREFIX + ".crypto.seedWithTenant";

	/*
	 * System properties for TTL cache values for commonly used values
	 */
	public static final String SYSPROP_REGISTRY_CACHE_TTL = APM_AGENT_PREFIX + "registryCacheTTLSeconds";
	public static final int DEFAULT_REGISTRY_CACHE_TTL = 600 ; // 10 minutes

	public static final String SYSPROP_DS_CONNECTION_TTL = APM_AGENT_PREFIX + "DSConnectionTTLSeconds";
	public static final int DEFAULT_DS_CONNECTION_TTL = 86400 ; // 1 day in seconds

	public static final String SYSPROP_MC_ACCESS_RATE = APM_AGENT_PREFIX + "MCAccessRateSeconds";
	public static final int DEFAULT_MC_ACCESS_RATE = 60 ; // 1 minute in seconds

	public static final String SYSPROP_MC_MAX_SETS_PER_COLLECTION = APM_AGENT_PREFIX + "MCMaxCallsPerCollection";
	public static final int DEFAULT_MC_MAX_SETS_PER_COLLECTION = 10 ;

	/**
	 * HTTP status 429 is the standard "Too Many Requests" response.
	 */
	public static final int HTTP_RATE_LIMITING = 429 ;

	public static final String SYSPROP_MEID_CHECK_RATE = APM_AGENT_PREFIX + "MEIDCheckRateSeconds";
	public static final int DEFAULT_MEID_CHECK_RATE = 300 ; // 5 minutes

	// System property marking unit test runs
	public static final String IS_UNIT_TEST = APM_AGENT_PREFIX + "unitTest";

	public static final String THREAD_PREFIX_NAME = "Oracle APMaaS " ;

	/**
	 * Unlike the other keys, this name has no prefix, so it is looked up literally as
	 * "cacheCleanInterval".
	 */
	public static final String SYSPROP_CACHE_CLEAN_INTERVAL = "cacheCleanInterval" ;

	/**
	 * System property for specifying whether to enable deepdive collections
	 */
	public static final String SYSPROP_AGENT_DEEPDIVE_ENABLE_COLLECTION = APM_AGENT_PREFIX + "deepdive.enableCollections";
	/**
	 * System property for specifying the deepDive profiler input
	 */
	public static final String SYSPROP_AGENT_DEEPDIVE_PROFILER_INPUT = APM_AGENT_PREFIX + "deepdive.profilerInput";

	/**
	 * System property to enable or disable CPU related data collection
	 */
	public static final String SYSPROP_AGENT_DEEPDIVE_PROFILER_ENABLE_CPU_COLLECTION = APM_AGENT_PREFIX + "deepdive.enableProfilerThreadCpuDataCollection";

	/**
	 * System property to enable or disable Memory related data collection
	 */
	public static final String SYSPROP_AGENT_DEEPDIVE_PROFILER_ENABLE_MEMORY_COLLECTION = APM_AGENT_PREFIX + "deepdive.enableProfilerThreadMemoryDataCollection";

	/**
	 * System property for specifying the time interval between each successive collection
	 */
	public static final String SYSPROP_AGENT_DEEPDIVE_PROFILER_COLLECTION_INTERVAL = APM_AGENT_PREFIX + "deepdive.profilerInterval";

	/**
	 * System property for specifying whether to profile or not depending on memory strain.
	 */
	public static final String SYSPROP_AGENT_DEEPDIVE_PROFILER_SNAPSHOTS_MEMORY_THRESHOLD = APM_AGENT_PREFIX + "deepdive.profilerSnapshotsMemoryThreshold";

	public static final String SYSPROP_AGENT_DEEPDIVE_DISABLE_PROFILER = APM_AGENT_PREFIX + "deepdive.disableProfiler";
	public static final String SYSPROP_AGENT_CUSTOM_TRUSTMANAGER_DISABLE = APM_AGENT_PREFIX + "custom.trustmanager.disable";
	public static final String SYSPROP_INJECTION_TYPE = APM_AGENT_PREFIX + "browser.injectionType";
	public static final String SYSPROP_AGENT_DEEPDIVE_HEAP_DUMP = APM_AGENT_PREFIX + "deepdive.dumpHeap";
	public static final String SYSPROP_AGENT_DEEPDIVE_CLASS_HISTOGRAM = APM_AGENT_PREFIX + "deepdive.dumpClassHistogram";
	public static final String SYSPROP_AGENT_DEEPDIVE_JFR = APM_AGENT_PREFIX + "deepdive.dumpJFR";
	public static final String SYSPROP_AGENT_DEEPDIVE_JFR_STATUS = APM_AGENT_PREFIX + "deepdive.jfrStatus";
	public static final String SYSPROP_AGENT_DEEPDIVE_DISABLE_JFR = APM_AGENT_PREFIX + "deepdive.disableJFR";
	public static final String SYSPROP_AGENT_DEEPDIVE_DISABLE_CLASS_HISTOGRAM = APM_AGENT_PREFIX + "deepdive.disableClassHistogram";
	public static final String SYSPROP_AGENT_DEEPDIVE_CLASS_HISTOGRAM_SUPPORT = APM_AGENT_PREFIX + "deepdive.classHistogramSupport";
	public static final String SYSPROP_AGENT_DEEPDIVE_DISABLE_HEAP_DUMP = APM_AGENT_PREFIX + "deepdive.disableHeapDump";
	public static final String SYSPROP_AGENT_DEEPDIVE_HEAP_DUMP_SUPPORT = APM_AGENT_PREFIX + "deepdive.heapDumpSupport";
	public static final String SYSPROP_AGENT_DEEPDIVE_IGNORE_PASSWORD = APM_AGENT_PREFIX + "deepdive.ignorePassword";
	public static final String SYSPROP_AGENT_SYSPROP_AGENT_DEEPDIVE_JFR_EVENT = APM_AGENT_PREFIX + "deepdive.jfrEvent";

	// The registered property provider (a single provider is supported)
	private static ICommonPropertyProvider m_propertyProvider ;

	/**
	 * Single callback to register a property provider.
	 * A single provider is supported.
	 *
	 * A later call to register replaces the earlier registered provider.
	 *
	 * @param propertyProvider
	 */
	public static void registerPropertyProvider(ICommonPropertyProvider propertyProvider)
	{
		// Replaces any earlier provider. Change registrations made through the earlier provider
		// are not moved, because registerForPropertyChange only reaches the provider set at the
		// time of the call.
		m_propertyProvider = propertyProvider ;
	}

	public static void unregisterPropertyProvider()
	{
		// After this, getProperty falls back to system properties and environment variables only,
		// and registerForPropertyChange does nothing.
		m_propertyProvider = null ;
	}

	public static void registerForPropertyChange(String commonPropertyKey, ICommonPropertyChange propertyChange)
	{
		// Without a provider the registration is dropped, so a dynamic property keeps the value it
		// read at construction.
		if (m_propertyProvider != null)
			m_propertyProvider.registerForCommonPropertyChange(commonPropertyKey, propertyChange) ;
	}

	/**
	 * Parses property as integer - and returns integer default value otherwise (if property is not set / not an integer value)
	 *
	 * @param propertyName
	 * @param intDefaultValue
	 * @return
	 */
	public static int getInt(String propertyName, int intDefaultValue)
	{
		// The default is passed as a string, so an unset or empty property parses back to the
		// default. Example: " 12 " is trimmed to "12" and gives 12, while "12ms" throws
		// NumberFormatException and gives the default with a warning.
		String intAsString = getProperty(propertyName, String.valueOf(intDefaultValue)) ;
		int value ;
		try
		{
			value = Integer.parseInt(intAsString) ;
		}
		catch (NumberFormatException nfe)
		{
			value = intDefaultValue ;
			s_logger.log(Level.WARNING, "Cannot parse value '" + intAsString + "' specified by " + propertyName + " - defaulting to " + intDefaultValue) ;
		}
		return value ;
	}

	/**
	 * Parses property as boolean - and returns boolean default value if property is not set
	 *
	 * @param propertyName
	 * @param booleanDefault
	 * @return
	 */
	public static boolean getBoolean(String propertyName, boolean booleanDefault)
	{
		// Boolean.parseBoolean accepts only "true", in any case. Any other set value, such as
		// "yes" or "1", yields false even when the default is true.
		return Boolean.parseBoolean(getProperty(propertyName, String.valueOf(booleanDefault))) ;
	}

	/**
	 * This set is package-visible and mutable. PropertiesUtil.secureProperties adds every base
	 * name declared with the ".secure" suffix, so the set can grow at runtime.
	 */
	static Set <String> propertiesToSecure = new HashSet <String> () ;
	static
	{
		// Sensitive properties that are to be secured
		propertiesToSecure.add("oracle.apmaas.agent.http.basic.password") ;
		propertiesToSecure.add("oracle.apmaas.agent.http.token") ;
		propertiesToSecure.add("oracle.apmaas.agent.http.proxy.basic.password") ;
		propertiesToSecure.add("oracle.apmaas.agent.http.proxy.token") ;
		propertiesToSecure.add(PROP_REGISTRATION_KEY) ;
	}


	/**
	 * A value under "<name>.secure" stands in for "<name>" when the plain key is missing or empty.
	 * It also marks "<name>" as sensitive, so its value is encrypted in the file and decrypted on
	 * read.
	 */
	static final String SECURE_PROPERTY_SUFFIX = ".secure" ;

	public static String getProperty(String property)
	{
		// The cast selects the Properties overload. A bare null would be ambiguous between the
		// Properties and String overloads.
		return getProperty(property, (Properties)null) ;
	}

	public static String getProperty(String property, Properties properties)
	{
		String value = null ;

		// Lookup order is the given Properties, then the provider, then system properties, then
		// environment variables. The first non-null value wins.
		if (properties != null)
		{
			value = properties.getProperty(property) ;

			// Only for sensitive names does an empty or missing plain value fall back to the
			// ".secure" key. If that key is absent too, value becomes null and the search
			// continues with the provider.
			if (StringUtil.isEmpty(value) && propertiesToSecure.contains(property))
				value = properties.getProperty(property + SECURE_PROPERTY_SUFFIX) ;
		}

		// An empty string from an earlier source stops the search here, since only null moves on.
		// The String overload then maps that empty value to the default.
		if (value == null && m_propertyProvider != null)
			value = m_propertyProvider.getCommonProperty(property) ;

		if (value == null)
			value = System.getProperty(property) ;

		if (value == null)
			value = System.getenv(property) ;

		// Remove any leading or trailing space of a String, but keeping spaces in between words
		if (value != null)
		{
			// The value is trimmed before the encryption check, so spaces around an encrypted
			// value in the source do not stop it being recognised.
			value = value.trim() ;

			// Values are decrypted only for names in propertiesToSecure. Any other value is
			// returned as stored, even if it looks encrypted.
			if (propertiesToSecure.contains(property) && EncryptionProvider.isEncrypted(value))
				value = EncryptionProvider.decrypt(value) ;
		}

		return value ;
	}

	public static String getProperty(String property, String defaultValue)
	{
		String value = getProperty(property, (Properties)null) ;
		// Null and empty both give the default, so an empty value can never be returned through
		// this overload.
		return StringUtil.isEmpty(value)? defaultValue: value ;
	}
}
