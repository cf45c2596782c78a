/*
 * Supplies the guide pages to a `ViewPager`, one per entry in `img_ids`. Each page is inflated
 * from `item_loading` and shows a large image plus an indicator image when one exists for that
 * position. Pages are returned as their own views and removed from the container when destroyed.
 */
package com.zentevo.guangxi.student.ui.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zentevo.guangxi.student.R;

public class LoadingAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;

    private int[] img_ids = new int[]{
            R.mipmap.img_loadingpage_01,
            R.mipmap.img_loadingpage_02,
            R.mipmap.img_loadingpage_03,
    };

    /**
     * Only two entries against three images, so the last page gets no indicator.
     */
    private int[] point_ids = new int[]{
            R.mipmap.point_01,
            R.mipmap.point_02,
    };

    public LoadingAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return img_ids.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // `instantiateItem` returns the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent means the root's layout attributes in `item_loading` are
        // not applied.
        View view = layoutInflater.inflate(R.layout.item_loading, null);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        ImageView ivPoint = view.findViewById(R.id.iv_point);
        ivImg.setImageResource(img_ids[position]);

        // Example: position 2 is not below `point_ids.length` 2, so resource 0 is set and the last
        // page's indicator is blank.
        if (point_ids.length > position) {
            ivPoint.setImageResource(point_ids[position]);
        } else {
            ivPoint.setImageResource(0);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with the `addView` in `instantiateItem`.
        container.removeView((View) object);
    }
}
