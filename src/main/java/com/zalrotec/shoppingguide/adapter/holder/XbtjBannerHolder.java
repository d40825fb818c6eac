/*
 * Builds carousel pages whose items are plain image URL strings, using the item_banner_xbtj layout
 * and its img_banner_xbtj view. createView inflates the page. UpdateUI loads the given URL into
 * the view and forwards a tap, with the page position, to the listener set through setListener.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

public class XbtjBannerHolder implements Holder<String> {
    private ImageView imageView;
    private View rootView;
    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_banner_xbtj);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String urlImage) {
        // Each update replaces the handler and fixes that call's position in it. The listener is
        // called without a check, so a listener must be set before the first tap.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.load(context, urlImage, imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
