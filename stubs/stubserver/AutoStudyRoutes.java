/*
 * Plain stand-in for the app's API server: self-study (自主学习) routes. Courses with chapters and media
 * files; per user: joined courses, evaluations (stored, counted, averaged into the course score) and
 * study-time records, which are summed into the home statistics (minutes, days, week, rank).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.ApiServer.*;

final class AutoStudyRoutes {
    private static final String[] LIST_FIELDS = {"id", "name", "teacher", "unitName", "description", "coverUrl", "qualityFlag", "recommendFlag"};

    private AutoStudyRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "v1/auto-study/course", true, r -> {
            int type = r.intParam("type", 0);
            String subject = r.param("subjectId"), keyword = r.param("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.rows("autoCourses")) {
                if ((type == 1 && !flag(c, "qualityFlag")) || (type == 2 && !flag(c, "recommendFlag"))) continue;
                if (subject != null && !subject.equals(str(c, "subjectId"))) continue;
                if (keyword != null && !(str(c, "name") + " " + str(c, "teacher") + " " + str(c, "unitName")).contains(keyword)) continue;
                JsonObject o = pick(c, LIST_FIELDS);
                o.addProperty("chapterNum", list(c, "chapters").size());
                o.addProperty("viewNum", String.valueOf(num(c, "viewNum")));
                put(o, "subjectName", subjectName(s, c));
                out.add(o);
            }
            return page(r, out);
        });
        s.route("GET", "v1/auto-study/course/{id}", true, r -> {
            JsonObject c = course(s, r.arg(0)), o = pick(c, LIST_FIELDS);
            c.addProperty("viewNum", num(c, "viewNum") + 1);
            o.addProperty("viewNum", num(c, "viewNum"));
            o.addProperty("chapterNum", list(c, "chapters").size());
            put(o, "subjectName", subjectName(s, c));
            List<JsonObject> evals = evaluations(s, str(c, "id"));
            double sum = 0;
            for (JsonObject e : evals) sum += num(e, "score");
            o.addProperty("score", evals.isEmpty() ? 0 : Math.round(sum * 10 / evals.size()) / 10.0);
            o.addProperty("collected", joined(s, r.userId(), str(c, "id")));
            JsonArray chapters = new JsonArray();
            for (JsonObject ch : objs(list(c, "chapters"))) {
                JsonObject x = ch.deepCopy();
                x.addProperty("courseId", str(c, "id"));
                chapters.add(x);
            }
            o.add("chapterList", chapters);
            return o;
        });
        s.route("POST", "v1/auto-study/mine", true, r -> {
            JsonObject c = course(s, must(r.json(), "courseId", "课程参数缺失"));
            if (!joined(s, r.userId(), str(c, "id"))) {
                s.table("autoJoins").add(obj("userId", r.userId(), "courseId", str(c, "id"), "time", s.now()));
            }
            return null;
        });
        s.route("GET", "v1/auto-study/mine", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> joins = s.rows("autoJoins");
            joins.sort(Comparator.comparingLong(j -> -num(j, "time")));
            for (JsonObject j : joins) {
                JsonObject c = r.userId().equals(str(j, "userId")) ? s.row("autoCourses", str(j, "courseId")) : null;
                if (c == null) continue;
                JsonObject o = pick(c, LIST_FIELDS);
                o.addProperty("viewNum", num(c, "viewNum"));
                o.addProperty("chapterNum", list(c, "chapters").size());
                Set<String> learned = new HashSet<>();
                for (JsonObject rec : s.rows("studyRecords")) {
                    if (r.userId().equals(str(rec, "userId")) && str(c, "id").equals(str(rec, "courseId"))) learned.add(str(rec, "chapterId"));
                }
                o.addProperty("learnedChapterNum", learned.size());
                out.add(o);
            }
            return page(r, out);
        });
        s.route("POST", "v1/auto-study/evaluation", true, r -> {
            JsonObject b = r.json(), c = course(s, must(b, "courseId", "课程参数缺失"));
            long score = num(b, "score");
            if (score < 1 || score > 5) throw fail(400, "请选择1-5星评分");
            String comment = must(b, "comment", "请输入评价内容");
            s.table("evaluations").add(obj("id", s.newId("ev"), "courseId", str(c, "id"), "userId", r.userId(), "score", score,
                    "comment", comment, "createTime", s.now()));
            return null;
        });
        s.route("GET", "v1/auto-study/evaluation", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : evaluations(s, str(course(s, r.param("courseId")), "id"))) {
                JsonObject o = pick(e, "id", "courseId", "comment", "score", "createTime"), u = s.row("users", str(e, "userId"));
                put(o, "studentName", u == null ? str(e, "studentName") : str(u, "nickname"));
                put(o, "avatarUrl", u == null ? null : str(u, "avatarUrl"));
                out.add(o);
            }
            return page(r, out);
        });
        s.route("POST", "v1/auto-study/record", true, r -> {
            JsonObject b = r.json(), c = course(s, must(b, "courseId", "课程参数缺失"));
            String chapter = must(b, "chapterId", "章节参数缺失"), id = str(b, "id");
            boolean found = false;
            for (JsonObject ch : objs(list(c, "chapters"))) found |= chapter.equals(str(ch, "id"));
            if (!found) throw fail(404, "章节不存在");
            long duration = num(b, "duration");
            if (duration < 0) throw fail(400, "学习时长错误");
            JsonObject rec;
            if (id == null || id.isEmpty()) {
                rec = obj("id", s.newId("sr"), "userId", r.userId(), "courseId", str(c, "id"), "chapterId", chapter, "date", s.now());
                s.table("studyRecords").add(rec);
            } else {
                rec = s.row("studyRecords", id);
                if (rec == null || !r.userId().equals(str(rec, "userId"))) throw fail(404, "学习记录不存在");
            }
            rec.addProperty("duration", duration);
            return obj("id", str(rec, "id"));
        });
        s.route("GET", "v1/auto-study/statistics", true, r -> {
            LocalDate today = LocalDate.parse(fmt(s.now(), "yyyy-MM-dd"));
            long weekStart = parseDay(today.minusDays(today.getDayOfWeek().getValue() - 1).toString());
            long mine = 0, week = 0;
            Set<Long> days = new HashSet<>();
            for (JsonObject rec : s.rows("studyRecords")) {
                if (!r.userId().equals(str(rec, "userId"))) continue;
                mine += num(rec, "duration");
                days.add(dayStart(num(rec, "date")));
                if (num(rec, "date") >= weekStart) week += num(rec, "duration");
            }
            int rank = 1;
            for (JsonObject u : s.rows("users")) {
                long total = 0;
                for (JsonObject rec : s.rows("studyRecords")) if (str(u, "id").equals(str(rec, "userId"))) total += num(rec, "duration");
                if (total > mine) rank++;
            }
            return obj("rank", rank, "sumDays", days.size(), "sumDuration", mine / 60, "weekDuration", week / 60);
        });
    }

    private static JsonObject course(ApiServer s, String id) {
        JsonObject c = s.row("autoCourses", id);
        if (c == null) throw fail(404, "课程不存在");
        return c;
    }

    private static String subjectName(ApiServer s, JsonObject c) {
        JsonObject subject = s.row("subjects", str(c, "subjectId"));
        return subject == null ? null : str(subject, "name");
    }

    private static boolean joined(ApiServer s, String userId, String courseId) {
        for (JsonObject j : s.rows("autoJoins")) if (userId.equals(str(j, "userId")) && courseId.equals(str(j, "courseId"))) return true;
        return false;
    }

    /** The course's evaluations, newest first. */
    private static List<JsonObject> evaluations(ApiServer s, String courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.rows("evaluations")) if (courseId.equals(str(e, "courseId"))) out.add(e);
        out.sort(Comparator.comparingLong(e -> -num(e, "createTime")));
        return out;
    }
}
