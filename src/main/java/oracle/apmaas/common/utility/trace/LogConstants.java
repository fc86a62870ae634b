/*
 * Holds dotted string names under which parts of the engine, server, REST API and end-user
 * monitoring take their log settings.
 */
package oracle.apmaas.common.utility.trace;

/**
 * Constants for loggers names. Those are not the real loggers names but the "low level" prefixes being used by log4j
 * to assign logging levels and filter rules.
 */
public class LogConstants
{

  public static final String RECEIVER = "oracle.apmaas.engine.receiver";

  public static final String DATAFEEDER = "oracle.apmaas.server.dataFeeder";

  /**
   * Begins with the RECEIVER value, so under log4j's dot hierarchy it takes the receiver settings
   * unless it is configured on its own.
   */
  public static final String DATASERVICE = "oracle.apmaas.engine.receiver.dataService";

  public static final String PROCESSORS = "oracle.apmaas.engine.processors";

  public static final String EMSERVICEFACADE = "oracle.apmaas.server.receiver.emaasfacade";

  public static final String EMAASUTILITY = "oracle.apmaas.server.utils.emaas";

  public static final String INSTANCEFETCHER = "oracle.apmaas.restapi.restful.v3.instances";

  public static final String REPOSITORY = "oracle.apmaas.server.repository";

  /**
   * Sits under the REPOSITORY prefix, so it takes the repository settings unless it is configured
   * on its own.
   */
  public static final String PROFILER = "oracle.apmaas.server.repository.profiler";

  public static final String RESTAPI = "oracle.apmaas.server.restApi";

  public static final String MANAGEMENT_API = "oracle.apmaas.server.management";

  public static final String OBSERVATIONS = "oracle.apmaas.agentToEngine.observations";

  public static final String STATUS_MANAGER = "oracle.apmaas.server.utils.status";

  /**
   * Has the same value as STATUS_MANAGER, so any level or filter set for one applies to the other
   * as well.
   */
  public static final String DBUTIL = "oracle.apmaas.server.utils.status";

  public static final String ODS = "oracle.apmaas.utils.ODS";

  public static final String GEOIP = "oracle.apmaas.server.utils.browser.geoip";

  /**
   * This value and EUMDS start outside the oracle.apmaas root, so settings made on that root do
   * not reach them.
   */
  public static final String BEP = "oracle.emceuas.sessionizer";

  public static final String EUMDS = "oracle.emceuas.ws";

  public static final String SYNMON = "oracle.apmaas.server.syntheticMonitoring";
  
  public static final String BOOTSTRAP = "oracle.apmaas.server.utils.bootstrap";
}
