/*
 * Lets the user rate the course in the detail argument from one to five stars, with an optional
 * comment, and submits it through AutoCourseModel. The star rating picks a label from
 * course_rating, which is sent as the comment when the text box is empty. On a successful
 * response, and also on back press, the registered OnButtonClickListener is called with the submit
 * button before the fragment is popped. onResume resets the form to five stars and an empty
 * comment each time the fragment is shown.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Study;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.AutoCourseModel;

public class ChildEvaluateFragment extends HWFragment {

  @BindView(R.id.rb_score)
  RatingBar rbScore;

  @BindView(R.id.tv_score)
  TextView tvScore;

  @BindView(R.id.et_score)
  EditText etScore;

  @BindView(R.id.btn_submit)
  Button btnSubmit;

  @BindArray(R.array.course_rating)
  String[] courseRating;

  private AutoCourseModel autoCourseModel;
  /**
   * Optional; while it is null no one is told of a submit or back press.
   */
  private OnButtonClickListener onButtonClickListener;
  private Study study;

  /**
   * Each call returns a new fragment, as a fragment that was added or saved takes no new
   * arguments.
   */
  public static ChildEvaluateFragment getInstance() {
    return new ChildEvaluateFragment();
  }

  public void setArguments(Study item) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("detail", item);
    setArguments(bundle);
  }

  public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
    this.onButtonClickListener = onButtonClickListener;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Read on each activity creation; onViewClicked uses it for the course id, so the argument
    // must be set before the fragment is shown.
    study = (Study) getArguments().getSerializable("detail");

    rbScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Maps a rating to its label: 5 stars reads courseRating[4] and 1 star reads
        // courseRating[0]. Half stars truncate, so 3.5 reads index 2. One star is the lowest
        // score, so a drag down to none sets it back to one, which calls this again.
        if (rating < 1) {
          ratingBar.setRating(1);
          return;
        }
        tvScore.setText(courseRating[((int) (rating - 1))]);
      }
    });

    // Each onActivityCreated builds a model with the default factory, and its evaluate response is
    // observed just below.
    autoCourseModel = getDefaultViewModelProviderFactory().create(AutoCourseModel.class);
    // Observed with the view's lifecycle owner, so no callbacks arrive after the view is
    // destroyed.
    autoCourseModel.getEvaluateResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp>(getContext()) {
      @Override
      public void onSuccess(HttpResp response) {
        if (onButtonClickListener != null) {
          onButtonClickListener.onButtonClick(btnSubmit, null);
        }
        showToast("评价成功");
        pop();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // A change to 5 fires the rating listener, which sets the label to courseRating[4].
    rbScore.setRating(5);
    hideSoftKeyboard(etScore);
    etScore.setText(null);
  }

  @Override
  public boolean onBackPressedSupport() {
    if (onButtonClickListener != null) {
      onButtonClickListener.onButtonClick(btnSubmit, null);
    }
    return super.onBackPressedSupport();
  }

  @OnClick(R.id.btn_submit)
  public void onViewClicked() {
    // A typed comment takes precedence; otherwise the rating label is sent, so a 4-star rating
    // with an empty box sends courseRating[3].
    String comment = tvScore.getText().toString();
    if (!TextUtils.isEmpty(etScore.getText())) {
      comment = etScore.getText().toString();
    }

    // The float rating is truncated, and the listener keeps it at one or more.
    autoCourseModel.evaluate(study.getId(), (int) rbScore.getRating(), comment);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_study_detail_evaluate;
  }
}
