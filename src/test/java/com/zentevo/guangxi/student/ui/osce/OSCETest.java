/*
 * Exercises the OSCE screens end to end: a seeded student opens the exam list from the home
 * screen, and a row's status decides whether it opens the detail screen or the score screen. From
 * the score screen, a scored station opens its grade rows, while an absent one opens nothing. The
 * second test grows the seeded station list under the server's lock, then scrolls it so that
 * recycled rows get rebound. The two private helpers wait for a bound row and read a view's text.
 */
package com.zentevo.guangxi.student.ui.osce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;

import org.junit.Test;

/** OSCE (J17): the exam list, an unfinished exam's detail, a finished exam's score, items and grades. */
public class OSCETest extends AppTest {

    @Test
    public void listOpensDetailOrScoreByStatus() {
        MainActivity main = loginAs("student01");
        homeButton(main, "OSCE");
        OSCEActivity osce = next(main, OSCEActivity.class);
        RecyclerView rv = osce.findViewById(R.id.rv);
        // Waiting on a name from the last row, and not only on the count, makes sure the rows have
        // text before they are read.
        await(() -> rv.getAdapter().getItemCount() == 3 && texts(rv).contains("内科OSCE出站考核"));
        // Newest first: not started, running, finished.
        assertTrue(texts(row(rv, 0)).contains("儿科OSCE考核\n"));
        assertTrue(texts(row(rv, 0)).contains("未开始"));
        assertTrue(texts(row(rv, 1)).contains("外科OSCE阶段考核\n"));
        assertTrue(texts(row(rv, 1)).contains("进行中"));
        assertTrue(texts(row(rv, 2)).contains("内科OSCE出站考核\n"));

        clickRow(rv, 0);
        OSCEDetailActivity detail = next(osce, OSCEDetailActivity.class);
        await(() -> "儿科OSCE考核".equals(text(detail, R.id.tv_name)));
        assertEquals("儿科查体与沟通。", text(detail, R.id.tv_description));
        assertEquals("第 1 场", text(detail, R.id.tv_number));
        assertEquals("14:00", text(detail, R.id.tv_time));

        // The list is still open under the detail screen, so the finished exam is clicked on the
        // same list.
        clickRow(rv, 2);
        OSCEScoreActivity score = next(osce, OSCEScoreActivity.class);
        RecyclerView items = score.findViewById(R.id.rv);
        await(() -> items.getAdapter().getItemCount() == 3);
        // 16 of 20 (4 + 12), 30 less 5 deducted, absent.
        assertEquals("41.0", text(score, R.id.tv_score));
        assertTrue(texts(row(items, 0)).startsWith("病史采集\n内科病史题库\n"));
        assertTrue(texts(row(items, 0)).contains("16.0"));
        assertTrue(texts(row(items, 1)).contains("25.0"));
        assertTrue(texts(row(items, 2)).contains("缺考"));

        clickRow(items, 2);
        // An absent station has no grades, so clicking it must start no activity.
        assertNull(shadowOf(score).peekNextStartedActivity());
        clickRow(items, 1);
        OSCEScoreDetailActivity grades = next(score, OSCEScoreDetailActivity.class);
        assertEquals("心肺复苏", text(grades, R.id.tv_name));
        assertEquals("25.0", text(grades, R.id.tv_score));
        RecyclerView rows = grades.findViewById(R.id.rv);
        // The two deductions are 3.0 + 2.0 = 5, and 30 - 5 gives the station's 25.0.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, 0)).startsWith("按压深度不足\n"));
        // Each grade row ends with its deducted points, the "总分" label and the item's full marks.
        assertTrue(texts(row(rows, 0)).endsWith("3.0\n总分\n10.0\n"));
        assertTrue(texts(row(rows, 1)).startsWith("通气不规范\n"));
        assertTrue(texts(row(rows, 1)).endsWith("2.0\n总分\n10.0\n"));
    }

    // Rows scrolled away and reused for stations without a question bank show no bank name.
    @Test
    public void reusedRowsShowOnlyTheirOwnBank() {
        synchronized (server) {
            // The finished exam's stations for user u1; there are three of them before the
            // additions.
            JsonArray stations = row("osceExams", "os1").getAsJsonObject("results").getAsJsonArray("u1");
            JsonObject named = stations.get(0).getAsJsonObject();
            // Eight copies that keep the bank name fill positions 3 to 10.
            for (int i = 0; i < 8; i++) stations.add(named.deepCopy());
            JsonObject plain = named.deepCopy();
            plain.remove("libraryName");
            // Twenty copies without a bank name take positions 11 to 30, which gives the 31 rows
            // awaited below.
            for (int i = 0; i < 20; i++) stations.add(plain.deepCopy());
        }
        MainActivity main = loginAs("student01");
        homeButton(main, "OSCE");
        OSCEActivity osce = next(main, OSCEActivity.class);
        RecyclerView rv = osce.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() == 3 && texts(rv).contains("内科OSCE出站考核"));
        clickRow(rv, 2);
        OSCEScoreActivity score = next(osce, OSCEScoreActivity.class);
        RecyclerView items = score.findViewById(R.id.rv);
        await(() -> items.getAdapter().getItemCount() == 31);
        // a user's scroll: rows leaving the top are reused for those coming in at the bottom
        for (int i = 0; i < 40; i++) items.scrollBy(0, 200);
        // Waits until the last row is bound, which means the scrolling reached the bottom.
        row(items, 30);
        for (int i = 0; i < items.getChildCount(); i++) {
            android.view.View shown = items.getChildAt(i);
            // Only positions 11 and up lack a bank, so only those rows must show an empty intro.
            if (items.getChildAdapterPosition(shown) >= 11) {
                assertEquals("", ((TextView) shown.findViewById(R.id.tv_intro)).getText().toString());
            }
        }
    }

    private static android.view.View row(RecyclerView rv, int position) {
        // The holder is null while its position is off screen or not yet laid out, so the helper
        // waits for it.
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
