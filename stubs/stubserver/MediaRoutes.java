/*
 * Plain stand-in for the app's API server: the media host. Serves the files of the media dir and uploaded
 * avatars at http://student-server.example/media/<name>, for GET and HEAD, honouring single byte ranges
 * (206 + Content-Range, 416 when unsatisfiable) so downloads (Aria) can resume. While a test holds the media
 * (ApiServer.holdMedia), a GET sends the first half of its body and the rest only at releaseMedia.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MediaRoutes {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private MediaRoutes() {
    }

    static void serve(ApiServer s, HttpExchange ex, String name) throws IOException {
        String method = ex.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) throw new ApiServer.ApiError(405, "请求方法不支持", 405);
        byte[] data;
        CountDownLatch gate;
        synchronized (s) {
            data = s.uploads.get(name);
            gate = s.mediaGate;
        }
        File f = new File(s.mediaDir, name);
        if (data == null && !name.contains("..") && f.isFile()) data = Files.readAllBytes(f.toPath());
        if (data == null) throw new ApiServer.ApiError(404, "文件不存在", 404);
        int from = 0, to = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                byte[] body = "{\"code\":416,\"message\":\"请求范围无效\"}".getBytes(StandardCharsets.UTF_8);
                ApiServer.send(ex, 416, "application/json;charset=UTF-8", body);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set(wire("Content-Range"), "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] body = Arrays.copyOfRange(data, from, to + 1);
        ex.getResponseHeaders().set(wire("Accept-Ranges"), "bytes");
        ex.getResponseHeaders().set("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT");
        // HttpServer adds its own "Content-length" to a GET; the same value twice is allowed (RFC 9110 §8.6)
        ex.getResponseHeaders().set(wire("Content-Length"), String.valueOf(body.length));
        System.out.println("[stub-server] " + method + " /media/" + name + " -> " + status + " (" + body.length + " bytes)");
        if (gate.getCount() == 0 || method.equals("HEAD")) {
            ApiServer.send(ex, status, type(name), body);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type(name));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body, 0, body.length / 2);
            out.flush();
            gate.await();
            out.write(body, body.length / 2, body.length - body.length / 2);
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
    }

    /**
     * A header name as media hosts spell it. HttpServer lower-cases every letter of a name but the first
     * ("Content-length"), and Aria looks "Content-Length" up in HttpURLConnection.getHeaderFields(), a map that
     * ignores case on Android but not on the JVM that runs the app here. HttpServer writes each char of a name as
     * its low byte, so inner capitals given as U+0100 + letter (which it leaves alone) go out as themselves.
     */
    private static String wire(String name) {
        char[] c = name.toCharArray();
        for (int i = 1; i < c.length; i++) if (c[i] >= 'A' && c[i] <= 'Z') c[i] += 0x100;
        return new String(c);
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}
