/*
 * Holds the fixed strings that name management facets and the metrics reported under them, set out
 * as the leading comment describes: an MBean or facet name, then the metric names that belong to
 * it. Nothing here executes; every member is a static final String whose initializer is a constant
 * expression, so the compiler copies each value into any class that reads it, and a changed value
 * reaches those classes only after they are recompiled. Only one public name, MBEAN_DATA_RECEIVER,
 * is assembled from other constants. Values are case-sensitive text that does not follow
 * mechanically from the field names.
 */
package oracle.apmaas.common.utility.management;

/**
 * Has no methods and no instance state; callers read its members statically through the class
 * name. Grouping by facet exists only in the order and blank lines of the source, because no enum,
 * map or nested type links a facet name to its metric names, so a metric declared under the wrong
 * heading still compiles without complaint.
 */
public class FacetConstants {

    // --------------------------------------------------------
    // A collection of constants
    // There are three levels that go into naming a specific facet/metric. 
    // 1. MBean Name
    // 2. Facet Name
    // 3. Metric Name
    // Below defines the constants used for these names.
    //  
    // Below we have organized these into groups - MBean or Facet
    // name followed by metric names.

    public static final String BUILD_FACETS = "build";

    /**
     * The facet names near here differ in case style, "build", "repository" and "queues" being all
     * lowercase and this one starting with capitals, so no case rule lets one facet name be
     * derived from another; copy each value from its constant.
     */
    public static final String EMAAS_SERVICE_METRICS_FACETS = "EMaasServiceMetrics";

    public static final String REPOSITORY_FACETS = "repository";

    /**
     * Starts the per-queue statistics. Each statistic has its own run of constants, one per queue,
     * rather than one name built from a queue key at run time, so a queue that should report a
     * statistic needs its own constant in that statistic's run.
     */
    public static final String REPOSITORY_QUEUE_FACETS = "queues";

    /**
     * Every value in this run is "currentSize", then the queue's spelled-out name, then "Queue".
     * The short forms in field names never reach the values: SIZE_TPOOL_QUEUE holds
     * "currentSizeThreadPoolQueue" and SIZE_CPOOL_QUEUE holds "currentSizeConnectionPoolQueue".
     * With the mobile run and the two entries after it, this statistic has 32 names.
     */
    public static final String SIZE_AGENT_QUEUE = "currentSizeAgentQueue";
    public static final String SIZE_HOST_QUEUE = "currentSizeHostQueue";
    public static final String SIZE_JVM_QUEUE = "currentSizeJvmQueue";
    /**
     * In every queue-statistic run this queue is written "ApplicationServer", while the
     * add-counter run further down uses "AppServer", as in "addAppServerRequests"; a substring
     * search across the two families will miss one of them.
     */
    public static final String SIZE_APPSERVER_QUEUE = "currentSizeApplicationServerQueue";
    public static final String SIZE_TPOOL_QUEUE = "currentSizeThreadPoolQueue";
    public static final String SIZE_CPOOL_QUEUE = "currentSizeConnectionPoolQueue";
    public static final String SIZE_OPERATION_QUEUE = "currentSizeOperationQueue";
    public static final String SIZE_DEPLOYMENT_QUEUE = "currentSizeDeploymentQueue";
    /**
     * Here the value spells "RequestMetric" with a capital M, whereas the max-observed,
     * max-allowed, current-blocked, historical-blocked and exception-count values for the same
     * queue spell "Requestmetric". Java string equality is case-sensitive, so refer to these
     * through the constants instead of retyping the text.
     */
    public static final String SIZE_REQUESTMETRIC_QUEUE = "currentSizeRequestMetricQueue";
    public static final String SIZE_LINKMETRIC_QUEUE = "currentSizeLinkMetricQueue";
    public static final String SIZE_OPERATIONMAPPING_QUEUE = "currentSizeOperationMappingQueue";
    public static final String SIZE_INSTANCE_QUEUE = "currentSizeInstanceQueue";
    public static final String SIZE_PAGE_QUEUE = "currentSizePageQueue";
    public static final String SIZE_AJAXCALL_QUEUE = "currentSizeAjaxCallQueue";
    public static final String SIZE_PAGEMETRIC_QUEUE = "currentSizePageMetricQueue";
    public static final String SIZE_AJAXCALL_METRIC_QUEUE = "currentSizeAjaxCallMetricQueue";
    public static final String SIZE_HOSTMETRIC_QUEUE = "currentSizeHostMetricQueue";
    public static final String SIZE_JVMMETRIC_QUEUE = "currentSizeJvmMetricQueue";
    public static final String SIZE_APPSERVERMETRIC_QUEUE = "currentSizeApplicationServerMetricQueue";
    public static final String SIZE_TPOOLMETRIC_QUEUE = "currentSizeThreadPoolMetricQueue";
    public static final String SIZE_CPOOLMETRIC_QUEUE = "currentSizeConnectionPoolMetricQueue";

    /**
     * Mobile queue values put "Mobile" before the item name and keep "HTTP" in capitals, as in
     * "currentSizeMobileHTTPCallQueue"; the mobile runs of the max-observed, max-allowed and
     * current-blocked statistics list the same nine items in this same order.
     */
    public static final String SIZE_MDEVICE_QUEUE = "currentSizeMobileDeviceQueue";
    public static final String SIZE_MTERMINAL_QUEUE = "currentSizeMobileTerminalQueue";
    public static final String SIZE_MAPP_QUEUE = "currentSizeMobileAppQueue";
    public static final String SIZE_MCLASS_QUEUE = "currentSizeMobileClassQueue";
    public static final String SIZE_MMETHOD_QUEUE = "currentSizeMobileMethodQueue";
    public static final String SIZE_MHTTPCALL_QUEUE = "currentSizeMobileHTTPCallQueue";
    public static final String SIZE_MMETHODMETRIC_QUEUE = "currentSizeMobileMethodMetricQueue";
    public static final String SIZE_MHTTPCALLMETRIC_QUEUE = "currentSizeMobileHTTPCallMetricQueue";
    /**
     * This field name ends in METRICS while the matching fields in the max-observed, max-allowed
     * and current-blocked runs end in MCRASHMETRIC; the value is singular,
     * "currentSizeMobileCrashMetricQueue", like theirs.
     */
    public static final String SIZE_MCRASHMETRICS_QUEUE = "currentSizeMobileCrashMetricQueue";

    /**
     * Declaration order means nothing to the compiler. These two queues come after the mobile ones
     * here but ahead of the page queue in the max-observed, max-allowed, current-blocked,
     * historical-blocked and exception-count runs, so compare runs by name, not by position.
     */
    public static final String SIZE_PROFILER_QUEUE = "currentSizeProfilerQueue";
    public static final String SIZE_AGENT_PROP_CONFIG_STATE_QUEUE = "currentSizeAgentPropertyConfigStateQueue";

    /**
     * Values here start with "maxObserved", a separate statistic from the "maxAllowedSize" values
     * below; for the agent queue the two names are "maxObservedAgentQueue" and
     * "maxAllowedSizeAgentQueue". This run has 23 general names and 9 mobile ones, the same queues
     * the current-size run names.
     */
    public static final String MAX_AGENT_QUEUE = "maxObservedAgentQueue";
    public static final String MAX_HOST_QUEUE = "maxObservedHostQueue";
    public static final String MAX_JVM_QUEUE = "maxObservedJvmQueue";
    public static final String MAX_APPSERVER_QUEUE = "maxObservedApplicationServerQueue";
    public static final String MAX_TPOOL_QUEUE = "maxObservedThreadPoolQueue";
    public static final String MAX_CPOOL_QUEUE = "maxObservedConnectionPoolQueue";
    public static final String MAX_OPERATION_QUEUE = "maxObservedOperationQueue";
    public static final String MAX_DEPLOYMENT_QUEUE = "maxObservedDeploymentQueue";
    public static final String MAX_REQUESTMETRIC_QUEUE = "maxObservedRequestmetricQueue";
    public static final String MAX_LINKMETRIC_QUEUE = "maxObservedLinkMetricQueue";
    public static final String MAX_OPERATIONMAPPING_QUEUE = "maxObservedOperationMappingQueue";
    public static final String MAX_INSTANCE_QUEUE = "maxObservedInstanceQueue";
    public static final String MAX_PROFILER_QUEUE = "maxObservedProfilerQueue";
    public static final String MAX_AGENT_PROP_CONFIG_STATE_QUEUE = "maxObservedAgentPropertyConfigStateQueue";
    public static final String MAX_PAGE_QUEUE = "maxObservedPageQueue";
    public static final String MAX_AJAXCALL_QUEUE = "maxObservedAjaxCallQueue";
    public static final String MAX_PAGEMETRIC_QUEUE = "maxObservedPageMetricQueue";
    public static final String MAX_AJAXCALL_METRIC_QUEUE = "maxObservedAjaxCallMetricQueue";
    public static final String MAX_HOSTMETRIC_QUEUE = "maxObservedHostMetricQueue";
    public static final String MAX_JVMMETRIC_QUEUE = "maxObservedJvmMetricQueue";
    public static final String MAX_APPSERVERMETRIC_QUEUE = "maxObservedApplicationServerMetricQueue";
    public static final String MAX_TPOOLMETRIC_QUEUE = "maxObservedThreadPoolMetricQueue";
    public static final String MAX_CPOOLMETRIC_QUEUE = "maxObservedConnectionPoolMetricQueue";

    /**
     * The nine mobile max-observed names keep the item order of the current-size run, from the
     * device queue to the crash-metric queue.
     */
    public static final String MAX_MDEVICE_QUEUE = "maxObservedMobileDeviceQueue";
    public static final String MAX_MTERMINAL_QUEUE = "maxObservedMobileTerminalQueue";
    public static final String MAX_MAPP_QUEUE = "maxObservedMobileAppQueue";
    public static final String MAX_MCLASS_QUEUE = "maxObservedMobileClassQueue";
    public static final String MAX_MMETHOD_QUEUE = "maxObservedMobileMethodQueue";
    public static final String MAX_MHTTPCALL_QUEUE = "maxObservedMobileHTTPCallQueue";
    public static final String MAX_MMETHODMETRIC_QUEUE = "maxObservedMobileMethodMetricQueue";
    public static final String MAX_MHTTPCALLMETRIC_QUEUE = "maxObservedMobileHTTPCallMetricQueue";
    public static final String MAX_MCRASHMETRIC_QUEUE = "maxObservedMobileCrashMetricQueue";

    /**
     * Field names in this run differ from the max-observed ones only by the extra SIZE_:
     * MAX_SIZE_JVM_QUEUE holds "maxAllowedSizeJvmQueue" while MAX_JVM_QUEUE holds
     * "maxObservedJvmQueue". Both are plain Strings, so picking the wrong field compiles and
     * yields the other statistic's name.
     */
    public static final String MAX_SIZE_AGENT_QUEUE = "maxAllowedSizeAgentQueue";
    public static final String MAX_SIZE_HOST_QUEUE = "maxAllowedSizeHostQueue";
    public static final String MAX_SIZE_JVM_QUEUE = "maxAllowedSizeJvmQueue";
    public static final String MAX_SIZE_APPSERVER_QUEUE = "maxAllowedSizeApplicationServerQueue";
    public static final String MAX_SIZE_TPOOL_QUEUE = "maxAllowedSizeThreadPoolQueue";
    public static final String MAX_SIZE_CPOOL_QUEUE = "maxAllowedSizeConnectionPoolQueue";
    public static final String MAX_SIZE_OPERATION_QUEUE = "maxAllowedSizeOperationQueue";
    public static final String MAX_SIZE_DEPLOYMENT_QUEUE = "maxAllowedSizeDeploymentQueue";
    public static final String MAX_SIZE_REQUESTMETRIC_QUEUE = "maxAllowedSizeRequestmetricQueue";
    public static final String MAX_SIZE_LINKMETRIC_QUEUE = "maxAllowedSizeLinkMetricQueue";
    public static final String MAX_SIZE_OPERATIONMAPPING_QUEUE = "maxAllowedSizeOperationMappingQueue";
    public static final String MAX_SIZE_INSTANCE_QUEUE = "maxAllowedSizeInstanceQueue";
    public static final String MAX_SIZE_PROFILER_QUEUE = "maxAllowedSizeProfilerQueue";
    public static final String MAX_SIZE_AGENT_PROP_CONFIG_STATE_QUEUE = "maxAllowedSizeAgentPropertyConfigStateQueue";
    public static final String MAX_SIZE_PAGE_QUEUE = "maxAllowedSizePageQueue";
    public static final String MAX_SIZE_AJAXCALL_QUEUE = "maxAllowedSizeAjaxCallQueue";
    public static final String MAX_SIZE_PAGEMETRIC_QUEUE = "maxAllowedSizePageMetricQueue";
    public static final String MAX_SIZE_AJAXCALL_METRIC_QUEUE = "maxAllowedSizeAjaxCallMetricQueue";
    public static final String MAX_SIZE_HOSTMETRIC_QUEUE = "maxAllowedSizeHostMetricQueue";
    public static final String MAX_SIZE_JVMMETRIC_QUEUE = "maxAllowedSizeJvmMetricQueue";
    public static final String MAX_SIZE_APPSERVERMETRIC_QUEUE = "maxAllowedSizeApplicationServerMetricQueue";
    public static final String MAX_SIZE_TPOOLMETRIC_QUEUE = "maxAllowedSizeThreadPoolMetricQueue";
    public static final String MAX_SIZE_CPOOLMETRIC_QUEUE = "maxAllowedSizeConnectionPoolMetricQueue";

    /**
     * Each mobile value here is "maxAllowedSizeMobile", the item name and "Queue", one for each of
     * the nine mobile queues named in the runs above.
     */
    public static final String MAX_SIZE_MDEVICE_QUEUE = "maxAllowedSizeMobileDeviceQueue";
    public static final String MAX_SIZE_MTERMINAL_QUEUE = "maxAllowedSizeMobileTerminalQueue";
    public static final String MAX_SIZE_MAPP_QUEUE = "maxAllowedSizeMobileAppQueue";
    public static final String MAX_SIZE_MCLASS_QUEUE = "maxAllowedSizeMobileClassQueue";
    public static final String MAX_SIZE_MMETHOD_QUEUE = "maxAllowedSizeMobileMethodQueue";
    public static final String MAX_SIZE_MHTTPCALL_QUEUE = "maxAllowedSizeMobileHTTPCallQueue";
    public static final String MAX_SIZE_MMETHODMETRIC_QUEUE = "maxAllowedSizeMobileMethodMetricQueue";
    public static final String MAX_SIZE_MHTTPCALLMETRIC_QUEUE = "maxAllowedSizeMobileHTTPCallMetricQueue";
    public static final String MAX_SIZE_MCRASHMETRIC_QUEUE = "maxAllowedSizeMobileCrashMetricQueue";

    /**
     * The add counters leave the Queue pattern: values start with "add" and end in Requests,
     * Metrics, Batches, Chunks or States, and the ending need not match the field, for instance
     * ADD_OPERATION_MAPPINGS holds "addOperationMappingRequests" and ADD_INSTANCES holds
     * "addInstanceRequests".
     */
    public static final String ADD_DEEPDIVE_PROFILER_CHUNKS = "addDeepdiveProfilerChunks";
    public static final String ADD_AGENT_PROP_CONFIG_STATES = "addAgentPropertyConfigStates";
    /**
     * Host, JVM, app server, thread pool and connection pool get three names each, in the same
     * order: requests, single metrics and metric batches, such as "addJvmRequests",
     * "addJvmMetrics" and "addJvmMetricBatches".
     */
    public static final String ADD_HOST_REQUESTS = "addHostRequests";
    public static final String ADD_HOST_METRICS = "addHostMetrics";
    public static final String ADD_HOST_METRIC_BATCHES = "addHostMetricBatches";
    public static final String ADD_JVM_REQUESTS = "addJvmRequests";
    public static final String ADD_JVM_METRICS = "addJvmMetrics";
    public static final String ADD_JVM_METRIC_BATCHES = "addJvmMetricBatches";
    public static final String ADD_APPSERVER_REQUESTS = "addAppServerRequests";
    public static final String ADD_APPSERVER_METRICS = "addAppServerMetrics";
    public static final String ADD_APPSERVER_METRIC_BATCHES = "addAppServerMetricBatches";
    public static final String ADD_TPOOL_REQUESTS = "addThreadPoolRequests";
    public static final String ADD_TPOOL_METRICS = "addThreadPoolMetrics";
    public static final String ADD_TPOOL_METRIC_BATCHES = "addThreadPoolMetricBatches";
    public static final String ADD_CPOOL_REQUESTS = "addConnectionPoolRequests";
    public static final String ADD_CPOOL_METRICS = "addConnectionPoolMetrics";
    public static final String ADD_CPOOL_METRIC_BATCHES = "addConnectionPoolMetricBatches";
    public static final String ADD_AGENT_REQUESTS = "addAgentRequests";
    public static final String ADD_DEPLOYMENT_REQUESTS = "addDeploymentRequests";
    public static final String ADD_OPERATION_REQUESTS = "addOperationRequests";
    public static final String ADD_OPERATION_MAPPINGS = "addOperationMappingRequests";
    /**
     * For link and request metrics the batch value puts a plural Metrics before Batches,
     * "addLinkMetricsBatches" and "addRequestMetricsBatches", unlike "addHostMetricBatches", and
     * the batch name is declared before the single-metric name, the reverse of the host group.
     */
    public static final String ADD_LINK_METRIC_BATCHES = "addLinkMetricsBatches";
    public static final String ADD_LINK_METRICS = "addLinkMetrics";
    public static final String ADD_REQUEST_METRIC_BATCHES = "addRequestMetricsBatches";
    public static final String ADD_REQUEST_METRICS = "addRequestMetrics";
    public static final String ADD_INSTANCES = "addInstanceRequests";
    public static final String ADD_PAGE_REQUESTS = "addPageRequests";
    /**
     * The ajax-call request names are two distinct strings, "addAjaxCallRequests" and
     * "addAjaxCallOldRequests"; the second is the only add value that contains "Old".
     */
    public static final String ADD_AJAXCALL_REQUESTS = "addAjaxCallRequests";
    public static final String ADD_AJAXCALL_OLD_REQUESTS = "addAjaxCallOldRequests";
    /**
     * Page metrics and ajax-call metrics each have a Requests name and a Batches name, declared as
     * both Requests names first and both Batches names after.
     */
    public static final String ADD_PAGEMETRIC_REQUESTS = "addPageMetricRequests";
    public static final String ADD_AJAXCALL_METRIC_REQUESTS = "addAjaxCallMetricRequests";
    public static final String ADD_PAGEMETRIC_BATCHES = "addPageMetricBatches";
    public static final String ADD_AJAXCALL_METRIC_BATCHES = "addAjaxCallMetricBatches";

    /**
     * Device, terminal, app, class, method and HTTP call have only a Requests value; method,
     * HTTP-call, crash and terminal metrics each come as a Requests and Batches pair, so the
     * terminal item appears both as "addMobileTerminalRequests" and in
     * "addMobileTerminalMetricRequests" and "addMobileTerminalMetricBatches".
     */
    public static final String ADD_MDEVICE_REQUESTS = "addMobileDeviceRequests";
    public static final String ADD_MTERMINAL_REQUESTS = "addMobileTerminalRequests";
    public static final String ADD_MAPP_REQUESTS = "addMobileAppRequests";
    public static final String ADD_MCLASS_REQUESTS = "addMobileClassRequests";
    public static final String ADD_MMETHOD_REQUESTS = "addMobileMethodRequests";
    public static final String ADD_MHTTPCALL_REQUESTS = "addMobileHTTPCallRequests";
    public static final String ADD_MMETHOD_METRIC_REQUESTS = "addMobileMethodMetricRequests";
    public static final String ADD_MMETHOD_METRIC_BATCHES = "addMobileMethodMetricBatches";
    public static final String ADD_MHTTPCALL_METRIC_REQUESTS = "addMobileHTTPCallMetricRequests";
    public static final String ADD_MHTTPCALL_METRIC_BATCHES = "addMobileHTTPCallMetricBatches";
    public static final String ADD_MCRASH_METRIC_REQUESTS = "addMobileCrashMetricRequests";
    public static final String ADD_MCRASH_METRIC_BATCHES = "addMobileCrashMetricBatches";
    public static final String ADD_MTERMINAL_METRIC_REQUESTS = "addMobileTerminalMetricRequests";
    public static final String ADD_MTERMINAL_METRIC_BATCHES = "addMobileTerminalMetricBatches";

    /**
     * Values here start with "currentBlocked"; for the 23 general queues they pair one for one, in
     * the same order, with the "historicalBlocked" run below, as in "currentBlockedJvmQueue" and
     * "historicalBlockedJvmQueue".
     */
    public static final String CURRENT_BLOCKED_AGENT_QUEUE = "currentBlockedAgentQueue";
    public static final String CURRENT_BLOCKED_HOST_QUEUE = "currentBlockedHostQueue";
    public static final String CURRENT_BLOCKED_JVM_QUEUE = "currentBlockedJvmQueue";
    public static final String CURRENT_BLOCKED_APPSERVER_QUEUE = "currentBlockedApplicationServerQueue";
    public static final String CURRENT_BLOCKED_TPOOL_QUEUE = "currentBlockedThreadPoolQueue";
    public static final String CURRENT_BLOCKED_CPOOL_QUEUE = "currentBlockedConnectionPoolQueue";
    public static final String CURRENT_BLOCKED_OPERATION_QUEUE = "currentBlockedOperationQueue";
    public static final String CURRENT_BLOCKED_DEPLOYMENT_QUEUE = "currentBlockedDeploymentQueue";
    public static final String CURRENT_BLOCKED_REQUESTMETRIC_QUEUE = "currentBlockedRequestmetricQueue";
    public static final String CURRENT_BLOCKED_LINKMETRIC_QUEUE = "currentBlockedLinkMetricQueue";
    public static final String CURRENT_BLOCKED_OPERATIONMAPPING_QUEUE = "currentBlockedOperationMappingQueue";
    public static final String CURRENT_BLOCKED_INSTANCE_QUEUE = "currentBlockedInstanceQueue";
    public static final String CURRENT_BLOCKED_PROFILER_QUEUE = "currentBlockedProfilerQueue";
    public static final String CURRENT_BLOCKED_AGENT_PROP_CONFIG_STATE_QUEUE = "currentBlockedAgentPropertyConfigStateQueue";
    public static final String CURRENT_BLOCKED_PAGE_QUEUE = "currentBlockedPageQueue";
    public static final String CURRENT_BLOCKED_AJAXCALL_QUEUE = "currentBlockedAjaxCallQueue";
    public static final String CURRENT_BLOCKED_PAGEMETRIC_QUEUE = "currentBlockedPageMetricQueue";
    public static final String CURRENT_BLOCKED_AJAXCALL_METRIC_QUEUE = "currentBlockedAjaxCallMetricQueue";
    public static final String CURRENT_BLOCKED_HOSTMETRIC_QUEUE = "currentBlockedHostMetricQueue";
    public static final String CURRENT_BLOCKED_JVMMETRIC_QUEUE = "currentBlockedJvmMetricQueue";
    public static final String CURRENT_BLOCKED_APPSERVERMETRIC_QUEUE = "currentBlockedApplicationServerMetricQueue";
    public static final String CURRENT_BLOCKED_TPOOLMETRIC_QUEUE = "currentBlockedThreadPoolMetricQueue";
    public static final String CURRENT_BLOCKED_CPOOLMETRIC_QUEUE = "currentBlockedConnectionPoolMetricQueue";

    /**
     * The nine mobile current-blocked names follow the same item order as the mobile current-size
     * names, ending with "currentBlockedMobileCrashMetricQueue".
     */
    public static final String CURRENT_BLOCKED_MDEVICE_QUEUE = "currentBlockedMobileDeviceQueue";
    public static final String CURRENT_BLOCKED_MTERMINAL_QUEUE = "currentBlockedMobileTerminalQueue";
    public static final String CURRENT_BLOCKED_MAPP_QUEUE = "currentBlockedMobileAppQueue";
    public static final String CURRENT_BLOCKED_MCLASS_QUEUE = "currentBlockedMobileClassQueue";
    public static final String CURRENT_BLOCKED_MMETHOD_QUEUE = "currentBlockedMobileMethodQueue";
    public static final String CURRENT_BLOCKED_MHTTPCALL_QUEUE = "currentBlockedMobileHTTPCallQueue";
    public static final String CURRENT_BLOCKED_MMETHODMETRIC_QUEUE = "currentBlockedMobileMethodMetricQueue";
    public static final String CURRENT_BLOCKED_MHTTPCALLMETRIC_QUEUE = "currentBlockedMobileHTTPCallMetricQueue";
    public static final String CURRENT_BLOCKED_MCRASHMETRIC_QUEUE = "currentBlockedMobileCrashMetricQueue";

    /**
     * Each value is "historicalBlocked", the queue's spelled-out name and "Queue"; the general
     * queues are the same 23 as in the current-blocked run.
     */
    public static final String HISTORICAL_BLOCKED_AGENT_QUEUE = "historicalBlockedAgentQueue";
    public static final String HISTORICAL_BLOCKED_HOST_QUEUE = "historicalBlockedHostQueue";
    public static final String HISTORICAL_BLOCKED_JVM_QUEUE = "historicalBlockedJvmQueue";
    public static final String HISTORICAL_BLOCKED_APPSERVER_QUEUE = "historicalBlockedApplicationServerQueue";
    public static final String HISTORICAL_BLOCKED_TPOOL_QUEUE = "historicalBlockedThreadPoolQueue";
    public static final String HISTORICAL_BLOCKED_CPOOL_QUEUE = "historicalBlockedConnectionPoolQueue";
    public static final String HISTORICAL_BLOCKED_OPERATION_QUEUE = "historicalBlockedOperationQueue";
    public static final String HISTORICAL_BLOCKED_DEPLOYMENT_QUEUE = "historicalBlockedDeploymentQueue";
    public static final String HISTORICAL_BLOCKED_REQUESTMETRIC_QUEUE = "historicalBlockedRequestmetricQueue";
    public static final String HISTORICAL_BLOCKED_LINKMETRIC_QUEUE = "historicalBlockedLinkMetricQueue";
    public static final String HISTORICAL_BLOCKED_OPERATIONMAPPING_QUEUE = "historicalBlockedOperationMappingQueue";
    public static final String HISTORICAL_BLOCKED_INSTANCE_QUEUE = "historicalBlockedInstanceQueue";
    public static final String HISTORICAL_BLOCKED_PROFILER_QUEUE = "historicalBlockedProfilerQueue";
    public static final String HISTORICAL_BLOCKED_AGENT_PROP_CONFIG_STATE_QUEUE = "historicalBlockedAgentPropertyConfigStateQueue";
    public static final String HISTORICAL_BLOCKED_PAGE_QUEUE = "historicalBlockedPageQueue";
    public static final String HISTORICAL_BLOCKED_AJAXCALL_QUEUE = "historicalBlockedAjaxCallQueue";
    public static final String HISTORICAL_BLOCKED_PAGEMETRIC_QUEUE = "historicalBlockedPageMetricQueue";
    public static final String HISTORICAL_BLOCKED_AJAXCALL_METRIC_QUEUE = "historicalBlockedAjaxCallMetricQueue";
    public static final String HISTORICAL_BLOCKED_HOSTMETRIC_QUEUE = "historicalBlockedHostMetricQueue";
    public static final String HISTORICAL_BLOCKED_JVMMETRIC_QUEUE = "historicalBlockedJvmMetricQueue";
    public static final String HISTORICAL_BLOCKED_APPSERVERMETRIC_QUEUE = "historicalBlockedApplicationServerMetricQueue";
    public static final String HISTORICAL_BLOCKED_TPOOLMETRIC_QUEUE = "historicalBlockedThreadPoolMetricQueue";
    public static final String HISTORICAL_BLOCKED_CPOOLMETRIC_QUEUE = "historicalBlockedConnectionPoolMetricQueue";

    /**
     * Mobile historical names run from the device queue to the HTTP-call-metric queue, in the same
     * order as the current-blocked mobile run.
     */
    public static final String HISTORICAL_BLOCKED_MDEVICE_QUEUE = "historicalBlockedMobileDeviceQueue";
    public static final String HISTORICAL_BLOCKED_MTERMINAL_QUEUE = "historicalBlockedMobileTerminalQueue";
    public static final String HISTORICAL_BLOCKED_MAPP_QUEUE = "historicalBlockedMobileAppQueue";
    public static final String HISTORICAL_BLOCKED_MCLASS_QUEUE = "historicalBlockedMobileClassQueue";
    public static final String HISTORICAL_BLOCKED_MMETHOD_QUEUE = "historicalBlockedMobileMethodQueue";
    public static final String HISTORICAL_BLOCKED_MHTTPCALL_QUEUE = "historicalBlockedMobileHTTPCallQueue";
    public static final String HISTORICAL_BLOCKED_MMETHODMETRIC_QUEUE = "historicalBlockedMobileMethodMetricQueue";
    public static final String HISTORICAL_BLOCKED_MHTTPCALLMETRIC_QUEUE = "historicalBlockedMobileHTTPCallMetricQueue";

    /**
     * Values here are "exceptionCount", the queue's spelled-out name and "Queue", for the same 23
     * general queues as the runs above.
     */
    public static final String EXCEPTION_COUNT_AGENT_QUEUE = "exceptionCountAgentQueue";
    public static final String EXCEPTION_COUNT_HOST_QUEUE = "exceptionCountHostQueue";
    public static final String EXCEPTION_COUNT_JVM_QUEUE = "exceptionCountJvmQueue";
    public static final String EXCEPTION_COUNT_APPSERVER_QUEUE = "exceptionCountApplicationServerQueue";
    public static final String EXCEPTION_COUNT_TPOOL_QUEUE = "exceptionCountThreadPoolQueue";
    public static final String EXCEPTION_COUNT_CPOOL_QUEUE = "exceptionCountConnectionPoolQueue";
    public static final String EXCEPTION_COUNT_OPERATION_QUEUE = "exceptionCountOperationQueue";
    public static final String EXCEPTION_COUNT_DEPLOYMENT_QUEUE = "exceptionCountDeploymentQueue";
    public static final String EXCEPTION_COUNT_REQUESTMETRIC_QUEUE = "exceptionCountRequestmetricQueue";
    public static final String EXCEPTION_COUNT_LINKMETRIC_QUEUE = "exceptionCountLinkMetricQueue";
    public static final String EXCEPTION_COUNT_OPERATIONMAPPING_QUEUE = "exceptionCountOperationMappingQueue";
    public static final String EXCEPTION_COUNT_INSTANCE_QUEUE = "exceptionCountInstanceQueue";
    public static final String EXCEPTION_COUNT_PROFILER_QUEUE = "exceptionCountProfilerQueue";
    public static final String EXCEPTION_COUNT_AGENT_PROP_CONFIG_STATE_QUEUE = "exceptionCountAgentPropertyConfigStateQueue";
    public static final String EXCEPTION_COUNT_PAGE_QUEUE = "exceptionCountPageQueue";
    public static final String EXCEPTION_COUNT_AJAXCALL_QUEUE = "exceptionCountAjaxCallQueue";
    public static final String EXCEPTION_COUNT_PAGEMETRIC_QUEUE = "exceptionCountPageMetricQueue";
    public static final String EXCEPTION_COUNT_AJAXCALL_METRIC_QUEUE = "exceptionCountAjaxCallMetricQueue";
    public static final String EXCEPTION_COUNT_HOSTMETRIC_QUEUE = "exceptionCountHostMetricQueue";
    public static final String EXCEPTION_COUNT_JVMMETRIC_QUEUE = "exceptionCountJvmMetricQueue";
    public static final String EXCEPTION_COUNT_APPSERVERMETRIC_QUEUE = "exceptionCountApplicationServerMetricQueue";
    public static final String EXCEPTION_COUNT_TPOOLMETRIC_QUEUE = "exceptionCountThreadPoolMetricQueue";
    public static final String EXCEPTION_COUNT_CPOOLMETRIC_QUEUE = "exceptionCountConnectionPoolMetricQueue";

    /**
     * These mobile names list the app queue before the terminal queue, the reverse of the other
     * mobile runs; the order has no effect on any value.
     */
    public static final String EXCEPTION_COUNT_MDEVICE_QUEUE = "exceptionCountMobileDeviceQueue";
    public static final String EXCEPTION_COUNT_MAPP_QUEUE = "exceptionCountMobileAppQueue";
    public static final String EXCEPTION_COUNT_MTERMINAL_QUEUE = "exceptionCountMobileTerminalQueue";
    public static final String EXCEPTION_COUNT_MCLASS_QUEUE = "exceptionCountMobileClassQueue";
    public static final String EXCEPTION_COUNT_MMETHOD_QUEUE = "exceptionCountMobileMethodQueue";
    public static final String EXCEPTION_COUNT_MHTTPCALL_QUEUE = "exceptionCountMobileHTTPCallQueue";
    public static final String EXCEPTION_COUNT_MMETHODMETRIC_QUEUE = "exceptionCountMobileMethodMetricQueue";
    public static final String EXCEPTION_COUNT_MHTTPCALLMETRIC_QUEUE = "exceptionCountMobileHTTPCallMetricQueue";

    /**
     * The EUMDS prefix exists only in the field names; the values are the bare "QueriesTotal" and
     * "QueriesFailed", so nothing in either string marks which facet it belongs to.
     */
    public static final String EUMDS_QUERIES_TOTAL = "QueriesTotal";
    public static final String EUMDS_QUERIES_FAILED = "QueriesFailed";

    // and metrics that do not follow the above pattern  
    public static final String TOTAL_BAD_TENANT_COUNT = "TotalBadTenantCount";

    /**
     * Two counters, plain and recovered repository exceptions, come first, followed by four names
     * whose values end in "ExceptionText", split into general, batch, single and backoff.
     */
    public static final String REPOSITORY_EXCEPTIONS = "repositoryExceptions";
    public static final String REPOSITORY_RECOVERED_EXCEPTIONS = "repositoryRecoveredExceptions";
    public static final String REPOSITORY_EXCEPTION_TEXT = "repositoryExceptionText";
    public static final String REPOSITORY_BATCH_EXCEPTION_TEXT = "repositoryBatchExceptionText";
    public static final String REPOSITORY_SINGLE_EXCEPTION_TEXT = "repositorySingleExceptionText";
    public static final String REPOSITORY_BACKOFF_EXCEPTION_TEXT = "repositoryBackoffExceptionText";

    /**
     * TOTAL_QUEUE_COUNT is singular but its value is the plural "totalQueueCounts", so the field
     * name cannot be used to guess the text.
     */
    public static final String TOTAL_QUEUE_LENGTHS = "totalQueueLengths";
    public static final String TOTAL_QUEUE_COUNT = "totalQueueCounts";

    /**
     * COMPLETED_COUNT holds "completedTaskCount", with the word Task only in the value, next to
     * the shorter "activeCount"; the disabled-pool names that follow spell historical and current
     * in both field and value.
     */
    public static final String COMPLETED_COUNT = "completedTaskCount";
    public static final String ACTIVE_COUNT = "activeCount";
    public static final String HISTORICAL_POOL_DISABLED_COUNT = "historicalPoolDisabledCount";
    public static final String CURRENT_THREADS_WAITING_ON_DISABLED_POOL = "currentThreadsWaitingOnDisabledPool";
    /**
     * The unit appears only in the value: "historicalMaxSecondsWaitingForDisabledPool" is in
     * seconds, while the field says just MAX_WAIT.
     */
    public static final String HISTORICAL_MAX_WAIT_FOR_DISABLED_POOL = "historicalMaxSecondsWaitingForDisabledPool";
    public static final String HISTORICAL_POOL_LIMIT_COUNT = "historicalPoolLimitCount";

    /**
     * Three running totals for inserted data, bytes, data batches and processing time, where
     * "totalDataProcessingTimeMs" gives milliseconds as the unit; "connectionPoolDown" after them
     * has no count or time suffix.
     */
    public static final String TOTAL_BYTES_INSERTED = "totalBytesInserted";
    public static final String TOTAL_DATA_BATCHES_INSERTED = "totalDataBatchesInserted";
    public static final String TOTAL_DATA_PROCESSING_TIME_MS = "totalDataProcessingTimeMs";
    public static final String CONNECTION_POOL_DOWN = "connectionPoolDown";

    // RESTful API Facets
    public static final String RESTAPI_FACETS = "RestfulAPI";

    /**
     * From the REST API facet on, many values are readable phrases with spaces and characters such
     * as "/" and parentheses, for example "JDBC User/Schema Name", rather than camelCase
     * identifiers, so identifier-safe text cannot be assumed for them.
     */
    public static final String DB_CONNECTION = "JDBC Connection";

    public static final String DB_USER = "JDBC User/Schema Name";

    /**
     * The REST facet's metadata and schema-version names carry a "REST DB" prefix; the DataFeeder,
     * browser-event and EUM groups below use their own texts for the same two names.
     */
    public static final String REST_DB_METADATA = "REST DB Metadata";

    public static final String REST_DB_SCHEMA_VERSION = "REST DB Schema Version";

    /**
     * The field says QUERY but the value says "Request Count Total"; the two error counters share
     * its "Request Count" start and differ only in "client side error" versus "server side error".
     */
    public static final String TOTAL_QUERY_COUNT = "Request Count Total";

    public static final String CLIENT_ERROR_COUNT = "Request Count client side error";

    public static final String SERVER_ERROR_COUNT = "Request Count server side error";

    /**
     * Both time values state milliseconds in the text, "(ms)": one is an average response time,
     * the other the time of the last query.
     */
    public static final String AVERAGE_RESPONSE_TIME = "Average response time (ms)";

    public static final String LAST_QUERY_TIME = "Last Query Time (ms)";

    /**
     * Plain and ODS canceled-query counts are separate names, "Number of canceled queries" and
     * "Number of canceled ODS queries", sharing the "Number of canceled" start.
     */
    public static final String CANCELED_QUERY_COUNT = "Number of canceled queries";

    public static final String CANCELED_ODS_QUERY_COUNT = "Number of canceled ODS queries";

    /**
     * Unlike its neighbours this value names the REST API in its own text, "Number of REST API
     * invocation by short key".
     */
    public static final String INVOKE_BY_SHORTKEY_COUNT = "Number of REST API invocation by short key";

    public static final String HEALTH = "Health";

    /**
     * The value is "Last Db Error"; it pairs with "Last Db Check" below, both written "Db" rather
     * than the "DB" used by the metadata names above.
     */
    public static final String LAST_DB_ERRPR = "Last Db Error";

    public static final String LAST_DB_CHECK = "Last Db Check";

    // lease metrics
    public static final String LEASE_SUCCESSES = "Lease Successes";

    /**
     * Lease outcomes use three names, successes, failures and exceptions, so failures and
     * exceptions are kept apart as distinct texts.
     */
    public static final String LEASE_FAILURES = "Lease Failures";

    public static final String LEASE_EXCEPTIONS = "Lease Exceptions";

    // application metrics
    public static final String APPLICATIONS_DESTROYED = "Applications Destroyed Count";

    /**
     * Initial evaluation and update each come as Count, Time and Last Time, with "Last" placed
     * before "Time" in the value ("Applications Initial Evaluation Last Time") although the field
     * ends in TIME_LAST.
     */
    public static final String APPLICATIONS_INITIAL_EVALUATION_COUNT = "Applications Initial Evaluation Count";

    public static final String APPLICATIONS_INITIAL_EVALUATION_TIME = "Applications Initial Evaluation Time";

    public static final String APPLICATIONS_INITIAL_EVALUATION_TIME_LAST = "Applications Initial Evaluation Last Time";

    public static final String APPLICATIONS_UPDATE_COUNT = "Applications Update Count";

    public static final String APPLICATIONS_UPDATE_TIME = "Applications Update Time";

    public static final String APPLICATIONS_UPDATE_TIME_LAST = "Applications Update Last Time";

    /**
     * The value mixes styles, "ApplicationUpdater task Count", with a lowercase "task" that any
     * exact match must keep.
     */
    public static final String APPLICATION_UPDATER_TASK_COUNT = "ApplicationUpdater task Count";

    // note the difference in names Applications vs Application
    public static final String APPLICATION_UPDATER_BATCH_COUNT = "Applications Cycle Count";

    /**
     * The cycle names repeat the Count, Time and Last Time triple of the evaluation names, each
     * with "Applications Cycle" as its text prefix.
     */
    public static final String APPLICATION_UPDATER_BATCH_TIME = "Applications Cycle Time";

    public static final String APPLICATION_UPDATER_BATCH_TIME_LAST = "Applications Cycle Last Time";

    /**
     * The AppServerAssoc updater has the same Count, Time and Last Time triple; the pusher after
     * it has a cycle count and cycle time plus "AppServerAssoc Push Count", whose field word
     * CREATION does not appear in the value.
     */
    public static final String APP_SERVER_ASSOC_UPDATER_BATCH_COUNT = "AppServerAssoc Update Cycle Count";

    public static final String APP_SERVER_ASSOC_UPDATER_BATCH_TIME = "AppServerAssoc Update Cycle Time";

    public static final String APP_SERVER_ASSOC_UPDATER_BATCH_TIME_LAST = "AppServerAssoc Update Cycle Last Time";

    public static final String APP_SERVER_ASSOC_PUSHER_BATCH_COUNT = "AppServerAssoc Push Cycle Count";

    public static final String APP_SERVER_ASSOC_PUSHER_BATCH_TIME = "AppServerAssoc Push Cycle Time";

    public static final String APP_SERVER_ASSOC_PUSHER_CREATION_COUNT = "AppServerAssoc Push Count";

    // statistics gathering metrics
    public static final String GATHER_STATISTICS_TIME_LAST = "Gather Statistics Time Last";

    /**
     * The "Gather Statistics" names use spaces, but the disabled name "GatherStatisticsDisabled"
     * is written as one word, so the group does not share a single text prefix.
     */
    public static final String GATHER_STATISTICS_TIME = "Gather Statistics Time";

    public static final String GATHER_STATISTICS_COUNT = "Gather Statistics Count";

    public static final String GATHER_STATISTICS_DISABLED = "GatherStatisticsDisabled";

    /**
     * One name per HTTP method, six in all, each "Http", the method with only its first letter
     * capitalised, then "Count", such as "Http Options Count".
     */
    public static final String TOTAL_HTTP_GET = "Http Get Count";

    public static final String TOTAL_HTTP_PUT = "Http Put Count";

    public static final String TOTAL_HTTP_OPTIONS = "Http Options Count";

    public static final String TOTAL_HTTP_POST = "Http Post Count";
    public static final String TOTAL_HTTP_DELETE = "Http Delete Count";

    public static final String TOTAL_HTTP_HEAD = "Http Head Count";

    /**
     * Plain and error counts share one prefix, the error name adding "Error" before "Count"; the
     * words are joined without spaces, unlike the spaced HTTP names above.
     */
    public static final String ODS_PUSH_ENTITY_AND_ASSOCIATION_COUNT = "OdsPushEntityAndAssocationCount";

    public static final String ODS_PUSH_ENTITY_AND_ASSOCIATION_ERROR_COUNT = "OdsPushEntityAndAssocationErrorCount";

    // metrics for pushing applications to ODS
    public static final String APPLICATION_ODS_PUSH_ASSOCIATION_GEN_COUNT = "ApplicationPushToOdsAssociationGenCount";

    public static final String APPLICATION_ODS_PUSH_ASSOCIATION_GEN_FAILURES = "ApplicationPushToOdsAssociationGenFailures";

    public static final String APPLICATION_ODS_PUSH_ASSOCIATION_GEN_TIME = "ApplicationPushToOdsAssociationGenTime";

    public static final String APPLICATION_ODS_PUSH_ENTITY_CREATE_COUNT = "ApplicationPushToOdsEntityCount";

    public static final String APPLICATION_ODS_PUSH_ENTITY_FAILURES = "ApplicationPushToOdsEntityFailures";

    public static final String APPLICATION_ODS_PUSH_ENTITY_TIME = "ApplicationPushToOdsEntityTime";

    public static final String APPLICATION_ODS_PUSH_ASSOCIATION_COUNT = "ApplicationPushToOdsAssociationCount";

    public static final String APPLICATION_ODS_PUSH_ASSOCIATION_FAILURES = "ApplicationPushToOdsAssociationFailures";

    public static final String APPLICATION_ODS_PUSH_ASSOCIATION_TIME = "ApplicationPushToOdsAssociationTime";

    public static final String APPLICATION_ODS_PUSH_BATCH_TIME = "ApplicationPushToOdsBatchTime";

    public static final String APPLICATION_ODS_PUSH_BATCH_COUNT = "ApplicationPushToOdsBatchCount";

    public static final String APPLICATION_ODS_PUSH_CONFIRM_TIME = "ApplicationPushToOdsConfirmTime";

    public static final String APPLICATION_ODS_PUSH_CONFIRM_COUNT = "ApplicationPushToOdsConfirmCount";

    public static final String APPLICATION_ODS_PUSH_CONFIRM_ERRORS = "ApplicationPushToOdsConfirmErrors";

    /**
     * This name sits with the push stages but has no count, time or failure suffix, only
     * "Enabled".
     */
    public static final String APPLICATION_ODS_PUSH_ENABLED = "ApplicationPushToOdsEnabled";

    // metrics for pushing dimensions to ODS
    public static final String DIMENSION_ODS_PUSH_ENTITY_CREATE_COUNT = "DimensionPushToOdsEntityCount";

    /**
     * The dimension push has entity count, entity failures, batch time and batch count, each value
     * prefixed "DimensionPushToOds".
     */
    public static final String DIMENSION_ODS_PUSH_ENTITY_FAILURES = "DimensionPushToOdsEntityFailures";

    public static final String DIMENSION_ODS_PUSH_BATCH_TIME = "DimensionPushToOdsBatchTime";

    public static final String DIMENSION_ODS_PUSH_BATCH_COUNT = "DimensionPushToOdsBatchCount";

    // server request discovery metrics
    public static final String SR_DISCOVERY_COUNT = "ServerRequestDiscoveryCount";

    /**
     * Beside the count, error and time names sits "ServerRequestDiscoveryLastError", using the
     * same LastError suffix as the baselineable, licensing and rollup groups below.
     */
    public static final String SR_DISCOVERY_ERRORS = "ServerRequestDiscoveryErrors";

    public static final String SR_DISCOVERY_LAST_ERROR = "ServerRequestDiscoveryLastError";

    public static final String SR_DISCOVERY_TIME = "ServerRequestDiscoveryTime";

    // APM type push metrics
    public static final String APM_TYPE_SEND_TO_ODS_COUNT = "ApmTypePushToOdsCount";

    /**
     * The APM type push has only a count name and an error name, both prefixed "ApmTypePushToOds".
     */
    public static final String APM_TYPE_SEND_TO_ODS_ERROR = "ApmTypePushToOdsError";

    // metrics under GREENFIELD pusher
    public static final String GREENFIELD_SEND_TO_ODS_COUNT = "GreenfieldPushToOdsCount";

    /**
     * The greenfield group has count, error, unresolved-items and reconcile-failure names;
     * "GreenfieldResolvedViaLookup", declared much later, shares its "Greenfield" prefix.
     */
    public static final String GREENFIELD_SEND_TO_ODS_ERROR = "GreenfieldPushToOdsError";

    public static final String GREENFIELD_UNRESOLVED_ITEMS = "GreenfieldUnresolvedItemsCount";

    public static final String GREENFIELD_RECONCILE_FAILURE = "GreenfieldPushToOdsReconcileFailure";

    // metrics under BASELINEABLE pusher
    public static final String BASELINEABLE_METRIC_SEND_TO_ODS_COUNT = "BaselineableMetricPushToOdsCount";

    public static final String BASELINEABLE_METRIC_SEND_TO_ODS_ERROR = "BaselineableMetricPushToOdsError";

    /**
     * The field says DISCOVERY but the value, "BaselineableMetricLastError", does not contain that
     * word.
     */
    public static final String BASELINEABLE_METRIC_DISCOVERY_LAST_ERROR = "BaselineableMetricLastError";

    /**
     * Licensing evaluation names share the "LicensingEvaluation" prefix with Count, Error and
     * LastError suffixes.
     */
    public static final String LICENSING_EVALUATION_COUNT = "LicensingEvaluationCount";

    public static final String LICENSING_EVALUATION_ERROR = "LicensingEvaluationError";

    public static final String LICENSING_EVALUATION_LAST_ERROR = "LicensingEvaluationLastError";

    // Rollup facet metrics
    public static final String ROLLUP_METRIC_COUNT = "RollupMetricCount";

    /**
     * The rollup facet values start with a capital "Rollup": check, completion and error counts,
     * then last status, last elapsed time and last error.
     */
    public static final String ROLLUP_CHECK_COUNT = "RollupCheckCount";

    public static final String ROLLUP_COMPLETION_COUNT = "RollupCompletionCount";

    public static final String ROLLUP_ERROR_COUNT = "RollupErrorCount";

    public static final String ROLLUP_LAST_STATUS = "RollupLastStatus";

    public static final String ROLLUP_LAST_ELAPSED_TIME = "RollupLastElapsedTime";

    public static final String ROLLUP_LAST_ERROR = "RollupLastError";

    // Baseline Processor Metrics
    public static final String BASELINES_SUCCESSFUL_CALLS_COUNT = "Baselines Successful Calls Count";

    // no typo here Disabled is with 'd' at the end
    public static final String BASELINES_DISABLED_CALLSCOUNT = "Baselines Disabled Calls Count";

    /**
     * The baseline names share "Baselines" and, like the forecast names, end in Count or Count
     * Snapshot.
     */
    public static final String BASELINES_INSUFFICIENT_TRAINING_DATA_COUNT = "Baselines Insufficient Training Data Count";

    public static final String BASELINES_EXCEPTION_COUNT = "Baselines Exception Count";

    public static final String BASELINES_TRAIN_COUNT_SNAPSHOT = "Baselines Train Count Snapshot";

    /**
     * The forecast counterpart of this name is "Forecast Count Snapshot", without "Eval", so this
     * is the one pair of baseline and forecast names that cannot be matched by swapping only the
     * first word.
     */
    public static final String BASELINES_EVAL_COUNT_SNAPSHOT = "Baselines Eval Count Snapshot";

    // Forecast Processor Metrics
    public static final String FORECAST_SUCCESSFUL_CALLS_COUNT = "Forecast Successful Calls Count";

    // no typo here Disabled is with 'd' at the end
    public static final String FORECAST_DISABLED_CALLSCOUNT = "Forecast Disabled Calls Count";

    public static final String FORECAST_INSUFFICIENT_TRAINING_DATA_COUNT = "Forecast Insufficient Training Data Count";

    public static final String FORECAST_EXCEPTION_COUNT = "Forecast Exception Count";

    public static final String FORECAST_TRAIN_COUNT_SNAPSHOT = "Forecast Train Count Snapshot";

    public static final String FORECAST_COUNT_SNAPSHOT = "Forecast Count Snapshot";

    // Metric Data Processing Group Facets 
    public static final String DATARECEIVER_FACETS = "dataReceiver";

    /**
     * The "dataReceiver" value just above feeds MBEAN_DATA_RECEIVER: the engine domain string,
     * then ":Type=", then "dataReceiver", giving a name ending in ":Type=dataReceiver". This facet
     * and the others in the group get no such prefix in this file.
     */
    public static final String AGENT_NOTIFICATION_FACETS = "agentNotificationManager";

    /**
     * The processor facet values begin with capitals ("ODSDataProcessor", "ObservationProcessor")
     * while "dataServiceHandler" begins in lowercase.
     */
    public static final String DATASERVICE_HANDLER_FACETS = "dataServiceHandler";
    public static final String ODS_PROCESSOR_FACETS = "ODSDataProcessor";
    public static final String OBS_PROCESSOR_FACETS = "ObservationProcessor";

    /**
     * Both observation totals carry an "EngineObservation" prefix that the fields do not show:
     * "EngineObservationTotalObservationsReceived" and "EngineObservationTotalBytesReceived".
     */
    public static final String TOTAL_OBSERVATIONS_RECEIVED = "EngineObservationTotalObservationsReceived";

    public static final String TOTAL_OBSERVATION_BYTES_RECEIVED = "EngineObservationTotalBytesReceived";

    // DataFeeder facets
    public static final String DATAFEEDER_FACETS = "dataFeeder";

    /**
     * DataFeeder facet values keep a space before the part name, "dataFeeder servlet" and
     * "dataFeeder DB", while the metadata and schema names start with a capital "DataFeeder"; the
     * case of each is fixed text.
     */
    public static final String DATAFEEDER_SERVLET_FACETS = "dataFeeder servlet";

    public static final String DATAFEEDER_DB_FACTS = "dataFeeder DB";

    public static final String DATAFEEDER_DB_METADATA = "DataFeeder DB Metadata";

    public static final String DATAFEEDER_DB_SCHEMA_VERSION = "DataFeeder DB Schema Version";

    /**
     * The occasional name is the service name plus " Occasional", as in the browser-event and EUM
     * groups, but here the prefix is capitalised although the facet value above is "dataFeeder".
     */
    public static final String DATAFEEDER_OCCASIONAL = "DataFeeder Occasional";

    /**
     * Two handler facet names, "TargetModel" and "DependencyTracker", with no service prefix.
     */
    public static final String TARGETMODEL_HANDLER = "TargetModel";
    public static final String DEPENDENCY_HANDLER = "DependencyTracker";

    // The object names for the MBeans

    /**
     * MBean name attribute value for Engine MBeans.
     */
    public static final String MBEAN_ENGINE_NAME = "APMaaS Engine";

    /**
     * MBean group - used to build full MBean name.
     */
    private static final String MBEAN_ENGINE_DOMAIN_NAME = "oracle.apmaas." + MBEAN_ENGINE_NAME;

    /**
     * MBean prefix - used to build full MBean name.
     */
    private static final String MBEAN_ENGINE_PREFIX = MBEAN_ENGINE_DOMAIN_NAME + ":" + "Type" + "=";

    /**
     * Full name of the Data Receiver MBean.
     */
    public static final String MBEAN_DATA_RECEIVER = MBEAN_ENGINE_PREFIX + DATARECEIVER_FACETS;

    // Constants related to the DataFeeder
    // MBean names for the DataFeeder
    /**
     * MBean name attribute value for DataFeeder MBeans.
     */
    public static final String MBEAN_DATA_FEEDER_NAME = "APMaaS DataFeeder";

    /**
     * Data admission requests
     */
    public static final String DATA_ADMISSION_REQUESTS = "DataAdmissionRequests";

    /**
     * Data admission requests admitted
     */
    public static final String DATA_ADMISSION_ADMITTED = "DataAdmissionAdmitted";

    /**
     * Ignored as duplicate
     */
    public static final String DATA_ADMISSION_DUPLICATE = "DataAdmissionDuplicate";

    /**
     * Data admission requests with no decision
     */
    public static final String DATA_ADMISSION_NODECISION = "DataAdmissionNoDecision";

    /**
     * "badTenantInfo" is a separate string from the earlier "TotalBadTenantCount", differing in
     * wording and in the case of its first letter.
     */
    public static final String TOTAL_BAD_TENANT_INFO = "badTenantInfo";

    /**
     * The backoff names are "backoffCount" and "backoffItemsCount", then the current count, whose
     * value puts "current" first: "currentBackoffCount".
     */
    public static final String BACKOFF_COUNT = "backoffCount";

    public static final String BACKOFF_ITEMS_COUNT = "backoffItemsCount";

    public static final String BACKOFF_CURRENT_COUNT = "currentBackoffCount";

    public static final String REPOSITORY_BATCH_RETRY = "repositoryBatchRetryCount";

    /**
     * Key-assign names cover time in milliseconds, calls, keys inserted, conflicts and percent of
     * total; "totalQueueTime" is declared among them but does not share the KeyAssign prefix.
     */
    public static final String KEY_ASSIGN_TIME_MS = "KeyAssignTimeMs";
    public static final String KEY_ASSIGN_CALLS = "KeyAssignCalls";
    public static final String KEY_ASSIGN_KEYS_INSERTED = "KeyAssignKeysInserted";
    public static final String KEY_ASSIGN_CONFLICTS = "KeyAssignConflicts";
    public static final String KEY_ASSIGN_PCT_TOTAL_TIME = "KeyAssignPctOfTotal";
    public static final String TOTAL_QUEUE_TIME = "totalQueueTime";
    /**
     * Field words differ from the value: KEY_ASSIGN_CALLS_IN_CACHE_PCT holds
     * "KeyAssignPctCacheHit" while KEY_ASSIGN_CALLS_IN_CACHE holds "KeyAssignCallsInCache"; the
     * three size names after them give current, maximum and initial cache sizes.
     */
    public static final String KEY_ASSIGN_CALLS_IN_CACHE_PCT = "KeyAssignPctCacheHit";
    public static final String KEY_ASSIGN_CALLS_IN_CACHE = "KeyAssignCallsInCache";
    public static final String KEY_ASSIGN_CURRENT_CACHE_SIZE = "KeyAssignCurrentCacheSize";
    public static final String KEY_ASSIGN_MAX_CACHE_SIZE = "KeyAssignMaxCacheSize";
    public static final String KEY_ASSIGN_INITIAL_CACHE_SIZE = "KeyAssignInitialCacheSize";

    /**
     * REPOSITORY_BATCH_TO_SINGLE_BACKOFF holds "BatchToSingleExecutionCount" and the SQL error
     * fields hold "SingleStatementExceptionCount" and "BatchExceptionCount"; none of the three
     * values carries the repository prefix of its field.
     */
    public static final String REPOSITORY_BATCH_TO_SINGLE_BACKOFF = "BatchToSingleExecutionCount";
    public static final String REPOSITORY_SINGLE_SQL_ERROR_COUNT = "SingleStatementExceptionCount";
    public static final String REPOSITORY_BATCH_SQL_ERROR_COUNT = "BatchExceptionCount";

    /**
     * "ThreadsPerWorkerQueue" and "MaximumWorkerQueueCapacity" start with capitals, while
     * "backoffDelay" between them starts lowercase.
     */
    public static final String THREADS_PER_QUEUE = "ThreadsPerWorkerQueue";
    public static final String BACKOFF_DELAY = "backoffDelay";
    public static final String CAPACITY_PER_QUEUE = "MaximumWorkerQueueCapacity";

    /**
     * Declared apart from the greenfield push names above, yet it shares their "Greenfield"
     * prefix.
     */
    public static final String GREENFIELD_RESOLVED_VIA_LOOKUP = "GreenfieldResolvedViaLookup";
    
    // authentication call metrics
    public static final String AUTH_CALLS_TOTAL = "AuthCallsTotal";
    /**
     * Authentication names share "AuthCalls" and split into success, failure, avoided, threw and
     * long, beside the total declared just above.
     */
    public static final String AUTH_CALLS_SUCCESS = "AuthCallsSuccess";
    public static final String AUTH_CALLS_FAILURE = "AuthCallsFailure";
    public static final String AUTH_CALLS_AVOIDED = "AuthCallsAvoided";
    public static final String AUTH_CALLS_THREW = "AuthCallsThrew";
    public static final String AUTH_CALLS_LONG = "AuthCallsLong";
    
    /**
     * The field words LAST and BEGINS or ENDS become "OccasionalUpdateBeginTime" and
     * "OccasionalUpdateEndTime"; "Last" does not appear in either value.
     */
    public static final String OCCASIONAL_LAST_UPDATE_BEGINS = "OccasionalUpdateBeginTime";
    public static final String OCCASIONAL_LAST_UPDATE_ENDS = "OccasionalUpdateEndTime";
    public static final String OCCASIONAL_TABLE_INFO = "OccasionalTableInfo";
    
    /**
     * "LoadAvg" here is a separate string from "AggregatorLoadAvg" further down.
     */
    public static final String TOTAL_METRIC_PROCESS_ATTEMPTS = "totalMetricProcessAttempts";
    public static final String TOTAL_METRIC_PROCESS_BATCHES = "totalMetricProcessBatches";
    public static final String LOAD_AVG = "LoadAvg";
    
    // APM Browser Event Processor server
    public static final String BEP_FACETS = "ApmBrowserEventProcessor";
    public static final String BEP_SERVLET_FACETS = "ApmBrowserEventProcessor servlet";
    /**
     * "DB", "DB Metadata" and "DB Schema Version" are the same texts as the EUM data service's
     * three names below; equal string literals are interned, so BEP_DB_FACTS and EUMDS_DB_FACTS
     * are the same String object and nothing in the value tells the two groups apart.
     */
    public static final String BEP_DB_FACTS = "DB";
    public static final String BEP_DB_METADATA = "DB Metadata";
    public static final String BEP_DB_SCHEMA_VERSION = "DB Schema Version";
    public static final String BEP_OCCASIONAL = "ApmBrowserEventProcessor Occasional";
    
    // APM EUM Data Service Server
    public static final String EUMDS_FACETS = "ApmEUMDataService";
    /**
     * The EUM names follow the browser-event layout: the service name, the same name plus "
     * servlet", three DB names, and the name plus " Occasional".
     */
    public static final String EUMDS_SERVLET_FACETS = "ApmEUMDataService servlet";
    public static final String EUMDS_DB_FACTS = "DB";
    public static final String EUMDS_DB_METADATA = "DB Metadata";
    public static final String EUMDS_DB_SCHEMA_VERSION = "DB Schema Version";
    public static final String EUMDS_OCCASIONAL = "ApmEUMDataService Occasional";

    // Occasional metrics
    public static final String PERIOD = "Period";
    /**
     * "LastUpdate" pairs with "Period" declared just above it under the occasional heading.
     */
    public static final String LAST_UPDATE = "LastUpdate";
    
    /**
     * Values start with "SessionizerData" or "Sessionized", names one letter apart, so check the
     * spelling when adding a name to either set.
     */
    public static final String SESSIONIZER_DATA_RECORDS_TOTAL = "SessionizerDataRecordsTotal";
    public static final String SESSIONIZER_DATA_RECORDS_TOTAL_BYTES = "SessionizerDataRecordsTotalBytes";
    public static final String SESSIONIZER_DATA_RECORDS_INVALID = "SessionizerDataRecordsInvalid";
    public static final String SESSIONIZED_RECORDS_TOTAL = "SessionizedRecordsTotal";
    public static final String SESSIONIZED_RECORDS_INVALID = "SessionizedRecordsInvalid";
    public static final String SESSIONIZER_LICENSE_COMMITS_FAILED = "SessionizerLicenseCommitsFailed";
    public static final String SESSIONIZER_SQL_TIMEOUTS = "SessionizerSqlTimeouts";
    /**
     * The five-minute window is written "5min" in the value but 5M in the field:
     * "SessionizedRecordsAckDelay5min".
     */
    public static final String AVERAGE_ACK_DELAY_5M = "SessionizedRecordsAckDelay5min";
    public static final String UNRESOLVED_TENANTS = "UnresolvedTenants";
    /**
     * These Kafka names, status, topic name and two offset names, are declared before the
     * "KafkaConsumerMetrics" facet group further down and are separate from it.
     */
    public static final String KAFKA_CONSUMER_STATUS = "KafkaConsumerStatus";
    public static final String KAFKA_TOPIC_NAME = "KafkaTopicName";
    public static final String KAFKA_TOPIC_OFFSETS = "KafkaTopicOffsets";
    public static final String KAFKA_WORK_OFFSETS = "KafkaWorkOffsets";
    /**
     * Aggregator names share "Aggregator"; AGGR_BAD_TENANTS holds "AggregatorUnknownTenants", so
     * the word Bad appears only in the field.
     */
    public static final String AGGR_LOAD_AVG = "AggregatorLoadAvg";
    public static final String AGGR_QUEUE_IN = "AggregatorQueueIn";
    public static final String AGGR_QUEUE_OUT = "AggregatorQueueOut";
    public static final String AGGR_TENANTS_ADDED = "AggregatorTenantsAdded";
    public static final String AGGR_BAD_TENANTS = "AggregatorUnknownTenants";
    public static final String AGGR_PAGE_VIEW_EVENTS = "AggregatorPageViewEvents";
    public static final String AGGR_AJAX_REQUEST_EVENTS = "AggregatorAjaxRequestEvents";
    public static final String AGGR_UNSUPPORTED_EVENTS = "AggregatorUnsupportedEvents";
    public static final String AGGR_UNKNOWN_EVENTS = "AggregatorUnknownEvents";

    /**
     * The value "WebServiceMetrics" carries no EUMDS text; that label appears only in the field.
     */
    public static final String EUMDS_METRICS = "WebServiceMetrics";
    
    // facets that include other metrics
    public static final String KAFKA_CONSUMER_METRICS = "KafkaConsumerMetrics";
    /**
     * The facet "KafkaConsumerMetrics" just above is followed by its metrics, each prefixed
     * "Kafka"; note "KafkaReceiverResends" against "KafkaReceivedMessages", Receiver versus
     * Received.
     */
    public static final String KAFKA_READ_ERRORS = "KafkaReadErrors";
    public static final String KAFKA_NO_BROKER_ERRORS = "KafkaNoBrokerErrors";
    public static final String KAFKA_OLD_MSG_ERRORS = "KafkaOldMessageErrors";
    public static final String KAFKA_RECV_RESENDS = "KafkaReceiverResends";
    public static final String KAFKA_RECV_MSG = "KafkaReceivedMessages";
    public static final String KAFKA_REPLAYS = "KafkaReplays";
    public static final String KAFKA_SKIPPED_OFFSETS = "KafkaSkippedOffsets";

    /**
     * "LastURLParseError" keeps URL in capitals and sits between the Kafka and sessionizer groups.
     */
    public static final String LAST_URL_PARSE_ERROR = "LastURLParseError";

    /**
     * The sessionizer facet is followed by cache names: the general cache has hits, misses, size
     * and a maximum size, the operation-id cache ("OperID" in the values) hits, misses and size,
     * and the app list cache only a size.
     */
    public static final String SESSIONIZER_METRICS = "SessionizerMetrics";
    public static final String SESSIONIZER_IGNORED_OLD_EVENTS = "SessionizerIgnoredOldEvents";
    public static final String SESSIONIZER_IGNORED_DUPLICATES = "SessionizerIgnoredDuplicates";
    public static final String SESSIONIZER_MAX_CACHE_SIZE = "SessionizerMaxCacheSize";
    public static final String SESSIONIZER_CACHE_SIZE = "SessionizerCacheSize";
    public static final String SESSIONIZER_CACHE_HITS = "SessionizerCacheHits";
    public static final String SESSIONIZER_CACHE_MISSES = "SessionizerCacheMisses";
    public static final String SESSIONIZER_OPERID_CACHE_HITS = "SessionizerOperIDCacheHits";
    public static final String SESSIONIZER_OPERID_CACHE_MISSES = "SessionizerOperIDCacheMisses";
    public static final String SESSIONIZER_OPERID_CACHE_SIZE = "SessionizerOperIDCacheSize";
    public static final String SESSIONIZER_APPLIST_CACHE_SIZE = "SessionizerAppListCacheSize";

    /**
     * Every value in this group starts with "DataPipeline"; the facet name itself is
     * "DataPipelineMetrics".
     */
    public static final String DATA_PIPELINE_METRICS = "DataPipelineMetrics";
    public static final String DATA_PIPELINE_UNRESOLVED_TENANT_RECORDS_DROPPED = "DataPipelineUnresolvedTenantRecordsDropped";
    public static final String DATA_PIPELINE_UNRELATED_TENANT_RECORDS_IGNORED = "DataPipelineUnrelatedTenantRecordsIgnored";
    public static final String DATA_PIPELINE_TOTAL_RECORDS_DROPPED = "DataPipelineTotalRecordsDropped";
    public static final String DATA_PIPELINE_BAD_KAFKA_FMT = "DataPipelineBadKafkaFormat";
    public static final String DATA_PIPELINE_FETCHED = "DataPipelineFetchedMessages";
    public static final String DATA_PIPELINE_FETCHED_BYTES = "DataPipelineFetchedBytes";
    /**
     * The S_ in these field names becomes "Storage" in the values, for example
     * "DataPipelineStorageUnavailable".
     */
    public static final String DATA_PIPELINE_S_BAD_RESPONSE = "DataPipelineStorageBadResponse";
    public static final String DATA_PIPELINE_S_NO_CONTENT = "DataPipelineStorageNoContent";
    public static final String DATA_PIPELINE_S_UNAVAILABLE = "DataPipelineStorageUnavailable";
    /**
     * The last three pipeline names are a cache size, a maximum cache size and a count of sent
     * records.
     */
    public static final String DATA_PIPELINE_COHERENCE_CACHE_SIZE = "DataPipelineCoherenceCacheSize";
    public static final String DATA_PIPELINE_COHERENCE_MAX_CACHE_SIZE = "DataPipelineCoherenceMaxCacheSize";
    public static final String DATA_PIPELINE_COHERENCE_SENT_RECORDS = "DataPipelineCoherenceSentRecords";
    
    /**
     * "rollupUsedCount" and "rollupNotUsedCount" start in lowercase and do not share the
     * capitalised "Rollup" prefix of the rollup facet names above.
     */
    public static final String ROLLUP_USED_COUNT = "rollupUsedCount";
    public static final String ROLLUP_NOT_USED_COUNT = "rollupNotUsedCount";

}
