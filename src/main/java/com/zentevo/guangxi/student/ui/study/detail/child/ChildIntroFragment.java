/*
 * Shows a course's name, description, teacher and school from a Study passed through
 * setArguments(Study). onActivityCreated reads it under the "detail" key and fills the four text
 * views. If no Study was stored, the views keep their layout text. The close button pops the
 * fragment.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Study;

/**
 * <p>apply: 子-课程简介</p>
 */
public class ChildIntroFragment extends HWFragment {
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_intro)
    TextView tvCourseIntro;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;

    /**
     * Each call returns a new fragment, as a fragment that was added or saved takes no new
     * arguments.
     */
    public static ChildIntroFragment getInstance() {
        return new ChildIntroFragment();
    }

    /**
     * The Study goes in as a Serializable under "detail", the key onActivityCreated casts back.
     */
    public void setArguments(Study study) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", study);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_study_detail_intro;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Study study = (Study) getArguments().getSerializable("detail");
        // With no Study in the arguments, nothing is set.
        if (study != null) {
            tvCourseName.setText(study.getName());
            // A null or empty description becomes "", because concatenating null would show the
            // text "null".
            String description = "";
            if (!TextUtils.isEmpty(study.getDescription())) {
                description = study.getDescription();
            }

            // Six ideographic spaces (U+3000) indent the first line of the description.
            tvCourseIntro.setText("\u3000\u3000\u3000\u3000\u3000\u3000" + description);
            tvTeacherName.setText(study.getTeacher());
            tvSchoolName.setText(study.getUnitName());
        }
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        pop();
    }
}
