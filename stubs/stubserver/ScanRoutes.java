/*
 * Plain stand-in for the app's API server: QR scan routes. "course…" codes sign the user in to an open or
 * lab course session (430 invalid, 431 outside the valid window, 432 not applied to that course, 433
 * already signed); any other text is an institution code (420 unknown, 421 not a member, 422 already
 * bound, 423 must confirm), bound by PUT v1/bind/{userId}/confirm.
 */
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.ApiServer.*;

final class ScanRoutes {
    private ScanRoutes() {
    }

    static void register(ApiServer s) {
        s.route("PUT", "v1/scan", true, r -> {
            String value = must(r.json(), "value", "二维码内容为空");
            if (value.startsWith("course")) return signIn(s, r.user, value);
            JsonObject inst = institution(s, r.user, value);
            if (flag(inst, "needConfirm")) throw fail(423, "请确认绑定该机构");
            return obj("code", str(inst, "code"), "name", str(inst, "name"));
        });
        s.route("PUT", "v1/bind/{userId}/confirm", true, r -> {
            if (!r.arg(0).equals(r.userId())) throw fail(400, "用户信息不匹配");
            JsonObject inst = institution(s, r.user, must(r.json(), "code", "机构编码为空"));
            list(r.user, "institutions").add(str(inst, "id"));
            return null;
        });
    }

    private static JsonObject institution(ApiServer s, JsonObject user, String code) {
        JsonObject inst = null;
        for (JsonObject i : s.rows("institutions")) if (code.equals(str(i, "code"))) inst = i;
        if (inst == null) throw fail(420, "无效的机构二维码");
        if (!contains(list(inst, "members"), str(user, "id"))) throw fail(421, "您不是该机构的成员");
        if (contains(list(user, "institutions"), str(inst, "id"))) throw fail(422, "您已绑定该机构");
        return inst;
    }

    private static JsonObject signIn(ApiServer s, JsonObject user, String value) {
        JsonObject code = null;
        for (JsonObject c : s.rows("courseCodes")) if (value.equals(str(c, "value"))) code = c;
        JsonObject course = code == null ? null : s.row("courses", str(code, "courseId"));
        if (course == null) throw fail(430, "无效的二维码");
        long now = s.now();
        if (now < num(code, "validFrom") || now > num(code, "validTo")) throw fail(431, "二维码已过期");
        if (!contains(list(course, "applicants"), str(user, "id"))) throw fail(432, "您未报名该课程");
        for (JsonObject x : s.rows("signIns")) {
            if (str(user, "id").equals(str(x, "userId")) && str(course, "id").equals(str(x, "courseId"))) throw fail(433, "您已签到");
        }
        s.table("signIns").add(obj("id", s.newId("si"), "userId", str(user, "id"), "courseId", str(course, "id"), "time", now));
        return obj("courseId", str(course, "id"), "name", str(course, "name"), "time", now);
    }
}
