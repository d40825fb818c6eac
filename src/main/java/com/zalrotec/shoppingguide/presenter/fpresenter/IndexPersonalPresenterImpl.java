/*
 * Backs the personal-centre screen. loadPersonalData shows the cache size, the installed version
 * name and the logo, then compares the server's latest version with the installed one to toggle
 * the update hint. checkUpdate does the same comparison but shows a tip and opens the download
 * url. openPage and openOrderPage map fixed codes to an activity or to pages under the api base
 * url. clearCache deletes the cache directory's contents and then measures it again. Version
 * requests run on the io scheduler and deliver on the main thread, and failures only print their
 * stack trace.
 */
package com.zalrotec.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.zalrotec.shoppingguide.model.response.ResponseVersion;
import com.zalrotec.shoppingguide.net.ApiClient;
import com.zalrotec.shoppingguide.presenter.fpresenter.contract.IndexPersonalPresenter;
import com.zalrotec.shoppingguide.ui.activity.BrowseHistoryActivity;
import com.zalrotec.shoppingguide.ui.fragment.contract.IndexPersonalView;
import com.zalrotec.shoppingguide.ui.widget.tip.TipHelper;
import com.zalrotec.shoppingguide.util.intent.IntentUtil;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

import java.io.File;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Info: 个人中心 Presenter
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    private static String baseUrl() {
        // Follows the shopguide.api property, so page, image and share links point at the same
        // server as the api requests.
        return ApiClient.baseUrl("http://mapi.shopguide.example/");
    }

    @Override
    public void loadPersonalData() {
        Activity activity = view.getHostActivity();
        // The cache size is shown at once, without waiting for the version request.
        showCacheSize();
        view.getVersionNameView().setText(getVersionName());
        ImageLoader.load(activity, baseUrl() + "img/logo.png", view.getTopLogoView());
        loadLatestVersion(new Action1<ResponseVersion>() {
            @Override
            public void call(ResponseVersion responseVersion) {
                if (responseVersion != null && responseVersion.getStatus() == 0) {
                    String versionName = responseVersion.getData().getVersion_name();
                    // 有新版本时显示提醒
                    if (isNewer(versionName, getVersionName())) {
                        view.getVersionNameRemindView().setVisibility(View.VISIBLE);
                        view.getVersionNameRemindView().setText("发现新版本");
                        view.getVersionNameNotificationView().setVisibility(View.VISIBLE);
                        // For example, a versionName of "1.3.0" is shown as "V1.3.0".
                        view.getVersionNameNotificationView().setText("V" + versionName);
                    } else {
                        view.getVersionNameRemindView().setVisibility(View.GONE);
                        view.getVersionNameNotificationView().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 服务器最新版本，失败时保持原样
     */
    private void loadLatestVersion(Action1<ResponseVersion> onVersion) {
        ApiClient.create("http://mapi.shopguide.example/")
                .getLatestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onVersion, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void openPage(int code) {
        Activity activity = view.getHostActivity();
        // Codes other than these four do nothing; the matching code is passed on as IntentUtil's
        // code argument.
        switch (code) {
            // 浏览足迹
            case 20005:
                activity.startActivity(new Intent(activity, BrowseHistoryActivity.class));
                break;
            // 意见反馈
            case 20006:
                IntentUtil.openUrl(activity, baseUrl() + "page/suggestion", code);
                break;
            // 客服
            case 20007:
                IntentUtil.openUrl(activity, baseUrl() + "page/service", code);
                break;
            // 关于我们
            case 20008:
                IntentUtil.openUrl(activity, baseUrl() + "page/about", code);
                break;
            default:
                break;
        }
    }

    @Override
    public void clearCache() {
        // Only the contents are deleted and the cache directory itself stays; the size shown
        // afterwards reflects whatever could not be removed.
        deleteContents(view.getHostActivity().getCacheDir());
        showCacheSize();
    }

    @Override
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "每天都有优惠好货，快来看看：" + baseUrl() + "page/about");
        view.getHostActivity().startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void checkUpdate() {
        loadLatestVersion(new Action1<ResponseVersion>() {
            @Override
            public void call(ResponseVersion responseVersion) {
                if (responseVersion != null && responseVersion.getStatus() == 0) {
                    String versionName = responseVersion.getData().getVersion_name();
                    if (isNewer(versionName, getVersionName())) {
                        TipHelper.show("发现新版本 V" + versionName);
                        // The download url comes from the server's answer, not from the api base
                        // url.
                        IntentUtil.openUrl(view.getHostActivity(), responseVersion.getData().getUrl(), 20009);
                    } else {
                        TipHelper.show("已是最新版本");
                    }
                }
            }
        });
    }

    @Override
    public void openOrderPage(int code) {
        String page;
        switch (code) {
            // 购物车
            case 30001:
                page = "page/cart";
                break;
            // 我的订单
            case 30002:
                page = "page/order";
                break;
            // 物流
            case 30003:
                page = "page/logistics";
                break;
            // 售后
            case 30004:
                page = "page/after-sale";
                break;
            default:
                // Unknown codes return here without opening anything.
                return;
        }
        IntentUtil.openUrl(view.getHostActivity(), baseUrl() + page, code);
    }

    private void showCacheSize() {
        view.getCacheSizeView().setText(formatSize(getFolderSize(view.getHostActivity().getCacheDir())));
    }

    private String getVersionName() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields an empty name, which isNewer reads as a single segment of
            // 0, so any remote version above 0 counts as newer.
            return "";
        }
    }

    // 逐段比较版本号，如 1.2.10 > 1.2.9
    private static boolean isNewer(String remote, String local) {
        // split takes a regex, so the dot is escaped; an unescaped "." would match every
        // character.
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        // Missing segments count as 0, so "1.2" equals "1.2.0". The first differing segment
        // decides: 1.2.10 against 1.2.9 compares 10 with 9 numerically and returns true.
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? Integer.parseInt(r[i]) : 0;
            // An empty local segment reads as 0; for example, an empty local name splits into one
            // empty segment.
            int b = i < l.length && !l[i].isEmpty() ? Integer.parseInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so its own length is counted; a directory
        // instead sums its children recursively.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            deleteContents(f);
            f.delete();
        }
    }

    // 如 0.0B、12.3KB、1.2MB
    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int i = 0;
        // Divides by 1024 until the value drops below 1024 or the unit reaches GB. For example,
        // 1536 gives 1.5 and "1.5KB", while 0 gives "0.0B".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
