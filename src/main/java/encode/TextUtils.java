package encode;

/**
 * String helpers CLDC lacks.
 */
public final class TextUtils {
    /** Every occurrence of from in s replaced by to. */
    public static String replace(String s, String from, String to) {
        StringBuffer out = new StringBuffer();
        int start = 0;
        int i;
        while ((i = s.indexOf(from, start)) != -1) {
            out.append(s.substring(start, i)).append(to);
            start = i + from.length();
        }
        return out.append(s.substring(start)).toString();
    }
}
