package oracle.apmaas.common.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * String helpers shared by the utility classes: emptiness tests, parameter replacement,
 * Base64, hex and URL encodings, list conversions and UTF-8 conversions.
 */
public final class StringUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String UTF8_ENCODING = "UTF-8"; //$NON-NLS-1$
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private StringUtil() {
    }

    /**
     * @return true for null or "" (a string of spaces is not empty)
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * Replaces every ${name} in the source by the value the map holds for name.
     *
     * @param source text holding ${name} parameters
     * @param params parameter values by name
     * @return the replaced text
     * @throws IllegalStateException if a ${ is not closed or names a parameter the map does not hold
     */
    public static String replaceParams(String source, Map params) throws IllegalStateException {
        StringBuilder result = new StringBuilder(source.length());
        int from = 0;
        int start;
        while ((start = source.indexOf("${", from)) != -1) {
            int end = source.indexOf('}', start + 2);
            if (end == -1) {
                throw new IllegalStateException("Unterminated parameter " + source.substring(start));
            }
            String name = source.substring(start + 2, end);
            if (params == null || !params.containsKey(name)) {
                throw new IllegalStateException("Unknown parameter " + name);
            }
            result.append(source, from, start).append(params.get(name));
            from = end + 1;
        }
        return result.append(source.substring(from)).toString();
    }

    /**
     * @return standard Base64 with padding
     */
    public static String toBase64String(byte[] value) {
        return Base64.getEncoder().encodeToString(value);
    }

    /**
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static byte[] fromBase64String(String value) {
        return Base64.getDecoder().decode(value);
    }

    /**
     * @return two lower-case hex digits a byte, no separators
     */
    public static String toHexString(byte[] value) {
        char[] hex = new char[value.length * 2];
        for (int i = 0; i < value.length; i++) {
            hex[2 * i] = HEX_DIGITS[(value[i] >> 4) & 0x0F];
            hex[2 * i + 1] = HEX_DIGITS[value[i] & 0x0F];
        }
        return new String(hex);
    }

    /**
     * UTF-8 percent-encoding with a space as %20, so the result is fit for a URI path segment.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, UTF8_ENCODING).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * UTF-8 form decoding: '+' reads as a space.
     */
    public static String urlDecode(String value) {
        try {
            return URLDecoder.decode(value, UTF8_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the trimmed, non-empty parts of the text between literal delimiters
     */
    public static List<String> makeList(String text, String delimiter) {
        List<String> list = new ArrayList<String>();
        int from = 0;
        while (from <= text.length()) {
            int end = text.indexOf(delimiter, from);
            if (end == -1) {
                end = text.length();
            }
            String part = text.substring(from, end).trim();
            if (part.length() > 0) {
                list.add(part);
            }
            from = end + delimiter.length();
        }
        return list;
    }

    /**
     * @return the items joined by the separator
     */
    public static String makeString(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<?> it = items.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    public static byte[] getUTF8Bytes(String value) {
        return value.getBytes(UTF8);
    }

    public static String createUTF8String(byte[] value) {
        return new String(value, UTF8);
    }
}
