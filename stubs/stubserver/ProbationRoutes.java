/*
 * Plain stand-in for the app's API server: probation (internship) schedule routes, the user's entries paged
 * by state (wait / completed / canceled).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.ApiServer.*;

final class ProbationRoutes {
    private ProbationRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "v1/probation/schedule", true, r -> list(s, r, "wait"));
        s.route("GET", "v1/probation/schedule/completed", true, r -> list(s, r, "completed"));
        s.route("GET", "v1/probation/schedule/canceled", true, r -> list(s, r, "canceled"));
    }

    private static JsonObject list(ApiServer s, Req r, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.rows("probations")) {
            if (r.userId().equals(str(p, "userId")) && status.equals(str(p, "status"))) out.add(item(p));
        }
        out.sort(Comparator.comparingLong(p -> status.equals("wait") ? num(p, "courseDate") : -num(p, "courseDate")));
        return page(r, out);
    }

    static JsonObject item(JsonObject p) {
        JsonObject o = pick(p, "id", "courseDate", "courseInfo", "courseName", "probationDeptId", "probationDeptName", "teacherId",
                "teacherName", "sectionName");
        o.addProperty("week", week(num(p, "courseDate")));
        return o;
    }
}
