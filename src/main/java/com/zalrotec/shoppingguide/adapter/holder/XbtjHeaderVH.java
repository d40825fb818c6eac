/*
 * Header row of the Xbtj list that contains an image carousel. The constructor finds the
 * ConvenientBanner and stores it in a static field. setImages sets looping and the page indicator
 * according to how many URLs there are. It then hands the URLs to the banner, which uses a new
 * XbtjBannerHolder for each page.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app408727.R;

import java.util.List;

/**
 * Xbtj 列表 HeaderView 对象
 */
public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context context;
    private List<String> images;
    /**
     * This field is public and static, so other code can reach the banner. Each new header
     * replaces it with its own banner.
     */
    public static ConvenientBanner banner;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }


    public void setImages(List<String> images) {
        this.images = images;
        // The list must not be null, since size() is called on it. An empty list leaves the banner
        // as it was.
        if (this.images.size() > 0) {
            // With two or more images, the banner loops and shows centred dots using the normal
            // and selected drawables. With exactly one image it does not loop, and no indicator is
            // set here.
            if (this.images.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // The creator builds a new holder each time the banner asks for one. All pages draw
            // their URLs from the list passed to this method.
            banner.setPages(
                    new CBViewHolderCreator<XbtjBannerHolder>() {
                        @Override
                        public XbtjBannerHolder createHolder() {
                            XbtjBannerHolder holder = new XbtjBannerHolder();
                            // XbtjBannerHolder calls its listener on every tap, so one is always
                            // set here. This listener ignores the tap.
                            holder.setListener(new XbtjBannerHolder.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });
                            return holder;
                        }
                    }
                    , images);
        }
    }
}
