/*
 * Binds the PDF fragment's views and dimensions from an inflated layout and releases them again.
 * The constructor looks up each required view by id, casts it and stores it in the fragment's
 * fields. It also wires the fullscreen button's debounced click to onViewClicked and reads two
 * dimensions in pixels. unbind clears those fields and the click listener, and it may run only
 * once.
 */
package com.zentevo.guangxi.student.ui.study.detail.child.media;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zentevo.guangxi.student.R;

public class ChildPDFFragment_ViewBinding implements Unbinder {
  private ChildPDFFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View btnFullscreenView;

  @UiThread
  public ChildPDFFragment_ViewBinding(final ChildPDFFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, with the quoted field name in the error message.
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.btn_fullscreen, "field 'btnFullscreen' and method 'onViewClicked'");
    target.btnFullscreen = Utils.castView(view, R.id.btn_fullscreen, "field 'btnFullscreen'", ImageButton.class);
    btnFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
    target.sbPdf = Utils.findRequiredViewAsType(source, R.id.sb_pdf, "field 'sbPdf'", SeekBar.class);
    target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'tvTotalPage'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);

    Resources resources = source.getContext().getResources();
    // Dimensions are resolved to whole pixels once, at bind time.
    target.videoViewHeight = resources.getDimensionPixelSize(R.dimen.video_view_height);
    target.toolBarHeight = resources.getDimensionPixelSize(R.dimen.def_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildPDFFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;
    target.btnFullscreen = null;
    target.tvCurrentPage = null;
    target.sbPdf = null;
    target.tvTotalPage = null;
    target.pb = null;

    btnFullscreenView.setOnClickListener(null);
    btnFullscreenView = null;
  }
}
