/*
 * Checks the five banner holder types inside a real ConvenientBanner. For each holder, Gson builds
 * a bean whose image field points at the server's banner image, and the bean is set as two pages.
 * The test waits until three pager children have loaded drawables, then clicks all three. The
 * listener must report positions 0 and 1 and no other position.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app408727.R;
import com.google.gson.Gson;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.model.CommonDoubleElevenBean;
import com.zalrotec.shoppingguide.model.DdqBannerBean;
import com.zalrotec.shoppingguide.model.RushBuyBannerBean;
import com.zalrotec.shoppingguide.model.TodayNewBannerBean;
import com.zalrotec.shoppingguide.model.db.Ad_Popularize_Data;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;

public class BannerHoldersTest extends AppTestBase {
    /**
     * Collects positions reported by the current holder's listener. All five creators share this
     * list, and it is cleared before each round of clicks.
     */
    private final List<Integer> clicked = new ArrayList<>();

    @Test
    public void eachBannerPageShowsItsBeansImageAndReportsItsPosition() throws Exception {
        show(() -> { AdBannerHolder h = new AdBannerHolder(); h.setListener((v, p) -> clicked.add(p)); return h; },
                Ad_Popularize_Data.class, "img_url");
        show(() -> { DdqBannerHolder h = new DdqBannerHolder(); h.setListener((v, p) -> clicked.add(p)); return h; },
                DdqBannerBean.class, "url");
        show(() -> { RushBuyBannerHolder h = new RushBuyBannerHolder(); h.setListener((v, p) -> clicked.add(p)); return h; },
                RushBuyBannerBean.class, "url");
        show(() -> { DoubleElevenBannerHolder h = new DoubleElevenBannerHolder(); h.setListener((v, p) -> clicked.add(p)); return h; },
                CommonDoubleElevenBean.class, "image");
        show(() -> { TodayNewBannerHolder h = new TodayNewBannerHolder(); h.setListener((v, p) -> clicked.add(p)); return h; },
                TodayNewBannerBean.class, "image");
    }

    /**
     * The key names the bean field that holds the image URL, because the field differs by bean
     * type (img_url, url, image). Gson parses the single-quoted JSON built from it.
     */
    private void show(CBViewHolderCreator<?> creator, Class<?> type, String key) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConvenientBanner banner = new ConvenientBanner(activity);
        activity.setContentView(banner);
        Object bean = new Gson().fromJson("{'" + key + "':'" + server.baseUrl() + "img/banner.png'}", type);
        banner.setPages(creator, Arrays.asList(bean, bean));
        // The banner's first child is treated as the container of page views.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        // Two beans but three children are expected. The wait ends only when all three have a
        // drawable, so the images have arrived from the server before any click.
        waitFor(() -> pager.getChildCount() == 3 && image(pager, 0).getDrawable() != null
                && image(pager, 1).getDrawable() != null && image(pager, 2).getDrawable() != null);
        clicked.clear();
        for (int i = 0; i < 3; i++) {
            image(pager, i).performClick();
        }
        // The clicks are compared as sets: three clicks over two positions repeat one of them, and
        // the child order need not match the page order.
        assertEquals(new TreeSet<>(Arrays.asList(0, 1)), new TreeSet<>(clicked));
    }

    private static ImageView image(ViewGroup pager, int page) {
        return (ImageView) pager.getChildAt(page).findViewById(R.id.img_new_banner);
    }
}
