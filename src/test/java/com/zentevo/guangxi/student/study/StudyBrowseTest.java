package com.zentevo.guangxi.student.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.study.search.SearchActivity;

import org.junit.Test;

/** Browse and search self-study courses (J22): the study tab's lists, search and its per-user history. */
public class StudyBrowseTest extends AppTest {

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void search(SearchActivity search, String keyword) {
        EditText et = search.findViewById(R.id.et_search);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private SearchActivity openSearch(MainActivity main) {
        click(main.findViewById(R.id.btn_study));
        click(main.findViewById(R.id.btn_search));
        return next(main, SearchActivity.class);
    }

    @Test
    public void studyTabListsCoursesAndSearchFindsOne() {
        MainActivity main = loginAs("student01");
        click(main.findViewById(R.id.btn_study));
        RecyclerView classic = main.findViewById(R.id.rv_classic_course), recommended = main.findViewById(R.id.rv_user_course);
        await(() -> count(classic) == 2 && count(recommended) == 2);
        String shown = texts(classic) + texts(recommended);
        assertTrue(shown, shown.contains("心电图快速判读") && shown.contains("儿童生长发育") && shown.contains("外科无菌技术"));

        SearchActivity search = openSearch(main);
        RecyclerView results = search.findViewById(R.id.rv_total);
        search(search, "无菌");
        await(() -> results.getVisibility() == android.view.View.VISIBLE && count(results) == 1);
        assertTrue(texts(results).contains("外科无菌技术"));
        search(search, "无菌");
        await(() -> count(results) == 1);

        click(search.findViewById(R.id.btn_clear));
        RecyclerView history = search.findViewById(R.id.rv_history);
        System.out.println("DBG " + count(history) + " " + history.getChildCount() + " " + com.zentevo.guangxi.student.util.HWDataStorage.getInstance().querySearch().size());
        await(() -> history.getChildCount() > 0);
        assertEquals("无菌\n", texts(search.findViewById(R.id.rv_history)));
    }
}
