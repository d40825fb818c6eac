/*
 * Renders CommonDoubleElevenBean items as ConvenientBanner pages, using the same
 * item_banner_new_ad layout and img_new_banner view as the ad banner. After createView has
 * inflated the page, each UpdateUI call loads the bean's image field into the view. It also routes
 * a click on the view, together with the page position, to the registered OnItemClickListener.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.model.CommonDoubleElevenBean;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {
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
    public void UpdateUI(Context context, final int position, CommonDoubleElevenBean ad_popularize_data) {
        // A new click handler replaces the previous one on every update. The listener is not
        // checked before it is called, so it has to be set through setListener before the user can
        // tap a page.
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
