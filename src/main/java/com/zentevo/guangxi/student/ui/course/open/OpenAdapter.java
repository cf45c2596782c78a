/*
 * Shows course items as list rows. Each row loads the poster into a round image, fills in room,
 * date, subject and title, builds a length-limited set of skill label views, and picks a status
 * text and background from the item's status codes. BaseQuickAdapter inflates item_course for each
 * row and calls convert to bind an item into a recycled holder, so convert resets every view it
 * touches.
 */
package com.zentevo.guangxi.student.ui.course.open;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;

public class OpenAdapter extends BaseQuickAdapter<ItemCourse, OpenAdapter.ViewHolder> {
  /**
   * One params object, wrap content with a half_margin end margin, is shared by every label view
   * the adapter creates.
   */
  private LinearLayout.LayoutParams layoutParams;

  private Context context;

  private LayoutInflater layoutInflater;

  /**
   * Poster size in pixels passed to Constant.getImgURL; at a density of 2.0 the 115 by 80 dp
   * values become 230 by 160.
   */
  private int imageWidth;

  private int imageHeight;

  class ViewHolder extends BaseViewHolder {
    @BindView(R.id.iv)
    CircleImageView iv;

    @BindView(R.id.tv_classroom)
    TextView tvClassroom;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.ll_label)
    LinearLayout llLabel;

    @BindView(R.id.tv_subject)
    TextView tvSubject;

    @BindView(R.id.tv_date)
    TextView tvDate;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public OpenAdapter(Context context) {
    super(R.layout.item_course);
    this.context = context;
    this.layoutInflater = LayoutInflater.from(context);
    this.layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.layoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.half_margin));
    imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115, context.getResources().getDisplayMetrics());
    imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
  }

  @Override
  protected void convert(ViewHolder holder, ItemCourse item) {

    GlideApp.with(context).load(Constant.getImgURL(item.getPoster(), imageWidth, imageHeight)).into(holder.iv);

    holder.tvClassroom.setText(item.getRoomName());

    holder.tvDate.setText(item.getOpenTimeStr());

    // Rows are recycled, so labels from the previous item are removed before new ones are added.
    holder.llLabel.removeAllViews();
    if (!TextUtils.isEmpty(item.getSkillNames())) {

      if (item.getSkillNames().contains(",")) {
        String[] skills = item.getSkillNames().split(",");
        // length is the running character count including the current skill, and the loop stops
        // before adding the skill that pushes it past 12. With "ab,cdefghij,klmno", the first two
        // are added (2, then 10), and "klmno" makes 15, so it and any later skills are dropped. A
        // single skill with no comma is added whatever its length.
        int length = 0;
        for (String skill : skills) {
          length += skill.length();
          if (length > 12) break;
          addLabel(holder, skill);
        }
      } else {
        addLabel(holder, item.getSkillNames());
      }
    }

    holder.tvSubject.setText(item.getSubjectName());
    holder.tvTitle.setText(item.getName());

    if (item.getStatus() == 2) {
      holder.tvStatus.setText("可报名");
      holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_apply);
      // An applied course keeps the same background and only swaps the text.
      if (item.getApplyStatus() == 1) {
        holder.tvStatus.setText("已报名");
        holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_apply);
      }
    } else if (item.getStatus() == 4) {
      holder.tvStatus.setText("待开课");
      holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_waitting);
    } else if (item.getStatus() == 5) {
      holder.tvStatus.setText("开课中");
      holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_opening);
    } else if (item.getStatus() == 6) {
      holder.tvStatus.setText("已完成");
      holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_complete);
    } else if (item.getStatus() == 7) {
      holder.tvStatus.setText("已取消");
      holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_cancel);
    } else {
      // Unknown codes clear text and background so a recycled row does not keep the previous
      // item's status.
      holder.tvStatus.setText(null);
      holder.tvStatus.setBackground(null);
    }
  }

  private void addLabel(ViewHolder holder, String label) {
    // Inflated with no parent, so the root's XML layout parameters are not applied; the shared
    // layoutParams set next give each label its size and end margin.
    TextView tvLabel = (TextView) layoutInflater.inflate(R.layout.item_skill_label, null);
    tvLabel.setLayoutParams(layoutParams);
    tvLabel.setText(label);
    holder.llLabel.addView(tvLabel);
  }
}
