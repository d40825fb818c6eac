/*
 * Converts between dp and pixels using the screen density and rounds by adding 0.5 before
 * truncating; for example, 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5 px.
 */
package com.zalrotec.shoppingguide.util.tool;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtil {

    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
