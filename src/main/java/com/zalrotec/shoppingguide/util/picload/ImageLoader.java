/*
 * Loads a remote image URL into an ImageView through Glide, with the request scoped to the given
 * context.
 */
package com.zalrotec.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * 用Glide加载网络图片
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
