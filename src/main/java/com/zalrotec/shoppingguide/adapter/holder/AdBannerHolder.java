/*
 * Supplies the pages of a ConvenientBanner carousel for Ad_Popularize_Data items. The banner calls
 * createView to inflate a page from item_banner_new_ad and keep its ImageView, then calls UpdateUI
 * with an item and its position. UpdateUI loads the item's img_url into that view and makes a tap
 * report the position to the listener given through setListener.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.model.db.Ad_Popularize_Data;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

public class AdBannerHolder implements Holder<Ad_Popularize_Data> {
    private ImageView imageView;
    private View rootView;
    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data ad_popularize_data) {
        // The handler is replaced on every UpdateUI call, so a tap reports the position from the
        // latest call. The handler calls the listener directly, so setListener must have run
        // before any tap.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.load(context, ad_popularize_data.getImg_url(), imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
