/*
 * Supplies a single tutor card to a ViewPager; the page count is fixed at 1. The page shows the
 * tutor's avatar, name, description and department, or the hint text when no tutor was given.
 * instantiateItem builds the page view, adds it to the container and returns it as the page key.
 * isViewFromObject then matches that key by identity, and destroyItem removes the same view.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemScheduleTeacher;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;

public class ScheduleTeacherAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * May be null, in which case the page shows the hint instead of the name block.
     */
    private ItemScheduleTeacher teacher;
    private int imageSize;

    public ScheduleTeacherAdapter(Context context, ItemScheduleTeacher teacher) {
        this.context = context;
        this.teacher = teacher;
        this.layoutInflater = LayoutInflater.from(context);
        // The avatar size in pixels for 70 dp is computed once; at density 3.0 it is 210.
        imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the addView call below attaches it.
        final View view = layoutInflater.inflate(R.layout.item_schedule_teacher, null);

        final CircleImageView civ = view.findViewById(R.id.civ);
        final TextView tvContent = view.findViewById(R.id.tv_content);
        final LinearLayout llName = view.findViewById(R.id.ll_name);
        final TextView tvName = view.findViewById(R.id.tv_name);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvOffice = view.findViewById(R.id.tv_office);

        if (teacher == null) {
            tvContent.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(Constant.getImgURL(teacher.getAvatar(), imageSize, imageSize)).placeholder(R.mipmap.img_profile).error(R.mipmap.img_profile).into(civ);
            tvName.setText(teacher.getUserName());
            // Unlike the detail screen, the description is set even when it is empty, and its
            // visibility stays as the layout defines it.
            tvTitle.setText(teacher.getDescription());
            tvOffice.setText(teacher.getDeptName());
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
