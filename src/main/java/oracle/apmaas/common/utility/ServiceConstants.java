/*
 * Holds only string constants, with no methods or state: service names paired with version
 * strings, relative link and path fragments for each service, association type names, message id
 * prefixes, and the names of environment variables and test settings. Related values are written
 * out as separate literals rather than built from each other, so a change to a shared fragment
 * must be repeated in every constant that spells it out.
 */
package oracle.apmaas.common.utility;

/**
 * This class is specific to APMaaS.  It defines constants used in Service Discovery for
 * service names and versions.
 */
public class ServiceConstants {
  
  // -------------------------------  SPECIAL VALUES  ------------------------------------------
  
  // Special value for clients to use in the URL registration to indicate the current version
  public static final String CURRENT_VERSION            = "1.0+";

    // Various service names
  public static final String AGGREGATOR_NAME              = "ApmClientAggregator";
  /**
   * Most version constants hold the same "1.0+" text as CURRENT_VERSION, but each is its own
   * literal, so one service's version can change without touching the others.
   */
  public static final String AGGREGATOR_VERSION           = "1.0+";
  
  /**
   * Same string as APIGW_DS_NAME further down, so both constants name one registered service;
   * changing only one would split them.
   */
  public static final String APIGW_NAME           = "ApiGateway";
  public static final String APIGW_VERSION        = "1.0+";

  public static final String COLLECTOR_NAME              = "ApmClientCollector";
  public static final String COLLECTOR_VERSION           = "1.0+";
  
  /**
   * The static link starts with "APMaaSCollector/" instead of the "static/" prefix used by most
   * other static links here.
   */
  public static final String COLLECTOR_REL                   = "static/collector";
  public static final String COLLECTOR_STATIC_LINK           = "APMaaSCollector/external/collector";
  public static final String COLLECTOR_JSLIBRARY_REL         = "static/staticjs";
  /**
   * Equals COLLECTOR_STATIC_LINK followed by "/staticlib/apmeum.js", so it names one script below
   * that path rather than a directory.
   */
  public static final String COLLECTOR_JSLIBRARY_STATIC_LINK = "APMaaSCollector/external/collector/staticlib/apmeum.js";
  
  public static final String VALIDATOR_NAME              = "ApmClientValidator";
  public static final String VALIDATOR_VERSION           = "1.0+";

  public static final String EUALOGGER_NAME              = "ApmClientLogger";
  public static final String EUALOGGER_VERSION           = "1.0+";
  
  public static final String ENGINE_NAME                 = "ApmEngine";
  public static final String ENGINE_VERSION              = "1.0+";
  
  /**
   * Unlike its neighbours, this service name has no matching version constant.
   */
  public static final String FEEDER_NAME                 = "ApmDataFeeder";

  public static final String REST_API_NAME               = "ApmDataServer";
  public static final String REST_API_LINK               = "dataserver";
  public static final String REST_API_VERSION            = "1.0+";
  /**
   * The static and serviceapi variants share the "apm.dataserver" suffix and differ only in their
   * first segment.
   */
  public static final String REST_API_STATIC_LINK        = "static/apm.dataserver";
  public static final String REST_API_SERVICEAPI_LINK    = "serviceapi/apm.dataserver";
  /**
   * Ends in "apm.syn", the same suffix as the synthetic monitoring paths below, not
   * "apm.dataserver".
   */
  public static final String REST_API_INTERNAL           = "internal/apm.syn";

  public static final String UI_NAME                     = "ApmUI";
  public static final String UI_LINK                     = "home";
  public static final String UI_VERSION                  = "1.0+";

  public static final String QUERY_RUNNER_NAME           = "ApmQueryRunner";
  public static final String QUERY_RUNNER_VERSION        = "1.0+";
  
  public static final String OHS_NAME                    = "OHS";
  public static final String OHS_LINK                    = "registryservice";
  /**
   * Written as "12.1.3+", a different numbering from the "1.0+" values used by most services here.
   */
  public static final String OHS_VERSION                 = "12.1.3+";
  
  public static final String SAVED_SEARCH_NAME           = "SavedSearch";
  public static final String SAVED_SEARCH_LINK           = "navigation";
  public static final String SAVED_SEARCH_VERSION        = "1.0+";
  
  /**
   * The old name and link stay alongside the newer pair, so both sets of values remain available.
   */
  public static final String LOGAN_NAME_OLD              = "LoganService";
  public static final String LOGAN_LINK_OLD              = "search";
  public static final String LOGAN_NAME                  = "LogAnalyticsUI";
  /**
   * This link holds a slash and a space within the literal.
   */
  public static final String LOGAN_LINK                  = "visualAnalyzer/Log Visual Analyzer";
  public static final String LOGAN_VERSION               = "1.0+";
  /**
   * Shares the "logan.uploads" suffix with APIGW_LOGAN_UPLOAD, which uses a "static/" prefix
   * instead of "serviceapi/".
   */
  public static final String LOGAN_UPLOAD_REF            = "serviceapi/logan.uploads";

  public static final String REGISTRY_NAME               = "RegistryService";
  public static final String REGISTRY_VERSION            = "1.0+";
  
  public static final String EVENT_NAME                  = "EventService";
  public static final String EVENT_VERSION               = "1.0+";
  
  public static final String ENTITY_NAME                 = "EntityNaming";
  public static final String ENTITY_VERSION              = "1.0+";
  
  public static final String LIFECYCLE_INVENTORY         = "LifecycleInventoryService";
  public static final String LIFECYCLE_VERSION           = "1.0+";
  
  public static final String TM_MM_NAME                  ="TargetModelManagement";
  public static final String TM_MM_METADATA              = "metadata";
  public static final String TM_MM_METYPES               = "metypes";
  public static final String TM_MM_MANAGEMENT            = "management";
  public static final String TM_MM_DATA                  = "data";
  public static final String TM_MM_MES                   = "mes";
  /**
   * Extends TM_MM_MES with "/batch"; TM_MM_LICENSE_DEFAULT below also sits under "mes/".
   */
  public static final String TM_MM_MES_BATCH             = "mes/batch";
  public static final String TM_MM_ASSOCIATION           = "associations";
  public static final String TM_MM_LICENSE_DEFAULT       = "mes/getLicenseDefault";
  /**
   * This and the public licence counter path begin with "/", while the other TM_MM paths have no
   * leading slash.
   */
  public static final String TM_MM_LICENSE_BATCH         = "/licensing/query/privateLicenseCounter";
  public static final String TM_MM_SYN_PUBLIC_LICENSE_BATCH = "/licensing/query/publicLicenseCounter";
  public static final String TM_MM_METRICGROUP           = "metricgroups";
  public static final String TM_MM_CAPABILITY            = "OmcEntityCapabilities";
  /**
   * Extends TM_MM_ASSOCIATION with "/batch", in the same way TM_MM_MES_BATCH extends TM_MM_MES.
   */
  public static final String TM_MM_ASSOCIATION_BATCH     = "associations/batch";
  public static final String TM_MM_VERSION               = "1.0+";
  
  /**
   * All three association type names share the "omc_" prefix.
   */
  public static final String APPLICATION_CONTAINS        = "omc_contains";
  public static final String OMC_MONITORED_BY            = "omc_monitored_by";
  public static final String USES_ASSOCIATION            = "omc_uses";
  
  // Synthetic Monitoring Service Constants
  public static final String SM_TEM_CREATE_TEST_DEPLOYMENT              = "serviceapi/apm.syn";
  public static final String SM_TEM_NAME                 ="ApmSyntheticMonitoring";
  /**
   * "1.0" without a trailing "+", unlike most other version strings here.
   */
  public static final String SM_TEM_VERSION              ="1.0";
  public static final String SM_PUBLIC_LOC_REL           = "internal/apm.synPublicLocation";
  /**
   * Same value as SM_TEM_CREATE_TEST_DEPLOYMENT.
   */
  public static final String SM_FILE_INSTRUMENT_URL      ="serviceapi/apm.syn";
  // ODS (ODS Query Service)
  public static final String TM_QUERY_NAME               ="ODSQuery";
  public static final String TM_QUERY                    ="query"; 
  public static final String TM_QUERY_VERSION            = "1.0+";
  
  public static final String MON_NAME                    = "MonitoringServiceAPI";
  public static final String MON_VERSION                 = "1.0+";
  /**
   * A full path with a leading slash that already contains the "v1" segment held separately in
   * MON_V1LINK_PATH.
   */
  public static final String MON_LOOKUP_CREATE_LINK      = "/sso.static/monitoringservicesapi/v1/reconcile/mes/operation/batch";
  public static final String MON_V1LINK_PATH             = "v1";
  public static final String MON_LOOKUP_SYSTEM_PATH      = "lookupSystem";    
  
  public static final String SECURITY_NAME              = "SecurityService";
  public static final String SECURITY_VERSION           = "1.0+";
  public static final String SECURITY_REGMANAGER_REL       = "regmanager";
  /**
   * Static link is "static/" followed by the value of SECURITY_REGMANAGER_REL.
   */
  public static final String SECURITY_STATIC_LINK          = "static/regmanager";

  public static final String DS_NAME                        = "DataReceiver.storage";
  public static final String DS_VERSION                     = "1.0+";
  public static final String DS_STORAGE                     = "storage";
  /**
   * Unlike APIGW_DS_STORAGE, this static link uses "data.storage" and not the service name
   * DS_NAME.
   */
  public static final String DS_STORAGE_STATIC_LINK         = "static/data.storage";
  
  // Service name registration for the data receiver services represented by the ApiGateway.
  public static final String APIGW_DS_NAME                  = "ApiGateway";
  public static final String APIGW_DS_VERSION               = "1.0+";
  public static final String APIGW_LOGAN_UPLOAD             = "static/logan.uploads";
  /**
   * Equals "static/" followed by DS_NAME.
   */
  public static final String APIGW_DS_STORAGE               = "static/DataReceiver.storage";
  /**
   * Equals "internal/" followed by DS_DATATYPES.
   */
  public static final String APIGW_DS_ADMIN                 = "internal/datatypes";
  /**
   * Key and value form one pair: "serviceZone" mapped to "gway".
   */
  public static final String APIGW_SERVICE_ZONE_KEY         = "serviceZone";
  public static final String APIGW_SERVICE_ZONE_VALUE       = "gway";
  public static final String APIGW_STATIC_LINK              = "static/apigw";
  
  /**
   * Shares the "DataReceiver." prefix with DS_NAME and DS_READER_NAME.
   */
  public static final String DS_ADMIN_NAME                  = "DataReceiver.admin";
  public static final String DS_ADMIN_VERSION               = "1.0+";
  public static final String DS_DATATYPES                   = "datatypes";
  
  public static final String DS_READER_NAME                 = "DataReceiver.reader";
  public static final String DS_READER_VERSION              = "1.0+";
  public static final String DS_READER                      = "reader";
  
  public static final String MC_NAME                        = "MessageController";
  public static final String MS_MESSAGING_PATH              = "message";
  public static final String MC_VERSION                      = "1.0+";
  /**
   * A second, higher version string for the same message controller name, next to MC_VERSION.
   */
  public static final String MC_VERSION_1_1                      = "1.1+";
  public static final String MS_ACKNOWLEDGE_PATH            = "acknowledge";
  public static final String MS_NEW_PATH                    = "new";
  /**
   * Each "exchange/" rel repeats a path constant above: "exchange/" plus MS_MESSAGING_PATH,
   * MS_ACKNOWLEDGE_PATH or MS_NEW_PATH; nextMessage has no separate path constant.
   */
  public static final String MS_MESSAGING_REL               = "exchange/message";
  public static final String MS_NEXT_MESSAGE_REL            = "exchange/nextMessage";
  public static final String MS_ACKNOWLEDGE_REL             = "exchange/acknowledge";
  public static final String MS_NEW_REL                     = "exchange/new";
  /**
   * Both static links sit under "static/messageservice/".
   */
  public static final String MS_NEXT_MESSAGE_STATIC_LINK    = "static/messageservice/nextMessage";
  public static final String MS_ACKNOWLEDGE_STATIC_LINK     = "static/messageservice/acknowledge";
  
  /**
   * Both prefixes end in a dot.
   */
  public static final String MSG_ID_OMC_PREFIX              = "id.";
  public static final String MSG_ID_APM_AREA                = "apm.";
      
  public static final String AUTHORIZATION_NAME        = "SecurityAuthorization";
  public static final String AUTHORIZATION_VERSION     = "1.0+";
   
  public static final String ZOOKEEPER_NAME              = "Zookeeper";
  /**
   * Written as "3.4.6+", a three-part version unlike the "1.0+" values of most services here.
   */
  public static final String ZOOKEEPER_VERSION           = "3.4.6+";
  
  public static final String BDAS_MICROEXECUTOR_NAME               = "BdasMicroExecutor";
  public static final String BDAS_MICROEXECUTOR_VERSION            = "1.0+";
  
  public static final String BDAS_STATIC_LINK                      = "static/bdas.microservices";
  /**
   * Both rel values share the "services/oracle.omc.stats/" prefix and end in "/invoke", differing
   * only in the middle segment.
   */
  public static final String BDAS_MICROEXECUTOR_BASELINES_REL      = "services/oracle.omc.stats/baseline/invoke";
  public static final String BDAS_MICROEXECUTOR_EARLY_WARNING_REL  = "services/oracle.omc.stats/earlywarning/invoke";
  
  public static final String BDAS_ANALYTICS_NAME            = "BdasAnalytics";
  /**
   * "1.1" with no trailing "+".
   */
  public static final String BDAS_ANALYTICS_VERSION         = "1.1";
  
  public static final String TENANT_SERVICE_NAME               = "TenantService";
  public static final String TENANT_SERVICE_VERSION            = "1.0+";
  public static final String TENANT_SERVICE_TENANTS            = "collection/tenants";

  // The APM tenant id
  public static final String APM_TENANT_ID               = "APMAAS_TENANT_ID";
  
  // The default APM tenant id
  public static final String DEFAULT_TENANT             = "emaastesttenant1";

  /**
   * These hold the names of environment variables, not the registry URLs themselves.
   */
  public static final String EM_REGISTRYSERVICE_ENVVAR       = "APMAAS_EMAAS_REGISTRYSERVICE_URL";
  public static final String EM_EXTERNAL_REGISTRYSERVICE_ENVVAR = "EXTERNAL_REGISTRYSERVICE_URL";
  public static final String EM_HTTPS_REGISTRYSERVICE_ENVVAR = "INTERNAL_HTTPS_REGISTRYSERVICE_URL";
  
  // Environment variable holding the partition suffix
  public static final String EM_DATA_PARTITION_SUFFIX_ENVVAR = "APMAAS_EMAAS_PARTITION_SUFFIX";
  // Environment variable indicating that no partitions exist
  public static final String EM_NO_PARTITION_SUFFIX_ENVVAR = "APMAAS_NO_PARTITION_SUFFIX";
  
  /**
   * Only the setting names are held here; apart from the shared-cloud and application-suffix
   * names, none carry the "APMAAS_" prefix.
   */
  public static final String TEST_SHARED_CLOUD             = "APMAAS_SHARED_CLOUD";
  public static final String TEST_DB_CONFIG_URL            = "DBMSCONFIG_DB_URL";
  public static final String TEST_ENGINE_HOST              = "ENGINE_HOST";
  public static final String TEST_ENGINE_PORT              = "ENGINE_PORT";
  public static final String TEST_ENGINE_SSL_PORT          = "ENGINE_SSL_PORT";
  public static final String TEST_ODS_QUERY_URL            = "ODS_QUERY_URL";
  public static final String TEST_BDAS_ANALYTICS_URL       = "BDAS_ANALYTICS_URL";
  public static final String TEST_APPLICATION_SUFFIX       = "APMAAS_APPLICATION_SUFFIX";
  
  /**
   * The credential store has a rel and a service name but no version constant.
   */
  public static final String CREDENTIAL_STORE_SVC_REL = "serviceapi/credentialStore";
  public static final String CREDENTIAL_STORE_SVCNAME = "CredentialStore";
}
