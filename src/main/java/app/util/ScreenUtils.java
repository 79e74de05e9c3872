package app.util;

import android.content.res.Resources;

public class ScreenUtils {
    /** Converts dp to whole pixels using the system display density. */
    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
