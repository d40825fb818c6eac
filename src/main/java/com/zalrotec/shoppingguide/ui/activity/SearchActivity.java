/*
 * Shows search as a two-page ViewPager. Page 0 is a DtkSearchFragment created with "dtk" and page
 * 1 is an AllSearchFragment created with "all", and the adapter builds each page on demand through
 * the support fragment manager.
 */
package com.zalrotec.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.zalrotec.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索页: 两页 DtkSearchFragment / AllSearchFragment，可带 "keyword"
 */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ViewPager vpSearch = (ViewPager) findViewById(R.id.vp_search);
        // 显示的页面由 ViewPager 设为可见，从而懒加载
        vpSearch.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 falls through to the AllSearchFragment, so getCount
                // has to stay in step with these branches.
                if (position == 0) {
                    return DtkSearchFragment.newInstance("dtk");
                }
                return AllSearchFragment.newInstance("all");
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
