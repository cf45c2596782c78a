/*
 * Shows a course chapter's PDF with a page seek bar, a page counter and a fullscreen toggle. The
 * lazy view init reads resource_url, chapter_id and course_id from the arguments. loadPDF then
 * opens the file saved for that URL, or asks CourseService to download it when it is absent. The
 * fragment registers with Aria, so a finished download whose extend field matches chapterId calls
 * loadPDF again. Each page change restarts an 89-second countdown that calls startTiming at once
 * and stopTiming when it runs out. The fullscreen button either animates the container height, for
 * pages at least as tall as wide, or flips the activity orientation.
 */
package com.zentevo.guangxi.student.ui.study.detail.child.media;

import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.zentevo.base.util.SimpleSeekBarChangeListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.study.detail.child.media.base.ChildMediaFragment;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.CourseService;

import java.io.File;

public class ChildPDFFragment extends ChildMediaFragment {
  /**
   * Container whose layout params are resized by the fullscreen animation. It is filled from the
   * view's parent when the no-argument constructor was used.
   */
  private ViewGroup viewGroup;

  public ChildPDFFragment(ViewGroup viewGroup) {
    this.viewGroup = viewGroup;
  }

  /**
   * The system rebuilds the fragment with this one when the activity is recreated; viewGroup is
   * then the container the view is placed in.
   */
  public ChildPDFFragment() {
  }

  @BindView(R.id.pv)
  PDFView pv;
  @BindView(R.id.btn_fullscreen)
  ImageButton btnFullscreen;
  @BindView(R.id.tv_current_page)
  TextView tvCurrentPage;
  @BindView(R.id.sb_pdf)
  SeekBar sbPdf;
  @BindView(R.id.tv_total_page)
  TextView tvTotalPage;
  @BindView(R.id.pb)
  ProgressBar pb;

  @BindDimen(R.dimen.video_view_height)
  int videoViewHeight;
  @BindDimen(R.dimen.def_size)
  int toolBarHeight;

  /**
   * Stays false until the PDF has finished loading; until then fullscreen clicks are ignored.
   */
  private boolean isControlled;
  /**
   * Timer for the current page. It is replaced on every page change and cancelled in
   * onDestroyView.
   */
  private CountDownTimer countDownTimer;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Falls back to the parent of the inflated view, so updatePreviewSize and the animator always
    // have a container to resize.
    if (null == viewGroup) {
      viewGroup = (ViewGroup) getView().getParent();
    }
    // Disabled until loadComplete sets the maximum, so the user cannot drag through a range that
    // is not yet known.
    sbPdf.setEnabled(false);
    sbPdf.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is the zero-based page index and is shown one-based, so progress 0 displays
        // "1".
        tvCurrentPage.setText(String.valueOf(progress + 1));
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // The PDF jumps only when the drag ends, not on every intermediate progress value.
        pv.jumpTo(seekBar.getProgress());
      }
    });
    // Registers for Aria download callbacks; the matching unRegister is in onDestroyView.
    Aria.download(this).register();
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    Bundle args = getArguments();
    if (null != args) {
      resourceUrl = args.getString("resource_url", null);
      chapterId = args.getString("chapter_id", null);
      courseId = args.getString("course_id", null);
    }
    // With no arguments or an empty URL nothing is loaded, and the progress bar stays as the
    // layout left it.
    if (!TextUtils.isEmpty(resourceUrl)) {
      loadPDF();
    }
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_study_pdf;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancelling the timer stops a late onFinish from calling stopTiming after the view is gone.
    if (null != countDownTimer) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    if (null != pv) {
      // Frees the PDF view's resources; the field is set to null so later code sees it as gone.
      pv.recycle();
      pv = null;
    }
    Aria.download(this).unRegister();
  }

  @Download.onTaskComplete
  public void onTaskComplete(DownloadTask task) {
    // Downloads whose extend field differs from chapterId are ignored, so another chapter
    // finishing its download does not reload this one.
    if (chapterId.equals(task.getExtendField())) {
      loadPDF();
    }
  }

  private void loadPDF() {
    // The save path is derived from the resource URL and the "pdf" type. CourseService gets the
    // same URL and type when the file is missing.
    String savePath = Constant.getSavePath(resourceUrl, "pdf");
    File file = new File(savePath);
    if (file.exists()) {
      pv.fromFile(file)
        .onLoad(new OnLoadCompleteListener() {
          @Override
          public void loadComplete(int nbPages) {
            pb.setVisibility(View.GONE);
            isControlled = true;
            tvTotalPage.setText(String.valueOf(nbPages));
            // The maximum is nbPages - 1 so progress covers the page indices; 10 pages give 0..9,
            // which the counter shows as 1..10.
            sbPdf.setMax(nbPages - 1);
            sbPdf.setEnabled(true);
          }
        })
        .onPageChange(new OnPageChangeListener() {
          @Override
          public void onPageChanged(int page, int pageCount) {
            // Setting the progress also fires onProgressChanged, which keeps the page counter in
            // step with scrolling.
            sbPdf.setProgress(page);
            startPageTiming();
          }
        })
        .load();
    } else {
      // The file does not exist yet. The download runs elsewhere, and onTaskComplete calls loadPDF
      // again when it finishes.
      CourseService.startService(getContext(), "download_start", chapterId, resourceUrl, "pdf");
    }
  }

  private void startPageTiming() {
    // Cancels the previous timer so that only one countdown runs at a time.
    if (null != countDownTimer) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    // Runs 89 s with 1 s ticks that do nothing. Reading time therefore stops 89 s after the last
    // page change unless another page change restarts it.
    countDownTimer = new CountDownTimer(89000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        stopTiming();
      }
    };
    countDownTimer.start();
    startTiming();
  }

  @OnClick({R.id.btn_fullscreen})
  public void onViewClicked() {
    if (!isControlled) {
      return;
    }
    // The height animation is used only when the page size is known and the page is
    // portrait-shaped (height >= width). Landscape-shaped pages rotate the activity instead.
    if (null != pv && pv.getOptimalPageWidth() != 0 && pv.getOptimalPageHeight() != 0 && pv.getOptimalPageHeight() >= pv.getOptimalPageWidth()) {
      // Width is forced to match the parent; only the height is animated.
      final ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      int[] heights = new int[2];
      // updatePreviewSize writes the start height into heights[0] and the end height into
      // heights[1], and switches the window's fullscreen state.
      updatePreviewSize(heights);
      final ValueAnimator animator = ValueAnimator.ofInt(heights[0], heights[1]);
      ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
          // Each animation frame applies the current animated value as the container height; the
          // whole animation lasts 300 ms.
          String update = valueAnimator.getAnimatedValue().toString();
          lp.height = Integer.parseInt(update);
          viewGroup.setLayoutParams(lp);
        }
      };
      animator.addUpdateListener(animatorUpdateListener);
      animator.setDuration(300).start();
    } else {
      if (null != getActivity()) {
        // Portrait switches to landscape with the narrow icon. Any other requested orientation,
        // including unspecified, switches back to portrait.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          btnFullscreen.setImageResource(R.mipmap.video_btn_narrow);
        } else {
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          btnFullscreen.setImageResource(R.mipmap.video_btn_enlarge);
        }
      }
    }
  }

  /**
   * A container taller than videoViewHeight counts as already fullscreen, so this leaves
   * fullscreen: it clears the flag, shows the system UI and animates from full height down to
   * videoViewHeight. Otherwise it enters immersive mode and animates the other way.
   */
  private void updatePreviewSize(int[] heights) {
    if (viewGroup.getHeight() > videoViewHeight) {
      _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      btnFullscreen.setImageResource(R.mipmap.video_btn_enlarge);
      // Full height is the display height plus toolBarHeight; for example, 1920 plus 48 gives 1968
      // px.
      heights[0] = getResources().getDisplayMetrics().heightPixels + toolBarHeight;
      heights[1] = videoViewHeight;
    } else {
      _mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
      viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
      btnFullscreen.setImageResource(R.mipmap.video_btn_narrow);
      heights[0] = videoViewHeight;
      heights[1] = getResources().getDisplayMetrics().heightPixels + toolBarHeight;
    }
  }
}
