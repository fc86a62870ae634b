/*
 * Creates and checks short checksum strings that tie two or more string parameters together, using
 * four algorithms registered by version name. The static initializer fills the registry and reads
 * the oracle.apmaas.common.checksum property to choose which algorithm calculateCheckSum uses,
 * falling back to V4. validateCheckSum instead chooses by the prefix of the checksum it is given,
 * so checksums made under another default still validate, and an unprefixed checksum goes to V1.
 * Both entry points catch exceptions and return an empty string or false. The randomized versions
 * write their random choices into the checksum so that validate can replay the same arithmetic.
 */
package oracle.apmaas.common.utility;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apmaas.common.utility.property.CommonProperty;

/*
 * This is a validation check for some URL parameters
 */
public class ChecksumUtil {

    /**
     * Failures are logged only at FINE, so rejected or failed checksums are silent at the default
     * logging level.
     */
    private static Logger logger = Logger.getLogger("oracle.apmaas.common.utility.CheckHashUtil");

    /**
     * Separates the numeric fields inside V1, V3 and V4 checksum strings.
     */
    private static final String DELIM = ",";

    static final String CHECKSUM_PROPERTY = "oracle.apmaas.common.checksum";

    /**
     * Keyed by getName(), filled only in the static block and read afterwards.
     */
    private static Map<String, CheckSum> checkers = new HashMap<>();
    private static CheckSum defaultChecker;

    static {
        CheckSum obj = new CheckSumV1();
        checkers.put(obj.getName(), obj);
        obj = new CheckSumV2();
        checkers.put(obj.getName(), obj);
        obj = new CheckSumV3();
        checkers.put(obj.getName(), obj);
        obj = new CheckSumV4();
        checkers.put(obj.getName(), obj);

        // A name that is not registered gets null from the map and falls through to the V4
        // fallback below, as an unset property does.
        String version = CommonProperty.getProperty(CHECKSUM_PROPERTY);
        if (version != null) {
            defaultChecker = checkers.get(version);
        }
        // Properties not set, fallback to use the latest
        if (defaultChecker == null) {
            defaultChecker = checkers.get(CheckSumV4.TYPE);
        }
    }

    /**
     * calculate takes the covered parameters without a checksum, while validate takes the same
     * parameters with the checksum appended as the last element.
     */
    interface CheckSum {

        // Return checksum string for the given parameters
        String calculate(String... params);

        // Return if given parameters match the given checksum
        boolean validate(String... params);

        // Return if the give checksum is associated with this version or not
        boolean typeOf(String checksum);
        
        /**
         * Registry key, equal to the prefix that typeOf tests for.
         */
        String getName();
    }


    /**
     * Returns {@code true} if provided arguments were checksummed correctly,
     * otherwise returns {@code false}.
     * <p>
     * Each version of the checksumming algorithm has a short name, such as
     * "V1", "V2", etc. The version whose name prefixes the checksum is looked
     * up from the instantiated map - if not found, a default algorithm
     * ({@link CheckSumV1}) is used to validate the string given as a parameter.
     * <p>
     * Last element in the list of parameters has to be the one which includes
     * the provided checksum.
     */
    public static boolean validateCheckSum(String... params) {
        // The checksum must be the last argument; the arguments before it are the data it covers.
        String checksum = params[params.length - 1];
        CheckSum obj = null;
        // The four prefixes differ, so at most one entry matches and the HashMap iteration order
        // does not affect the choice.
        for (Map.Entry<String, CheckSum> entry : checkers.entrySet()) {
            if (checksum != null && entry.getValue().typeOf(checksum)) {
                obj = entry.getValue();
                break;
            }
        }

        // Default to the algorithm first used
        if (obj == null) {
            // CheckSumV1 writes no prefix, so its checksums always land here. Null checksums also
            // land here, and V1 rejects them.
            obj = checkers.get(CheckSumV1.TYPE);
        }
        try {
            // Malformed input raises an exception that becomes false here: too few comma-separated
            // numbers, non-numeric tokens, or positions outside the parameters.
            return obj.validate(params);
        } catch (Exception e) {
            logger.log(Level.FINE, "Unexpected failure while trying to validate checksum, marking as failed. (" + e.toString() + ")", e);
            return false;
        }
    }

    /**
     * Calculates and returns a checksum string based on the provided parameters
     * using the default algorithm. Returns an empty string on failure.
     */
    public static String calculateCheckSum(String... params) {
        try {
            // An empty first or second parameter throws in every version, through nextInt(0) or
            // charAt(-1), so the result is then an empty string.
            return defaultChecker.calculate(params);
        } catch (Exception e) {
            logger.log(Level.FINE, "Unexpected failure while trying to calculate checksum. (" + e.toString() + ")", e);
            return "";
        }
    }

    /**
     * Implementation of the algorithm returning checksum.
     * <p>
     * Algorithm calculates the checksum using bitwise OR
     * operation (|) between the characters of the given parameters. Also a random
     * number is added to the calculated checksum to add entropy to the process.
     */
    static class CheckSumV1 implements CheckSum {

        // Indicates the name of the algorithm;
        static String TYPE = "V1";

        @Override
        public String getName() {
            return TYPE;
        }

        @Override
        public boolean typeOf(String checksum) {
            if (checksum.startsWith(TYPE)) return true;
            return false;
        }

        @Override
        public String calculate(String... params) {
            String param1 = params[0];
            String param2 = params[1];
            Random r = new Random();
            // Random start in the first parameter; every character from here to its end is folded
            // in.
            int pos1 = r.nextInt(param1.length());
            int pos2 = r.nextInt(param2.length());
            // pos3 is drawn from 0..len2-pos2-1 and raised to at least 1, so the span
            // pos2..pos2+pos3-1 stays inside the second parameter.
            int pos3 = r.nextInt(param2.length() - pos2);
            if (pos3 == 0) {
                pos3 = 1;
            }
            // Random offset below len1*len2 that is added between the two loops; it is written
            // into the checksum so validate can add the same value.
            int pos4 = r.nextInt(param1.length() * param2.length());
            int pos5 = 0;
            for (int tmp = pos1; tmp < param1.length(); tmp++) {
                pos5 |= param1.charAt(tmp);
            }
            pos5 += pos4;
            for (int tmp = 0; tmp < pos3; tmp++) {
                pos5 |= param2.charAt(pos2 + tmp);
            }
            // For "abc" and "xy" with pos1=1, pos2=0, pos3=1 (drawn 0, then raised) and pos4=4:
            // 'b'|'c' is 99, plus 4 is 103, OR 'x' (120) is 127. The result is "1,0,1,4,127", with
            // no version prefix.
            StringBuilder sb = new StringBuilder();
            sb.append(pos1).append(DELIM).append(pos2).append(DELIM).append(pos3).append(DELIM).append(pos4).append(DELIM)
                            .append(pos5);
            return sb.toString();
        }

        @Override
        public boolean validate(String... params) {
            String param1 = params[0];
            String param2 = params[1];
            String checksum = params[params.length - 1];
            if (checksum != null && checksum.length() > 0) {
                // Tokens are read in the order calculate wrote them: pos1, pos2, pos3, pos4, then
                // the expected sum. A missing token makes nextToken throw.
                StringTokenizer st = new StringTokenizer(checksum, DELIM);
                int pos1 = Integer.valueOf(st.nextToken());
                int pos2 = Integer.valueOf(st.nextToken());
                int pos3 = Integer.valueOf(st.nextToken());
                int pos4 = Integer.valueOf(st.nextToken());
                int sum = Integer.valueOf(st.nextToken());
                // These steps must match calculate exactly, because mixing OR with addition makes
                // the result depend on the order of operations.
                int pos5 = 0;
                for (int tmp = pos1; tmp < param1.length(); tmp++) {
                    pos5 |= param1.charAt(tmp);
                }
                pos5 += pos4;
                for (int tmp = 0; tmp < pos3; tmp++) {
                    pos5 |= param2.charAt(pos2 + tmp);
                }
                if (sum == pos5) {
                    return true;
                }
            }
            return false;
        }
    }

    /*
     * A simple checksum validation method with version two
     */
    static class CheckSumV2 implements CheckSum {

        // Indicates the name of the algorithm;
        static String TYPE = "V2";

        @Override
        public String getName() {
            return TYPE;
        }

        @Override
        public boolean typeOf(String checksum) {
            if (checksum.startsWith(TYPE)) return true;
            return false;
        }

        /**
         * Constant ORed into every V2 value, so only the last characters of the two parameters
         * vary the result.
         */
        private static int Magic = 9699691;

        @Override
        public String calculate(String... params) {
            String param1 = params[0];
            String param2 = params[1];

            // Only the final character of each parameter contributes, and nothing is random, so
            // the same inputs always give the same checksum.
            char c1 = param1.charAt(param1.length() - 1);
            char c2 = param2.charAt(param2.length() - 1);

            int num = c1 | c2 | Magic;
            // Output is "V2" followed by the decimal number, the prefix typeOf looks for.
            StringBuilder sb = new StringBuilder(TYPE);
            sb.append(num);
            return sb.toString();
        }

        @Override
        public boolean validate(String... params) {
            String param1 = params[0];
            String param2 = params[1];
            String checksum = params[params.length - 1];

            if (checksum != null && checksum.length() > 0) {
                // Strips the prefix before parsing. A non-numeric remainder throws
                // NumberFormatException, which validateCheckSum turns into false.
                checksum = checksum.substring(TYPE.length());
                char c1 = param1.charAt(param1.length() - 1);
                char c2 = param2.charAt(param2.length() - 1);
                int num = c1 | c2 | Magic;
                int sum = Integer.valueOf(checksum);
                if (sum == num) {
                    return true;
                }
            }
            return false;
        }
    }

    /*
     * A simple modified checksum validation method with version three
     */
    static class CheckSumV3 implements CheckSum {

        // Indicates the name of the algorithm;
        static String TYPE = "V3";

        @Override
        public String getName() {
            return TYPE;
        }

        @Override
        public boolean typeOf(String checksum) {
            if (checksum.startsWith(TYPE)) return true;
            return false;
        }

        @Override
        public String calculate(String... params) {
            String param1 = params[0];
            String param2 = params[1];
            Random r = new Random();
            int pos1 = r.nextInt(param1.length());
            int pos2 = r.nextInt(param2.length());
            int pos3 = r.nextInt(param2.length() - pos2);
            if (pos3 == 0) {
                pos3 = 1;
            }
            int pos4 = r.nextInt(param1.length() * param2.length());
            int pos5 = 0;
            // Unlike V1, the first parameter's characters are summed rather than ORed. With "abc",
            // "xy", pos1=1, pos2=0, pos3=1 and pos4=4: 98+99 is 197, plus 4 is 201, OR 120 is 249.
            for (int tmp = pos1; tmp < param1.length(); tmp++) {
                pos5 += param1.charAt(tmp);
            }
            pos5 += pos4;
            for (int tmp = 0; tmp < pos3; tmp++) {
                pos5 |= param2.charAt(pos2 + tmp);
            }
            // The prefix is followed directly by pos1 with no delimiter, giving "V31,0,1,4,249"
            // for the example above. validate strips exactly TYPE.length() characters.
            StringBuilder sb = new StringBuilder(TYPE);
            sb.append(pos1).append(DELIM).append(pos2).append(DELIM).append(pos3).append(DELIM).append(pos4).append(DELIM)
                            .append(pos5);
            return sb.toString();
        }

        @Override
        public boolean validate(String... params) {
            String param1 = params[0];
            String param2 = params[1];
            String checksum = params[params.length - 1];
            if (checksum != null && checksum.length() > 0) {
                // The remainder has V1's five-field layout, so the tokens are parsed the same way.
                checksum = checksum.substring(TYPE.length());
                StringTokenizer st = new StringTokenizer(checksum, DELIM);
                int pos1 = Integer.valueOf(st.nextToken());
                int pos2 = Integer.valueOf(st.nextToken());
                int pos3 = Integer.valueOf(st.nextToken());
                int pos4 = Integer.valueOf(st.nextToken());
                int sum = Integer.valueOf(st.nextToken());
                int pos5 = 0;
                for (int tmp = pos1; tmp < param1.length(); tmp++) {
                    pos5 += param1.charAt(tmp);
                }
                pos5 += pos4;
                for (int tmp = 0; tmp < pos3; tmp++) {
                    pos5 |= param2.charAt(pos2 + tmp);
                }
                if (sum == pos5) {
                    return true;
                }
            }
            return false;
        }
    }

    /*
     * A simple modified checksum validation method with version four for validating all parameters
     */
    static class CheckSumV4 implements CheckSum {

        // Indicates the name of the algorithm;
        static String TYPE = "V4";

        @Override
        public String getName() {
            return TYPE;
        }

        @Override
        public boolean typeOf(String checksum) {
            if (checksum.startsWith(TYPE)) return true;
            return false;
        }

        @Override
        public String calculate(String... params) {
            String param1 = params[0];
            String param2 = params[1];
            Random r = new Random();
            int pos1 = r.nextInt(param1.length());
            int pos2 = r.nextInt(param2.length());
            int pos3 = r.nextInt(param2.length() - pos2);
            if (pos3 == 0) {
                pos3 = 1;
            }
            // The bound grows with both lengths and the argument count. With "abc", "xy" and one
            // extra parameter, params.length is 3 and pos4 is below (3+2+3)*3 = 24.
            int pos4 = r.nextInt((param1.length() + param2.length() + params.length) * params.length);
            int pos5 = 0;
            for (int tmp = pos1; tmp < param1.length(); tmp++) {
                pos5 += param1.charAt(tmp);
            }
            pos5 += pos4;
            for (int tmp = 0; tmp < pos3; tmp++) {
                pos5 |= param2.charAt(pos2 + tmp);
            }
            StringBuilder sb = new StringBuilder();
            // Each parameter after the first two gets its own random start pos6. From there,
            // characters at even indexes are added and those at odd indexes are ORed, and each
            // pos6 is appended in parameter order. An empty extra parameter makes nextInt(0)
            // throw.
            for (int i = 2; i < params.length; i++) {
                String param3 = params[i];
                int pos6 = r.nextInt(param3.length());
                for (int tmp = pos6; tmp < param3.length(); tmp++) {
                    if (tmp % 2 == 0) {
                        pos5 += param3.charAt(tmp);
                    } else {
                        pos5 |= param3.charAt(tmp);
                    }
                }
                sb.append(DELIM).append(pos6);
            }
            // Format: "V4", then pos1,pos2,pos3,pos4,sum, followed by one ",pos6" per extra
            // parameter.
            StringBuilder res = new StringBuilder(TYPE);
            res.append(pos1).append(DELIM).append(pos2).append(DELIM).append(pos3).append(DELIM).append(pos4).append(DELIM)
                            .append(pos5).append(sb.toString());
            return res.toString();
        }

        @Override
        public boolean validate(String... params) {
            // Catches its own failures, so a malformed checksum returns false even when this class
            // is called directly.
            try {
                String param1 = params[0];
                String param2 = params[1];
                int p1len = param1.length();
                int p2len = param2.length();
                String checksum = params[params.length - 1];
                if (checksum != null && checksum.length() > 0) {
                    checksum = checksum.substring(TYPE.length());
                    StringTokenizer st = new StringTokenizer(checksum, DELIM);
                    int pos1 = Integer.valueOf(st.nextToken());
                    int pos2 = Integer.valueOf(st.nextToken());
                    int pos3 = Integer.valueOf(st.nextToken());
                    int pos4 = Integer.valueOf(st.nextToken());
                    int sum = Integer.valueOf(st.nextToken());
                    int pos5 = 0;
                    for (int tmp = pos1; tmp < p1len; tmp++) {
                        pos5 += param1.charAt(tmp);
                    }
                    pos5 += pos4;
                    for (int tmp = 0; tmp < pos3; tmp++) {
                        // A position past the end of the second parameter ends in false, either
                        // here or through the exception caught below.
                        if (pos2 + tmp > p2len) {
                            return false;
                        }
                        pos5 |= param2.charAt(pos2 + tmp);
                    }
                    // The last element is the checksum, so the extra parameters run from index 2
                    // to length-2, matching the indexes calculate saw without it. Too few pos6
                    // tokens throw and are rejected.
                    for (int i = 2; i < params.length - 1; i++) {
                        int pos6 = Integer.valueOf(st.nextToken());
                        String param3 = params[i];
                        int p3len = param3.length();
                        for (int tmp = pos6; tmp < p3len; tmp++) {
                            if (tmp % 2 == 0) {
                                pos5 += param3.charAt(tmp);
                            } else {
                                pos5 |= param3.charAt(tmp);
                            }
                        }
                    }
                    // Extra pos6 tokens left in the checksum are not read, so they do not affect
                    // the comparison.
                    if (sum == pos5) {
                        return true;
                    }
                    return false;
                }
                return false;
            } catch (Exception e) {
                logger.log(Level.FINE,
                                "Unexpected failure while trying to validate checksum, marking as failed. (" + e.toString() + ")", e);
                return false;
            }
        }
    }
}
