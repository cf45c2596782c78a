/*
 * Plain stand-in for the video/audio renderer (Aliyun player, com.aliyun.player): plays no pixels and no sound
 * but keeps the player's state and clock. prepare() reads the duration from the media itself when it is an
 * MP4/M4A (the "mvhd" box; http(s) URLs are read through the JVM's proxy settings, local paths from disk);
 * for other media, or when it cannot be read, the duration is the system property "aliplayer.duration.ms"
 * (default 60000). While started, the position advances with the main looper's clock and is reported every
 * second as InfoCode.CurrentPosition; at the end come state 6 (completion) and onCompletion. States follow
 * the SDK: 2 prepared, 3 started, 4 paused, 6 completion. All callbacks run on the main thread.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AliPlayer implements IPlayer {
    public static final String DURATION_PROPERTY = "aliplayer.duration.ms";
    private static final long TICK_MS = 1000L;
    private static final int IDLE = 0, INITIALIZED = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, COMPLETION = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnStateChangedListener onStateChangedListener;
    private OnCompletionListener onCompletionListener;
    private UrlSource source;
    private SurfaceHolder display;
    private int state = IDLE;
    private long duration;
    private long position;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (position >= duration) {
                setState(COMPLETION);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    AliPlayer() {
    }

    public void enableLog(boolean enable) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        position = 0;
        state = INITIALIZED;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void redraw() {
    }

    /** Asynchronous like the SDK: the state change and onPrepared come on the main looper. */
    public void prepare() {
        if (source == null || source.getUri() == null) {
            return;
        }
        long[] probed = {Long.getLong(DURATION_PROPERTY, 60000L)};
        Thread reader = new Thread(() -> probed[0] = durationOf(source.getUri()), "player-probe");
        reader.start();
        try {
            reader.join(10000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        duration = probed[0];
        handler.post(() -> {
            setState(PREPARED);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETION) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        lastTick = SystemClock.uptimeMillis();
        setState(STARTED);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state != STARTED) {
            return;
        }
        handler.removeCallbacks(tick);
        advance();
        setState(PAUSED);
    }

    public void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, duration));
        lastTick = SystemClock.uptimeMillis();
    }

    public long getDuration() {
        return duration;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onInfoListener = null;
        onStateChangedListener = null;
        onCompletionListener = null;
        display = null;
        state = IDLE;
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        position = Math.min(duration, position + (now - lastTick));
        lastTick = now;
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
        }
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    /** Duration in ms of the media at uri, else the setting; the host's media info for Android's MediaPlayer uses it too. */
    public static long durationOf(String uri) {
        long probed = probeDuration(uri);
        return probed > 0 ? probed : Long.getLong(DURATION_PROPERTY, 60000L);
    }

    /** Duration in ms from an MP4/M4A "moov/mvhd" box, or -1. */
    private static long probeDuration(String uri) {
        try (InputStream raw = uri.startsWith("http://") || uri.startsWith("https://")
                ? new URL(uri).openStream()
                : new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri)) {
            DataInputStream in = new DataInputStream(raw);
            long limit = Long.MAX_VALUE;
            while (limit > 8) {
                long size = in.readInt() & 0xFFFFFFFFL;
                String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                }
                if (size != 0 && size < header) {
                    return -1;
                }
                if (type.equals("moov")) {
                    limit = size == 0 ? Long.MAX_VALUE : size - header;
                    continue;
                }
                if (type.equals("mvhd")) {
                    int version = in.readUnsignedByte();
                    skip(in, 3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xFFFFFFFFL;
                    long units = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                    return timescale == 0 ? -1 : units * 1000L / timescale;
                }
                if (size == 0) {
                    return -1;
                }
                skip(in, size - header);
                limit -= size;
            }
        } catch (IOException | RuntimeException e) {
            // not an MP4, or unreadable: the setting applies
        }
        return -1;
    }

    private static void skip(DataInputStream in, long n) throws IOException {
        while (n > 0) {
            long k = in.skip(n);
            if (k <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                k = 1;
            }
            n -= k;
        }
    }
}
