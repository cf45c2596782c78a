/*
 * Checks the probation schedule screen's three status tabs against the seeded schedules. The
 * not-started tab shows first, with two entries. The completed tab loads a first page of 20, and
 * scrolling to the last row brings the rest, for 22. The cancelled tab then shows one entry, and
 * the completed list keeps its 22. list() finds the RecyclerView of whichever tab fragment is
 * showing, and count() reads that adapter's data.
 */
package com.zentevo.guangxi.student.ui.probation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;

import org.junit.Test;

/** Probation schedule (J18): each status tab lists its seeded schedules; scrolling to the end loads the next page. */
public class ProbationTest extends AppTest {

    @Test
    public void tabsListSchedulesByStatusAndPage() {
        MainActivity main = loginAs("student01");
        homeButton(main, "PROBATION");
        ProbationActivity probation = next(main, ProbationActivity.class);

        // count is -1 until a tab's list exists, so the wait cannot pass early.
        await(() -> count(list(probation)) == 2);
        String wait = texts(list(probation));
        assertTrue(wait.contains("外科门诊见习"));
        assertTrue(wait.contains("病房查房见习"));
        assertTrue(wait.contains("未开始"));

        click(probation.findViewById(R.id.btn_completed));
        await(() -> count(list(probation)) == 20);
        RecyclerView completed = list(probation);
        await(() -> texts(completed).contains("心电图判读见习") && texts(completed).contains("已完成"));
        // Reaching the last row asks for the next page: 20 + 2 = 22.
        completed.scrollToPosition(completed.getAdapter().getItemCount() - 1);
        await(() -> count(completed) == 22);

        click(probation.findViewById(R.id.btn_cancel));
        await(() -> count(list(probation)) == 1);
        assertTrue(texts(list(probation)).contains("换药见习"));
        assertTrue(texts(list(probation)).contains("已取消"));
        // Switching tabs leaves the completed list's loaded pages in place.
        assertEquals(22, count(completed));
    }

    /** The list of the tab that is showing. */
    private static RecyclerView list(ProbationActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A tab counts as showing only if both its fragment and its root view are visible.
            if (f.isVisible() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE) return f.getView().findViewById(R.id.rv);
        }
        return null;
    }

    private static int count(RecyclerView rv) {
        // The data size leaves out any load-more row that getItemCount would include.
        return rv == null || rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
