/*
 * Covers the my-messages list: its rows and read dots, marking a message read, the unread badge on
 * the user tab, and paging. rows() turns the visible rows into titles, with "• " before each
 * unread one. openFromTicker() reaches the list through the home screen's message ticker. The
 * tests check server state after each click, and the paging test adds messages to the server's
 * table under its lock before logging in.
 */
package com.zentevo.guangxi.student.ui.user;

import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.loadMoreAfterAFailure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My messages (J10): list, paging, mark read, unread count. */
public class MessagesTest extends AppTest {

    /** Title and read state ("•" = unread dot) of each row the list shows. */
    private static List<String> rows(MyMessageActivity messages) {
        RecyclerView rv = messages.findViewById(R.id.rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            // Skips children that have no title view, such as the load-more row.
            if (title == null) continue;
            out.add((row.findViewById(R.id.v_dot).getVisibility() == View.VISIBLE ? "• " : "") + title.getText());
        }
        return out;
    }

    private static MyMessageActivity openFromTicker(MainActivity main) {
        // The ticker is clicked only once its first frame has content.
        await(() -> ((ViewGroup) main.findViewById(R.id.vs_fl_0)).getChildCount() > 0);
        click(main.findViewById(R.id.vs_message));
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        await(() -> !rows(messages).isEmpty());
        return messages;
    }

    @Test
    public void listsMessagesAndMarksOneRead() {
        MainActivity main = loginAs("student01");
        MyMessageActivity messages = openFromTicker(main);
        // Seeded order: two unread messages, then one read.
        assertEquals(Arrays.asList("• 考试通知", "• 系统公告", "报名成功"), rows(messages));
        RecyclerView rv = messages.findViewById(R.id.rv);
        assertEquals("内科学出科考试已发布，请按时参加。", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_content)).getText());

        click(rv.getChildAt(0));
        await(() -> rows(messages).get(0).equals("考试通知"));
        // Opening the first message records user u1 in its readBy list on the server.
        assertEquals("[\"u1\"]", stored("messages", "m1", "readBy"));

        // Read state comes back from the server when the list is opened again.
        messages.finish();
        // The finished list is destroyed before it is opened again, so the rows come from a new
        // server reply.
        destroyIfFinishing(messages);
        MyMessageActivity again = openFromTicker(main);
        assertEquals(Arrays.asList("考试通知", "• 系统公告", "报名成功"), rows(again));
    }

    @Test
    public void unreadCountOnUserTabFollowsMarkRead() {
        MainActivity main = loginAs("student01");
        click(main.findViewById(R.id.btn_user));
        TextView unread = main.findViewById(R.id.tv_unread);
        // The badge shows 2, matching the two unread messages in the list.
        await(() -> unread.isShown() && unread.getText().toString().equals("2"));

        click(main.findViewById(R.id.btn_message));
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        await(() -> rows(messages).size() == 3);
        // Each click is awaited before the next, so the second click lands on a row that has
        // already refreshed.
        click(((RecyclerView) messages.findViewById(R.id.rv)).getChildAt(1));
        await(() -> rows(messages).get(1).equals("系统公告"));
        click(((RecyclerView) messages.findViewById(R.id.rv)).getChildAt(0));
        await(() -> rows(messages).get(0).equals("考试通知"));
        messages.finish();
        destroyIfFinishing(messages);

        // Leaving the user tab and coming back makes it read the count again; at zero unread, the
        // badge is hidden.
        click(main.findViewById(R.id.btn_home));
        click(main.findViewById(R.id.btn_user));
        await(() -> !unread.isShown());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        synchronized (server) {
            JsonArray table = server.state().getAsJsonArray("messages");
            // 25 messages for u1, each one minute older than the last, give 3 + 25 = 28 in all.
            for (int i = 1; i <= 25; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("id", "p" + i);
                JsonArray to = new JsonArray();
                to.add("u1");
                m.add("userIds", to);
                m.addProperty("title", "通知" + i);
                m.addProperty("content", "第" + i + "条");
                m.addProperty("createTime", 1_600_000_000_000L - i * 60_000L);
                table.add(m);
            }
        }
        MainActivity main = loginAs("student01");
        MyMessageActivity messages = openFromTicker(main);
        RecyclerView rv = messages.findViewById(R.id.rv);
        // The first page holds 20 of the 28.
        assertEquals(20 + 1, rv.getAdapter().getItemCount()); // a page of 20 and the load-more row

        // A load-more that fails is asked for again: the next one brings the same page.
        loadMoreAfterAFailure(server, "v1/mine/message", rv);
        await(() -> rv.getAdapter().getItemCount() == 28);
        rv.scrollToPosition(27);
        // Running the main looper lets any load triggered by the scroll finish before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 28 after scrolling to the last position: no further page is added.
        assertEquals(28, rv.getAdapter().getItemCount());
        assertTrue(rows(messages).contains("• 通知25"));
    }
}
