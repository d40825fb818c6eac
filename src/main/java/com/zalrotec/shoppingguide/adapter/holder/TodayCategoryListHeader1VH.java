/*
 * Header row for the category list that shows one optional picture. The constructor binds the
 * ImageView through ButterKnife and keeps the application context for loading. setImageUrl either
 * shows the view and loads the given URL into it, or hides the view when no URL is given.
 */
package com.zalrotec.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.util.picload.ImageLoader;

/**
 * 今日特卖分类列表头布局一
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;
    private String imageUrl;
    private Activity activity;
    private Context context;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }


    /**
     * 设置图片地址
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // A null or empty string hides the image with GONE, so the header takes no space for it.
        // Any other string, including one of only spaces, is shown and passed to ImageLoader.
        if (this.imageUrl != null && !this.imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.load(context, this.imageUrl, toCategoryDesc);
        } else {
            toCategoryDesc.setVisibility(View.GONE);
        }
    }
}
