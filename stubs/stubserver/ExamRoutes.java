/*
 * Plain stand-in for the app's API server: online exam and mistake-collection routes. Exams hold their
 * questions with the right options; an attempt per user keeps the saved answers; submitting grades them
 * (score, result against the pass/outstanding lines, rank among submitted attempts, error lists, historic
 * error rate). Mistake groups and follows are kept per user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.ApiServer.*;

final class ExamRoutes {
    private static final List<String> ORDER = Arrays.asList("A1", "A2", "A3", "A4", "B1");
    private static final String[] RESOURCES = {"stemResourceList", "questionResourceList", "analysisResourceList", "pointResourceList"};

    private ExamRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "v1/exam", true, r -> exams(s, r, 0));
        s.route("GET", "v1/exam/expired", true, r -> exams(s, r, 1));
        s.route("GET", "v1/exam/completed", true, r -> exams(s, r, 2));
        s.route("POST", "v1/exam/{id}", true, r -> {
            JsonObject e = exam(s, r), a = attempt(s, e, r.userId());
            long now = s.now();
            if (submitted(a)) throw fail(400, "您已交卷");
            if (now < num(e, "startTime")) throw fail(400, "考试尚未开始");
            if (now >= num(e, "endTime")) throw fail(400, "考试已结束");
            if (a == null) {
                a = obj("id", s.newId("ea"), "examId", str(e, "id"), "userId", r.userId(), "startedAt", now, "answers", new JsonObject());
                s.table("examAttempts").add(a);
            } else if (num(e, "examTimeType") == 1 && now > num(a, "startedAt") + num(e, "examDuration") * 60_000L) {
                throw fail(400, "考试时间已用完，请交卷");
            }
            JsonArray qs = new JsonArray();
            for (JsonObject q : questions(e)) qs.add(question(s, e, q, a, r.user, false));
            return obj("id", str(e, "id"), "name", str(e, "name"), "sumQuestion", qs.size(), "examDuration", num(e, "examDuration"),
                    "examTimeType", num(e, "examTimeType"), "isShowTestPoint", flag(e, "showTestPoint"),
                    "isShowAnalysis", flag(e, "showAnalysis"), "isShowErrorRate", flag(e, "showErrorRate"), "questionListModel", qs);
        });
        s.route("PUT", "v1/exam/{id}/answer", true, r -> {
            JsonObject e = exam(s, r), a = open(s, e, r.userId()), b = r.json();
            save(e, a, must(b, "questionId", "试题参数缺失"), b.get("answerIdList"));
            return null;
        });
        s.route("PATCH", "v1/exam/{id}", true, r -> {
            JsonObject e = exam(s, r), a = attempt(s, e, r.userId());
            if (a == null) throw fail(400, "请先开始考试");
            if (submitted(a)) throw fail(400, "您已交卷");
            for (JsonObject x : objs(r.jsonArray())) save(e, a, must(x, "questionId", "试题参数缺失"), x.get("answerIdList"));
            long now = s.now(), used = (now - num(a, "startedAt")) / 1000;
            if (num(e, "examTimeType") == 1) used = Math.min(used, num(e, "examDuration") * 60);
            a.addProperty("submittedAt", now);
            a.addProperty("duration", used);
            return obj("id", str(e, "id"), "name", str(e, "name"), "examDuration", used, "resultTime", num(e, "resultTime"),
                    "startTime", num(a, "startedAt"), "endTime", now);
        });
        s.route("GET", "v1/exam/{id}/rank", true, r -> {
            JsonObject e = exam(s, r), a = done(s, e, r.userId());
            if (!published(s, e)) throw fail(400, "成绩尚未公布");
            int mine = score(e, a), rank = 1, total = 0;
            for (JsonObject x : attempts(s, e)) {
                total++;
                if (score(e, x) > mine) rank++;
            }
            return obj("id", str(e, "id"), "name", str(e, "name"), "examDuration", num(a, "duration"), "examResult", result(e, mine),
                    "startTime", num(a, "startedAt"), "endTime", num(a, "submittedAt"), "score", mine, "rankNum", rank, "sumRankNum", total);
        });
        s.route("GET", "v1/exam/{id}/view", true, r -> {
            JsonObject e = exam(s, r), a = done(s, e, r.userId()), out = header(e);
            JsonArray groups = new JsonArray();
            for (String t : types(e)) {
                JsonArray qs = new JsonArray();
                for (JsonObject q : questions(e)) if (t.equals(str(q, "questionType"))) qs.add(question(s, e, q, a, r.user, true));
                groups.add(obj("questionType", t, "sumQuestionNum", qs.size(), "questionList", qs));
            }
            out.add("questionViewList", groups);
            return out;
        });
        s.route("GET", "v1/exam/{id}/error", true, r -> {
            JsonObject e = exam(s, r), a = done(s, e, r.userId()), out = header(e);
            JsonArray groups = new JsonArray();
            for (String t : types(e)) {
                JsonArray wrong = new JsonArray();
                int n = 0, sum = 0;
                for (JsonObject q : questions(e)) {
                    if (!t.equals(str(q, "questionType"))) continue;
                    n++;
                    sum += num(q, "score");
                    if (!isRight(q, a)) wrong.add(question(s, e, q, a, r.user, true));
                }
                groups.add(obj("questionType", t, "sumQuestionNum", n, "errorQuestionNum", wrong.size(), "score", sum,
                        "errorQuestionList", wrong));
            }
            out.add("examErrorTypeList", groups);
            return out;
        });

        s.route("GET", "v1/exam/mistake/category", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : s.rows("mistakeGroups")) {
                if (r.userId().equals(str(g, "userId"))) out.add(obj("id", str(g, "id"), "name", str(g, "name"), "followNum", follows(s, g).size()));
            }
            return out;
        });
        s.route("POST", "v1/exam/mistake/category", true, r -> {
            String name = must(r.json(), "name", "请输入分组名称");
            if (name.length() > 20) throw fail(400, "分组名称不能超过20个字");
            for (JsonObject g : s.rows("mistakeGroups")) {
                if (r.userId().equals(str(g, "userId")) && name.equals(str(g, "name"))) throw fail(400, "分组名称已存在");
            }
            String id = s.newId("mg");
            s.table("mistakeGroups").add(obj("id", id, "userId", r.userId(), "name", name));
            return obj("id", id);
        });
        s.route("DELETE", "v1/exam/mistake/category/{id}", true, r -> {
            JsonObject g = group(s, r, r.arg(0));
            for (JsonObject f : follows(s, g)) s.table("mistakeFollows").remove(f);
            s.table("mistakeGroups").remove(g);
            return null;
        });
        s.route("GET", "v1/exam/mistake/category/{id}/follow", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : follows(s, group(s, r, r.arg(0)))) {
                JsonObject e = s.row("exams", str(f, "examId")), q = e == null ? null : questionById(e, str(f, "questionId"));
                if (q == null) continue;
                JsonObject o = question(s, e, q, attempt(s, e, r.userId()), r.user, true);
                o.addProperty("questionId", str(q, "id"));
                o.addProperty("examId", str(e, "id"));
                o.addProperty("id", str(f, "id"));
                out.add(o);
            }
            return out;
        });
        s.route("POST", "v1/exam/mistake/follow", true, r -> {
            JsonObject b = r.json(), g = group(s, r, must(b, "categoryId", "请选择分组"));
            JsonObject e = s.row("exams", must(b, "examId", "考试参数缺失"));
            String qid = must(b, "testQuestionItemId", "试题参数缺失");
            if (e == null || !assigned(e, r.user) || questionById(e, qid) == null) throw fail(404, "试题不存在");
            if (follow(s, r.userId(), str(e, "id"), qid) != null) throw fail(400, "该题已收藏");
            String id = s.newId("mf");
            s.table("mistakeFollows").add(obj("id", id, "userId", r.userId(), "categoryId", str(g, "id"), "examId", str(e, "id"),
                    "questionId", qid));
            return obj("id", id);
        });
        s.route("DELETE", "v1/exam/mistake/follow/{id}", true, r -> {
            JsonObject f = s.row("mistakeFollows", r.arg(0));
            if (f == null || !r.userId().equals(str(f, "userId"))) throw fail(404, "收藏不存在");
            s.table("mistakeFollows").remove(f);
            return null;
        });
    }

    private static JsonObject exams(ApiServer s, Req r, int kind) {
        long now = s.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.rows("exams")) {
            if (!assigned(e, r.user)) continue;
            JsonObject a = attempt(s, e, r.userId());
            boolean sub = submitted(a), ended = now >= num(e, "endTime");
            if (kind == 0 ? !sub && !ended : kind == 1 ? !sub && ended : sub) out.add(itemExam(s, e, a));
        }
        out.sort(Comparator.comparingLong(o -> kind == 0 ? num(o, "startTime") : -num(o, "endTime")));
        return page(r, out);
    }

    private static JsonObject itemExam(ApiServer s, JsonObject e, JsonObject a) {
        JsonObject o = pick(e, "id", "paperId", "name", "description", "passLine", "outstandingLine", "showResult", "startTime",
                "endTime", "examTimeType", "examDuration");
        int sum = 0;
        for (JsonObject q : questions(e)) sum += num(q, "score");
        o.addProperty("sumScore", sum);
        o.add("questionTypeList", arr(types(e)));
        boolean show = submitted(a) && published(s, e);
        o.addProperty("score", show ? score(e, a) : 0);
        o.addProperty("examResult", show ? result(e, score(e, a)) : 0);
        return o;
    }

    private static JsonObject header(JsonObject e) {
        return obj("id", str(e, "id"), "name", str(e, "name"), "showAnalysis", num(e, "showAnalysis"),
                "showErrorRate", num(e, "showErrorRate"), "showTestPoint", num(e, "showTestPoint"));
    }

    /** One question; review adds the right options, the user's result, test point, analysis and follow state. */
    private static JsonObject question(ApiServer s, JsonObject e, JsonObject q, JsonObject a, JsonObject user, boolean review) {
        JsonObject o = pick(q, "id", "questionType", "name", "stemName", "description", "difficultyLevel", "score");
        int same = 0;
        for (JsonObject x : questions(e)) if (str(q, "questionType").equals(str(x, "questionType"))) same++;
        o.addProperty("sumQuestionNum", same);
        JsonArray opts = new JsonArray();
        for (JsonObject op : objs(list(q, "options"))) {
            JsonObject x = pick(op, "id", "name");
            x.addProperty("number", op.has("number") ? str(op, "number") : String.valueOf((char) ('A' + opts.size())));
            x.addProperty("isRight", review && flag(op, "isRight") ? 1 : 0);
            x.add("optionsResourceList", list(op, "optionsResourceList"));
            opts.add(x);
        }
        o.add("optionsListModel", opts);
        for (String k : RESOURCES) o.add(k, list(q, k));
        o.add("answerList", arr(chosen(a, str(q, "id"))));
        if (review) {
            o.addProperty("isRight", isRight(q, a) ? 1 : 0);
            put(o, "testPoint", str(q, "testPoint"));
            put(o, "testAnalysis", str(q, "testAnalysis"));
            int total = 0, wrong = 0;
            for (JsonObject x : attempts(s, e)) {
                total++;
                if (!isRight(q, x)) wrong++;
            }
            o.addProperty("historyErrorRate", total == 0 ? 0 : wrong * 100 / total);
            JsonObject f = follow(s, str(user, "id"), str(e, "id"), str(q, "id"));
            o.addProperty("follow", f == null ? 0 : 1);
            put(o, "followId", f == null ? null : str(f, "id"));
        }
        return o;
    }

    private static JsonObject exam(ApiServer s, Req r) {
        JsonObject e = s.row("exams", r.arg(0));
        if (e == null || !assigned(e, r.user)) throw fail(404, "考试不存在");
        return e;
    }

    private static JsonObject attempt(ApiServer s, JsonObject e, String userId) {
        for (JsonObject a : s.rows("examAttempts")) {
            if (str(e, "id").equals(str(a, "examId")) && userId.equals(str(a, "userId"))) return a;
        }
        return null;
    }

    /** The user's running attempt (started, not submitted, within the window). */
    private static JsonObject open(ApiServer s, JsonObject e, String userId) {
        JsonObject a = attempt(s, e, userId);
        if (a == null) throw fail(400, "请先开始考试");
        if (submitted(a)) throw fail(400, "您已交卷");
        if (s.now() >= num(e, "endTime")) throw fail(400, "考试已结束");
        return a;
    }

    /** The user's submitted attempt. */
    private static JsonObject done(ApiServer s, JsonObject e, String userId) {
        JsonObject a = attempt(s, e, userId);
        if (!submitted(a)) throw fail(400, "您尚未交卷");
        return a;
    }

    private static List<JsonObject> attempts(ApiServer s, JsonObject e) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.rows("examAttempts")) if (str(e, "id").equals(str(a, "examId")) && submitted(a)) out.add(a);
        return out;
    }

    private static boolean submitted(JsonObject a) {
        return a != null && num(a, "submittedAt") > 0;
    }

    private static boolean published(ApiServer s, JsonObject e) {
        return flag(e, "showResult") && s.now() >= num(e, "resultTime");
    }

    private static void save(JsonObject e, JsonObject a, String qid, JsonElement ids) {
        JsonObject q = questionById(e, qid);
        if (q == null) throw fail(404, "试题不存在");
        Set<String> valid = new HashSet<>();
        for (JsonObject op : objs(list(q, "options"))) valid.add(str(op, "id"));
        List<String> chosen = ids != null && ids.isJsonArray() ? strs(ids.getAsJsonArray()) : new ArrayList<>();
        if (!valid.containsAll(chosen)) throw fail(400, "答案选项不存在");
        child(a, "answers").add(qid, arr(chosen));
    }

    private static List<String> chosen(JsonObject a, String qid) {
        JsonElement l = a == null ? null : child(a, "answers").get(qid);
        return l != null && l.isJsonArray() ? strs(l.getAsJsonArray()) : new ArrayList<>();
    }

    private static boolean isRight(JsonObject q, JsonObject a) {
        Set<String> right = new HashSet<>();
        for (JsonObject op : objs(list(q, "options"))) if (flag(op, "isRight")) right.add(str(op, "id"));
        List<String> c = chosen(a, str(q, "id"));
        return !c.isEmpty() && new HashSet<>(c).equals(right);
    }

    private static int score(JsonObject e, JsonObject a) {
        int sum = 0;
        for (JsonObject q : questions(e)) if (isRight(q, a)) sum += num(q, "score");
        return sum;
    }

    /** 1 outstanding, 2 pass, 3 fail. */
    private static int result(JsonObject e, int score) {
        return score >= num(e, "outstandingLine") ? 1 : score >= num(e, "passLine") ? 2 : 3;
    }

    private static List<JsonObject> questions(JsonObject e) {
        return objs(list(e, "questions"));
    }

    private static JsonObject questionById(JsonObject e, String qid) {
        for (JsonObject q : questions(e)) if (qid.equals(str(q, "id"))) return q;
        return null;
    }

    /** The paper's question types, A1 A2 A3 A4 B1 first, then the others as they appear. */
    private static List<String> types(JsonObject e) {
        List<String> seen = new ArrayList<>(), out = new ArrayList<>();
        for (JsonObject q : questions(e)) if (!seen.contains(str(q, "questionType"))) seen.add(str(q, "questionType"));
        for (String t : ORDER) if (seen.contains(t)) out.add(t);
        for (String t : seen) if (!out.contains(t)) out.add(t);
        return out;
    }

    private static JsonObject group(ApiServer s, Req r, String id) {
        JsonObject g = s.row("mistakeGroups", id);
        if (g == null || !r.userId().equals(str(g, "userId"))) throw fail(404, "分组不存在");
        return g;
    }

    private static List<JsonObject> follows(ApiServer s, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.rows("mistakeFollows")) if (str(g, "id").equals(str(f, "categoryId"))) out.add(f);
        return out;
    }

    private static JsonObject follow(ApiServer s, String userId, String examId, String qid) {
        for (JsonObject f : s.rows("mistakeFollows")) {
            if (userId.equals(str(f, "userId")) && examId.equals(str(f, "examId")) && qid.equals(str(f, "questionId"))) return f;
        }
        return null;
    }
}
