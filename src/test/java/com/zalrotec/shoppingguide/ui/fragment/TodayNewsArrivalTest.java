/*
 * Tests the category pages inside the Today tab's pager and supplies the static helpers that
 * IndexTodayNewsTest imports. page reads a page fragment from the pager's adapter. open selects a
 * page and waits until its list has the given item count and a holder at position 2. title reads
 * the goods name from a laid-out row. The tests cover a category page's image header and
 * re-sorting, empty and imageless categories, and a goods click that records a footprint and opens
 * its link. They also cover the scroll counter with its to-top button, and a failed refresh
 * recovered through the page's reload button.
 */
package com.zalrotec.shoppingguide.ui.fragment;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.helper.BrowseHelper;
import com.zalrotec.shoppingguide.ui.activity.IndexActivity;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TodayNewsArrivalTest extends AppTestBase {

    static IndexTodayNewsArrivalFragment page(int i) {
        return (IndexTodayNewsArrivalFragment) ((FragmentStatePagerAdapter) IndexTodayNewsFragment.viewPager.getAdapter()).getItem(i);
    }

    static RecyclerView list(int i) {
        return page(i).getRecyclerView();
    }

    static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers wait or scroll first.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString();
    }

    static RecyclerView open(int page, int rows) throws Exception {
        IndexTodayNewsFragment.viewPager.setCurrentItem(page);
        RecyclerView list = list(page);
        // On category pages, position 2 is the first goods row, so a holder there means goods are
        // laid out.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    static IndexActivity start() throws Exception {
        IndexActivity activity = startIndex(0);
        // The pager gets its adapter only after the categories arrive, so helpers that read the
        // adapter must wait for it.
        waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null);
        return activity;
    }

    // category 美食零食: its image header, the order view, goods in data order; 价格 re-sorts by price
    @Test
    public void categoryPageShowsHeaderAndGoodsSortedByTheChosenOrder() throws Exception {
        start();
        // 6 + 3 means six goods and three more items; position 2 holds the first goods.
        RecyclerView list = open(2, 6 + 3);
        ImageView image = (ImageView) list.findViewById(R.id.image_category_list_header1);
        waitFor(() -> image.getDrawable() != null && image.isShown());
        assertTrue(title(list, 2).endsWith("坚果 零食大礼包 每日坚果"));
        ViewGroup order = (ViewGroup) list.findViewById(R.id.item_order_view_today_category);
        // The order view's fourth child selects the price order, after which a different goods
        // comes first.
        order.getChildAt(3).performClick();
        waitFor(() -> title(list, 2).endsWith("海苔 儿童零食 即食"));
        assertTrue(title(list, 3).endsWith("辣条 零食 小包装 网红"));
    }

    // 数码配件 has no goods: the empty view; 个护清洁 has no image: header image hidden
    @Test
    public void emptyCategoryShowsEmptyViewAndImagelessHeaderHides() throws Exception {
        start();
        // 3 + 1 items and no goods: the wait for the request and the settle let the empty answer
        // be shown.
        RecyclerView empty = open(4, 3 + 1);
        // The fifth category is requested with cid=4, an empty tag and order 0.
        waitFor(() -> server.requests().contains("goods/list?cid=4&tag=&order=0"));
        settle();
        assertTrue(empty.findViewById(R.id.relative_empty_base).isShown());
        RecyclerView noImage = open(3, 7 + 3);
        // A category with goods has no empty view in its list, and its header image is GONE
        // because the category has no image.
        assertNull(noImage.findViewById(R.id.relative_empty_base));
        assertEquals(View.GONE, noImage.findViewById(R.id.image_category_list_header1).getVisibility());
    }

    @Test
    public void goodsClickRecordsFootprintAndOpensItsLink() throws Exception {
        start();
        RecyclerView list = open(0, 12 + 1);
        // The click must add goods 1014 at the head of the browse list and start an activity with
        // its server link.
        list.getChildAt(0).performClick();
        assertEquals("1014", new BrowseHelper().getBrowseList(RuntimeEnvironment.getApplication()).get(0).getId());
        assertEquals(server.baseUrl() + "goods/1014",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    // scrolling shows "current/total" and the to-top button, which goes back to the first row
    @Test
    public void floatCounterFollowsScrollAndToTopReturns() throws Exception {
        IndexActivity activity = start();
        RecyclerView list = open(0, 12 + 1);
        // At the last position, the counter reads 12 of 12 and the float button appears.
        list.scrollToPosition(12);
        settle();
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertTrue(activity.findViewById(R.id.relative_float_btn).isShown());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        settle();
        // To-top returns the grid to position 0 and hides the float button again.
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(activity.findViewById(R.id.relative_float_btn).isShown());
    }

    // pull-to-refresh reloads the tabs too; a failed one shows the page's error layout; its reload brings the goods back
    @Test
    public void failedRefreshShowsErrorLayoutAndReloadRecovers() throws Exception {
        IndexActivity activity = start();
        RecyclerView list = open(1, 9 + 3);
        IndexTodayNewsArrivalFragment page = page(1);
        server.setFailing(true);
        // The request count taken before the refresh limits the search for today/classify to
        // requests the refresh made.
        int seen = server.requests().size();
        page.getSwipeLayout().setRefreshing(true);
        View error = page.getErrorReloadLayout();
        // The wait needs both the error layout and a stopped indicator, so a failure that leaves
        // the indicator running times out here.
        waitFor(() -> error.isShown() && !page.getSwipeLayout().isRefreshing());
        assertTrue(server.requests().subList(seen, server.requests().size()).contains("today/classify"));
        server.setFailing(false);
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> !error.isShown());
        // Only the page shows its error; the outer Today error layout stays hidden.
        assertFalse(IndexTodayNewsTest.todayError(activity).isShown());
        // After the reload, page 1 again shows the goods it had before the failure.
        assertTrue(title(list, 2).endsWith("不锈钢 保温杯 500ml 大容量"));
    }
}
