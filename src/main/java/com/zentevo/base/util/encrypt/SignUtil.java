/*
 * Builds one string from the method, encoded path, sorted query, body text, token, secret and
 * timestamp, and hashes it with MD5 into 32 lowercase hex characters. generateSign assembles the
 * parts in that fixed order with no separators except between query pairs, then hands the result
 * to md5.
 */
package com.zentevo.base.util.encrypt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 请求签名：MD5(method + path + 排序后的 query + body + token + secret + timestamp)，小写十六进制
 */
public class SignUtil {

	/**
	 * 生成签名，不会消耗请求体
	 *
	 * @param request    原始请求（未加 Authorization）
	 * @param token      token，可为 null
	 * @param signSecret 签名密钥
	 * @param timestamp  时间戳（秒）
	 * @return 签名
	 */
	public static String generateSign(Request request, String token, String signSecret, String timestamp) throws IOException {
		StringBuilder builder = new StringBuilder();
		HttpUrl url = request.url();
		builder.append(request.method()).append(url.encodedPath());

		// query 参数按名称、值排序
		List<String> queries = new ArrayList<>();
		// Each pair becomes name=value, with a null value written as empty. Sorting whole strings
		// orders by name and then by value, so b=1, a=2, a=1 becomes a=1&a=2&b=1.
		for (int i = 0; i < url.querySize(); i++) {
			String value = url.queryParameterValue(i);
			queries.add(url.queryParameterName(i) + "=" + (value == null ? "" : value));
		}
		Collections.sort(queries);
		for (int i = 0; i < queries.size(); i++) {
			if (i > 0) builder.append("&");
			builder.append(queries.get(i));
		}

		// 请求体写入副本 Buffer，原请求体不受影响
		RequestBody body = request.body();
		if (body != null) {
			Buffer buffer = new Buffer();
			body.writeTo(buffer);
			// The body text follows the query directly with no separator, and it is read as UTF-8
			// whatever its content type.
			builder.append(buffer.readUtf8());
		}

		// A null token or secret adds nothing. A null timestamp would be appended as the text
		// null.
		builder.append(token == null ? "" : token)
				.append(signSecret == null ? "" : signSecret)
				.append(timestamp);
		return md5(builder.toString());
	}

	private static String md5(String content) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : bytes) {
				// b & 0xff turns the signed byte into 0..255 so that %02x always gives two digits.
				// For example, -1 becomes ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5. The checked exception is rethrown
			// unchecked so md5 needs no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
