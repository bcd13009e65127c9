package util;

public final class Utils {
    private Utils() {
    }

    /** Appends an already encoded query part to the URL. */
    public static String appendQuery(String url, String query) {
        return url + query;
    }

    /** A failed result for Dart with the given code, message and details, logged as well. */
    public static B5.o_2 report(String code, String message, String details) {
        return d3.z_2.r(code, message, details);
    }
}
