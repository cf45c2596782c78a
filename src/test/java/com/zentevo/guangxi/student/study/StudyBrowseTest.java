/*
 * Robolectric tests that drive the study tab, the full course list and the search screen through
 * their views, against the stub server held in the inherited `server`. Each test logs in with
 * loginAs, then uses await to wait for replies that arrive asynchronously before it asserts on row
 * texts or adapter data. The private helpers wrap steps that repeat: openSearch goes from the main
 * screen to SearchActivity, search runs a keyword from the keyboard, and history clears the box to
 * read the history rows. The refresh test runs the main looper one task at a time, so it can place
 * a second refresh while a reply from the first is still queued.
 */
package com.zentevo.guangxi.student.study;

import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.addCopies;
import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.loadMoreAfterAFailure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemAutoCourse;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.study.StudiesActivity;
import com.zentevo.guangxi.student.ui.study.StudyFragment;
import com.zentevo.guangxi.student.ui.study.search.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browse and search self-study courses (J22): the study tab's lists, the full list's filter, search and its history. */
public class StudyBrowseTest extends AppTest {

    /**
     * Returns 0 while no adapter is attached, so it can be polled before the list is set up;
     * otherwise it gives the adapter's item count, which can be larger than the number of child
     * views laid out.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Searches from the keyboard and waits for the results to replace what was shown. */
    private static void search(SearchActivity search, String keyword) {
        // Keeps the adapter and the list it holds now; the wait at the end compares references, so
        // it ends only when a reply sets a new list, even if the new list has the same contents as
        // the old one.
        BaseQuickAdapter<?, ?> results = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rv_total)).getAdapter();
        List<?> shown = results.getData();
        EditText et = search.findViewById(R.id.et_search);
        et.setText(keyword);
        // Sends the keyboard's search action; setting the text alone does not start a search.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getData() != shown);
    }

    private static SearchActivity openSearch(MainActivity main) {
        // The search button sits on the study tab, so that tab is opened first.
        click(main.findViewById(R.id.btn_study));
        click(main.findViewById(R.id.btn_search));
        return next(main, SearchActivity.class);
    }

    /** The history list as shown after clearing the search box. */
    private static String history(SearchActivity search) {
        // With the box cleared, the screen shows the history list in place of the results.
        click(search.findViewById(R.id.btn_clear));
        RecyclerView history = search.findViewById(R.id.rv_history);
        // Waits until every history item has a laid-out row, so texts reads all entries and not
        // only those laid out so far.
        await(() -> history.getChildCount() == count(history));
        return texts(history);
    }

    @Test
    public void studyTabListsCoursesAndSearchFindsOne() {
        MainActivity main = loginAs("student01");
        click(main.findViewById(R.id.btn_study));
        RecyclerView classic = main.findViewById(R.id.rv_classic_course), recommended = main.findViewById(R.id.rv_user_course);
        await(() -> classic.getChildCount() == 2 && recommended.getChildCount() == 2);
        assertTrue(texts(classic).contains("心电图快速判读") && texts(classic).contains("儿童生长发育"));
        assertTrue(texts(recommended).contains("心电图快速判读") && texts(recommended).contains("外科无菌技术"));

        SearchActivity search = openSearch(main);
        RecyclerView results = search.findViewById(R.id.rv_total);
        // 无菌 matches only 外科无菌技术, so exactly one row is expected.
        search(search, "无菌");
        await(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1);
        assertTrue(texts(results).startsWith("外科无菌技术\n"));
        // Runs the same keyword a second time; the history below still holds it once.
        search(search, "无菌");
        assertEquals("无菌\n", history(search));
    }

    @Test
    public void historyIsDeduplicatedLatestFirstAndClears() {
        SearchActivity search = openSearch(loginAs("student01"));
        // Three searches with one repeat give two history entries, the newest first: 心电图, 心电图, 儿童
        // reads 儿童 then 心电图.
        search(search, "心电图");
        search(search, "心电图");
        search(search, "儿童");
        assertEquals("儿童\n心电图\n", history(search));

        click(search.findViewById(R.id.btn_delete));
        RecyclerView history = search.findViewById(R.id.rv_history);
        await(() -> history.getChildCount() == 0);
        // A new SearchActivity is started after the old one is destroyed; its empty history shows
        // that the delete reached the store the history is loaded from, not just the list on
        // screen.
        search.finish();
        destroyIfFinishing(search);
        SearchActivity again = launch(SearchActivity.class, null);
        assertEquals(0, count(again.findViewById(R.id.rv_history)));
    }

    // A pull to refresh while the recommended list is still being asked for: each list keeps its own courses.
    @Test
    public void refreshWhileTheRecommendedListLoadsKeepsEachListsCourses() throws Exception {
        MainActivity main = loginAs("student01");
        click(main.findViewById(R.id.btn_study));
        RecyclerView classic = main.findViewById(R.id.rv_classic_course), recommended = main.findViewById(R.id.rv_user_course);
        await(() -> classic.getChildCount() == 2 && recommended.getChildCount() == 2);
        SwipeRefreshLayout srl = null;
        // Takes the refresh layout from the StudyFragment among the main screen's fragments; if no
        // such fragment is present, srl stays null and the reflection below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyFragment) srl = f.getView().findViewById(R.id.srl);
        }
        // Reads the layout's private mListener by reflection so the refresh can be started without
        // a swipe gesture; this depends on SwipeRefreshLayout's internal field name.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(srl, "mListener");
        List<?> shown = data(classic);
        refresh.onRefresh();
        // the reply for the classic list is handled alone; the one for the recommended list comes in but waits its turn
        long end = System.currentTimeMillis() + 30000;
        while (data(classic) == shown && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Thread.sleep(1000);
        refresh.onRefresh();
        // A final copy of srl, because the lambda cannot capture srl, which is assigned in the
        // loop.
        SwipeRefreshLayout spinner = srl;
        await(() -> !spinner.isRefreshing());
        assertEquals(Arrays.asList("心电图快速判读", "儿童生长发育"), names(classic));
        assertEquals(Arrays.asList("心电图快速判读", "外科无菌技术"), names(recommended));
    }

    // A load-more that fails is asked for again: the next one brings the same page, not the one after.
    @Test
    public void failedLoadMoreIsAskedForAgain() {
        // Twenty copies of ac3 on top of the three courses give 23, so the full list loads a first
        // page of 20 and a second page of 3.
        addCopies(server, "autoCourses", "ac3", 20);
        MainActivity main = loginAs("student01");
        click(main.findViewById(R.id.btn_study));
        click(main.findViewById(R.id.btn_total_course));
        StudiesActivity studies = next(main, StudiesActivity.class);
        RecyclerView list = studies.findViewById(R.id.rv);
        await(() -> data(list).size() == 20);
        loadMoreAfterAFailure(server, "v1/auto-study/course", list);
        // Exactly 23 shows the retried load-more brought the second page once, with no page
        // skipped or repeated.
        await(() -> data(list).size() == 23);
    }

    /**
     * Throws if the adapter is null or is not a BaseQuickAdapter.
     */
    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Each item is cast to ItemAutoCourse, and the names keep the adapter's order.
        for (Object o : data(rv)) out.add(((ItemAutoCourse) o).getName());
        return out;
    }

    @Test
    public void moreListFiltersBySubject() {
        MainActivity main = loginAs("student01");
        click(main.findViewById(R.id.btn_study));
        click(main.findViewById(R.id.btn_more_user_course));
        StudiesActivity studies = next(main, StudiesActivity.class);
        RecyclerView list = studies.findViewById(R.id.rv);
        // The recommended list's full view starts with two courses, before any filter.
        await(() -> list.getChildCount() == 2);
        click(studies.findViewById(R.id.btn_subject));
        // Robolectric returns the popup shown most recently, which is the subject list opened by
        // the click above.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView subjects = popup.getContentView().findViewById(R.id.rv);
        await(() -> subjects.getChildCount() == 4);
        // Picks the third of the four subjects; the list then shrinks to the one course in it, and
        // the subject's name 外科学 appears somewhere on the screen.
        click(subjects.getChildAt(2));
        await(() -> list.getChildCount() == 1);
        assertTrue(texts(list).startsWith("外科无菌技术\n"));
        assertTrue(texts(studies.getWindow().getDecorView()).contains("外科学"));
    }
}
