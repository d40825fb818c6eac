/*
 * Contract for the personal-center page, exposing the host activity, the cache-size label, the
 * version-name labels and layout, and the top logo image.
 */
package com.zalrotec.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Info: 个人中心 View
 */
public interface IndexPersonalView {

    Activity getHostActivity();

    TextView getCacheSizeView();

    TextView getVersionNameRemindView();

    TextView getVersionNameView();

    TextView getVersionNameNotificationView();

    LinearLayout getVersionNameLayout();

    ImageView getTopLogoView();
}
