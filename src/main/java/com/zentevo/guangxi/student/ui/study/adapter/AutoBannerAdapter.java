/*
 * Supplies a ViewPager with one full-size ImageView per banner item. Each image is loaded from a
 * URL that Constant.getImgURL builds from the item's poster plus a target width and height, both
 * worked out once in the constructor. instantiateItem creates a page and attaches it to the
 * container. isViewFromObject matches a page by identity with the object returned for it, and
 * destroyItem detaches that same object, so each page's ImageView is also its key.
 */
package com.zentevo.guangxi.student.ui.study.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zentevo.guangxi.student.bean.item.ItemBanner;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;

import java.util.ArrayList;

/**
 * 功    能：轮播图适配器
 */
public class AutoBannerAdapter extends PagerAdapter{

    private ArrayList<ItemBanner> itemBanners;
    private Context context;
    /**
     * One MATCH_PARENT params instance is set on every page, so each image fills the pager.
     */
    private ViewGroup.LayoutParams params;
    private int imageWidth, imageHeight;

    public AutoBannerAdapter(Context context, ArrayList<ItemBanner> itemBanners) {
        this.context = context;
        this.itemBanners = itemBanners;
        //布局参数
        params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //图片宽高
        imageWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 170dp is converted to pixels through the display density, e.g. 170 × 2.0 = 340 px at
        // density 2.
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing on
        // size().
        return itemBanners==null?0:itemBanners.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv=new ImageView(context);
        iv.setLayoutParams(params);
        //设置图片填充
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //glide加载网络图片
        GlideApp.with(context)
                .load(Constant.getImgURL(itemBanners.get(position).getPoster(),imageWidth,imageHeight))
                .into(iv);
        // The page must be added to the container before it is returned, or the pager keeps a key
        // whose view is never shown.
        container.addView(iv);
        return iv;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == (o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
