/*
 * Lays out the media attached to a question or option. Resources of type 2 fill the video panel,
 * type 3 the audio panel, and all others are collected into a three-column image grid. The
 * constructor works out the image cell size from the screen width and sorts the list in one pass.
 * Only then does it build the grid, so images keep their list order. Panels with no matching
 * resource are not made visible here.
 */
package com.zentevo.guangxi.student.view.question;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindView;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemResource;
import com.zentevo.guangxi.student.ui.common.ImageActivity;
import com.zentevo.guangxi.student.ui.common.MediaActivity;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;
import com.zentevo.guangxi.student.util.HWRadioPlay;
import com.zentevo.guangxi.student.view.question.parent.BaseExamView;

import java.util.ArrayList;

public class QuestionResourceView extends BaseExamView {
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.btn_video)
    ImageButton btnVideo;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.btn_radio)
    ImageButton btnRadio;
    @BindView(R.id.pb_radio)
    ProgressBar pbRadio;
    @BindView(R.id.fl_radio)
    FrameLayout flRadio;
    @BindView(R.id.gl_img)
    GridLayout glImg;
    @BindDimen(R.dimen.def_margin)
    int parentMargin;
    @BindDimen(R.dimen.half_margin)
    int childMargin;
    /**
     * Size of each image cell in pixels, fixed in the constructor before any image is added.
     */
    private int imageWidth, imageHeight;

    public QuestionResourceView(Context context, ArrayList<ItemResource> resources) {
        super(context);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Three cells leave two gaps inside the outer margins. With a 1080 px screen, 30 px
        // margins and 15 px gaps, the width is (1080 - 60 - 30) / 3 = 330 px and the height is 330
        // * 4 / 5 = 264 px.
        imageWidth = (widthPixels - parentMargin * 2 - childMargin * 2) / 3;
        imageHeight = imageWidth * 4 / 5;
        // A null or empty list leaves every panel as the layout has it.
        if (resources != null && resources.size() > 0) {
            ArrayList<ItemResource> resourcesImage = new ArrayList<>();
            for (int i = 0; i < resources.size(); i++) {
                ItemResource resource = resources.get(i);
                if (resource.getResourceType() == 2) {
                    setVideo2View(resource);
                } else if (resource.getResourceType() == 3) {
                    setRadio2View(resource);
                } else {
                    resourcesImage.add(resource);
                }
            }
            if (resourcesImage.size() > 0) {
                setImages2View(resourcesImage);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_question_resource;
    }

    /**
     * There is one video panel, so with several video resources the last one's image and click
     * target win.
     */
    protected void setVideo2View(final ItemResource resource) {
        flVideo.setVisibility(VISIBLE);
        GlideApp.with(getContext()).load(resource.getResourceUrl()).into(ivVideo);
        btnVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaActivity.startActivity(getContext(), resource.getResourceUrl(), "video");
            }
        });
    }

    protected void setRadio2View(final ItemResource resource) {
        flRadio.setVisibility(VISIBLE);
        btnRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's tag records the play state and must be set before the first tap, or
                // toString fails on null. Any tag other than "pausing" is treated as playing and
                // stops playback.
                String tag = btnRadio.getTag().toString();
                if (tag.equals("pausing")) {
                    btnRadio.setTag("playing");
                    btnRadio.setImageResource(R.mipmap.btn_radio_pause);
                    // The player comes from a shared instance and receives the button and progress
                    // bar along with the URL.
                    HWRadioPlay.getInstance().play(btnRadio, pbRadio, resource.getResourceUrl());
                } else {
                    btnRadio.setTag("pausing");
                    btnRadio.setImageResource(R.mipmap.btn_radio_play);
                    HWRadioPlay.getInstance().stop();
                }
            }
        });
    }

    protected void setImages2View(ArrayList<ItemResource> resourcesImage) {
        glImg.setVisibility(VISIBLE);
        final ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < resourcesImage.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            // Columns are the index modulo 3, so only the first cell of each row has no left gap.
            // Every row after the first (index 3 and up) gets a top gap; index 4, for example,
            // gets both gaps of childMargin.
            int leftMargin = i % 3 == 1 || i % 3 == 2 ? childMargin : 0;
            int topMargin = i > 2 ? childMargin : 0;
            layoutParams.setMargins(leftMargin, topMargin, 0, 0);
            imageView.setLayoutParams(layoutParams);
            glImg.addView(imageView);
            String imageUrl = resourcesImage.get(i).getResourceUrl();
            imageUrls.add(imageUrl);
            // Thumbnails are requested at cell size, while imageUrls keeps the raw URLs for the
            // viewer.
            GlideApp.with(getContext()).load(Constant.getImgURL(imageUrl, imageWidth, imageHeight)).into(imageView);
        }
        // One listener on the grid opens the viewer with every raw URL, whichever image was
        // tapped.
        glImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageActivity.startActivity(getContext(), imageUrls);
            }
        });
    }
}
