package com.zentevo.base.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密：DES/CBC/PKCS5Padding，密钥与向量均取 key 的前 8 个 UTF-8 字节，密文为 Base64（NO_WRAP）
 */
public class DESUtil {

	private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

	/**
	 * 加密
	 *
	 * @param data 明文
	 * @param key  密钥，至少 8 个字节
	 * @return Base64 密文
	 */
	public static String encrypt(String data, String key) throws Exception {
		Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key);
		byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	private static Cipher getCipher(int mode, String key) throws Exception {
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
		// DESKeySpec 只取前 8 个字节，向量使用同样的 8 个字节
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, secretKey, new IvParameterSpec(keyBytes, 0, 8));
		return cipher;
	}
}
