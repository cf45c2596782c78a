package com.zentevo.guangxi.student.study;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.TaskRecord;
import com.arialyy.aria.core.ThreadRecord;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.manager.ThreadTaskManager;
import com.arialyy.aria.orm.DbEntity;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.common.MediaActivity;
import com.zentevo.guangxi.student.ui.study.cache.CacheActivity;
import com.zentevo.guangxi.student.ui.study.cache.CacheDetailActivity;
import com.zentevo.guangxi.student.ui.study.cache.CachingActivity;
import com.zentevo.guangxi.student.ui.study.detail.StudyDetailActivity;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.CourseService;
import com.zentevo.guangxi.student.util.HWDataStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Offline course cache (J24): chapters downloaded through CourseService and Aria, paused, resumed, opened offline, deleted. */
public class CourseCacheTest extends AppTest {
    private final List<Activity> screens = new ArrayList<>();
    private ServiceController<CourseService> service;
    private int startId;

    /**
     * A new install on a phone as Aria expects it: the manifest's normal permissions granted at install (it checks INTERNET) and
     * storage with free space (it checks StatFs before it writes).
     */
    @Before
    public void setUpPhone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        ShadowStatFs.registerStats("/", 2_000_000, 1_000_000, 1_000_000);
        // a fresh install: Aria keeps one download database per JVM, so an earlier test's tasks are dropped
        DbEntity.clean(DownloadEntity.class);
        DbEntity.clean(TaskRecord.class);
        DbEntity.clean(ThreadRecord.class);
    }

    /**
     * Leaves the screens and the service, so that their Aria registrations end with the test. A finished download stays
     * registered under its URL in Aria's thread manager until its next progress tick (within a second), and that tick
     * unregisters whatever then runs under the URL: a new download of the same file would get no progress. So the test
     * ends when Aria has let go of both files.
     */
    @After
    public void leave() {
        for (Activity screen : screens) {
            screen.finish();
            destroyIfFinishing(screen);
        }
        if (service != null) service.destroy();
        for (String media : new String[] {"intro.mp4", "lesson.mp3"}) {
            await(() -> !ThreadTaskManager.getInstance().taskIsRunning(ApiServer.mediaUrl(media)));
        }
    }

    /** Lets the app run until the condition holds, delivering the commands it sends to CourseService as the system would. */
    private void awaitDownloads(BooleanSupplier condition) {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) service = Robolectric.buildService(CourseService.class, intent).create();
                service.withIntent(intent).startCommand(0, ++startId);
            }
            return condition.getAsBoolean();
        });
    }

    private static int status(String chapterId) {
        return HWDataStorage.getInstance().queryChapterStatusById(chapterId);
    }

    private static File saved(String media, String type) {
        return new File(Constant.getSavePath("http://student-server.example/media/" + media, type));
    }

    /** Course ac1 (first in the study tab's recommended list) with its chapter panel open: video ch1, audio ch2, pdf ch3. */
    private StudyDetailActivity openChapters(MainActivity main) {
        click(main.findViewById(R.id.btn_study));
        RecyclerView recommended = main.findViewById(R.id.rv_user_course);
        await(() -> recommended.findViewHolderForAdapterPosition(0) != null);
        click(recommended.findViewHolderForAdapterPosition(0).itemView);
        StudyDetailActivity detail = next(main, StudyDetailActivity.class);
        TextView lessons = detail.findViewById(R.id.btn_course_lesson);
        await(() -> lessons.getText().toString().equals("共 3 课时"));
        click(lessons);
        RecyclerView chapters = detail.findViewById(R.id.fl_child).findViewById(R.id.rv);
        await(() -> chapters.findViewHolderForAdapterPosition(1) != null);
        return detail;
    }

    private static void download(StudyDetailActivity detail, int position) {
        RecyclerView chapters = detail.findViewById(R.id.fl_child).findViewById(R.id.rv);
        click(chapters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn));
    }

    private CacheActivity openCache(MainActivity main, StudyDetailActivity detail) {
        click(detail.findViewById(R.id.btn_back));
        destroyIfFinishing(detail);
        click(main.findViewById(R.id.btn_download));
        CacheActivity cache = next(main, CacheActivity.class);
        screens.add(cache);
        return cache;
    }

    /** Starts ch1 and ch2 while the media host holds them halfway, then opens the cache screen with its caching row shown. */
    private CacheActivity openCacheWhileHeld() {
        MainActivity main = loginAs("student01");
        StudyDetailActivity detail = openChapters(main);
        // the media host sends half of each file and holds the rest, so a download can be paused halfway
        server.holdMedia();
        download(detail, 0);
        download(detail, 1);
        awaitDownloads(() -> status("ch1") == 1 && status("ch2") == 1);
        CacheActivity cache = openCache(main, detail);
        awaitDownloads(() -> cache.findViewById(R.id.sml_caching).getVisibility() == View.VISIBLE);
        return cache;
    }

    /** The caching screen, opened from the cache screen, with its course row built. */
    private CachingActivity openCaching(CacheActivity cache) {
        click(cache.findViewById(R.id.rl_caching));
        CachingActivity caching = next(cache, CachingActivity.class);
        ViewGroup rows = caching.findViewById(R.id.ll_root);
        awaitDownloads(() -> rows.getChildCount() == 1);
        return caching;
    }

    private static boolean hasProgress(View row) {
        return ((ProgressBar) row.findViewById(R.id.pb)).getProgress() > 0;
    }

    @Test
    public void downloadPauseResumeOpenOfflineAndDelete() throws Exception {
        byte[] lecture = Files.readAllBytes(new File("stubs/media/lesson.mp3").toPath());
        byte[] video = Files.readAllBytes(new File("stubs/media/intro.mp4").toPath());
        CacheActivity cache = openCacheWhileHeld();
        assertEquals("心电图快速判读 正常心电图", ((TextView) cache.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) cache.findViewById(R.id.tv_count)).getText().toString());
        CachingActivity caching = openCaching(cache);
        ViewGroup rows = caching.findViewById(R.id.ll_root);
        ViewGroup lessons = rows.getChildAt(0).findViewById(R.id.ll_lesson);
        assertEquals("心电图快速判读\n正常心电图\n", texts(rows).substring(0, "心电图快速判读\n正常心电图\n".length()));
        assertEquals(2, lessons.getChildCount());
        View audioRow = lessons.getChildAt(1);
        assertEquals("心律失常讲解", ((TextView) audioRow.findViewById(R.id.tv_name)).getText().toString());

        awaitDownloads(() -> hasProgress(audioRow));
        click(audioRow);
        awaitDownloads(() -> status("ch2") == 4);
        assertEquals("已暂停", ((TextView) audioRow.findViewById(R.id.tv_speed)).getText().toString());
        server.releaseMedia();
        awaitDownloads(() -> status("ch1") == 2);
        assertEquals(4, status("ch2"));
        click(audioRow);
        awaitDownloads(() -> status("ch2") == 2 && caching.isFinishing());
        assertArrayEquals(lecture, Files.readAllBytes(saved("lesson.mp3", "audio").toPath()));
        assertArrayEquals(video, Files.readAllBytes(saved("intro.mp4", "video").toPath()));

        destroyIfFinishing(caching);
        RecyclerView cached = cache.findViewById(R.id.rv);
        // the list is refreshed on resume, partly on an io thread
        await(() -> cache.findViewById(R.id.sml_caching).getVisibility() == View.GONE
                && "心电图快速判读\n已缓存2个章节 2.87KB\n".equals(texts(cached)));
        TextView space = cache.findViewById(R.id.tv_cached);
        await(() -> space.getText().toString().startsWith("已缓存2.87KB，可用空间"));

        server.stop();
        click(cached.getChildAt(0));
        CacheDetailActivity cacheDetail = next(cache, CacheDetailActivity.class);
        RecyclerView files = cacheDetail.findViewById(R.id.rv);
        await(() -> files.getChildCount() == 2);
        assertEquals("视频\n正常心电图\n1.13KB\n音频\n心律失常讲解\n1.74KB\n", texts(files));
        click(files.getChildAt(1));
        Intent play = shadowOf(cacheDetail).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(saved("lesson.mp3", "audio").getAbsolutePath(), play.getStringExtra("url"));

        click(cacheDetail.findViewById(R.id.btn_manage));
        click(cacheDetail.findViewById(R.id.btn_select));
        click(cacheDetail.findViewById(R.id.btn_delete));
        await(() -> texts(files).equals("暂无缓存内容\n"));
        assertFalse(saved("intro.mp4", "video").exists());
        assertFalse(saved("lesson.mp3", "audio").exists());
        assertEquals(-1, status("ch1"));
        assertEquals(-1, status("ch2"));
        assertTrue(HWDataStorage.getInstance().queryCourses().isEmpty());
    }

    @Test
    public void pauseAllThenStartAllCompletesThePausedChapters() throws Exception {
        CachingActivity caching = openCaching(openCacheWhileHeld());
        ViewGroup lessons = ((ViewGroup) caching.findViewById(R.id.ll_root)).getChildAt(0).findViewById(R.id.ll_lesson);
        // both chapters have their first half when they are paused
        awaitDownloads(() -> hasProgress(lessons.getChildAt(0)) && hasProgress(lessons.getChildAt(1)));

        click(caching.findViewById(R.id.btn_pause));
        awaitDownloads(() -> status("ch1") == 4 && status("ch2") == 4);
        server.releaseMedia();
        click(caching.findViewById(R.id.btn_start));
        awaitDownloads(() -> caching.isFinishing() || status("ch1") == 3 || status("ch2") == 3);
        assertEquals(2, status("ch1"));
        assertEquals(2, status("ch2"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/media/intro.mp4").toPath()),
                Files.readAllBytes(saved("intro.mp4", "video").toPath()));
        assertArrayEquals(Files.readAllBytes(new File("stubs/media/lesson.mp3").toPath()),
                Files.readAllBytes(saved("lesson.mp3", "audio").toPath()));
    }

    // Back on the caching screen after leaving it, each chapter has one row; a chapter that finished meanwhile is neither
    // selected nor deleted with the rest.
    @Test
    public void finishedChapterIsLeftOutOfSelectAllAndDelete() throws Exception {
        byte[] video = Files.readAllBytes(new File("stubs/media/intro.mp4").toPath());
        CacheActivity cache = openCacheWhileHeld();
        CachingActivity caching = openCaching(cache);
        ViewGroup rows = caching.findViewById(R.id.ll_root);
        pauseAndResume(caching);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rows.getChildCount());
        ViewGroup lessons = rows.getChildAt(0).findViewById(R.id.ll_lesson);
        assertEquals(2, lessons.getChildCount());

        View audioRow = lessons.getChildAt(1);
        awaitDownloads(() -> hasProgress(audioRow));
        click(audioRow);
        awaitDownloads(() -> status("ch2") == 4);
        server.releaseMedia();
        awaitDownloads(() -> status("ch1") == 2 && lessons.getChildCount() == 1);
        click(caching.findViewById(R.id.btn_manage));
        click(caching.findViewById(R.id.btn_pause));
        assertEquals("删除（1）", ((TextView) caching.findViewById(R.id.btn_start)).getText().toString());
        click(caching.findViewById(R.id.btn_start));
        awaitDownloads(caching::isFinishing);
        assertEquals(2, status("ch1"));
        assertArrayEquals(video, Files.readAllBytes(saved("intro.mp4", "video").toPath()));
        destroyIfFinishing(caching);
        RecyclerView cached = cache.findViewById(R.id.rv);
        await(() -> texts(cached).startsWith("心电图快速判读\n已缓存1个章节"));
    }

    @Test
    public void deletingACachedCourseRemovesItsRowsAndFiles() throws Exception {
        MainActivity main = loginAs("student01");
        StudyDetailActivity detail = openChapters(main);
        download(detail, 0);
        download(detail, 1);
        awaitDownloads(() -> status("ch1") == 2 && status("ch2") == 2);
        assertTrue(saved("intro.mp4", "video").exists() && saved("lesson.mp3", "audio").exists());

        CacheActivity cache = openCache(main, detail);
        RecyclerView cached = cache.findViewById(R.id.rv);
        await(() -> cached.getChildCount() == 1);
        click(cache.findViewById(R.id.btn_manage));
        click(cached.getChildAt(0).findViewById(R.id.cb));
        assertEquals("删除（1）", ((TextView) cache.findViewById(R.id.btn_delete)).getText().toString());
        click(cache.findViewById(R.id.btn_delete));
        await(() -> cache.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cache.findViewById(R.id.rl_cached).getVisibility());
        assertFalse(saved("intro.mp4", "video").exists());
        assertFalse(saved("lesson.mp3", "audio").exists());
        assertTrue(HWDataStorage.getInstance().queryChaptersByUserId().isEmpty());
        assertTrue(HWDataStorage.getInstance().queryCourses().isEmpty());
    }

    /** After killing the process, the system restarts the sticky service with a null intent. */
    @Test
    public void aServiceRestartedWithNoIntentKeepsRunning() {
        service = Robolectric.buildService(CourseService.class).create();
        assertEquals(Service.START_STICKY, service.get().onStartCommand(null, 0, ++startId));
    }
}
