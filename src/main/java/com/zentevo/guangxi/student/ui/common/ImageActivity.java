/*
 * Shows a list of image addresses full screen in a ViewPager, one image per page, with a position
 * counter. The list arrives as an Intent extra, is replaced by an empty list when absent, and is
 * shared by the adapter and the counter. Each page is a plain ImageView built on demand, loaded
 * through Glide and removed when the pager discards it. Tapping an image or the back button closes
 * the screen.
 */
package com.zentevo.guangxi.student.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.util.GlideApp;

import java.util.ArrayList;

/**
 * 全屏查看图片，左右滑动切换，点击图片关闭
 */
public class ImageActivity extends HWActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    /**
     * Non-null after onCreate; both the adapter and setIndex read it.
     */
    private ArrayList<String> imageUrls;

    /**
     * Passing null is tolerated, because onCreate substitutes an empty list.
     */
    public static void startActivity(Context context, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        // Without this guard, getCount and setIndex would fail on a missing extra.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // activity is the inherited context field. Every page gets a fresh view built in
                // code instead of one inflated from a layout.
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // Glide loads asynchronously and ties the request to the activity's lifecycle.
                GlideApp.with(activity).load(imageUrls.get(position)).into(imageView);
                // The view must be in the container before it is returned, otherwise the page
                // stays empty.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem returned for this page.
                container.removeView((View) object);
            }
        });
        // Registered after setAdapter, so the initial page is labelled by the explicit setIndex(0)
        // below, not by this listener.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }
        });
        setIndex(0);
    }

    private void setIndex(int position) {
        // Position is 0-based, so page 2 of 5 images reads 3/5. An empty list shows 0/0 rather
        // than 1/0.
        tvIndex.setText(String.format("%d/%d", imageUrls.isEmpty() ? 0 : position + 1, imageUrls.size()));
    }

    /**
     * Same effect as tapping an image: closes the viewer.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
