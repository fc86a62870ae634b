/*
 * Maps error ids to English message texts as a java.util ListResourceBundle, so a text is looked
 * up by the string that the matching ErrMsgID constant returns from errorId(). The only data is
 * the static two-column table: getContents hands it to ListResourceBundle, which builds its key
 * lookup from it on first use and answers getString and getObject from that lookup. Rows are
 * grouped by id family, with section remarks naming the feature area. Some texts carry numbered
 * {n} placeholders that are meant for positional arguments.
 */
package oracle.apmaas.common.utility.trace;

import java.util.ListResourceBundle;

/**
 * Because this is a ListResourceBundle subclass, ResourceBundle.getBundle can load it by its class
 * name with no properties file. Under the standard naming rule, a translation would be another
 * subclass whose name adds a locale suffix. A lookup for a locale that has no such subclass falls
 * back to this base bundle.
 */
public class ErrMsg extends ListResourceBundle {

    /**
     * ListResourceBundle calls this method itself while building its lookup, so callers do not
     * call it directly. Each row must be a two-element array holding a String key and a non-null
     * value. The base class casts every key to String and rejects a null key or value, so a bad
     * row makes the bundle fail to load.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the shared static table itself, not a copy, so every load of this bundle reads
        // the same rows.
        return contents;
    }

    /**
     * Each row pairs ErrMsgID.X.errorId() with its text. Nothing here checks for repeated ids, and
     * because the base class puts the rows into a hash map, a repeated id would keep only the last
     * row's text. Placeholders take arguments in marker order, not in the order they appear in the
     * sentence: APM4003 mentions the privilege at {1} before the tenant at {0}, so its arguments
     * run tenant, privilege, user. Limits such as 720 in APM4912, 100 to 599 in APM4935 and 30-60
     * in APM4936 are fixed words, not placeholders, so they stay as written whatever limits other
     * code applies.
     */
    private static final Object[][] contents = {
            // Error starting with APM5xxx(common)
            // Deep dive Profiler APM50xx
            { ErrMsgID.APM5000.errorId(),
                    "Deepdive Profiler is already scheduled. Please note that only one profiler can be scheduled at a time." },
            { ErrMsgID.APM5001.errorId(),
                    "Deepdive Profiler is already running. Please note that only one profiler can run at a time." },
            { ErrMsgID.APM5002.errorId(), "Internal error, failed to schedule profiler" },
            { ErrMsgID.APM5003.errorId(), "Internal error, failed to upload profiler data" },
            { ErrMsgID.APM5004.errorId(), "Deepdive Profiler is disabled" },
            { ErrMsgID.APM5005.errorId(), "Deepdive Profiler - JVM out of memory" },

            // JFR error code APM51xx
            { ErrMsgID.APM5100.errorId(),
                    "Other JFR dump is already being taken. Please note that only one JFR dump can be taken at a time." },
            { ErrMsgID.APM5101.errorId(), "Internal error, failed to take JFR dump." },
            { ErrMsgID.APM5102.errorId(), "Feature is not supported by JVM." },
            { ErrMsgID.APM5103.errorId(), "Feature is not enabled." },
            { ErrMsgID.APM5104.errorId(), "Invalid JFR recording name or start time." },
            { ErrMsgID.APM5105.errorId(), "No running JFR recording found for dump." },
            { ErrMsgID.APM5106.errorId(), "JFR dump is turned off from configuration file." },
            { ErrMsgID.APM5107.errorId(), "JFR recording is in 'stopped' state." },
            { ErrMsgID.APM5108.errorId(), "JFR Dump file not found." },
            { ErrMsgID.APM5109.errorId(), "Internal error, failed to upload JFR data" },
            { ErrMsgID.APM5110.errorId(), "JVM out of memory" },
            { ErrMsgID.APM5111.errorId(), "Disk out of space" },

            // Deep dive Heap Dump APM52xx
            { ErrMsgID.APM5200.errorId(),
                    "Deepdive Heap Dump is already being taken. Please note that only one heap dump can be taken at a time." },
            { ErrMsgID.APM5201.errorId(), "Deepdive Heap Dump - internal error, failed to take heap dump" },
            { ErrMsgID.APM5202.errorId(), "Deepdive Heap Dump - Feature is not supported by JVM." },
            { ErrMsgID.APM5203.errorId(), "Deepdive Heap Dump - Heap Dump is turned off from configuration file." },
            { ErrMsgID.APM5204.errorId(), "Deepdive Heap Dump - Feature is not supported." },
            { ErrMsgID.APM5205.errorId(), "Deepdive Heap Dump - Heap Dump file not found for IBM JDK v1.6." },
            { ErrMsgID.APM5206.errorId(), "Deepdive Heap Dump - JVM out of memory" },
            { ErrMsgID.APM5207.errorId(), "Deepdive Heap Dump - Disk out of space." },

            // Deep dive Class Histogram APM53xx
            { ErrMsgID.APM5300.errorId(),
                    "Deepdive Class Histogram is already running. Please note that only one Class Histogram can run at a time." },
            { ErrMsgID.APM5301.errorId(),
                    "Deepdive Class Histogram - internal error, failed to take class histogram" },
            { ErrMsgID.APM5302.errorId(), "Deepdive Class Histogram - Feature is not supported by JVM." },
            { ErrMsgID.APM5303.errorId(),
                    "Deepdive Class Histogram - Class Histogram is turned off from configuration file." },
            { ErrMsgID.APM5304.errorId(),
                    "Deepdive Class Histogram - JDK(tools.jar must be in classpath) is required for this feature." },
            { ErrMsgID.APM5305.errorId(), "Deepdive Class Histogram - JVM out of memory" },

            // Server errors
            { ErrMsgID.APMS0001.errorId(), "Error while creating TraceFacility for {0}" },
            { ErrMsgID.APMS0002.errorId(), "Unexpected path \"{0}\" in a URL to the engine. The URL is expected to start with \"{1}\""},
            { ErrMsgID.APMS0003.errorId(), "Unable to get the value of the managed object \"{0}\" because of the unexpected error {1}" }, 
            { ErrMsgID.APMS0004.errorId(), "The system does not contain a managed object with the path \"{0}\"" }, 
            // Configuration errors
            { ErrMsgID.APMS3001.errorId(), "Invalid configuration value provided" },
            { ErrMsgID.APMS3002.errorId(), "Internal error, failed to set configuration value" },
            { ErrMsgID.APMS3003.errorId(), "ignoring configuration change as it seems older than current configuration" },
            { ErrMsgID.APMS3004.errorId(), "Browser injection is turned off from configuration file" },

            //User Management Related Errors
            { ErrMsgID.APM4001.errorId(), "There is no tenant in the http header" },
            { ErrMsgID.APM4002.errorId(), "The tenant \"{0}\" is not valid"},
            { ErrMsgID.APM4003.errorId(), "Access denied for privilege \"{1}\" when accessed by tenant \"{0}\" with user \"{2}\"." }, 
            { ErrMsgID.APM4004.errorId(), "Unexpected status \"{1}\" from Authorization Service for access by tenant \"{0}\" with user \"{2}\"." },           
            { ErrMsgID.APM4005.errorId(), "The application named \"{0}\" does not exist"},
            { ErrMsgID.APM4006.errorId(), "The application named \"{0}\" has an invalid definition.  Valid syntax is: \"{1}\" "},
           
            //Beacon Related Errors
            { ErrMsgID.APM4900.errorId(), "Creation of Beacon Pool named \"{0}\" failed for tenant \"{1}\" Cause: \"{2}\" "},
            { ErrMsgID.APM4901.errorId(), "Creation of Beacon Pool named \"{0}\" failed for tenant \"{1}\" Cause: \"{2}\" "},
            { ErrMsgID.APM4902.errorId(), "Creation of Synthetic Test named \"{0}\" failed for tenant \"{1}\" Cause: \"{2}\" "},
            { ErrMsgID.APM4903.errorId(), "Unable to associate Synthetic Test named \"{0}\" with Beacon Pool named \"{1}\" for tenant \"{2}\" Cause: \"{3}\" "},
            { ErrMsgID.APM4904.errorId(), "Creation of Beacon named \"{0}\" failed for tenant \"{1}\" Cause: \"{2}\" "},
            
            /*Synthetic Monitoring Errors*/
            { ErrMsgID.APM4905.errorId(), "This type of test cannot be created without a script file."},
            { ErrMsgID.APM4906.errorId(), "A test cannot be null."},
            { ErrMsgID.APM4907.errorId(), "A test without location(s) cannot be created."},
            { ErrMsgID.APM4908.errorId(), "Test creation failed as available locations cannot be fetched."},
            { ErrMsgID.APM4909.errorId(), "Test creation or updation failed due to some internal error."},
            { ErrMsgID.APM4910.errorId(), "Test creation failed as file could not be uploaded successfully."},
            { ErrMsgID.APM4911.errorId(), "Location chosen is not one of the available locations. Provided: \"{0}\" Available: \"{1}\" "},
            { ErrMsgID.APM4912.errorId(), "Test frequency should be greater than 0 and less than 720."},
            { ErrMsgID.APM4913.errorId(), "Test frequency should be greater than 5 and less than 720 for this type of test."},
            { ErrMsgID.APM4914.errorId(), "Test name cannot be null or empty."},
            { ErrMsgID.APM4915.errorId(), "A test name can only contain alphabets, numbers, underscore and space."},
            { ErrMsgID.APM4916.errorId(), "Enter proper URL starting with http(s)."},
            { ErrMsgID.APM4917.errorId(), "The max limit for file size to upload is 10 KB."},
            { ErrMsgID.APM4918.errorId(), "Test creation failed as the association between test and location(s) failed."},
            { ErrMsgID.APM4919.errorId(), "Test creation failed as the association between test and application(s) failed."},
            { ErrMsgID.APM4920.errorId(), "Register mobile app failed because duplicate mobile app found."},
            { ErrMsgID.APM4921.errorId(), "Register mobile app failed, Please check your security key {0} is correct."},
            { ErrMsgID.APM4922.errorId(), "Only Java file can be uploaded."},
            { ErrMsgID.APM4923.errorId(), "Test Frequency cannot be less than 15 minutes when it is deployed to at least one public location"},
            { ErrMsgID.APM4924.errorId(), "Test is not yet ready for edit or delete operation."},
            { ErrMsgID.APM4925.errorId(), "Either there is no location with display name: {0} or no test has been created using it."},
            { ErrMsgID.APM4926.errorId(), "Can not Increment: Max Capacity has reached its upper limit {0}."},
            { ErrMsgID.APM4927.errorId(), "Test Deployment has not reached Max Capacity. Current test deployed: {0}, Max Capacity: {1}"},
            { ErrMsgID.APM4928.errorId(), "Can not Decrement: Max Capacity has reached its lower limit {0}."},
            { ErrMsgID.APM4929.errorId(), "Wrong Query Parameter used, it can be either 'increment' or 'decrement'"},
            { ErrMsgID.APM4930.errorId(), "Maximum capacity({0}) reached for location {1}. Contact Oracle Support."},

    	    /*Synthetic Monitoring Errors*/
    	    { ErrMsgID.APM4931.errorId(), "Test Frequency cannot be set less than 15 minutes for public location"},
    	    { ErrMsgID.APM4932.errorId(), "Auth type is not one of the accepted values."},
    	    { ErrMsgID.APM4933.errorId(), "Request type, method type and mime type cannot be null"},
    	    { ErrMsgID.APM4934.errorId(), "Response and status code cannot be null"},
    	    { ErrMsgID.APM4935.errorId(), "Status Code should be in range of 100 to 599."},
    	    { ErrMsgID.APM4936.errorId(), "Time out should be an integer value in the range of 30-60"}
        
    };
}
