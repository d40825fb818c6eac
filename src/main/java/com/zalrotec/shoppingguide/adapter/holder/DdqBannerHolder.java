/*
 * Builds the carousel pages for DdqBannerBean items using the item_banner_ddq layout. createView
 * inflates the layout and keeps its img_new_banner view. UpdateUI then loads the bean's url into
 * that view and wires a tap to pass the page position on to the OnItemClickListener.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.model.DdqBannerBean;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

public class DdqBannerHolder implements Holder<DdqBannerBean> {
    private ImageView imageView;
    private View rootView;
    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, DdqBannerBean banner) {
        // The page position is captured when UpdateUI runs, and the listener field is read only
        // when a tap happens. setListener must therefore have been called before the first tap,
        // but it may come after UpdateUI.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.load(context, banner.getUrl(), imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
