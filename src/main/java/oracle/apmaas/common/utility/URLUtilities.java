package oracle.apmaas.common.utility;

/**
 * URL helpers.
 */
public final class URLUtilities {

    /**
     * Characters java.net.URI refuses in the user info, path, query and fragment.
     */
    private static final String ILLEGAL_CHARS = " \"<>\\^`{|}[]#"; //$NON-NLS-1$
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private URLUtilities() {
    }

    /**
     * Percent-encodes, as the %XX of each UTF-8 byte, every character that java.net.URI refuses
     * in a URI component: space, control characters, non-ASCII, " &lt; &gt; \ ^ ` { | } [ ] and #,
     * and a '%' that does not start a %XX escape. Everything else, an existing escape included,
     * is kept. For example "/a b/c?x=[1]" gives "/a%20b/c?x=%5B1%5D".
     *
     * @param value a URI component, or null
     * @return the encoded component, or null for null
     */
    public static String encodeURI(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            boolean escape = c == '%' && (i + 2 >= value.length()
                    || !isHexDigit(value.charAt(i + 1)) || !isHexDigit(value.charAt(i + 2)));
            if (c > 0x20 && c < 0x7F && ILLEGAL_CHARS.indexOf(c) == -1 && !escape) {
                sb.append(c);
                continue;
            }
            int end = Character.isHighSurrogate(c) && i + 1 < value.length() ? i + 2 : i + 1;
            for (byte b : StringUtil.getUTF8Bytes(value.substring(i, end))) {
                sb.append('%').append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
            }
            i = end - 1;
        }
        return sb.toString();
    }

    private static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }
}
