package com.zentevo.guangxi.student;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.zentevo.guangxi.student";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 100011;
	public static final String VERSION_NAME = "1.0.0";
	// 应用信息
	//正式服务器地址
	public static final String API_URL = "http://student-server.example/api/";
	public static final String PWD_SECRET = "YOUR_PWD_SECRET";
	// 网络传输数据加密信息
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";
	public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
}
