/*
 * Keeps one shared Retrofit instance and rebuilds its OkHttp client with the current token on
 * every init or updateToken call. Requests from the interfaces it creates go through a body
 * logger, then through network interceptors that sign them and, when the token is non-empty, add a
 * Bearer header. init must run first, because updateToken reuses the values it stored and
 * getHttpApis needs the built instance.
 */
package com.zentevo.base.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zentevo.base.util.encrypt.SignUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

	private static final String TAG = "RetrofitManager";
	private Retrofit retrofit;
	private static RetrofitManager instance;
	private String baseUrl, signKey, signSecret;

	public static RetrofitManager getInstance() {
		if (instance == null) {
			instance = new RetrofitManager();
		}
		return instance;
	}

	public void updateToken(String token) {
		init(baseUrl, signKey, signSecret, token);
	}

	public void init(String baseUrl, String signKey, String signSecret, String token) {
		this.baseUrl = baseUrl;
		this.signKey = signKey;
		this.signSecret = signSecret;
		// Only the first call sets the base URL and converters. Later calls copy the existing
		// instance and swap only the client, so a new baseUrl is stored but not applied. Scalars
		// comes before Gson, so String and primitive types use it and other types fall through to
		// Gson.
		Retrofit.Builder builder = retrofit == null ?

				new Retrofit.Builder()
						.baseUrl(baseUrl)
						.client(getNewClient(token))
						// Callbacks on the main thread, also where Retrofit doesn't detect Android (Robolectric).
						.callbackExecutor(new Handler(Looper.getMainLooper())::post)
						.addConverterFactory(ScalarsConverterFactory.create())
						.addConverterFactory(GsonConverterFactory.create())

				: retrofit.newBuilder().client(getNewClient(token));

		retrofit = builder.build();
	}

	private OkHttpClient getNewClient(String token) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.retryOnConnectionFailure(true)
				.addNetworkInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						// Whole seconds as text, e.g. 12345678 ms gives "12345".
						String time = String.valueOf(System.currentTimeMillis() / 1000);
						Request originRequest = chain.request();
						// signKey and signSecret are read from the fields each time a request
						// runs, while token is the value captured when this client was built. The
						// sign is computed from originRequest, before these headers or the
						// Authorization header exist.
						Request request = originRequest
								.newBuilder()
								.method(originRequest.method(), originRequest.body())
								.headers(originRequest.headers())
								.addHeader("medic-tutor-sign-key", signKey)
								.addHeader("medic-tutor-timestamp", time)
								.addHeader("medic-tutor-sign", SignUtil.generateSign(originRequest, token, signSecret, time))
								.build();

						return chain.proceed(request);
					}
				});

		// This interceptor is added after the signing one, so it runs second.
		if (!TextUtils.isEmpty(token)) {
			Log.i(TAG, "intercept: token set");
			builder.addNetworkInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request originRequest = chain.request();
					Request request = originRequest
							.newBuilder()
							.method(originRequest.method(), originRequest.body())
							.headers(originRequest.headers())
							.addHeader("Authorization", "Bearer " + token)
							.build();
					return chain.proceed(request);
				}
			});
		}

		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BODY);
		// An application interceptor runs before the network ones, so the logged request lacks the
		// sign and Authorization headers.
		builder.addInterceptor(logging);

		return builder.build();
	}

	public <T> T getHttpApis(Class<T> api) {
		return retrofit.create(api);
	}



}
