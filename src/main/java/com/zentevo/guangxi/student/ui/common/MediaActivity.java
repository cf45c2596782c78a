/*
 * Plays one media address taken from the Intent in a VideoView with the standard MediaController,
 * and starts as soon as the screen is created. Playback pauses when the screen leaves the
 * foreground and is stopped before the activity is destroyed.
 */
package com.zentevo.guangxi.student.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;

/**
 * 全屏播放试题的视频/音频资源
 */
public class MediaActivity extends HWActivity {

    @BindView(R.id.vv)
    VideoView vv;

    /**
     * @param type 资源类型：video、audio
     */
    public static void startActivity(Context context, String url, String type) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_media;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // The controller's play and seek bar is anchored to the video view.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vv);
        vv.setMediaController(mediaController);
        // A missing url leaves the player idle with no source instead of failing.
        if (url != null) {
            vv.setVideoURI(Uri.parse(url));
            vv.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing in this class resumes playback later; the user restarts it through the
        // controller.
        vv.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the superclass tears the activity down.
        vv.stopPlayback();
        super.onDestroy();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
