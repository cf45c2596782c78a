/*
 * Robolectric tests for a course's detail screen, opened from the study tab's recommended list;
 * they check both the views and the stub server's state. openRecommended opens a course and
 * returns once its name is filled, play waits until the media page is ready and then presses play,
 * and evaluate fills and submits the rating form. Study reports are checked by reading
 * studyRecords from server.state() under the server's lock. The main looper's clock is advanced
 * with idleFor, which makes timed reports and the hiding of controls happen without waiting in
 * real time. The one test that sets a system property clears it in a finally block.
 */
package com.zentevo.guangxi.student.study;

import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.addCopies;
import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.loadMoreAfterAFailure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.study.detail.StudyDetailActivity;
import com.zentevo.guangxi.student.ui.study.detail.child.media.base.ChildMediaFragment;
import com.zentevo.guangxi.student.util.Constant;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** Course detail (J23): join, play a video chapter with its study time reported, evaluate. */
public class StudyDetailTest extends AppTest {

    /**
     * Throws if the id is missing under root or its view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so views inside the screen's fragments are found as well.
     */
    private static String text(StudyDetailActivity detail, int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    /** Opens a course from the study tab's recommended list (ac1, ac2), as a user does. */
    private static StudyDetailActivity openRecommended(MainActivity main, int position) {
        click(main.findViewById(R.id.btn_study));
        RecyclerView recommended = main.findViewById(R.id.rv_user_course);
        // A row has no view holder until it is laid out, so the click waits for it.
        await(() -> recommended.findViewHolderForAdapterPosition(position) != null);
        click(recommended.findViewHolderForAdapterPosition(position).itemView);
        StudyDetailActivity detail = next(main, StudyDetailActivity.class);
        // The name is filled only once the detail reply arrives; returning earlier would let tests
        // read empty fields.
        await(() -> !text(detail, R.id.tv_course_name).isEmpty());
        return detail;
    }

    /** The user's study records of a chapter, as the server keeps them. */
    private List<JsonObject> records(String userId, String chapterId) {
        List<JsonObject> out = new ArrayList<>();
        // Holds the server's lock while reading, the same lock the tests take when they change its
        // state, so the array is not read in the middle of such a change.
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray("studyRecords")) {
                JsonObject r = e.getAsJsonObject();
                // Matches on both ids; a record without a userId or chapterId field would throw
                // here.
                if (userId.equals(r.get("userId").getAsString()) && chapterId.equals(r.get("chapterId").getAsString())) out.add(r);
            }
        }
        return out;
    }

    /** Opens the first recommended course's PDF chapter, whose file is kept on the phone from an earlier download. */
    private static StudyDetailActivity openPdfChapter() throws Exception {
        StudyDetailActivity detail = openRecommended(loginAs("student01"), 0);
        // Puts the stub handout at the path Constant.getSavePath gives for its URL, so the chapter
        // finds its file already on the phone; REPLACE_EXISTING lets later runs overwrite it. This
        // runs after the detail opens and before the chapter is chosen.
        Files.copy(new File("stubs/media/handout.pdf").toPath(),
                new File(Constant.getSavePath(ApiServer.mediaUrl("handout.pdf"), "pdf")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Row 2 of the courseware list is the PDF chapter; its reports land on ch3.
        clickRow(detail.findViewById(R.id.rv_course_ware), 2);
        return detail;
    }

    /** The id of the study record that the playing chapter's page got from the server and sends with each report. */
    private static String recordId(StudyDetailActivity detail) {
        try {
            // The field is declared on ChildMediaFragment, so it is read through that class from
            // whichever fragment sits in fl_sv; its value stays null until the server has returned
            // a record id.
            Field id = ChildMediaFragment.class.getDeclaredField("statisticsId");
            id.setAccessible(true);
            return (String) id.get(detail.getSupportFragmentManager().findFragmentById(R.id.fl_sv));
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static void play(StudyDetailActivity detail) {
        View player = detail.findViewById(R.id.fl_sv);
        // Play is pressed only after the page's progress bar has gone.
        await(() -> player.findViewById(R.id.pb) != null && player.findViewById(R.id.pb).getVisibility() == View.GONE);
        click(player.findViewById(R.id.btn_play));
    }

    private static void evaluate(StudyDetailActivity detail, int stars, String comment) {
        click(detail.findViewById(R.id.btn_evaluate));
        View form = detail.findViewById(R.id.fl_child);
        // The form is added to fl_child after the click, so its fields are looked up only once the
        // submit button exists.
        await(() -> form.findViewById(R.id.btn_submit) != null);
        ((RatingBar) form.findViewById(R.id.rb_score)).setRating(stars);
        ((EditText) form.findViewById(R.id.et_score)).setText(comment);
        click(form.findViewById(R.id.btn_submit));
    }

    @Test
    public void joinPlayAndEvaluate() {
        StudyDetailActivity detail = openRecommended(loginAs("student01"), 1);
        assertEquals("外科无菌技术", text(detail, R.id.tv_course_name));
        assertEquals("加入学习", text(detail, R.id.btn_join));
        click(detail.findViewById(R.id.btn_join));
        await(() -> text(detail, R.id.btn_join).equals("已加入"));

        play(detail);
        // After 12 seconds of playing, the record holds 10 while the clock shows 00:12: time is
        // reported in ten-second steps, and the 2 seconds after the last step are not in it yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        await(() -> records("u1", "ch4").size() == 1);
        assertEquals("00:12", text(detail.findViewById(R.id.fl_sv), R.id.tv_current_time));
        assertEquals(10, records("u1", "ch4").get(0).get("duration").getAsInt());

        evaluate(detail, 4, "步骤讲解清楚");
        await(() -> text(detail, R.id.btn_evaluate_count).equals("评价（1条）"));
        RecyclerView evaluations = detail.findViewById(R.id.rv_evaluate);
        // The new evaluation comes first in the list.
        await(() -> texts(evaluations).startsWith("李明\n"));
        assertEquals("步骤讲解清楚", text(evaluations.getChildAt(0), R.id.tv_comment));
    }

    // A PDF chapter (kept on the phone from an earlier download): its reading time is recorded as for video.
    @Test
    public void readingAPdfChapterIsRecorded() throws Exception {
        StudyDetailActivity detail = openPdfChapter();
        View reader = detail.findViewById(R.id.fl_sv);
        await(() -> reader.findViewById(R.id.pb) != null && reader.findViewById(R.id.pb).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        await(() -> records("u1", "ch3").size() == 1);
        assertEquals(10, records("u1", "ch3").get(0).get("duration").getAsInt());
    }

    @Test
    public void evaluatingWithoutTextSendsTheRatingLabelAndIsCounted() {
        StudyDetailActivity detail = openRecommended(loginAs("student01"), 0);
        // This course starts with two evaluations, so the count moves from 2 to 3.
        await(() -> text(detail, R.id.btn_evaluate_count).equals("评价（2条）"));
        evaluate(detail, 4, "");
        await(() -> text(detail, R.id.btn_evaluate_count).equals("评价（3条）"));
        assertEquals("评价成功", toast());
        RecyclerView evaluations = detail.findViewById(R.id.rv_evaluate);
        await(() -> texts(evaluations).startsWith("李明\n"));
        // With the comment left empty, the row shows the label for four stars, 满意, in place of
        // text.
        assertEquals("满意", text(evaluations.getChildAt(0), R.id.tv_comment));
    }

    // Tapping the playing video shows its controls for six seconds from the latest tap.
    @Test
    public void controlsHideSixSecondsAfterTheLatestTap() {
        StudyDetailActivity detail = openRecommended(loginAs("student01"), 1);
        play(detail);
        View player = detail.findViewById(R.id.fl_sv), controls = player.findViewById(R.id.fl_control);
        // The tap comes 4 seconds in; 4 seconds later (8 from the start) the controls still show,
        // and 3 more (7 after the tap) they are gone, so the six seconds count from the latest
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(player.findViewById(R.id.sv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, controls.getVisibility());
    }

    // Dragging the stars down to none keeps one, the lowest score.
    @Test
    public void ratingStaysAtLeastOneStar() {
        StudyDetailActivity detail = openRecommended(loginAs("student01"), 0);
        click(detail.findViewById(R.id.btn_evaluate));
        View form = detail.findViewById(R.id.fl_child);
        await(() -> form.findViewById(R.id.btn_submit) != null);
        RatingBar stars = form.findViewById(R.id.rb_score);
        // Asking for 0 stars leaves 1, and the label follows with 很差.
        stars.setRating(0);
        assertEquals(1, stars.getRating(), 0);
        assertEquals("很差", text(form, R.id.tv_score));
    }

    // A load-more of the evaluations that fails is asked for again: the next one brings the same page.
    @Test
    public void failedLoadMoreOfEvaluationsIsAskedForAgain() {
        // Twenty copies on top of the course's 2 evaluations give 22: a first page of 20 and a
        // second page of 2.
        addCopies(server, "evaluations", "ev1", 20);
        StudyDetailActivity detail = openRecommended(loginAs("student01"), 0);
        click(detail.findViewById(R.id.btn_evaluate_count));
        View panel = detail.findViewById(R.id.fl_child);
        // The panel's list exists only after the click's content loads, so the wait checks for it
        // before counting its rows.
        await(() -> panel.findViewById(R.id.rv) != null && count(panel.findViewById(R.id.rv)) == 20);
        RecyclerView list = panel.findViewById(R.id.rv);
        loadMoreAfterAFailure(server, "v1/auto-study/evaluation", list);
        await(() -> count(list) == 22);
    }

    // The PDF page comes back when the screen is rebuilt (the system does so after it ends the app in the background).
    @Test
    public void pdfChapterIsRestoredWithTheScreen() throws Exception {
        StudyDetailActivity detail = openPdfChapter();
        // pv appears once the PDF page is shown, so the screen is rebuilt only with that page in
        // place.
        await(() -> detail.findViewById(R.id.fl_sv).findViewById(R.id.pv) != null);
        StudyDetailActivity again = recreate(detail);
        await(() -> text(again, R.id.tv_course_name).equals("心电图快速判读"));
    }

    /**
     * Counts the adapter's data rather than the laid-out rows; unlike the other helpers, it throws
     * if no adapter is set.
     */
    private static int count(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void studyTimeGoesIntoOneRecordAndTheHomeTotal() {
        // a ten-minute video, so that a minute of it can be watched
        System.setProperty(AliPlayer.DURATION_PROPERTY, "600000");
        try {
            MainActivity main = loginAs("student01");
            TextView minutes = main.findViewById(R.id.tv_sum_minutes);
            // The home total starts at 40 minutes.
            await(() -> minutes.getText().toString().equals("40"));
            StudyDetailActivity detail = openRecommended(main, 0);
            play(detail);
            // Each pass adds 10 seconds of play and waits until the course's second record for ch1
            // reads 10, 20 and so on up to 60; the record count stays at 2 throughout, so every
            // report updates one record instead of adding new ones.
            for (int seconds = 10; seconds <= 60; seconds += 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                int watched = seconds;
                await(() -> recordId(detail) != null && records("u1", "ch1").size() == 2
                        && records("u1", "ch1").get(1).get("duration").getAsInt() == watched);
            }
            // The record that grew is the one whose id the page holds and sends with each report.
            assertEquals(recordId(detail), records("u1", "ch1").get(1).get("id").getAsString());

            click(detail.findViewById(R.id.btn_back));
            destroyIfFinishing(detail);
            click(main.findViewById(R.id.btn_home));
            // The 60 seconds watched add one minute to the home total, taking it from 40 to 41.
            await(() -> minutes.getText().toString().equals("41"));
        } finally {
            // Cleared in finally so that later tests get the player's default duration.
            System.clearProperty(AliPlayer.DURATION_PROPERTY);
        }
    }
}
