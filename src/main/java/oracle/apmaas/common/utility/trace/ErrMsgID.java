package oracle.apmaas.common.utility.trace;

/**
 * Catalogue of error ids kept as shared static constants. ErrorId rejects numbers of zero or
 * below. Adding such a constant would throw while this class initializes, and then none of these
 * constants could be used. Equality and hashing go by number, so two constants with the same
 * number are equal and print the same.
 */
public class ErrMsgID
{

    /**
     * ErrorId.errorId() does not add this prefix; it prints only the facility and the number. Any
     * use of the prefix is up to the caller.
     */
    public static final String ERROR_STATUS_PREFIX = "Err_";

    //Agent-Server contract errors processing observation 5000 ... 5577
    public static final ErrorId  APM5000 = new ErrorId(5000); //Invalid JSON input
    /**
     * The constant names start with APM or APMS, but every id prints with the APMS facility. For
     * example, APM5001 shows as "APMS-05001".
     */
    public static final ErrorId  APM5001 = new ErrorId(5001); //Missing mandatory field NAME_SITE_AFFINITY
    public static final ErrorId  APM5002 = new ErrorId(5002); //Missing mandatory field NAME_PROTOCOL_VERSION
    public static final ErrorId  APM5003 = new ErrorId(5003); //Missing mandatory field NAME_TRANSACTIONS or it is not a JSON array
    public static final ErrorId  APM5004 = new ErrorId(5004); //Missing mandatory field NAME_ROOT_NODES
    public static final ErrorId  APM5005 = new ErrorId(5005); //Missing mandatory field NAME_AGENT_INSTANCE
    public static final ErrorId  APM5100 = new ErrorId(5100); //Invalid field value - not an integer NAME_TRAN_ID
    public static final ErrorId  APM5101 = new ErrorId(5101); //Missing mandatory field NAME_PROCESS_TS
    public static final ErrorId  APM5102 = new ErrorId(5102); //Invalid value of NAME_PROCESS_TS is it is not an integer
    public static final ErrorId  APM5103 = new ErrorId(5103); //Missing mandatory field NAME_START_TS
    public static final ErrorId  APM5104 = new ErrorId(5104); //Invalid field value - not an integer NAME_START_TS
    public static final ErrorId  APM5105 = new ErrorId(5105); //Missing mandatory field NAME_DURATION
    public static final ErrorId  APM5106 = new ErrorId(5106); //Invalid field value - not an integer NAME_DURATION
    public static final ErrorId  APM5107 = new ErrorId(5107); //Missing mandatory field NAME_USER_NAME
    public static final ErrorId  APM5108 = new ErrorId(5108); //Missing mandatory field NAME_BUSINESS_TRANS_KEY
    public static final ErrorId  APM5109 = new ErrorId(5109); //Missing mandatory field NAME_PUB_CLIENT_IP_HASH
    public static final ErrorId  APM5110 = new ErrorId(5110); //Missing mandatory field NAME_PUB_CLIENT_PORT_HASH
    public static final ErrorId  APM5111 = new ErrorId(5111); //Invalid value of field NAME_IS_FULLY_TRACED
    public static final ErrorId  APM5200 = new ErrorId(5200); //Invalid field value - not an integer NAME_NODE_ID
    public static final ErrorId  APM5201 = new ErrorId(5201); //Missing mandatory field NAME_METHOD_NAME
    public static final ErrorId  APM5202 = new ErrorId(5202); //Missing mandatory field NAME_NODE_TYPE
    public static final ErrorId  APM5203 = new ErrorId(5203); //Invalid field value, not an integer NAME_NODE_TYPE
    public static final ErrorId  APM5204 = new ErrorId(5204); //Missing mandatory field NAME_PARENT_ID
    public static final ErrorId  APM5205 = new ErrorId(5205); //Invalid field value, not an integer NAME_PARENT_ID
    public static final ErrorId  APM5206 = new ErrorId(5206); //Missing mandatory field NAME_CHILDREN_IDS
    public static final ErrorId  APM5207 = new ErrorId(5207); //Invalid field value, not a JSON array of integers NAME_CHILDREN_IDS
    public static final ErrorId  APM5300 = new ErrorId(5300); //Invalid field value, not an integer NAME_EXADATA_DB_TIME
    public static final ErrorId  APM5301 = new ErrorId(5301); //Invalid field value, not an integer NAME_SERVER_DISK_TIME
    public static final ErrorId  APM5302 = new ErrorId(5302); //Invalid field value, not an integer NAME_EXADATA_CELL_TIME
    public static final ErrorId  APM5303 = new ErrorId(5303); //Invalid field value, not an integer NAME_EXADATA_CALLS
    public static final ErrorId  APM5304 = new ErrorId(5304); //Invalid field value, not an integer NAME_SERVER_DISK_CALLS
    public static final ErrorId  APM5305 = new ErrorId(5305); //Invalid field value, not an integer NAME_EXADATA_CELL_CALLS

  //Server errors initializing service 1-...
    public static final ErrorId  APMS0001 = new ErrorId(1); //exception during Server initialization
    /**
     * Numbers below 10000 are zero-padded to five digits, so APMS0002 prints as "APMS-00002", not
     * "APMS-0002". Numbers of 100000 or more print in full.
     */
    public static final ErrorId  APMS0002 = new ErrorId(2); //im not primary or im stopped
    public static final ErrorId  APMS0003 = new ErrorId(3); //overlapping agent trnasaction times
    public static final ErrorId  APMS0004 = new ErrorId(4); //error while extracting plain JSON from deflated one


    //Server initialization working errors processing observation 3001 ... 3500
    public static final ErrorId APMS3001 = new ErrorId(3001); //Observations have been received when the server is not ready for processing.
    /**
     * The ranges in these group headings are documentation only; nothing checks that a constant
     * falls inside its stated range.
     */
    public static final ErrorId APMS3002 = new ErrorId(3002); //Ignoring observation - tenant is null after extracting from by nameHash
    public static final ErrorId APMS3003 = new ErrorId(3003); //Internal error while getting/creating tenants store in MessageProcessor
    public static final ErrorId APMS3004 = new ErrorId(3004); //Internal error while getting affinity of transaction

  //Server errors processing observation 4000 ... 4900
    public static final ErrorId APM4001 = new ErrorId(4001); //Error while processing custom observation in processCustomObservation
    public static final ErrorId APM4002 = new ErrorId(4002); //Tenant Store is null in processCustomObservation
    public static final ErrorId APM4003 = new ErrorId(4003); //Registration not found in processCustomObservation
    public static final ErrorId APM4004 = new ErrorId(4004); //Declared metric name does not match with the one provided in the observation
    public static final ErrorId APM4005 = new ErrorId(4005); //Value of the metric in the observation is either null or type mismatching with the declared matric type in registration
    public static final ErrorId APM4006 = new ErrorId(4006); //Failed to record custom observation value for custom metric


    //Server errors from processTransaction engine 4900 ... 5001
    public static final ErrorId APM4900 = new ErrorId(4900); //No instance id available for transaction
    public static final ErrorId APM4901 = new ErrorId(4901); //Error while creating pure transaction object from JSON transaction
    public static final ErrorId APM4902 = new ErrorId(4902); //IllegalArgumentException with message and transactionName
    public static final ErrorId APM4903 = new ErrorId(4903); //IllegalArgumentException while PurePathExplorer.explore() with message and stack trace
    public static final ErrorId APM4904 = new ErrorId(4904); //Exception while PurePathExplorer.explore()
    public static final ErrorId APM4905 = new ErrorId(4905); //Unable to explore PurePath due to non unique node ids: rootNodeId
    public static final ErrorId APM4906 = new ErrorId(4906); //PURE transaction does not contain a graph due to non unique node ids
    public static final ErrorId APM4907 = new ErrorId(4907); //IllegalArgumentException during managing Transaction metric with method name and message
    public static final ErrorId APM4908 = new ErrorId(4908); //Exception during managing Transaction metric with method name and message
    public static final ErrorId APM4909 = new ErrorId(4909); //IllegalArgumentException during managing JVM metric with method name and message
    public static final ErrorId APM4910 = new ErrorId(4910); //Exception during managing JVM metric with method name and message
    public static final ErrorId APM4911 = new ErrorId(4911); //IllegalArgumentException during managing Exception metric with method name and message
    public static final ErrorId APM4912 = new ErrorId(4912); //Exception during managing Exception metric with method name and message
    public static final ErrorId APM4913 = new ErrorId(4913); //Unable to build search metrics
    public static final ErrorId APM4914 = new ErrorId(4914); //Exception while recording other metrics in processTransaction()
    public static final ErrorId APM4915 = new ErrorId(4915); //Unable to update/create cpc request entry in Tenant Store due to agent service call metrics/slow request metrics are null
    public static final ErrorId APM4916 = new ErrorId(4916); //Failed to post PURE path
    public static final ErrorId APM4917 = new ErrorId(4917); //IllegalArgumentException while record end-user request metric
    public static final ErrorId APM4918 = new ErrorId(4918); //Exception while recording end-user request metric
    public static final ErrorId APM4919 = new ErrorId(4919); //Exception while tracing pure transaction
    public static final ErrorId APM4922 = new ErrorId(4922); //Unable to build data object for OldTransaction metadata store

    /**
     * Numbers are not in declaration order, and 4922 and 4924 sit before 4920. Before picking a
     * new number, check every group here, not just the nearest one.
     */
    public static final ErrorId APM4924 = new ErrorId(4924); //Unable to process observation, Unable to recognize JSON content and does not start with '[' or '[' character


    //Server errors from ProcessTransaction engine for transaction AB testing analytics 4920 ... 4921
    public static final ErrorId APM4920 = new ErrorId(4920); //Unable to process PURE transaction
    /**
     * Equality ignores the field name, so these ids are matched only by their number.
     */
    public static final ErrorId APM4921 = new ErrorId(4921); //Unable to correlate the transaction to any uimon fragment

    public static final ErrorId APM4923 = new ErrorId(4923); //Received full PURE transaction (from JAVA agent) with end user request data, this data is from the agent itself, outside of uimon context
    public static final ErrorId APM4925 = new ErrorId(4925); //Ignoring HTTP request/Calculating PageServiceMetric/Calculating cpibTimes

    //ProcessTransaction PURE enrichment related errors 4926, 4927
    public static final ErrorId APM4926 = new ErrorId(4926); //EnrichProfilerAgentTransaction for agent: agentName, message
    public static final ErrorId APM4927 = new ErrorId(4927); //IllegalStateException in EnrichProfilerAgentTransaction


    //Server errors from ConsumerRequestCharts
    public static final ErrorId APM4928 = new ErrorId(4928);
    public static final ErrorId APM4929 = new ErrorId(4929);


    //Server errors from ConsumerRequestMetricsSnapshot
    public static final ErrorId APM4930 = new ErrorId(4930);

    //ProcessTransaction errors 4931 .. 4936
    public static final ErrorId APM4931 = new ErrorId(4931); //Transaction path is null in subAgents map in updateCpiHistogramData
    /**
     * Each description names the method or context that reports the error, so moving an error to
     * another method needs a new description.
     */
    public static final ErrorId APM4932 = new ErrorId(4932); //Viewpoint already exists in subAgents map in updateCpiHistogramData
    public static final ErrorId APM4933 = new ErrorId(4933); //Can't get transaction id in method updateCpiHistogramData
    public static final ErrorId APM4934 = new ErrorId(4934); //Tier with key <ipHash:port> and transaction id <transactionId> is already present in CpiChartData.transactionIds in updateCpiHistogramData
    public static final ErrorId APM4935 = new ErrorId(4935); //Invalid severity to create ImpactedTransction. severity: severity, instance: instanceName, message
    public static final ErrorId APM4936 = new ErrorId(4936); //Invalid severity to create ImpactedTransction. severity: severity, instance: instanceName, message




}
