/**
 * Reads the server's text answers: one "key=value" per line; the key ends at the first '=', the
 * value is the rest of the line, so '=', '&' and '?' in values (URLs) survive.
 */
final class KeyValueReader {

    /** The value stored under exactly this key; IllegalArgumentException when there is none. */
    static String getValue(String response, String key) {
        int start = 0;
        int length = response.length();
        while (start < length) {
            int end = response.indexOf('\n', start);
            if (end < 0) {
                end = length;
            }
            if (response.startsWith(key, start) && start + key.length() < end
                    && response.charAt(start + key.length()) == '=') {
                return response.substring(start + key.length() + 1, end);
            }
            start = end + 1;
        }
        throw new IllegalArgumentException(key);
    }
}
