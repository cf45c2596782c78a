/*
 * Singleton that needs a Context from init before createLocalDir can run. It creates cache
 * subdirectories under an app-specific root, sums file sizes recursively and reports free internal
 * storage. Both sizes pass through one formatter that outputs B, KB, MB or GB text.
 */
package com.zentevo.base.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具：本地缓存目录、文件大小、可用空间
 */
public class ZYFile {

	/** 本地缓存根目录名，即 getExternalFilesDir("auto") */
	private static final String ROOT_DIR = "auto";

	private static ZYFile instance;
	private Context context;

	public static ZYFile getInstance() {
		if (instance == null) {
			instance = new ZYFile();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 创建（如不存在）本地缓存子目录
	 *
	 * @param dir 子目录名，如 video、audio、pdf
	 * @return 目录绝对路径，结尾不带分隔符
	 */
	public String createLocalDir(String dir) {
		File root = context.getExternalFilesDir(ROOT_DIR);
		// getExternalFilesDir returns null when external storage is unavailable, so the same root
		// name is then created under the internal files directory.
		if (root == null) root = new File(context.getFilesDir(), ROOT_DIR);
		File file = new File(root, dir);
		if (!file.exists()) file.mkdirs();
		return file.getAbsolutePath();
	}

	/**
	 * 文件或目录（递归）大小，格式化后的字符串，如 12.34MB
	 */
	public String getFileSize(String path) {
		return formatSize(getSize(new File(path)));
	}

	/**
	 * 内部存储可用空间，格式化后的字符串
	 */
	public String getAvailableInternalMemorySize() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		// Free bytes are the available block count times the block size, both as long, so large
		// volumes do not overflow an int.
		return formatSize(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong());
	}

	private long getSize(File file) {
		// A null or missing path counts as 0, so getFileSize on a deleted file gives 0B.
		if (file == null || !file.exists()) return 0;
		if (file.isFile()) return file.length();
		long size = 0;
		// listFiles returns null for an unreadable directory, and that directory then adds 0 to
		// the total.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getSize(child);
			}
		}
		return size;
	}

	private String formatSize(long size) {
		// Each step divides by 1024 and stops at the first unit below 1024. For example, 1536
		// gives 1.50KB and 5242880 gives 5.00MB. The decimal separator follows the default locale.
		if (size < 1024) return size + "B";
		double kb = size / 1024.0;
		if (kb < 1024) return String.format(Locale.getDefault(), "%.2fKB", kb);
		double mb = kb / 1024.0;
		if (mb < 1024) return String.format(Locale.getDefault(), "%.2fMB", mb);
		return String.format(Locale.getDefault(), "%.2fGB", mb / 1024.0);
	}
}
