/*
 * Tests the rush-hour tab (IndexDdqFragment, tab 2) and the every-rush tab (EveryRushingFragment,
 * tab 3) against server rounds placed around the current hour. home starts a tab and stores its
 * visible host fragment in host. list finds one of that host's pages by the tag
 * FragmentPagerAdapter gives it, then waits for the expected row count. round formats a start time
 * relative to the current hour, so tags and tab texts can be compared. Countdown tests advance the
 * main looper's clock with idle and read the minutes and seconds back from a row. The h2000dp
 * screen gives the lists room to lay out their rows without scrolling.
 */
package com.zalrotec.shoppingguide.ui.fragment.every;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.zalrotec.shoppingguide.model.EveryRushGoodsBean;
import com.zalrotec.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zalrotec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp")
public class RushTest extends AppTestBase {
    /**
     * The host fragment of the tab last opened by home; list reads its child pages.
     */
    private Fragment host;

    private View home(int tab) throws Exception {
        for (Fragment f : startIndex(tab).getSupportFragmentManager().getFragments()) {
            // Keeps the visible fragment of either host type and skips the other home fragments.
            if (f.isVisible() && (f instanceof IndexDdqFragment || f instanceof EveryRushingFragment)) {
                host = f;
            }
        }
        return host.getView();
    }

    // the host's page pos, once its list has the rows (goods + footer)
    private RecyclerView list(int pos, int rows) throws Exception {
        // The two hosts give their pagers different ids, and the page tag includes the pager id.
        int pager = host instanceof IndexDdqFragment ? R.id.viewpager : R.id.vp_every_rushing;
        Fragment page = host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + pos);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.swipe_target);
        // rows counts the goods plus one footer, so rows - 2 is the last goods row; a holder there
        // means the list is laid out down to its last goods.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 2) != null);
        return list;
    }

    private static View row(RecyclerView list, int pos) {
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String round(int hours) {
        // Start time offset by the given hours from the current hour, truncated to the hour and
        // formatted as HH:mm; for example, at 14:37 round(-2) gives 12:00.
        return LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(hours).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private static long toNextHour() {
        // Seconds from now to the next full hour; for example, at 14:59:30 this gives 30.
        return ChronoUnit.SECONDS.between(LocalDateTime.now(), LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1));
    }

    private static int secondsLeft(View row) {
        // Reads only the minute and second fields, so "05" and "30" give 330; this fits rows that
        // start within the hour.
        return Integer.parseInt(text(row, R.id.item_countdown_view_tv_minute)) * 60
                + Integer.parseInt(text(row, R.id.item_countdown_view_tv_second));
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock and runs the tasks due within that span, which
        // drives the countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void rushHourTabShowsTheServersRoundsAsTabsAndPages() throws Exception {
        home(2);
        CustomTabLayout tabs = IndexDdqFragment.getTabLayout();
        // Five rounds come from the server, and each tab text joins a round time with its status.
        waitFor(() -> tabs.getTabCount() == 5);
        String[] status = {"已开抢", "已开抢", "抢购中", "即将开始", "即将开始"};
        for (int i = 0; i < 5; i++) {
            // Tab i shows round i - 2: two past rounds, the current round at index 2 and two
            // coming rounds.
            assertEquals(round(i - 2) + status[i], tabs.getTabView(i).getText().toString());
        }
        // The current round's tab is selected on open.
        assertEquals(2, tabs.getCurrentTab());
        View now = row(list(2, 3), 0);
        assertEquals("辣条 零食 小包装 网红", text(now, R.id.item_tv_every_rush_goods_name));
        assertEquals(round(0), text(now, R.id.item_tv_round_tag));
        // Page 3 is the first coming round, so its goods show the coming status.
        assertEquals("即将开始", text(row(list(3, 3), 0), R.id.item_tv_every_rush_goods_status));
    }

    @Test
    public void everyRushTabSwitchSwapsTheHeaders() throws Exception {
        View root = home(3);
        waitFor(() -> ((ImageView) root.findViewById(R.id.iv_every_rushing_banner)).getDrawable() != null);
        int selected = 0xFFFF4444, normal = 0xFF666666;
        // The selected header is 40 dp high in pixels, rounded; at density 2 that is 80.
        int high = Math.round(40 * root.getResources().getDisplayMetrics().density);
        TextView rushing = (TextView) root.findViewById(R.id.tv_rushing_title);
        TextView coming = (TextView) root.findViewById(R.id.tv_to_rush_title);
        View rushingTab = root.findViewById(R.id.linear_rushing_base), comingTab = root.findViewById(R.id.linear_to_rush_base);
        // Clicking the coming header moves the pager to page 1 and swaps the text colors and
        // heights of the two headers.
        comingTab.performClick();
        assertEquals(1, EveryRushingFragment.viewPager.getCurrentItem());
        assertEquals(normal, rushing.getCurrentTextColor());
        assertEquals(selected, coming.getCurrentTextColor());
        assertEquals(high, comingTab.getLayoutParams().height);
        assertTrue(rushingTab.getLayoutParams().height < high);
        // Moving the pager directly must also update the headers, not only a header click.
        EveryRushingFragment.viewPager.setCurrentItem(0);
        assertEquals(selected, rushing.getCurrentTextColor());
        assertEquals(high, rushingTab.getLayoutParams().height);
    }

    @Test
    public void listShowsComingGoodsWithCountdownAndRushingGoods() throws Exception {
        // Seconds to the next hour, measured before and after loading, bound the countdown shown
        // with one second of slack on each side.
        long before = toNextHour();
        home(3);
        View rushing = row(list(0, 6), 0);
        assertEquals(round(-2), text(rushing, R.id.item_tv_round_tag));
        assertEquals("现在抢", text(rushing, R.id.item_tv_every_rush_goods_status));
        assertEquals("19.9", text(rushing, R.id.item_tv_every_rush_goods_price));
        assertEquals("3120", text(rushing, R.id.item_tv_every_rush_goods_sold_volume));
        RecyclerView list = list(1, 4);
        View coming = row(list, 0);
        assertEquals(round(1), text(coming, R.id.item_tv_round_tag));
        assertEquals("即将开始", text(coming, R.id.item_tv_every_rush_goods_status));
        int left = secondsLeft(coming);
        assertTrue(left <= before + 1 && left >= toNextHour() - 1);
        // The first coming round is under an hour away, so its hour part is hidden; row 2's round
        // shows 01 in its hour field.
        assertEquals(View.GONE, coming.findViewById(R.id.item_linear_countdown_hour).getVisibility());
        assertEquals("01", text(row(list, 2), R.id.item_countdown_view_tv_hour));
    }

    @Test
    public void countdownTicksAndFlipsTheRowToRushingAtZero() throws Exception {
        home(3);
        RecyclerView list = list(1, 4);
        int left = secondsLeft(row(list, 0));
        // One simulated second must lower the countdown by one.
        idle(1);
        assertEquals(left - 1, secondsLeft(row(list, 0)));
        // Idling the remaining seconds brings the countdown to zero, after which the row must show
        // the rushing status.
        idle(left);
        settle();
        assertEquals("现在抢", text(row(list, 0), R.id.item_tv_every_rush_goods_status));
    }

    @Test
    public void roundTagOnlyOnTheFirstGoodsOfAStartTime() throws Exception {
        home(3);
        RecyclerView rushing = list(0, 6);
        // Rushing rows 2 and 4 are expected to have the same start time as the row above them, so
        // only rows 0, 1 and 3 show a round tag.
        boolean[] tagged = {true, true, false, true, false};
        for (int i = 0; i < tagged.length; i++) {
            assertEquals(tagged[i], row(rushing, i).findViewById(R.id.item_tv_round_tag).isShown());
        }
        RecyclerView coming = list(1, 4);
        // Among coming rows, the countdown shows only on the first row of a start time.
        assertTrue(row(coming, 0).findViewById(R.id.item_linear_countdown_base).isShown());
        assertFalse(row(coming, 1).findViewById(R.id.item_linear_countdown_base).isShown());
    }

    @Test
    public void badgesAndTagsFollowActivityTypePromotionAndDiscount() throws Exception {
        home(3);
        RecyclerView rushing = list(0, 6);
        // rows 1001 (type 3, hd 1), 1004 (type 2, hd 2, no discount), 1007 (type 1, hd 3)
        int[] badge = {View.VISIBLE, View.VISIBLE, View.GONE};
        String[] promo = {"限时2小时", "加购立减", "送试吃装"};
        int[] discount = {View.VISIBLE, View.GONE, View.VISIBLE};
        // Types 3 and 2 show the badge and type 1 hides it. The promotion tag is shown with its
        // text, and the discount tag hides for the row that has no discount.
        for (int i = 0; i < 3; i++) {
            View row = row(rushing, i);
            assertEquals(badge[i], row.findViewById(R.id.item_img_every_rush_goods_tag1).getVisibility());
            assertTrue(row.findViewById(R.id.item_linear_every_rush_goods_tag2).isShown());
            assertEquals(promo[i], text(row, R.id.item_tv_every_rush_goods_tag2));
            assertEquals(discount[i], row.findViewById(R.id.item_linear_every_rush_goods_tag3).getVisibility());
        }
        assertEquals("满2件减5元", text(row(rushing, 0), R.id.item_tv_every_rush_goods_tag3));
        // Coming row 2 has no promotion, so its promotion tag is GONE.
        View noPromo = row(list(1, 4), 2);
        assertEquals(View.GONE, noPromo.findViewById(R.id.item_linear_every_rush_goods_tag2).getVisibility());
    }

    @Test
    public void rowClickOpensTheLinkTheServerGives() throws Exception {
        home(3);
        row(list(0, 6), 1).performClick();
        // The activity may start only after an asynchronous step, so the test waits for it instead
        // of reading it at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "goods/1004", intent.getDataString());
        // The intent carries the code extra 30000 along with the link.
        assertEquals(30000, intent.getIntExtra("code", 0));
    }

    @Test
    public void destroyedListViewStopsItsCountdowns() throws Exception {
        home(3);
        RecyclerView list = list(1, 4);
        EveryRushReadyListFragmentTest page = (EveryRushReadyListFragmentTest) host.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_every_rushing + ":1");
        EveryRushGoodsBean first = ((RecEveryRushReadyListAdapterTest) list.getAdapter()).getItem(0);
        // Detaching the ready page destroys its view; after two simulated seconds, the first
        // goods' remaining time must be unchanged.
        host.getChildFragmentManager().beginTransaction().detach(page).commitNow();
        long left = first.getCountTime();
        idle(2);
        assertEquals(left, first.getCountTime());
    }

    @Test
    public void failedReloadLeavesTheListTicking() throws Exception {
        View root = home(3);
        RecyclerView list = list(1, 4);
        server.setFailing(true);
        // The header click here leads to a failing request; the list must keep its four rows and
        // coming status.
        root.findViewById(R.id.linear_to_rush_base).performClick();
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("即将开始", text(row(list, 0), R.id.item_tv_every_rush_goods_status));
        int left = secondsLeft(row(list, 0));
        idle(2);
        // The countdown must keep running after the failed reload, losing 2 over two seconds.
        assertEquals(left - 2, secondsLeft(row(list, 0)));
    }

    @Test
    public void rushHourFailureShowsErrorLayoutWhoseButtonReloads() throws Exception {
        server.setFailing(true);
        View root = home(2);
        // With the server failing, the host shows its error layout; the reload must fetch the five
        // rounds and hide the layout again.
        waitFor(() -> root.findViewById(R.id.linear_error_reload).isShown());
        server.setFailing(false);
        root.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> IndexDdqFragment.getTabLayout().getTabCount() == 5);
        assertEquals(View.GONE, root.findViewById(R.id.linear_error_reload).getVisibility());
    }
}
