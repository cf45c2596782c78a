/*
 * Feeds a banner component with its pages. createImageView builds each CircleImageView, rounded
 * and center-cropped to fill its parent. displayImage fills one with the poster of an ItemBanner,
 * asks Constant.getImgURL for a URL using the width and height given at construction, and loads it
 * through GlideApp.
 */
package com.zentevo.guangxi.student.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.bean.item.ItemBanner;
import com.youth.banner.loader.ImageLoaderInterface;

public class HWBannerLoader implements ImageLoaderInterface<CircleImageView> {
    private ViewGroup.LayoutParams layoutParams;
    private int radius;
    private int imageWidth;
    private int imageHeight;

    public HWBannerLoader(Context context, int imageWidth, int imageHeight) {
        // One LayoutParams object is shared by every view this loader creates.
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This is 3dp converted to pixels and truncated: at density 2.75 it is 8.25, kept as 8.
        this.radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, context.getResources().getDisplayMetrics());
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void displayImage(Context context, Object path, CircleImageView imageView) {
        // path must be an ItemBanner; any other object throws ClassCastException here.
        String imgURL = Constant.getImgURL(((ItemBanner) path).getPoster(), imageWidth, imageHeight);
        GlideApp.with(context).load(imgURL).into(imageView);
    }

    @Override
    public CircleImageView createImageView(Context context) {
        CircleImageView imageView = new CircleImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setRadius(radius);
        return imageView;
    }
}
