package android.support.a;

import android.util.Log;

/** Debug logger; an instance also serves the screens as a plain placeholder object. */
public class a_2 {
    private static final String TAG = "PlayerWhist";

    public a_2() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    /** One seat's bid. */
    public static class a_3 {
        /** Books bid above six; 0 when the seat passed without bidding. */
        public int amount;
        /** "order_up" or "order_down". */
        public String order = "";
        /** The trump suit the seat chose, "N" for none. */
        public String c = "N";
        public boolean passed;
        public boolean noTrump;
        public boolean pending;
    }
}
