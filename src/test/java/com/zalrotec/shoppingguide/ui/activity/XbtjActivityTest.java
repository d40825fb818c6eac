/*
 * Tests the list in XbtjActivity. It first loads seven items with a banner header. The footer
 * button then loads yesterday's picks: a failed attempt keeps the button, and a retry grows the
 * list to ten items.
 */
package com.zalrotec.shoppingguide.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.AppTestBase;
import com.zalrotec.shoppingguide.adapter.holder.XbtjFooterVH;
import com.zalrotec.shoppingguide.adapter.holder.XbtjHeaderVH;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class XbtjActivityTest extends AppTestBase {

    @Test
    public void todaysPicksWithBannerThenYesterdaysFromTheFooter() throws Exception {
        XbtjActivity activity = Robolectric.buildActivity(XbtjActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_xbtj);
        // The title is read from position 1, the first position that has a goods name view.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("不锈钢 保温杯 500ml 大容量", title(list, 1));
        // Banner images are matched by their request paths, and the header's banner is expected to
        // hold two pages in its second child.
        waitFor(() -> server.requests().contains("img/xbtj0_2.png"));
        assertTrue(server.requests().contains("img/xbtj0_1.png"));
        assertEquals(2, ((ViewGroup) XbtjHeaderVH.banner.getChildAt(1)).getChildCount());
        // Scrolling to the last position binds the footer holder and sets its static button before
        // the button is clicked.
        list.scrollToPosition(6);
        settle();
        // a failed load keeps the row for another try
        server.setFailing(true);
        XbtjFooterVH.loadYesterdayButton.performClick();
        settle();
        assertTrue(XbtjFooterVH.loadYesterdayButton.isShown());
        server.setFailing(false);
        XbtjFooterVH.loadYesterdayButton.performClick();
        // The retry adds three items. The first of yesterday's goods lands at position 7.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        settle();
        assertEquals("电动牙刷 声波 充电式", title(list, 7));
        // Once yesterday's goods have loaded, the footer button is no longer shown.
        assertFalse(XbtjFooterVH.loadYesterdayButton.isShown());
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString();
    }
}
