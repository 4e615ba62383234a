// Stand-in for the Google Mobile Ads SDK: its null check and its logging.
package c.e.b.b.a.v;

import android.util.Log;

public final class a_2 {

    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void E3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void p3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
