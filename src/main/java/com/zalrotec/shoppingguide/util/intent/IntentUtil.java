/*
 * Opens a URL through an ACTION_VIEW intent that carries the caller's code as the "code" extra.
 */
package com.zalrotec.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 页面跳转
 */
public class IntentUtil {

    /**
     * 打开链接，code 为调用页面的编号（30000 整点抢商品，10000 商品…）
     */
    public static void openUrl(Context context, String url, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("code", code);
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
