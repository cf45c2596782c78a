/*
 * Plain stand-in for the app's API server: open-course (courseType 1) and laboratory-course (courseType 2)
 * routes, which share one shape: list with subject/skill/keyword/period filters and paging, month calendar
 * marks, day lists, detail with computed status and places, apply/book, my courses. Also the user's day
 * (v1/course/daily: applied courses and probation entries in AM/PM/NT), subjects and medical skills.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static stubserver.ApiServer.*;

final class CourseRoutes {
    private static final String[] OPEN_STATUS = {"", "", "报名中", "", "待开课", "进行中", "已结束", "已取消"};
    private static final String[] LAB_STATUS = {"", "可预约", "已约满", "待开课", "进行中", "已结束", "已取消"};

    private CourseRoutes() {
    }

    static void register(ApiServer s) {
        kind(s, "v1/open-course", 1);
        kind(s, "v1/laboratory-course", 2);
        s.route("GET", "v1/subject", true, r -> arr(s.rows("subjects")));
        s.route("GET", "v1/medical-skill", true, r -> arr(s.rows("skills")));
        s.route("GET", "v1/course/daily", true, r -> {
            long day = parseDay(r.param("date") == null ? fmt(s.now(), "yyyy-MM-dd") : r.param("date"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : s.rows("courses")) {
                if (num(c, "openDate") == day && contains(list(c, "applicants"), r.userId())) all.add(item(s, c, r.user));
            }
            for (JsonObject p : s.rows("probations")) {
                if (r.userId().equals(str(p, "userId")) && dayStart(num(p, "courseDate")) == day && !"canceled".equals(str(p, "status"))) {
                    JsonObject o = ProbationRoutes.item(p);
                    o.addProperty("name", str(p, "courseName"));
                    put(o, "roomName", str(p, "probationDeptName"));
                    put(o, "startTime", str(p, "startTime"));
                    put(o, "endTime", str(p, "endTime"));
                    o.addProperty("timePeriod", str(p, "sectionName") != null ? str(p, "sectionName") : str(p, "startTime") + "-" + str(p, "endTime"));
                    o.addProperty("courseType", 3);
                    all.add(o);
                }
            }
            all.sort(Comparator.comparingLong(o -> timeOfDay(str(o, "startTime"))));
            JsonObject out = obj("AM", new JsonArray(), "PM", new JsonArray(), "NT", new JsonArray());
            for (JsonObject o : all) {
                long t = timeOfDay(str(o, "startTime"));
                out.getAsJsonArray(t < 12 * 3_600_000L ? "AM" : t < 18 * 3_600_000L ? "PM" : "NT").add(o);
            }
            for (JsonObject o : all) o.addProperty("openDate", fmt(day, "yyyy-MM-dd"));
            return out;
        });
    }

    private static void kind(ApiServer s, String base, int type) {
        s.route("GET", base + "/mine", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : courses(s, type)) if (contains(list(c, "applicants"), r.userId())) out.add(item(s, c, r.user));
            return page(r, out);
        });
        s.route("GET", base + "/calendar", true, r -> {
            YearMonth m;
            try {
                m = YearMonth.parse(must(obj("m", r.param("month")), "m", "请选择月份"));
            } catch (java.time.format.DateTimeParseException e) {
                throw fail(400, "月份格式错误");
            }
            TreeSet<Long> days = new TreeSet<>();
            for (JsonObject c : courses(s, type)) {
                if (YearMonth.from(LocalDate.parse(fmt(num(c, "openDate"), "yyyy-MM-dd"))).equals(m)) days.add(num(c, "openDate"));
            }
            return arr(days);
        });
        s.route("GET", base + "/daily", true, r -> {
            long day = parseDay(must(obj("d", r.param("date")), "d", "请选择日期"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : courses(s, type)) if (num(c, "openDate") == day) out.add(item(s, c, r.user));
            return arr(out);
        });
        s.route("GET", base, true, r -> {
            long now = s.now(), today = dayStart(now), from = 0, to = Long.MAX_VALUE;
            LocalDate d = LocalDate.parse(fmt(now, "yyyy-MM-dd"));
            switch (r.intParam("periodType", 0)) {
                case 1:
                    from = today;
                    to = today + DAY;
                    break;
                case 2:
                    from = parseDay(d.minusDays(d.getDayOfWeek().getValue() - 1).toString());
                    to = from + 7 * DAY;
                    break;
                case 3:
                    from = parseDay(d.withDayOfMonth(1).toString());
                    to = parseDay(d.withDayOfMonth(1).plusMonths(1).toString());
                    break;
                default:
            }
            String subject = r.param("subjectId"), keyword = r.param("keyword");
            List<String> skills = r.params("skillIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : courses(s, type)) {
                long open = num(c, "openDate");
                if (open < from || open >= to) continue;
                if (subject != null && !subject.equals(str(c, "subjectId"))) continue;
                boolean skillOk = skills.isEmpty();
                for (String k : skills) skillOk |= contains(list(c, "skillIds"), k);
                if (!skillOk) continue;
                if (keyword != null && !(str(c, "name") + " " + str(c, "teacherNames") + " " + str(c, "roomName")).contains(keyword)) continue;
                out.add(item(s, c, r.user));
            }
            return page(r, out);
        });
        s.route("GET", base + "/{id}", true, r -> detail(s, course(s, type, r.arg(0)), r.user));
        s.route("PATCH", base + "/{id}/apply", true, r -> {
            JsonObject c = course(s, type, r.arg(0));
            JsonArray applicants = list(c, "applicants");
            if (contains(applicants, r.userId())) throw fail(400, type == 1 ? "您已报名该课程" : "您已预约该实验室课程");
            int st = status(s, c);
            if (applicants.size() >= num(c, "maxMembers") && (st == 1 || st == 2)) throw fail(400, "名额已满");
            if (st != (type == 1 ? 2 : 1)) throw fail(400, type == 1 ? "当前课程不在报名时间内" : "当前课程不可预约");
            applicants.add(r.userId());
            return null;
        });
    }

    private static List<JsonObject> courses(ApiServer s, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("courses")) if (num(c, "courseType") == type) out.add(c);
        out.sort(Comparator.comparingLong(CourseRoutes::start));
        return out;
    }

    private static JsonObject course(ApiServer s, int type, String id) {
        JsonObject c = s.row("courses", id);
        if (c == null || num(c, "courseType") != type) throw fail(404, "课程不存在");
        return c;
    }

    private static long start(JsonObject c) {
        return num(c, "openDate") + timeOfDay(str(c, "startTime"));
    }

    /** Open: 2 enrolling, 4 waiting, 5 running, 6 ended, 7 cancelled. Lab: 1 open, 2 full, 3 waiting, 4 running, 5 ended, 6 cancelled. */
    private static int status(ApiServer s, JsonObject c) {
        long now = s.now(), end = num(c, "openDate") + timeOfDay(str(c, "endTime"));
        boolean cancelled = flag(c, "cancelled"), full = list(c, "applicants").size() >= num(c, "maxMembers");
        if (num(c, "courseType") == 1) {
            return cancelled ? 7 : now > end ? 6 : now >= start(c) ? 5 : now > num(c, "applyEndDate") ? 4 : 2;
        }
        return cancelled ? 6 : now > end ? 5 : now >= start(c) ? 4 : now > num(c, "applyEndDate") ? 3 : full ? 2 : 1;
    }

    static JsonObject item(ApiServer s, JsonObject c, JsonObject user) {
        JsonObject o = pick(c, "id", "name", "openDate", "startTime", "endTime", "sectionFlag", "roomName", "poster", "courseType");
        int st = status(s, c);
        o.addProperty("status", st);
        o.addProperty("statusName", (num(c, "courseType") == 1 ? OPEN_STATUS : LAB_STATUS)[st]);
        o.addProperty("applyStatus", contains(list(c, "applicants"), str(user, "id")) ? 1 : 0);
        JsonObject subject = s.row("subjects", str(c, "subjectId"));
        put(o, "subjectName", subject == null ? null : str(subject, "name"));
        List<String> names = new ArrayList<>();
        for (String k : strs(list(c, "skillIds"))) {
            JsonObject skill = s.row("skills", k);
            if (skill != null) names.add(str(skill, "name"));
        }
        o.addProperty("skillNames", String.join(",", names));
        JsonArray sections = list(c, "sectionNameArray");
        o.add("sectionNameArray", sections);
        String frame = str(c, "startTime") + "-" + str(c, "endTime");
        o.addProperty("timeFrame", frame);
        o.addProperty("timePeriod", c.has("timePeriod") ? str(c, "timePeriod") : flag(c, "sectionFlag") ? String.join("、", strs(sections)) : frame);
        return o;
    }

    private static JsonObject detail(ApiServer s, JsonObject c, JsonObject user) {
        JsonObject o = item(s, c, user);
        int applied = list(c, "applicants").size();
        for (String k : new String[]{"applyEndDate", "minMembers", "maxMembers", "teacherNames", "equipmentNames", "description"}) {
            if (c.has(k)) o.add(k, c.get(k));
        }
        o.addProperty("applyAmount", applied);
        o.addProperty("remainPlaces", Math.max(0, num(c, "maxMembers") - applied));
        o.addProperty("evaluationFlag", 0);
        return o;
    }
}
