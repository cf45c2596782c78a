package com.zentevo.guangxi.student.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.study.detail.StudyDetailActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Course detail (J23): join, play a video chapter with study time reported, evaluate. */
public class StudyDetailTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens a course from the study tab's recommended list (ac1, ac2), as a user does. */
    private StudyDetailActivity openRecommended(String account, int position) {
        MainActivity main = loginAs(account);
        click(main.findViewById(R.id.btn_study));
        RecyclerView recommended = main.findViewById(R.id.rv_user_course);
        await(() -> recommended.findViewHolderForAdapterPosition(position) != null);
        click(recommended.findViewHolderForAdapterPosition(position).itemView);
        StudyDetailActivity detail = next(main, StudyDetailActivity.class);
        await(() -> !text(detail.getWindow().getDecorView(), R.id.tv_course_name).isEmpty());
        return detail;
    }

    /** The user's study records of a chapter, as the server keeps them. */
    private List<JsonObject> records(String userId, String chapterId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray("studyRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (userId.equals(r.get("userId").getAsString()) && chapterId.equals(r.get("chapterId").getAsString())) out.add(r);
            }
        }
        return out;
    }

    private void play(StudyDetailActivity detail) {
        View player = detail.findViewById(R.id.fl_sv);
        await(() -> player.findViewById(R.id.pb) != null && player.findViewById(R.id.pb).getVisibility() == View.GONE);
        click(player.findViewById(R.id.btn_play));
    }

    private void evaluate(StudyDetailActivity detail, int stars, String comment) {
        click(detail.findViewById(R.id.btn_evaluate));
        View form = detail.findViewById(R.id.fl_child);
        await(() -> form.findViewById(R.id.btn_submit) != null);
        ((RatingBar) form.findViewById(R.id.rb_score)).setRating(stars);
        ((EditText) form.findViewById(R.id.et_score)).setText(comment);
        click(form.findViewById(R.id.btn_submit));
    }

    @Test
    public void joinPlayAndEvaluate() {
        StudyDetailActivity detail = openRecommended("student01", 1);
        assertEquals("外科无菌技术", text(detail.getWindow().getDecorView(), R.id.tv_course_name));
        assertEquals("加入学习", text(detail.getWindow().getDecorView(), R.id.btn_join));
        click(detail.findViewById(R.id.btn_join));
        await(() -> text(detail.getWindow().getDecorView(), R.id.btn_join).equals("已加入"));

        play(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        await(() -> records("u1", "ch4").size() == 1);
        assertEquals("00:12", text(detail.findViewById(R.id.fl_sv), R.id.tv_current_time));
        assertEquals(10, records("u1", "ch4").get(0).get("duration").getAsInt());

        evaluate(detail, 4, "步骤讲解清楚");
        await(() -> text(detail.getWindow().getDecorView(), R.id.btn_evaluate_count).equals("评价（1条）"));
        RecyclerView evaluations = detail.findViewById(R.id.rv_evaluate);
        await(() -> texts(evaluations).contains("步骤讲解清楚"));
        assertTrue(texts(evaluations).startsWith("李明"));
    }
}
