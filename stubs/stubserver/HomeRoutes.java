/*
 * Plain stand-in for the app's API server: home routes (banners, feature permissions, messages with read
 * state and unread count, feedback).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.ApiServer.*;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "v1/banner", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.rows("banners")) {
                if (r.param("module") == null || r.param("module").equals(str(b, "module"))) out.add(pick(b, "id", "title", "poster", "url"));
            }
            return arr(out);
        });
        s.route("GET", "v1/permission", true, r -> {
            List<String> codes = new ArrayList<>();
            for (String id : strs(list(r.user, "institutions"))) {
                JsonObject i = s.row("institutions", id);
                if (i != null) codes.addAll(strs(list(i, "permissions")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.rows("buttons")) {
                if (codes.contains(str(b, "code")) && (r.param("module") == null || !b.has("module") || r.param("module").equals(str(b, "module")))) {
                    out.add(pick(b, "code", "title", "icon"));
                }
            }
            return arr(out);
        });
        s.route("GET", "v1/mine/message/online", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages(s, r.user)) if (flag(m, "online")) out.add(message(m, r.user));
            return arr(out);
        });
        s.route("GET", "v1/mine/message/unread", true, r -> {
            int n = 0;
            for (JsonObject m : messages(s, r.user)) if (!contains(list(m, "readBy"), r.userId())) n++;
            return obj("count", n);
        });
        s.route("GET", "v1/mine/message", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages(s, r.user)) out.add(message(m, r.user));
            return page(r, out);
        });
        s.route("PATCH", "v1/mine/message/{id}/status", true, r -> {
            JsonObject m = s.row("messages", r.arg(0));
            if (m == null || !assigned(m, r.user)) throw fail(404, "消息不存在");
            if (!contains(list(m, "readBy"), r.userId())) list(m, "readBy").add(r.userId());
            return null;
        });
        s.route("POST", "v1/feedback", true, r -> {
            String content = must(r.json(), "content", "请输入反馈内容");
            if (content.length() > 500) throw fail(400, "反馈内容不能超过500字");
            s.table("feedback").add(obj("id", s.newId("fb"), "userId", r.userId(), "content", content, "createTime", s.now()));
            return null;
        });
    }

    /** The user's messages, newest first. */
    private static List<JsonObject> messages(ApiServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.rows("messages")) if (assigned(m, user)) out.add(m);
        out.sort(Comparator.comparingLong((JsonObject m) -> num(m, "createTime")).reversed());
        return out;
    }

    private static JsonObject message(JsonObject m, JsonObject user) {
        JsonObject o = pick(m, "id", "title", "content", "createTime");
        o.addProperty("readFlag", contains(list(m, "readBy"), str(user, "id")) ? 1 : 0);
        return o;
    }
}
