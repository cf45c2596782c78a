/*
 * Plays one audio resource with an AliPlayer, a play/pause button and a seek bar counted in whole
 * seconds. onActivityCreated creates the player, registers this fragment as its listener and
 * leaves the controls disabled behind a progress bar. onLazyInitView sets the inherited
 * resourceUrl as the source and prepares it, and onPrepared enables the controls and may start
 * playback. State callbacks keep the button's tag and the parent's startTiming/stopTiming in step
 * with the player. The player is paused when the fragment becomes invisible and is released with
 * the view.
 */
package com.zentevo.guangxi.student.ui.study.detail.child.media;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.zentevo.base.util.SimpleSeekBarChangeListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.study.detail.child.media.base.ChildMediaFragment;

/**
 * <p>apply: 子-音频播放页面</p>
 */
public class ChildAUDFragment extends ChildMediaFragment
        implements IPlayer.OnPreparedListener,
        IPlayer.OnInfoListener,
        IPlayer.OnStateChangedListener,
        IPlayer.OnCompletionListener {
    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.iv_aud)
    ImageView ivAud;

    private AliPlayer aliPlayer;
    /**
     * Stays false until onPrepared, so clicks on the play button before then do nothing.
     */
    private boolean isControlled;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pb.setVisibility(View.VISIBLE);
        ivAud.setVisibility(View.GONE);
        sbVideo.setEnabled(false);
        sbVideo.setAnimation(null);
        sbVideo.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seconds are shown as minutes and seconds, so 125 becomes "02:05".
                tvCurrentTime.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Timing is stopped while the thumb is dragged and restarts after the seek.
                stopTiming();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar units are seconds and the player takes milliseconds, so progress 30
                // seeks to 30000.
                aliPlayer.seekTo(sbVideo.getProgress() * 1000);
                startTiming();
            }
        });

        // The player gets its data source only later, in onLazyInitView.
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        aliPlayer.enableLog(false);
        aliPlayer.setOnPreparedListener(this);
        aliPlayer.setOnInfoListener(this);
        aliPlayer.setOnStateChangedListener(this);
        aliPlayer.setOnCompletionListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_study_aud;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(resourceUrl);
        aliPlayer.setDataSource(urlSource);
        aliPlayer.prepare();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The player is null once onDestroyView has released it.
        if (aliPlayer != null) {
            aliPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (aliPlayer != null) {
            aliPlayer.release();
            aliPlayer = null;
        }
    }

    @OnClick({R.id.btn_play})
    public void onViewClicked(View view) {
        if (!isControlled) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_play:
                // The tag "pause" means the player is paused, so a click starts it, and "play"
                // means it is playing, so a click pauses it.
                if (btnPlay.getTag().toString().equals("pause")) {
                    if (aliPlayer != null) {
                        aliPlayer.start();
                    }
                } else if (btnPlay.getTag().toString().equals("play")) {
                    if (aliPlayer != null) {
                        aliPlayer.pause();
                    }
                }
                break;
        }
    }

    @Override
    public void onPrepared() {
        pb.setVisibility(View.GONE);
        ivAud.setVisibility(View.VISIBLE);
        // The duration in milliseconds is truncated to seconds, so 185900 becomes 185, which is
        // also the seek bar's maximum.
        totalDuration = (int) (aliPlayer.getDuration() / 1000);
        setPlayTime(totalDuration, tvTotalTime);
        sbVideo.setMax(totalDuration);
        sbVideo.setEnabled(true);
        isControlled = true;

        // isAutoPlay comes from the parent fragment.
        if (isAutoPlay) {
            aliPlayer.start();
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Only position updates are used, converted from milliseconds to seconds for the label and
        // the seek bar.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            int position = (int) (infoBean.getExtraValue() / 1000);
            setPlayTime(position, tvCurrentTime);
            sbVideo.setProgress(position);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // 3: started, 4: paused
        if (newState == 3) {
            // The "play" tag tells onViewClicked that the next click should pause.
            btnPlay.setTag("play");
            btnPlay.setImageResource(R.mipmap.video_btn_pause);
            startTiming();
        } else if (newState == 4) {
            btnPlay.setTag("pause");
            btnPlay.setImageResource(R.mipmap.video_btn_play);
            stopTiming();
        }
    }

    @Override
    public void onCompletion() {
        // The button is reset to its paused look and the player goes back to the start.
        btnPlay.setTag("pause");
        btnPlay.setImageResource(R.mipmap.video_btn_play);
        aliPlayer.seekTo(0);

        // After statistics(false), currentDuration and statisticsId are cleared, so a replay does
        // not carry them over.
        statistics(false);
        currentDuration = 0;
        statisticsId = null;
    }
}
