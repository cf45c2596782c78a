/*
 * Plain stand-in for the app's API server: attendance routes. A rule (per user) has fence locations with a
 * valid distance, working weekdays, holidays and either fixed shifts ("shifts": [{start,end} as HH:mm],
 * recordFlag 0) or none (free mode, recordFlag 1). Sign-in/out records are kept per user and day; today's
 * Attend, the next due action (signFlag) and the history rows are computed from them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static stubserver.ApiServer.*;

final class AttendRoutes {
    private AttendRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "v1/attendance/rule", true, r -> attend(s, r.user));
        s.route("POST", "v1/attendance/record", true, r -> {
            JsonObject rule = rule(s, r.user), b = r.json();
            long now = s.now(), day = dayStart(now);
            if (rule == null) throw fail(400, "您没有需要遵守的考勤规则");
            if (!workday(rule, day)) throw fail(400, "今天是休息日，无需打卡");
            checkFence(rule, b);
            List<JsonObject> recs = records(s, r.user, day);
            int shift = 0;
            String kind;
            int status = 1;
            if (shifts(rule).size() > 0) {
                int[] next = next(rule, day, recs, now);
                if (next == null) throw fail(400, "当前没有需要打卡的班次");
                shift = next[0];
                kind = next[1] == 1 ? "in" : "out";
                status = status(rule, times(rule, day, shift), kind, now);
            } else {
                kind = find(recs, 0, "in") == null ? "in" : "out";
                JsonObject old = find(recs, 0, "out");
                if (old != null) s.table("attendanceRecords").remove(old);
            }
            JsonObject rec = obj("id", s.newId("ar"), "userId", r.userId(), "shift", shift, "kind", kind);
            fill(rec, b, now, status);
            s.table("attendanceRecords").add(rec);
            return attend(s, r.user);
        });
        s.route("PUT", "v1/attendance/record/{id}", true, r -> {
            JsonObject rec = s.row("attendanceRecords", r.arg(0)), rule = rule(s, r.user), b = r.json();
            long now = s.now(), day = dayStart(now);
            if (rec == null || !r.userId().equals(str(rec, "userId"))) throw fail(404, "考勤记录不存在");
            if (rule == null || dayStart(num(rec, "recordTime")) != day) throw fail(400, "只能更新当天的考勤记录");
            checkFence(rule, b);
            int status = shifts(rule).size() > 0 ? status(rule, times(rule, day, (int) num(rec, "shift")), str(rec, "kind"), now) : 1;
            fill(rec, b, now, status);
            return attend(s, r.user);
        });
        s.route("GET", "v1/attendance/record", true, r -> {
            JsonObject rule = rule(s, r.user);
            long day = parseDay(r.param("date") == null ? fmt(s.now(), "yyyy-MM-dd") : r.param("date"));
            JsonArray out = new JsonArray();
            if (rule == null || day > s.now()) return out;
            List<JsonObject> recs = records(s, r.user, day);
            JsonObject base = obj("week", week(day), "weekdays", str(rule, "weekdays"), "ruleType", num(rule, "attendanceType"),
                    "statisticsDate", day);
            if (!workday(rule, day)) {
                JsonObject rest = base.deepCopy();
                rest.addProperty("dateStatus", 2);
                rest.addProperty("signInRecordTime", 0);
                out.add(rest);
                return out;
            }
            int n = shifts(rule).size();
            for (int i = 0; i < Math.max(n, 1); i++) {
                JsonObject row = base.deepCopy(), in = find(recs, i, "in"), off = find(recs, i, "out");
                if (n == 0 && in == null && off == null) break;
                row.addProperty("dateStatus", n > 0 ? 1 : 2);
                if (n > 0) {
                    long[] t = times(rule, day, i);
                    row.addProperty("startTime", t[0]);
                    row.addProperty("endTime", t[1]);
                    row.addProperty("endTimeStr", fmt(t[1], "HH:mm"));
                }
                side(row, "signIn", in);
                side(row, "signOff", off);
                out.add(row);
            }
            return out;
        });
    }

    /** Today's Attend for the user. */
    static JsonObject attend(ApiServer s, JsonObject user) {
        JsonObject rule = rule(s, user);
        if (rule == null) return obj("signFlag", 0, "attendanceFlag", 0, "attendanceRecordList", new JsonArray());
        long now = s.now(), day = dayStart(now);
        List<JsonObject> recs = records(s, user, day);
        JsonArray items = new JsonArray();
        int signFlag = 0, n = shifts(rule).size();
        if (workday(rule, day)) {
            for (int i = 0; i < Math.max(n, 1); i++) {
                JsonObject item = obj("recordFlag", n > 0 ? 0 : 1, "validDistance", num(rule, "validDistance"),
                        "locationList", list(rule, "locationList"), "signInRecord", record(find(recs, i, "in")),
                        "signOutRecord", record(find(recs, i, "out")));
                if (n > 0) {
                    long[] t = times(rule, day, i);
                    put(item, "startTime", t[0]);
                    put(item, "endTime", t[1]);
                    put(item, "startTimeStr", fmt(t[0], "HH:mm"));
                    put(item, "endTimeStr", fmt(t[1], "HH:mm"));
                }
                items.add(item);
            }
            if (n > 0) {
                int[] next = next(rule, day, recs, now);
                signFlag = next == null ? 0 : next[1];
            } else {
                signFlag = find(recs, 0, "in") == null ? 1 : 2;
            }
        }
        JsonObject r = pick(rule, "id", "attendanceType", "name", "description", "weekdays", "validDistance", "holidaysFlag",
                "signAdvance", "signDelay");
        r.add("locationList", list(rule, "locationList"));
        return obj("signFlag", signFlag, "attendanceFlag", num(rule, "attendanceFlag"), "attendanceRule", r,
                "attendanceRecordList", items);
    }

    private static JsonObject rule(ApiServer s, JsonObject user) {
        for (JsonObject r : s.rows("attendanceRules")) if (assigned(r, user)) return r;
        return null;
    }

    private static JsonArray shifts(JsonObject rule) {
        return list(rule, "shifts");
    }

    private static boolean workday(JsonObject rule, long day) {
        int dow = Instant.ofEpochMilli(day).atZone(zone()).getDayOfWeek().getValue();
        if (rule.has("weekdays") && !("," + str(rule, "weekdays") + ",").contains("," + dow + ",")) return false;
        for (String h : strs(list(rule, "holidays"))) if (dayStart(Long.parseLong(h)) == day) return false;
        return true;
    }

    private static long[] times(JsonObject rule, long day, int i) {
        JsonObject sh = shifts(rule).get(i).getAsJsonObject();
        return new long[]{day + timeOfDay(str(sh, "start")), day + timeOfDay(str(sh, "end"))};
    }

    /** The next due action {shift, 1 sign-in | 2 sign-out}, or null when nothing is due (yet: sign-in opens signAdvance before start). */
    private static int[] next(JsonObject rule, long day, List<JsonObject> recs, long now) {
        int n = shifts(rule).size();
        for (int i = 0; i < n; i++) {
            long[] t = times(rule, day, i);
            if (find(recs, i, "in") == null) {
                if (now < t[0] - num(rule, "signAdvance") * 60_000L) return null;
                if (now < t[1]) return new int[]{i, 1};
            } else if (find(recs, i, "out") == null) {
                if (i == n - 1 || now < times(rule, day, i + 1)[0] - num(rule, "signAdvance") * 60_000L) return new int[]{i, 2};
            }
        }
        return null;
    }

    /** 1 normal, 2 late (sign-in after start + signDelay) or early (sign-out before end). */
    private static int status(JsonObject rule, long[] t, String kind, long now) {
        if (kind.equals("in")) return now <= t[0] + num(rule, "signDelay") * 60_000L ? 1 : 2;
        return now >= t[1] ? 1 : 2;
    }

    private static void checkFence(JsonObject rule, JsonObject b) {
        if (!b.has("latitude") || !b.has("longitude")) throw fail(400, "定位信息缺失");
        if (num(rule, "attendanceFlag") != 1) return;
        double best = Double.MAX_VALUE;
        for (JsonObject l : objs(list(rule, "locationList"))) {
            best = Math.min(best, meters(dbl(b, "latitude"), dbl(b, "longitude"), dbl(l, "latitude"), dbl(l, "longitude")));
        }
        if (best > num(rule, "validDistance")) throw fail(400, "您不在考勤范围内");
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void fill(JsonObject rec, JsonObject b, long now, int status) {
        rec.addProperty("recordTime", now);
        rec.addProperty("address", str(b, "address") == null ? "" : str(b, "address"));
        rec.addProperty("latitude", dbl(b, "latitude"));
        rec.addProperty("longitude", dbl(b, "longitude"));
        rec.addProperty("distance", num(b, "distance"));
        put(rec, "deviceId", str(b, "deviceId"));
        put(rec, "remark", str(b, "remark"));
        rec.addProperty("status", status);
    }

    private static List<JsonObject> records(ApiServer s, JsonObject user, long day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : s.rows("attendanceRecords")) {
            if (str(user, "id").equals(str(x, "userId")) && dayStart(num(x, "recordTime")) == day) out.add(x);
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> recs, int shift, String kind) {
        for (JsonObject x : recs) if (num(x, "shift") == shift && kind.equals(str(x, "kind"))) return x;
        return null;
    }

    private static JsonObject record(JsonObject rec) {
        return rec == null ? null : pick(rec, "id", "address", "recordTime", "status");
    }

    /** History fields signIn…/signOff… of one side; status 3 = no record. */
    private static void side(JsonObject row, String p, JsonObject rec) {
        row.addProperty(p + "Status", rec == null ? 3 : num(rec, "status"));
        row.addProperty(p + "RecordTime", rec == null ? 0 : num(rec, "recordTime"));
        if (rec == null) return;
        put(row, p + "Address", str(rec, "address"));
        row.addProperty(p + "Latitude", dbl(rec, "latitude"));
        row.addProperty(p + "Longitude", dbl(rec, "longitude"));
        row.addProperty(p + "Distance", num(rec, "distance"));
        put(row, p + "DeviceId", str(rec, "deviceId"));
        put(row, p + "Remark", str(rec, "remark"));
    }
}
