/*
 * Plain stand-in for the app's API server: account routes (login with DES credentials, SMS quick login,
 * SMS codes, register, forgot/reset password, bind mobile, token refresh, logout, profile edits, push id).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.ApiServer.*;

final class AccountRoutes {
    /** SMS types: 1 quick login, 2 register, 3 forgot password, 4 bind mobile. */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST", "v1/user/login", false, r -> {
            String credentials = must(r.json(), "credentials", "登录参数错误");
            JsonObject c;
            try {
                c = JsonParser.parseString(decrypt(credentials, desKey(s))).getAsJsonObject();
            } catch (Exception e) {
                throw fail(400, "登录参数错误");
            }
            String account = must(c, "account", "请输入账号"), password = must(c, "password", "请输入密码");
            JsonObject u = null;
            for (JsonObject x : s.rows("users")) {
                if (account.equals(str(x, "account")) || account.equals(str(x, "mobile"))) u = x;
            }
            if (u == null || !hash(password).equals(str(u, "passwordHash"))) throw fail(1001, "账号或密码错误");
            put(u, "registrationId", str(c, "registrationId"));
            return login(s, u);
        });
        s.route("POST", "v1/user/login/shortcut", false, r -> {
            JsonObject b = r.json();
            String mobile = must(b, "mobile", "请输入手机号"), code = must(b, "code", "请输入验证码");
            JsonObject u = byMobile(s, mobile);
            if (u == null) throw fail(1002, "该手机号未注册");
            s.checkSms(mobile, "1", code, true);
            put(u, "registrationId", str(b, "registrationId"));
            return login(s, u);
        });
        s.route("POST", "v1/sms", false, r -> {
            JsonObject b = r.json();
            String mobile = must(b, "mobile", "请输入手机号"), type = str(b, "type") == null ? "1" : str(b, "type");
            if (!MOBILE.matcher(mobile).matches()) throw fail(400, "手机号格式不正确");
            boolean known = byMobile(s, mobile) != null;
            if (!known && (type.equals("1") || type.equals("3"))) throw fail(1002, "该手机号未注册");
            if (known && type.equals("2")) throw fail(1003, "该手机号已注册");
            if (known && type.equals("4")) throw fail(1004, "该手机号已被其他账号绑定");
            s.sendSms(mobile, type);
            return null;
        });
        s.route("POST", "v1/sms/check", false, r -> {
            JsonObject b = r.json();
            s.checkSms(must(b, "mobile", "请输入手机号"), str(b, "type"), must(b, "code", "请输入验证码"), false);
            return null;
        });
        s.route("POST", "v1/account/register", false, r -> {
            JsonObject b = r.json();
            String mobile = must(b, "mobile", "请输入手机号"), code = must(b, "code", "请输入验证码");
            String password = checkPassword(str(b, "password"));
            if (!MOBILE.matcher(mobile).matches()) throw fail(400, "手机号格式不正确");
            for (JsonObject x : s.rows("users")) {
                if (mobile.equals(str(x, "mobile")) || mobile.equals(str(x, "account"))) throw fail(1003, "该手机号已注册");
            }
            s.checkSms(mobile, "2", code, true);
            JsonObject u = obj("id", s.newId("u"), "account", mobile, "mobile", mobile,
                    "nickname", "学员" + mobile.substring(7), "email", "", "sex", "0", "birthday", "", "avatarUrl", "",
                    "pushSwitch", 1, "passwordHash", hash(password), "institutions", new com.google.gson.JsonArray());
            s.table("users").add(u);
            return null;
        });
        s.route("POST", "v1/user/forgot-password", false, r -> {
            JsonObject b = r.json();
            String mobile = must(b, "mobile", "请输入手机号"), code = must(b, "code", "请输入验证码");
            String password = checkPassword(str(b, "password"));
            JsonObject u = byMobile(s, mobile);
            if (u == null) throw fail(1002, "该手机号未注册");
            s.checkSms(mobile, "3", code, true);
            u.addProperty("passwordHash", hash(password));
            u.addProperty("mustChangePassword", false);
            return null;
        });
        s.route("PUT", "v1/user/{userId}/bind-mobile", false, r -> {
            JsonObject b = r.json(), u = s.need("users", r.arg(0), "用户");
            String mobile = must(b, "mobile", "请输入手机号"), code = must(b, "code", "请输入验证码");
            if (!isEmpty(str(u, "mobile"))) throw fail(1005, "该账号已绑定手机号");
            if (byMobile(s, mobile) != null) throw fail(1004, "该手机号已被其他账号绑定");
            s.checkSms(mobile, "4", code, true);
            u.addProperty("mobile", mobile);
            put(u, "registrationId", str(b, "registration_id"));
            return login(s, u);
        });
        s.route("GET", "v1/oauth2/refresh-token/{refreshToken}", false, r -> {
            ApiServer.Session session = s.refresh(r.arg(0));
            return obj("token", session.token, "refreshToken", session.refresh);
        });
        s.route("PATCH", "v1/user/logout", true, r -> {
            s.revoke(r.header("Authorization").substring(7).trim());
            return null;
        });
        s.route("GET", "v1/user/info", true, r -> account(r.user));
        s.route("PATCH", "v1/user/nickname", true, r -> {
            String name = must(r.json(), "name", "请输入昵称");
            if (name.length() > 20) throw fail(400, "昵称不能超过20个字");
            r.user.addProperty("nickname", name);
            return account(r.user);
        });
        s.route("PATCH", "v1/user/sex/{sex}", true, r -> {
            if (!r.arg(0).matches("[012]")) throw fail(400, "性别参数错误");
            r.user.addProperty("sex", r.arg(0));
            return account(r.user);
        });
        s.route("PATCH", "v1/user/avatar", true, r -> {
            r.user.addProperty("avatarUrl", mediaUrl(uploadAvatar(s, r)));
            return account(r.user);
        });
        s.route("PATCH", "v1/user/push-switch/{status}", true, r -> {
            if (!r.arg(0).matches("[01]")) throw fail(400, "推送状态参数错误");
            r.user.addProperty("pushSwitch", Integer.parseInt(r.arg(0)));
            return null;
        });
        s.route("PATCH", "v1/user/registration-id/{registrationId}", true, r -> {
            r.user.addProperty("registrationId", r.arg(0));
            return null;
        });
        s.route("PUT", "v1/user/reset-password", true, r -> {
            JsonObject b = r.json();
            String old = must(b, "oldPassword", "请输入原密码"), password = checkPassword(str(b, "newPassword"));
            if (!hash(old).equals(str(r.user, "passwordHash"))) throw fail(1006, "原密码错误");
            if (old.equals(password)) throw fail(400, "新密码不能与原密码相同");
            r.user.addProperty("passwordHash", hash(password));
            r.user.addProperty("mustChangePassword", false);
            return null;
        });
    }

    static JsonObject account(JsonObject u) {
        JsonObject a = pick(u, "id", "account", "mobile", "nickname", "email", "sex", "birthday", "avatarUrl");
        a.addProperty("pushSwitch", num(u, "pushSwitch"));
        return a;
    }

    static JsonObject login(ApiServer s, JsonObject u) {
        ApiServer.Session session = s.issue(u);
        return obj("studentModel", account(u), "token", session.token, "refreshToken", session.refresh,
                "institutionName", institutionName(s, u), "modifyPasswordFlag", flag(u, "mustChangePassword"),
                "bindMobileFlag", !isEmpty(str(u, "mobile")));
    }

    /** The name of the first institution the user is bound to ("" when none). */
    static String institutionName(ApiServer s, JsonObject u) {
        for (String id : strs(list(u, "institutions"))) {
            JsonObject i = s.row("institutions", id);
            if (i != null) return str(i, "name");
        }
        return "";
    }

    static JsonObject byMobile(ApiServer s, String mobile) {
        for (JsonObject x : s.rows("users")) if (mobile.equals(str(x, "mobile"))) return x;
        return null;
    }

    /** The server side of DESUtil.encrypt: Base64 of DES/CBC/PKCS5Padding, key and IV = first 8 UTF-8 bytes of key. */
    static String decrypt(String base64, String key) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DES"), new IvParameterSpec(k));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String desKey(ApiServer s) {
        String k = str(s.db, "desKey");
        return k == null ? "DES_KEY_PLACEHOLDER" : k;
    }

    private static String checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) throw fail(400, "密码长度为6-20位");
        return password;
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }

    /** Stores the multipart part "file" as an upload; returns its name under /media/. */
    private static String uploadAvatar(ApiServer s, Req r) {
        String type = r.header("Content-Type");
        Matcher bm = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (bm == null || !bm.find()) throw fail(400, "请上传头像文件");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (content.isEmpty()) break;
            Matcher fn = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]+)?\"").matcher(part.substring(0, h));
            String ext = fn.find() && fn.group(1) != null ? fn.group(1).toLowerCase() : ".jpg";
            String name = "avatar/" + r.userId() + "-" + s.newId("") + ext;
            s.uploads.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            return name;
        }
        throw fail(400, "请上传头像文件");
    }
}
