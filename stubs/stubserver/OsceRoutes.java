/*
 * Plain stand-in for the app's API server: OSCE routes. Exams carry their date and times (epoch ms) and
 * per-user station results; status is computed (2 not started, 3 running, 4 done or scored) and the score
 * tree is summed from the grade items (weightType 2 deducts from the station's full score).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.ApiServer.*;

final class OsceRoutes {
    private OsceRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "v1/osce/exam", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : s.rows("osceExams")) if (assigned(e, r.user)) out.add(item(s, e, r.userId()));
            out.sort(Comparator.comparingLong(o -> -num(o, "startTime")));
            return arr(out);
        });
        s.route("GET", "v1/osce/exam/{examId}", true, r -> item(s, exam(s, r), r.userId()));
        s.route("GET", "v1/osce/student/exam/{examId}", true, r -> {
            JsonObject e = exam(s, r), results = child(e, "results");
            if (!results.has(r.userId())) throw fail(400, "成绩尚未公布");
            JsonArray items = new JsonArray();
            double total = 0;
            for (JsonObject st : objs(results.getAsJsonArray(r.userId()))) {
                JsonObject o = pick(st, "id", "itemName", "libraryName", "sumScore", "missAnExamFlag", "weightType");
                JsonArray grades = new JsonArray();
                double got = 0;
                for (JsonObject g : objs(list(st, "gradeList"))) {
                    grades.add(pick(g, "id", "gradeName", "score", "sumScore"));
                    got += dbl(g, "score");
                }
                double score = flag(st, "missAnExamFlag") ? 0 : num(st, "weightType") == 2 ? Math.max(0, dbl(st, "sumScore") - got) : got;
                o.addProperty("score", score);
                o.add("gradeList", grades);
                items.add(o);
                total += score;
            }
            return obj("id", str(e, "id") + "-" + r.userId(), "examId", str(e, "id"), "examName", str(e, "name"), "score", total,
                    "itemList", items);
        });
    }

    private static JsonObject exam(ApiServer s, Req r) {
        JsonObject e = s.row("osceExams", r.arg(0));
        if (e == null || !assigned(e, r.user)) throw fail(404, "考试不存在");
        return e;
    }

    private static JsonObject item(ApiServer s, JsonObject e, String userId) {
        JsonObject o = pick(e, "id", "name", "description", "scene", "startDate", "startTime", "endTime");
        long now = s.now();
        o.addProperty("status", child(e, "results").has(userId) || now > num(e, "endTime") ? 4 : now >= num(e, "startTime") ? 3 : 2);
        return o;
    }
}
