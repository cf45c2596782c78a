/*
 * Drives the student app's exam screens under Robolectric against a fake server whose JSON state
 * the tests read and edit directly: taking and submitting an exam, grading, mistake groups, the
 * three exam tabs and paging. Each test logs in, opens the exam list from the home grid, clicks
 * real views and follows each started activity with next(). It waits for asynchronous replies with
 * await() and advances the main looper with pause(), so screen switches and paging locks settle
 * between taps. Server edits, and some clicks whose replies must land together, run while holding
 * the server object's monitor. Rows, tiles and questions are found by their shown text and tags,
 * never by adapter position alone.
 */
package com.zentevo.guangxi.student.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.MistakeFollowState;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.common.ImageActivity;
import com.zentevo.guangxi.student.ui.exam.ExamActivity;
import com.zentevo.guangxi.student.ui.exam.child.ExamCompletedFragment;
import com.zentevo.guangxi.student.ui.exam.child.ExamExpiredFragment;
import com.zentevo.guangxi.student.ui.exam.child.ExamWaitFragment;
import com.zentevo.guangxi.student.ui.exam.exam.ExamCardActivity;
import com.zentevo.guangxi.student.ui.exam.exam.ExamEndActivity;
import com.zentevo.guangxi.student.ui.exam.exam.ExamStartActivity;
import com.zentevo.guangxi.student.ui.exam.exam.question.ExamQuestionActivity;
import com.zentevo.guangxi.student.ui.exam.grade.ExamGradeActivity;
import com.zentevo.guangxi.student.ui.exam.grade.GradeBrowseActivity;
import com.zentevo.guangxi.student.ui.exam.grade.GradeMistakeActivity;
import com.zentevo.guangxi.student.ui.exam.grade.question.GradeQuestionActivity;
import com.zentevo.guangxi.student.util.HWExamTimer;
import com.zentevo.guangxi.student.widget.ExamOvertimeHintDialog;
import com.zentevo.guangxi.student.widget.ExamSubmitHintDialog;
import com.zentevo.guangxi.student.widget.SelectMistakeGroupDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Online exams (J14), grades (J15) and the mistake collection (J16) against the seed: e1 (running, A1 A1 A2 A3 B1 X,
 * 14 points, pass 10), e3 (submitted by u1 with q32 wrong and followed in 易错题, by u2 and u3), e4 (not yet open),
 * e5 (submitted, result not yet published).
 */
public class ExamJobsTest extends AppTest {

    /** What the exam screens' onDestroy does: the app-wide timer must not keep listeners of a finished test's screens. */
    @After
    public void endExamTimer() {
        // The timer is an app-wide singleton that outlives each test, so listeners for both flag
        // values are removed and the timer ended; without this a following test could start with a
        // countdown still ticking toward screens that are already gone.
        HWExamTimer.getInstance().removeExamTimerListener(true).removeExamTimerListener(false).endTimer();
    }

    // J14: take e1 from the home grid, answering right, wrong and not at all; the card's submit asks first.
    @Test
    public void takeExamAndSubmitFromTheCard() {
        ExamActivity exams = openExams();
        ExamCardActivity card = answerE1(exams);
        // q4 was left open, yet the card still reads 6/6 after all six questions of e1 have been
        // passed through.
        assertEquals("6/6", text(card, R.id.tv_progress));

        click(card.findViewById(R.id.btn_submit));
        Dialog hint = latestDialog();
        assertTrue(hint instanceof ExamSubmitHintDialog && hint.isShowing());
        // Opening the hint alone must not submit; the attempt gets submittedAt only after
        // confirming.
        assertFalse(attempt("e1").has("submittedAt"));
        click(hint.findViewById(R.id.btn_confirm));
        // Submission is answered asynchronously, so the test waits until the card has started the
        // end screen before taking it.
        await(() -> shadowOf(card).peekNextStartedActivity() != null);
        ExamEndActivity end = next(card, ExamEndActivity.class);
        assertEquals("内科学出科考试", text(end, R.id.tv_name));
        // The expected end time is formatted from the server's own submittedAt millis in the JVM's
        // default zone, so it matches the app on any machine.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(attempt("e1").get("submittedAt").getAsLong())),
                text(end, R.id.tv_end_time));

        // Results are published before leaving the end screen, so the completed tab shows a grade
        // rather than the unpublished placeholder.
        resultsOut();
        click(end.findViewById(R.id.btn_finish));
        RecyclerView completed = completedList(exams);
        await(() -> row(completed, "内科学出科考试") != null);
        // Row text is name, result, score: q1, q3 and q5 at 2 points each plus q6 at 4 give 10 of
        // 14; q2 is wrong and q4 open, and 10 meets the pass line of 10.
        assertEquals("内科学出科考试\n合格\n10分\n", texts(row(completed, "内科学出科考试")));
    }

    // J15: the grade, the paper with the user's and the right answers, and exactly the wrong questions.
    @Test
    public void gradePaperAndMistakesOfTheTakenExam() {
        ExamActivity exams = openExams();
        ExamCardActivity card = answerE1(exams);
        click(card.findViewById(R.id.btn_submit));
        click(latestDialog().findViewById(R.id.btn_confirm));
        await(() -> shadowOf(card).peekNextStartedActivity() != null);
        click(next(card, ExamEndActivity.class).findViewById(R.id.btn_finish));
        resultsOut();

        ExamGradeActivity grade = openGrade(exams, "内科学出科考试");
        assertEquals("10", text(grade, R.id.tv_score));
        assertEquals("合格", text(grade, R.id.tv_result));
        // Only u1 has submitted e1, so the rank is first of one.
        assertEquals("第1名/共1名", text(grade, R.id.tv_rank) + text(grade, R.id.tv_total));

        click(grade.findViewById(R.id.btn_exam));
        GradeBrowseActivity browse = next(grade, GradeBrowseActivity.class);
        ViewGroup cards = browse.findViewById(R.id.ll_content);
        // Five children, one per question type of e1 (A1, A2, A3, B1, X); the numbered tiles sit
        // inside them and are found by tile().
        await(() -> cards.getChildCount() == 5);
        // Right answers, including q6 after D was toggled off again, get the complete background;
        // the wrong q2 gets the mistake one and the open q4 stays normal.
        assertEquals(R.drawable.bg_number_complete, background(tile(cards, "1")));
        assertEquals(R.drawable.bg_number_mistake, background(tile(cards, "2")));
        assertEquals(R.drawable.bg_number_normal, background(tile(cards, "4")));
        assertEquals(R.drawable.bg_number_complete, background(tile(cards, "6")));
        click(tile(cards, "2"));
        GradeQuestionActivity q2 = next(browse, GradeQuestionActivity.class);
        ViewGroup options = currentQuestion(q2).findViewById(R.id.ll_options);
        // Options are tagged with their option ids; q2a is the right one and q2b the one u1 chose.
        TextView right = options.findViewWithTag("q2a").findViewById(R.id.tv_number);
        TextView chosen = options.findViewWithTag("q2b").findViewById(R.id.tv_number);
        assertTrue(right.isSelected());
        // The wrongly chosen option loses its letter and shows the mistake image instead, while
        // the right one is only marked selected.
        assertEquals("", chosen.getText().toString());
        assertEquals(R.mipmap.btn_exam_mistake, background(chosen));
        assertTrue(texts(currentQuestion(q2)).contains("正确答案：A"));

        click(grade.findViewById(R.id.btn_mistake));
        GradeMistakeActivity mistakes = next(grade, GradeMistakeActivity.class);
        RecyclerView types = mistakes.findViewById(R.id.rv);
        await(() -> types.getChildCount() == 5);
        // One row per type with its points and its wrong count: A1 has q1 right and q2 wrong, A3
        // counts the unanswered q4 as wrong, the rest have none.
        assertEquals("A1题型 共4分\n共2道，答错1道\nA2题型 共2分\n共1道，答错0道\nA3题型 共2分\n共1道，答错1道\n"
                + "B1题型 共2分\n共1道，答错0道\nX题型 共4分\n共1道，答错0道\n", texts(types));
        click(types.getChildAt(0));
        GradeQuestionActivity wrongA1 = next(mistakes, GradeQuestionActivity.class);
        // Opening a type shows only its wrong questions, numbered from 1 within that list, so q2's
        // stem appears as number 1.
        assertTrue(texts(currentQuestion(wrongA1)).contains("1. 急性心肌梗死时最早升高的心肌标志物是"));
        click(types.getChildAt(1));
        // A2 has no wrong question, so its row starts nothing.
        assertNull(shadowOf(mistakes).getNextStartedActivity());
        click(types.getChildAt(2));
        GradeQuestionActivity wrongA3 = next(mistakes, GradeQuestionActivity.class);
        assertTrue(texts(currentQuestion(wrongA3)).contains("1. 最可能的瓣膜病变是"));
    }

    // J16: unfollow a collected mistake, then follow it into a new group; the mistake list keeps the state.
    @Test
    public void unfollowThenFollowIntoNewGroup() {
        // In the seed u1 submitted e3 with q32 wrong and already followed in a group.
        ExamGradeActivity grade = openGrade(openExams(), "诊断学期中考试");
        click(grade.findViewById(R.id.btn_mistake));
        GradeMistakeActivity mistakes = next(grade, GradeMistakeActivity.class);
        RecyclerView types = mistakes.findViewById(R.id.rv);
        await(() -> types.getChildCount() == 2);
        click(types.getChildAt(0));
        GradeQuestionActivity q32 = next(mistakes, GradeQuestionActivity.class);
        ImageButton collect = q32.findViewById(R.id.btn_collect);
        // The orange icon marks a question that is currently followed.
        assertEquals(R.mipmap.nav_btn_collect_orange, image(collect));

        click(collect);
        await(() -> image(collect) == R.mipmap.nav_btn_collect_gray);
        // The seed holds only that one follow, so unfollowing leaves the array empty.
        assertEquals(0, server.state().getAsJsonArray("mistakeFollows").size());
        click(q32.findViewById(R.id.btn_back));
        destroyIfFinishing(q32);

        click(types.getChildAt(0));
        GradeQuestionActivity again = next(mistakes, GradeQuestionActivity.class);
        ImageButton collect2 = again.findViewById(R.id.btn_collect);
        // Reopening the question from the list shows gray, proving the unfollow was kept rather
        // than only drawn.
        assertEquals(R.mipmap.nav_btn_collect_gray, image(collect2));
        click(collect2);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof SelectMistakeGroupDialog);
        RecyclerView groups = dialog.findViewById(R.id.rv);
        await(() -> groups.getChildCount() == 2);
        // Both seeded groups show 0 questions because the only follow was removed just before.
        assertEquals("易错题\n0题\n待复习\n0题\n", texts(groups));
        ((EditText) dialog.findViewById(R.id.et_name)).setText("心内科");
        click(dialog.findViewById(R.id.btn_add));
        // Adding a group reloads the list; the new row appears only after the server replies.
        await(() -> row(groups, "心内科") != null);
        click(row(groups, "心内科"));
        // Picking a group both closes the dialog and sends the follow.
        assertFalse(dialog.isShowing());
        await(() -> image(collect2) == R.mipmap.nav_btn_collect_orange);

        // With the earlier follow gone, the new one is the first and only entry.
        JsonObject follow = server.state().getAsJsonArray("mistakeFollows").get(0).getAsJsonObject();
        assertEquals("e3/q32", follow.get("examId").getAsString() + "/" + follow.get("questionId").getAsString());
        for (com.google.gson.JsonElement g : server.state().getAsJsonArray("mistakeGroups")) {
            // Group ids are compared as JSON elements, so the id's type in categoryId must match
            // the group's id field.
            if (g.getAsJsonObject().get("id").equals(follow.get("categoryId"))) {
                assertEquals("心内科", g.getAsJsonObject().get("name").getAsString());
                return;
            }
        }
        // Reached only when no group has the follow's categoryId.
        throw new AssertionError("follow not in the new group");
    }

    // Grading rules: rank among all submitted papers, the outstanding line counts as reached, a partly chosen
    // multiple choice is wrong in the error rate; an unpublished result shows 暂无 and opens nothing.
    @Test
    public void rankLevelsAndUnpublishedResults() {
        ExamActivity exams = openExams();
        RecyclerView completed = completedList(exams);
        await(() -> row(completed, "医学伦理测验") != null && row(completed, "诊断学期中考试") != null);
        // e5's result is not published, so both result and score read 暂无.
        assertEquals("医学伦理测验\n暂无\n暂无\n", texts(row(completed, "医学伦理测验")));
        click(row(completed, "医学伦理测验"));
        // An unpublished result opens no grade screen.
        assertNull(shadowOf(exams).getNextStartedActivity());

        ExamGradeActivity grade = openGrade(exams, "诊断学期中考试");
        assertEquals("8", text(grade, R.id.tv_score));
        assertEquals("优秀", text(grade, R.id.tv_result));
        // u1, u2 and u3 submitted e3, and u1's paper ranks second of the three.
        assertEquals("第2名/共3名", text(grade, R.id.tv_rank) + text(grade, R.id.tv_total));
        assertEquals("15:00", text(grade, R.id.tv_use_time));

        click(grade.findViewById(R.id.btn_exam));
        GradeBrowseActivity browse = next(grade, GradeBrowseActivity.class);
        ViewGroup cards = browse.findViewById(R.id.ll_content);
        // e3's questions fall under two type cards.
        await(() -> cards.getChildCount() == 2);
        click(tile(cards, "4"));
        GradeQuestionActivity q34 = next(browse, GradeQuestionActivity.class);
        assertTrue(texts(currentQuestion(q34)).contains("正确答案：A,B\n"));
        // Three papers were submitted, so 33% is one wrong out of three shown as a whole percent;
        // per the test's rule a partly chosen multiple choice is that wrong one.
        assertTrue(texts(currentQuestion(q34)).contains("历史错误率\n33%"));
    }

    // Each answer is saved on moving on; the card marks it and jumps to a chosen question; leaving with unanswered
    // questions asks first, and cancelling keeps the exam open.
    @Test
    public void answersSavedCardJumpsAndBackAsksFirst() {
        ExamQuestionActivity q = startExam(openExams(), "内科学出科考试");
        answer(q, "q1c");
        // Answers are stored per question id as a JSON array of chosen option ids, saved when
        // moving on.
        assertEquals("[\"q1c\"]", attempt("e1").getAsJsonObject("answers").get("q1").toString());

        click(q.findViewById(R.id.btn_scantron));
        ExamCardActivity card = next(q, ExamCardActivity.class);
        ViewGroup tiles = card.findViewById(R.id.ll_content);
        // q1 is answered; q2, where the exam now stands, has its own background, and q3, not yet
        // reached, stays normal.
        assertEquals(R.drawable.bg_number_complete, background(tile(tiles, "1")));
        assertEquals(R.drawable.bg_number_answer, background(tile(tiles, "2")));
        assertEquals(R.drawable.bg_number_normal, background(tile(tiles, "3")));
        click(tile(tiles, "5"));
        // Tapping a tile finishes the card with a result instead of starting a screen.
        assertTrue(card.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the card's
        // result is delivered to the question screen here.
        shadowOf(q).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // The jump switches pages with an animation, so the looper is advanced before reading the
        // shown question.
        pause();
        assertEquals("5", text(q, R.id.tv_progress));
        assertTrue(texts(currentQuestion(q)).contains("5. 急性左心衰竭首选的利尿剂是"));

        q.onBackPressed();
        // The back press posts the hint dialog, which appears only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hint = latestDialog();
        assertTrue(hint instanceof ExamSubmitHintDialog && hint.isShowing());
        click(hint.findViewById(R.id.btn_cancel));
        // One second lets the dialog's dismissal run before checking that it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(hint.isShowing());
        assertFalse(attempt("e1").has("submittedAt"));
        assertNull(shadowOf(q).getNextStartedActivity());
    }

    // A save that fails keeps its question, so the next tap goes on to the following one; two saves whose replies
    // come together leave the question they lead to shown.
    @Test
    public void failedOrLateAnswerSavesKeepTheQuestionOrder() throws InterruptedException {
        ExamQuestionActivity q = startExam(openExams(), "内科学出科考试");
        // Only the next save to e1's answer path fails, so the retry after it succeeds.
        server.failNext("v1/exam/e1/answer");
        click(((ViewGroup) currentQuestion(q).findViewById(R.id.ll_options)).findViewWithTag("q1c"));
        click(q.findViewById(R.id.btn_next));
        await(() -> "服务器内部错误".equals(toast()));
        pause();
        // The failed save leaves the exam on question 1.
        assertEquals("1", text(q, R.id.tv_progress));
        // No option is clicked here because q1c is still selected; the second tap saves it and
        // moves on.
        answer(q);
        assertEquals("2", text(q, R.id.tv_progress));
        assertTrue(texts(currentQuestion(q)).contains("2. 急性心肌梗死时最早升高的心肌标志物是"));
        // The saved answer shows the retry sent the choice kept from before the failure.
        assertEquals("[\"q1c\"]", attempt("e1").getAsJsonObject("answers").get("q1").toString());

        click(((ViewGroup) currentQuestion(q).findViewById(R.id.ll_options)).findViewWithTag("q2b"));
        // Both taps are made while holding the server's monitor, so their replies are held back
        // and reach the main thread together; pause() between them lets the paging lock pass so
        // the second tap is taken.
        synchronized (server) {
            click(q.findViewById(R.id.btn_next));
            pause();
            click(q.findViewById(R.id.btn_next));
            pause();
        }
        // Both replies wait on the main thread before either is handled.
        Thread.sleep(1000);
        // From question 2, the two moves must end on question 4 regardless of the order in which
        // the replies are handled.
        await(() -> "4".equals(text(q, R.id.tv_progress)));
        pause();
        assertTrue(texts(currentQuestion(q)).contains("最可能的瓣膜病变是"));
    }

    // When the time runs out the paper is submitted with what was chosen, then the overtime hint leads to the end.
    @Test
    public void timeUpSubmitsAndShowsOvertimeHint() {
        ExamQuestionActivity q = startExam(openExams(), "内科学出科考试");
        // q1c is chosen but never saved by moving on.
        click(((ViewGroup) currentQuestion(q).findViewById(R.id.ll_options)).findViewWithTag("q1c"));
        // After 1770 seconds the countdown still runs; the next 30 seconds, 1800 in all, are
        // relied on to run past e1's limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29 * 60 + 30));
        assertTrue(text(q, R.id.tv_time).startsWith("倒计时 00:"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> latestDialog() instanceof ExamOvertimeHintDialog);
        // Submitting on time-up sends the choice that was never saved by moving on.
        assertEquals("[\"q1c\"]", attempt("e1").getAsJsonObject("answers").get("q1").toString());
        assertTrue(attempt("e1").has("submittedAt"));

        click(latestDialog().findViewById(R.id.btn_confirm));
        next(q, ExamEndActivity.class);
    }

    // The paper's questions: one with no option marked right shows a blank right answer; a follow whose reply comes
    // after paging on marks the question that was followed, not the one shown.
    @Test
    public void noRightOptionAndFollowReplyAfterPaging() {
        // Every option of q33 loses its isRight flag before the paper is loaded, so no option is
        // marked right.
        synchronized (server) {
            for (JsonElement question : row("exams", "e3").getAsJsonArray("questions")) {
                if ("q33".equals(question.getAsJsonObject().get("id").getAsString())) {
                    for (JsonElement o : question.getAsJsonObject().getAsJsonArray("options")) o.getAsJsonObject().remove("isRight");
                }
            }
        }
        ExamGradeActivity grade = openGrade(openExams(), "诊断学期中考试");
        click(grade.findViewById(R.id.btn_exam));
        GradeBrowseActivity browse = next(grade, GradeBrowseActivity.class);
        ViewGroup cards = browse.findViewById(R.id.ll_content);
        await(() -> cards.getChildCount() == 2);
        click(tile(cards, "3"));
        GradeQuestionActivity q33 = next(browse, GradeQuestionActivity.class);
        assertTrue(texts(currentQuestion(q33)).contains("正确答案：\n"));

        ImageButton collect = q33.findViewById(R.id.btn_collect);
        click(collect);
        RecyclerView groups = latestDialog().findViewById(R.id.rv);
        await(() -> groups.getChildCount() == 2);
        // Registers this test so that onFollow collects the follow-state events the screen posts.
        EventBus.getDefault().register(this);
        // Picking the group and paging on are done while the server is held, so the follow's reply
        // comes after question 4 is shown.
        synchronized (server) {
            click(row(groups, "待复习"));
            click(q33.findViewById(R.id.btn_next));
            pause();
        }
        await(() -> !follows.isEmpty());
        // The event carries the zero-based index of the followed question: the third tile, q33, is
        // index 2, not the shown fourth question.
        assertEquals(2, follows.get(0).getIndex());
        assertEquals("4", text(q33, R.id.tv_progress));
        // The question shown when the reply came stays unfollowed.
        assertEquals(R.mipmap.nav_btn_collect_gray, image(collect));
        pause();
        click(q33.findViewById(R.id.btn_prev));
        // Going back shows q33 followed, so the reply was applied to the question that sent it.
        assertEquals(R.mipmap.nav_btn_collect_orange, image(collect));

        // The same for unfollowing.
        pause();
        synchronized (server) {
            // The same order of reply and paging for unfollow: the tap sends it, then the screen
            // pages on before the reply.
            click(collect);
            click(q33.findViewById(R.id.btn_next));
            pause();
        }
        await(() -> follows.size() == 2);
        // Unregistered before the assertions, so no later event reaches the list.
        EventBus.getDefault().unregister(this);
        assertEquals(2, follows.get(1).getIndex());
        pause();
        click(q33.findViewById(R.id.btn_prev));
        assertEquals(R.mipmap.nav_btn_collect_gray, image(collect));
    }

    /**
     * Follow-state events in arrival order, filled only while the test is registered with the
     * event bus.
     */
    private final List<MistakeFollowState> follows = new ArrayList<>();

    /**
     * The event bus finds this public method by its annotation and calls it with each posted
     * follow state.
     */
    @Subscribe
    public void onFollow(MistakeFollowState state) {
        follows.add(state);
    }

    // Question media: the stem's recording plays in place and stops on leaving the question; a picture opens full screen.
    @Test
    public void questionAudioPlaysAndPictureOpensFullScreen() {
        ExamQuestionActivity q = startExam(openExams(), "内科学出科考试");
        answer(q);
        answer(q);
        // Three moves reach question 4, whose stem has a recording.
        answer(q);
        ImageButton play = currentQuestion(q).findViewById(R.id.btn_radio);
        ProgressBar progress = currentQuestion(q).findViewById(R.id.pb_radio);
        click(play);
        pause();
        // The button's tag records the player's state: playing after the tap, with progress above
        // zero once 600 ms have run.
        assertEquals("playing", play.getTag());
        assertTrue(progress.getProgress() > 0);
        answer(q);
        // Moving to question 5 pauses the recording.
        assertEquals("pausing", play.getTag());

        answer(q);
        // Question 6's stem holds the picture grid; a tap opens the full-screen viewer with the
        // picture's URL list.
        click(currentQuestion(q).findViewById(R.id.gl_img));
        ImageActivity image = next(q, ImageActivity.class);
        assertEquals(Arrays.asList("http://student-server.example/media/poster.png"),
                image.getIntent().getStringArrayListExtra("image_urls"));
    }

    // The tabs list open-or-coming, ended-unsubmitted and submitted exams; one whose window has not opened can't start.
    @Test
    public void listsByStateAndExamNotYetOpen() {
        ExamActivity exams = openExams();
        RecyclerView wait = list(exams, ExamWaitFragment.class);
        await(() -> row(wait, "儿科学出科考试") != null);
        // The wait tab holds exactly e1, first, and e4, which has not opened yet.
        assertEquals(2, wait.getChildCount());
        assertTrue(texts(wait.getChildAt(0)).startsWith("内科学出科考试\n"));
        click(exams.findViewById(R.id.btn_expired));
        RecyclerView expired = list(exams, ExamExpiredFragment.class);
        await(() -> row(expired, "外科学阶段测验") != null);
        // The expired tab holds one exam.
        assertEquals(1, expired.getChildCount());

        click(exams.findViewById(R.id.btn_wait));
        click(row(wait, "儿科学出科考试"));
        ExamStartActivity start = next(exams, ExamStartActivity.class);
        click(start.findViewById(R.id.btn_start));
        // Starting e4 before its window opens shows a toast and starts no exam screen.
        await(() -> "考试尚未开始".equals(toast()));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    // A load-more that fails is asked for again by the next one, in each tab, so no page of exams is skipped.
    @Test
    public void failedLoadMoreIsAskedForAgain() {
        // Each tab gets 25 copies on top of its seed rows, so with pages of 20 the second page
        // holds the rest.
        copies("e4", 25, false);
        copies("e2", 25, false);
        copies("e5", 25, true);
        ExamActivity exams = openExams();
        // Wait tab: e1, e4 and 25 copies of e4 give 27; expired: e2 plus 25 gives 26; completed:
        // e3, e5 and 25 copies of e5 with attempts give 27. A skipped page would leave 20.
        assertEquals(27, loadMoreAfterAFailure(exams, ExamWaitFragment.class, "v1/exam"));
        click(exams.findViewById(R.id.btn_expired));
        assertEquals(26, loadMoreAfterAFailure(exams, ExamExpiredFragment.class, "v1/exam/expired"));
        click(exams.findViewById(R.id.btn_completed));
        assertEquals(27, loadMoreAfterAFailure(exams, ExamCompletedFragment.class, "v1/exam/completed"));
    }

    // ---- helpers

    /** Adds n copies of a seeded exam, and of u1's attempt at it when asked, so that its tab has two pages. */
    private void copies(String examId, int n, boolean withAttempt) {
        synchronized (server) {
            // Copy ids get -1 to -n appended and names the same number, keeping every id and shown
            // name distinct.
            for (int i = 1; i <= n; i++) {
                JsonObject e = row("exams", examId).deepCopy();
                e.addProperty("id", examId + "-" + i);
                e.addProperty("name", e.get("name").getAsString() + i);
                server.state().getAsJsonArray("exams").add(e);
                if (withAttempt) {
                    // Copies of u1's attempt point at the copied exam, so the exam counts as
                    // submitted in the completed tab.
                    JsonObject a = attempt(examId).deepCopy();
                    a.addProperty("id", a.get("id").getAsString() + "-" + i);
                    a.addProperty("examId", examId + "-" + i);
                    server.state().getAsJsonArray("examAttempts").add(a);
                }
            }
        }
    }

    /** Lets the tab's first load-more fail, then counts its rows once load-more has come to the end. */
    private int loadMoreAfterAFailure(ExamActivity exams, Class<? extends Fragment> tab, String path) {
        RecyclerView rv = list(exams, tab);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page holds 20 exams.
        await(() -> adapter.getData().size() == 20);
        server.failNext(path);
        // Scrolling to the first row past the page makes the adapter ask for the next page, which
        // fails once.
        rv.scrollToPosition(20);
        // Item count equal to data size means the adapter shows no extra row, such as its
        // load-more footer, so loading has ended.
        await(() -> "服务器内部错误".equals(toast()) && adapter.getItemCount() == adapter.getData().size());
        return adapter.getData().size();
    }

    /** The day after: e1's results are published (the seed sets them for a day after it). */
    private void resultsOut() {
        synchronized (server) {
            // Setting resultTime to now puts e1's publication in the past.
            row("exams", "e1").addProperty("resultTime", System.currentTimeMillis());
        }
    }

    private ExamActivity openExams() {
        MainActivity main = loginAs("student01");
        View root = main.getWindow().getDecorView();
        // The home grid fills after login, and its online-test item is found by tag.
        await(() -> root.findViewWithTag("ONLINE_TEST") != null);
        click(root.findViewWithTag("ONLINE_TEST"));
        return next(main, ExamActivity.class);
    }

    private ExamQuestionActivity startExam(ExamActivity exams, String name) {
        RecyclerView wait = list(exams, ExamWaitFragment.class);
        await(() -> row(wait, name) != null);
        click(row(wait, name));
        ExamStartActivity start = next(exams, ExamStartActivity.class);
        click(start.findViewById(R.id.btn_start));
        // Starting is checked by the server, so the test waits for the question screen to be
        // started.
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        ExamQuestionActivity q = next(start, ExamQuestionActivity.class);
        // Lets the first question's page settle before any tap.
        pause();
        return q;
    }

    /** A user's look at the screen: lets the question page switch (200 ms) and the paging lock (500 ms) pass. */
    private static void pause() {
        // 600 ms exceeds both the 200 ms page switch and the 500 ms paging lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** e1: q1 right, q2 wrong, q3 right, q4 left open, q5 right, q6 (X) right after changing the mind on D. */
    private ExamCardActivity answerE1(ExamActivity exams) {
        ExamQuestionActivity q = startExam(exams, "内科学出科考试");
        answer(q, "q1c");
        answer(q, "q2b");
        answer(q, "q3a");
        answer(q);
        answer(q, "q5c");
        ViewGroup options = currentQuestion(q).findViewById(R.id.ll_options);
        // D is clicked twice and so toggled off again, leaving A, B and C chosen for q6.
        for (String id : new String[]{"q6a", "q6d", "q6b", "q6c", "q6d"}) click(options.findViewWithTag(id));
        // Moving on from the last question opens the answer card instead of another question.
        click(q.findViewById(R.id.btn_next));
        await(() -> shadowOf(q).peekNextStartedActivity() != null);
        return next(q, ExamCardActivity.class);
    }

    /** Chooses the options of the current question and moves to the next one. */
    private static void answer(ExamQuestionActivity q, String... optionIds) {
        ViewGroup options = currentQuestion(q).findViewById(R.id.ll_options);
        for (String id : optionIds) click(options.findViewWithTag(id));
        // Saving is asynchronous, so the progress text before the tap is kept to wait until it
        // changes.
        String before = text(q, R.id.tv_progress);
        click(q.findViewById(R.id.btn_next));
        await(() -> !before.equals(text(q, R.id.tv_progress)));
        pause();
    }

    private ExamGradeActivity openGrade(ExamActivity exams, String name) {
        RecyclerView completed = completedList(exams);
        await(() -> row(completed, name) != null);
        click(row(completed, name));
        ExamGradeActivity grade = next(exams, ExamGradeActivity.class);
        // The grade screen loads its data after opening, and the exam's name appears only then.
        await(() -> name.equals(text(grade, R.id.tv_name)));
        return grade;
    }

    private static RecyclerView completedList(ExamActivity exams) {
        click(exams.findViewById(R.id.btn_completed));
        return list(exams, ExamCompletedFragment.class);
    }

    private JsonObject attempt(String examId) {
        for (com.google.gson.JsonElement a : server.state().getAsJsonArray("examAttempts")) {
            JsonObject o = a.getAsJsonObject();
            // Only u1's attempt is returned; u2 and u3 also have attempts at e3.
            if (examId.equals(o.get("examId").getAsString()) && "u1".equals(o.get("userId").getAsString())) return o;
        }
        throw new AssertionError("no attempt of " + examId);
    }

    private static View currentQuestion(Activity a) {
        // The switcher holds the outgoing and incoming question pages; only the current one is
        // read.
        return ((ViewSwitcher) a.findViewById(R.id.vs)).getCurrentView();
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Each exam tab is a fragment whose list has the id rv.
            if (cls.isInstance(f)) return f.getView().findViewById(R.id.rv);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A row matches only when its joined text starts with the name plus a newline, so a
            // name does not match a copy with a number appended, such as a name followed by 1.
            if (texts(rv.getChildAt(i)).startsWith(text + "\n")) return rv.getChildAt(i);
        }
        return null;
    }

    private static View tile(ViewGroup cards, String number) {
        // Tiles sit in nested cards, so touchable views are searched across all of them and
        // compared by their number text.
        for (View v : cards.getTouchables()) {
            if (v instanceof TextView && number.contentEquals(((TextView) v).getText())) return v;
        }
        throw new AssertionError("no tile " + number);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int background(View v) {
        // The shadow reports which drawable resource the background was loaded from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static int image(ImageButton b) {
        // As for background(), but for the image button's own drawable.
        return shadowOf(b.getDrawable()).getCreatedFromResId();
    }
}
