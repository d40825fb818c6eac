/*
 * Horizontally scrolling tab strip kept in step with a ViewPager. setViewPager rebuilds one
 * TextView tab per TabItem inside an inner LinearLayout, wires tab clicks to setCurrentItem and
 * page changes to select, and then selects the pager's current page. select recolours the tabs and
 * smooth-scrolls the strip to the chosen tab's left edge.
 */
package com.zalrotec.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotec.shoppingguide.util.tool.DensityUtil;

import java.util.List;

/**
 * 可横向滚动的标签栏，跟随 ViewPager
 */
public class CustomTabLayout extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int currentTab = 0;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Can be called again to rebind: the old tabs are removed, while listeners added to an earlier
     * pager stay registered and are filtered out by the check below.
     */
    public void setViewPager(ViewPager pager, List<TabItem> items) {
        this.pager = pager;
        tabsContainer.removeAllViews();
        // The 12 dp padding is converted to pixels once and used on all four sides of every tab.
        int padding = DensityUtil.dpToPx(getContext(), 12);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i).getTitle());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field rather than the parameter, so a tap goes to whichever pager
                    // is bound at click time.
                    CustomTabLayout.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 只跟随当前绑定的 ViewPager
                if (CustomTabLayout.this.pager == pager) {
                    select(position);
                }
            }
        });
        // Highlights the starting tab now, because onPageSelected only fires on later page
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTabView(i).setTextColor(Color.parseColor(i == position ? "#FF4444" : "#333333"));
        }
        // Guards positions past the last tab, for example when the pager has more pages than
        // items; the colours are still updated in that case.
        TextView tab = position < getTabCount() ? getTabView(position) : null;
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTabView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
