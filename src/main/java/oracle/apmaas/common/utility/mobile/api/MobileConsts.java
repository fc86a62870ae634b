/*
 * Groups shared string constants for the mobile collector: metric type names, short request
 * parameter keys, resource file names, default versions, agent, entity, dimension and metric group
 * type names, and registration paths. As interface fields they are implicitly public static final.
 * Because they are compile-time constants, their values are copied into the classes that use them,
 * so those classes must be recompiled after a value changes.
 */
package oracle.apmaas.common.utility.mobile.api;

public interface MobileConsts
{
    public static final String COLLECTOR_TYPE_MOBILE = "mobile";
    /**
     * Each value is the type name itself; code that compares against the constant rather than a
     * literal stays correct if the value changes.
     */
    public static final String TYPE_CRASH = "crashmetric";
    public static final String TYPE_METHOD = "methodmetric";
    public static final String TYPE_HTTPCALL = "httpcallmetric";

    public static final String TYPE_HTTPCALLERROR = "httpcallerror";

    // OMC Method Metric Parameter (http)
    public static final String PARAM_OPERNAME = "opn";
    /**
     * The value, not the constant name, is the parameter key, so renaming a constant is harmless
     * but changing a value changes the key every user of the constant reads or writes.
     */
    public static final String PARAM_OPERCLASS = "opc";
    public static final String PARAM_SERVICEURL = "esc";

    // OMC Crash Metric Parameter (http)
    public static final String PARAM_ERRUI = "erui";
    public static final String PARAM_ERRTIME = "ert";
    public static final String PARAM_ERRNAME = "ern";
    public static final String PARAM_ERRCALLSTACK = "ercs";

    // Common OMC Metric Parameter (http)
    public static final String PARAM_APPNAME = "an";
    public static final String PARAM_APPVERSION = "av";
    public static final String PARAM_APPGENRE = "ag";
    public static final String PARAM_APPIDENTITYNAME = "ai";
    public static final String PARAM_DEVICEMODEL = "dm";
    public static final String PARAM_DEVICEGENRE = "dg";
    public static final String PARAM_DEVICERESOLUTION = "dr";
    public static final String PARAM_DEVICEUUID = "du";
    public static final String PARAM_OSNAME = "os";
    public static final String PARAM_OSVERSION = "osv";
    public static final String PARAM_CONNTYPE = "conn";
    public static final String PARAM_MCC = "mcc";
    public static final String PARAM_MNC = "mnc";
    /**
     * Start and end time keys, kept apart from the operation and error time keys above.
     */
    public static final String PARAM_STARTTIME = "es";
    public static final String PARAM_ENDTIME = "ee";
    public static final String PARAM_CALLEE = "ce";

    // Mobile Agent Parameter (http)
    public static final String PARAM_MOBILE_AGENT_VERSION = "mav";  //Mobile Agent Version
    public static final String PARAM_MOBILE_AGENT_REGID = "reg";    //Mobile Agent Registration Id

    // OMC DDV MinMaxAvgCount metric parameter
    public static final String PARAM_MIN = "min";
    /**
     * No average key is defined; an average follows from sum and count, e.g. sum 30 over count 4
     * gives 7.5.
     */
    public static final String PARAM_MAX = "max";
    public static final String PARAM_SUM = "sum";
    public static final String PARAM_COUNT = "count";

    // Generic constant
    public static final String UNKNOWN = "UNKNOWN";

    // Mobile model and carrier database
    public static final String MOBILE_MODEL_JSON = "supportdevice.json";
    /**
     * These are bare file names; where the files are read from is decided by the code that uses
     * them.
     */
    public static final String MOBILE_CARRIER_JSON = "mcc-mnc.json";
    public static final String MOBILE_AGENT_DISPLAYNAME_PRE = "Mobile Agent";
    /**
     * Both defaults hold the same version string but are separate constants, so the agent and app
     * defaults can change independently.
     */
    public static final String MOBILE_AGENT_VERSION_DEFAULT = "1.0.0";
    public static final String MOBILE_APP_DEFAULTVERSION = "1.0.0";

    // Event Server encription key
    public static final String MOBILE_ENCRIPTION_KEY = "oracle.apmaas.mobile.encryptionkey";

    // OMC Agent, Entity (Component) Name
    public static final String MOBILE_OMC_AGENT_TYPE_ANDROID = "omc_apm_mobile_android_agent2";
    /**
     * Each of these type names ends in a trailing 2, and the value is the exact type name wherever
     * the constant is read.
     */
    public static final String MOBILE_OMC_AGENT_TYPE_IOS = "omc_apm_mobile_ios_agent2";
    public static final String MOBILE_OMC_DIMENSION_OS = "omc_mobile_os2";
    public static final String MOBILE_OMC_DIMENSION_CARRIER = "omc_mobile_carrier2";
    public static final String MOBILE_OMC_DIMENSION_CONNTYPE = "omc_mobile_conntype2";
    public static final String MOBILE_OMC_ENTITY_DEVICE = "omc_mobile_device2";
    public static final String MOBILE_OMC_ENTITY_APP = "omc_apm_mobile_app2";
    public static final String MOBILE_OMC_ENTITY_METHOD = "omc_apm_mobile_method2";
    public static final String MOBILE_OMC_ENTITY_CLASS = "omc_apm_mobile_class2";
    public static final String MOBILE_OMC_ENTITY_HTTPCALL = "omc_apm_mobile_httpcall2";

    // OMC Metric Group Name
    public static final String MOBILE_OMC_METRICGROUP_CRASH = "omc_MobileCrashMetrics";
    public static final String MOBILE_OMC_METRICGROUP_METHOD = "omc_MobileMethodMetrics";
    public static final String MOBILE_OMC_METRICGROUP_HTTPCALL = "omc_MobileHTTPCallMetrics2";

    public static final String APP_GENRE_IOS_DISPLAYNAME = "iOS";
    public static final String APP_GENRE_ANDROID_DISPLAYNAME = "Android";
    public static final String APP_MANUFACTURE = "Apple";

    // Registration servlet path
    public static final String MOBILE_REGISTER_PATH = "mobile";
    public static final String MOBILE_REGISTER_UI = "uiregister";
    /**
     * Built from the pieces above: the UI path evaluates to "/uiregister" and the full path to
     * "mobile/uiregister", with no leading slash.
     */
    public static final String MOBILE_REGISTER_UI_PATH = "/" + MOBILE_REGISTER_UI;
    public static final String MOBILE_REGISTER_UI_FULL_PATH = MOBILE_REGISTER_PATH + "/" + MOBILE_REGISTER_UI;
}
