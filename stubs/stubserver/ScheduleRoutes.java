/*
 * Plain stand-in for the app's API server: rotation schedule routes. Each entry is a department with dates,
 * a tutor and an entry check-in; deptStatus is computed: 1 current and not entered, 2 current and entered,
 * 3 not started, 0 finished.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.ApiServer.*;

final class ScheduleRoutes {
    private ScheduleRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "v1/schedule", true, r -> {
            List<JsonObject> mine = mine(s, r.user), items = new ArrayList<>(), tutors = new ArrayList<>();
            int minYear = year(s.now()), maxYear = minYear;
            JsonObject tutor = null;
            for (JsonObject e : mine) {
                JsonObject item = item(s, e), t = s.row("tutors", str(e, "tutorId"));
                items.add(item);
                minYear = Math.min(minYear, year(num(e, "startDate")));
                maxYear = Math.max(maxYear, year(num(e, "endDate")));
                if (t != null && !tutors.contains(t)) tutors.add(t);
                int st = (int) num(item, "deptStatus");
                if (t != null && (tutor == null || st == 1 || st == 2)) tutor = t;
            }
            return obj("minYear", minYear, "maxYear", maxYear, "scheduleList", arr(items), "tutor", tutor,
                    "allTutorList", arr(tutors));
        });
        s.route("PATCH", "v1/schedule/entry-dept", true, r -> {
            JsonObject b = r.json(), e = s.row("schedules", must(b, "scheduleId", "排班参数缺失"));
            if (e == null || !r.userId().equals(str(e, "userId"))) throw fail(404, "轮转科室不存在");
            int st = status(s, e);
            if (st == 2) throw fail(400, "您已入科签到");
            if (st != 1 || num(e, "entryDeptFlag") != 1) throw fail(400, "当前不在该科室的入科签到时间");
            long now = s.now();
            String address = must(b, "address", "定位信息缺失");
            e.addProperty("entryDeptDate", now);
            e.addProperty("entryDeptAddress", address);
            e.addProperty("entryDeptLatitude", dbl(b, "latitude"));
            e.addProperty("entryDeptLongitude", dbl(b, "longitude"));
            return obj("time", now, "address", address);
        });
    }

    private static List<JsonObject> mine(ApiServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.rows("schedules")) if (str(user, "id").equals(str(e, "userId"))) out.add(e);
        out.sort(Comparator.comparingLong(e -> num(e, "startDate")));
        return out;
    }

    private static int status(ApiServer s, JsonObject e) {
        long now = s.now();
        if (now < num(e, "startDate")) return 3;
        if (now >= num(e, "endDate") + DAY) return 0;
        return num(e, "entryDeptDate") > 0 ? 2 : 1;
    }

    private static JsonObject item(ApiServer s, JsonObject e) {
        JsonObject o = pick(e, "id", "userId", "deptId", "deptName", "startDate", "endDate", "entryDeptFlag", "entryDeptDate",
                "entryDeptAddress", "entryDeptLatitude", "entryDeptLongitude", "leaveDeptDate", "userLeaveEvaluate",
                "userLeaveEvaluateTime");
        o.addProperty("deptStatus", status(s, e));
        put(o, "tutorRespModel", s.row("tutors", str(e, "tutorId")));
        return o;
    }

    private static int year(long t) {
        return Instant.ofEpochMilli(t).atZone(zone()).getYear();
    }
}
