/*
 * Provides ConvenientBanner pages for TodayNewBannerBean items, inflated from item_banner_new.
 * createView keeps the page's img_new_banner view. Each UpdateUI call loads the bean's image into
 * that view and makes a tap pass the page position to the OnItemClickListener set through
 * setListener.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.model.TodayNewBannerBean;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {
    private ImageView imageView;
    private View rootView;
    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean ad_popularize_data) {
        // The click handler is rebuilt on every update and captures that call's position. The
        // listener itself is read when the tap happens, so it must be set before the user can tap.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.load(context, ad_popularize_data.getImage(), imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
