/*
 * Tests the 9.9 home tab, whose IndexNineNineFragment holds a pager of NineNineListFragment pages
 * with a tab strip above it. startTab opens tab 1 and clears PageStatAgent.EVENTS. It stores the
 * host fragment, pager and strip in fields that page and the tests reuse. column builds and binds
 * a fresh holder for each adapter position instead of reading laid-out rows, so rows can be
 * checked without scrolling. The tests cover the tag tabs and goods, page stats when switching
 * pages, sort order and the refresh request, rebuilding the host view, and error recovery.
 */
package com.zalrotec.shoppingguide.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.xckj.stat.sdk.agent.PageStatAgent;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zalrotec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NineNineListTest extends AppTestBase {
    /**
     * Prefix of the page names recorded as start and end events; the tag name follows it.
     */
    private static final String STAT = "NineNineListFragment_categoryTag=";
    /**
     * Titles of the 9.9精选 goods in the order the server returns them; several tests compare
     * against this list.
     */
    private static final List<String> JINGXUAN = Arrays.asList("软毛 牙刷 10支装 家庭装", "儿童牙刷 卡通 软毛",
            "辣条 零食 小包装 网红", "海苔 儿童零食 即食", "洗脸巾 一次性 纯棉", "早餐 零食饼干 整箱", "湿巾 婴儿 手口 80抽");
    private ViewPager pager;
    private CustomTabLayout strip;
    private Fragment nine;

    private NineNineListFragment startTab() throws Exception {
        PageStatAgent.EVENTS.clear();
        // Finds the IndexNineNineFragment among the activity's fragments and keeps its pager and
        // strip for the later calls.
        for (Fragment f : startIndex(1).getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexNineNineFragment) {
                nine = f;
                pager = f.getView().findViewById(R.id.viewpager);
                strip = f.getView().findViewById(R.id.custom_smart_text_tab);
            }
        }
        return page(0);
    }

    private NineNineListFragment page(int i) {
        return (NineNineListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    // the texts of view id in the goods rows
    private static List<String> column(NineNineListFragment page, int id) {
        RecyclerView list = page.getRecyclerView();
        RecyclerView.Adapter a = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Binding a new holder at each position reads rows outside the visible area too. Rows
            // without the requested view, such as non-goods rows, add nothing.
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            TextView text = h.itemView.findViewById(id);
            // Removes the sequence of two ideographic spaces and a tab from the text, so titles
            // compare as plain strings.
            if (text != null) texts.add(text.getText().toString().replace("\u3000\u3000\t", ""));
        }
        return texts;
    }

    private static List<String> titles(NineNineListFragment page) {
        return column(page, R.id.item_snap_recycler_tv_goods_name);
    }

    @Test // the 9.9 tab: both tag tabs, the first page's goods in data order
    public void nineTabShowsTagTabsAndFirstPagesGoods() throws Exception {
        NineNineListFragment first = startTab();
        assertEquals("9.9精选", "" + strip.getTabView(0).getText());
        assertEquals("9.9居家", "" + strip.getTabView(1).getText());
        assertEquals(JINGXUAN, titles(first));
        // The loading layout must be hidden once goods are shown.
        assertFalse(first.getLoadingLayout().isShown());
        // Showing the first page records a start event for its tag.
        assertTrue(PageStatAgent.EVENTS.contains("start:" + STAT + "9.9精选"));
    }

    @Test // page 2 loads its own tag's goods when shown; page stats end page 1 and start page 2
    public void secondTagPageLoadsItsOwnGoodsAndSwapsPageStats() throws Exception {
        NineNineListFragment first = startTab();
        // Cleared so that only events caused by the tab switch are compared.
        PageStatAgent.EVENTS.clear();
        strip.getTabView(1).performClick();
        // Page 1 fills only after it is shown and its request has been answered, hence the wait.
        waitFor(() -> titles(page(1)).size() > 0);
        assertEquals(1, strip.getCurrentTab());
        assertEquals(Arrays.asList("不锈钢 保温杯 500ml 大容量", "保温杯套 硅胶 防烫", "收纳盒 抽屉式 桌面 整理",
                "厨房 抹布 吸水 不掉毛", "衣架 防滑 无痕 20个", "牙刷架 壁挂 免打孔", "垃圾袋 加厚 手提式"), titles(page(1)));
        // The first page keeps its own goods after the switch.
        assertEquals(JINGXUAN, titles(first));
        // Exact list: the switch ends the first page's stat before starting the second's, and
        // nothing else is recorded.
        assertEquals(Arrays.asList("end:" + STAT + "9.9精选", "start:" + STAT + "9.9居家"), PageStatAgent.EVENTS);
    }

    @Test // order change re-sorts; refresh reloads in that order and stops the indicator
    public void orderChangeReSortsAndRefreshReloads() throws Exception {
        NineNineListFragment first = startTab();
        // The order view's third child is the order that appears as order=2 in the refresh request
        // checked below.
        first.getOrderView().getChildAt(2).performClick();
        waitFor(() -> !first.getLoadingLayout().isShown());
        assertEquals(Arrays.asList("15000", "12000", "9100", "6700", "5400", "5200", "2300"),
                column(first, R.id.item_snap_recycler_tv_sale_num));
        // The request count taken before the refresh makes the next recorded request the refresh's
        // own.
        int requests = server.requests().size();
        first.getSwipeLayout().setRefreshing(true);
        waitFor(() -> !first.getSwipeLayout().isRefreshing());
        // The refresh must repeat the chosen order, with an empty cid and the page's tag.
        assertEquals("goods/list?cid=&tag=9.9精选&order=2", server.requests().get(requests));
    }

    @Test // the tab's view made again on the same fragment still has two pages and two tabs
    public void viewMadeAgainKeepsTwoPagesAndTwoTabs() throws Exception {
        startTab();
        // Detaching and then attaching rebuilds the host's view on the same fragment instance, and
        // commitNow applies each step at once.
        nine.getFragmentManager().beginTransaction().detach(nine).commitNow();
        nine.getFragmentManager().beginTransaction().attach(nine).commitNow();
        // The fields are read again because the old pager and strip belonged to the destroyed
        // view.
        pager = nine.getView().findViewById(R.id.viewpager);
        strip = nine.getView().findViewById(R.id.custom_smart_text_tab);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, strip.getTabCount());
        // Finds the first page by the tag FragmentPagerAdapter gives its pages,
        // android:switcher:<pager id>:<position>.
        waitFor(() -> JINGXUAN.equals(titles((NineNineListFragment) nine.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0"))));
    }

    @Test // failure shows the error layout; its reload button loads the goods
    public void failureShowsErrorLayoutAndReloadRecovers() throws Exception {
        server.setFailing(true);
        NineNineListFragment first = startTab();
        // With the server failing, the first load must end in the error layout with the loading
        // layout hidden.
        assertTrue(first.getErrorLayout().isShown());
        assertFalse(first.getLoadingLayout().isShown());
        server.setFailing(false);
        first.getReloadButton().performClick();
        waitFor(() -> !first.getErrorLayout().isShown());
        assertEquals(JINGXUAN, titles(first));
    }
}
