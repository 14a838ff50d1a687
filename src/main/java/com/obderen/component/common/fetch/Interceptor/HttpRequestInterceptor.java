/*
 * Adds app, device and user-token headers to every outgoing OkHttp request, sends it down the
 * chain, and reads the whole response body into a UTF-8 string. If that text carries code 1104 and
 * the request was not the token refresh, it fetches a new token through RequestTokenBody and
 * resends the request once with that token. The consumed body is then rebuilt from the string so
 * later readers can still read it. In debug mode the request, timing, headers, params and content
 * are logged.
 */
package com.obderen.component.common.fetch.Interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cytaren.fetch.engine.FetchEngine;
import com.obderen.component.common.fetch.token.RequestTokenBody;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.MobKit;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

public class HttpRequestInterceptor implements Interceptor {

	/**
	 * Set once by the constructor; when true, requestProceed logs each request and each response
	 * with its elapsed time.
	 */
	private final boolean inDebug;
	private final String TAG = "HttpLogInterceptor";

	public HttpRequestInterceptor(boolean isDebug) {
		this.inDebug = isDebug;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		// Any failure here, whether from building headers, the network or the token refresh,
		// becomes one IOException with a fixed maintenance message, and the original cause is not
		// attached.
		try {
			return requestProceed(chain, renewRequest(request));

		} catch (Exception e) {
			throw new IOException("服务器（IO）升级维护中，请稍后...");
		}
	}

	/**
	 * 重新编排Request
	 * 添加公共参数
	 *
	 * @param request 原始Request
	 * @return 请求Request
	 */
	private Request renewRequest(Request request) {
		// FetchEngine must already hold a Context; the MobKit lookups below read app and device
		// values through it.
		Context context = FetchEngine.getInstance().getContext();

		// header() replaces an existing value with the same name, so values a caller set for these
		// names are overwritten. OS-DeviceId carries the same GUID as App-Guid, and the token is
		// whatever GlobalUserManager holds at send time.
		return request.newBuilder()
				.method(request.method(), request.body())
				.header("User-Agent", MobKit.deviceConfigure().getUserAgent(context))
				.header("APP-Channel", MobKit.appConfigure().getChannelId(context))
				.header("App-PackageName", MobKit.appConfigure().getAppPackage(context))
				.header("App-Version", MobKit.appConfigure().getAppVersion(context))
				.header("App-Guid", MobKit.appConfigure().getGUID(context))
				.header("OS-Brand", MobKit.deviceConfigure().getDeviceBrand())
				.header("OS-Model", MobKit.deviceConfigure().getDeviceModel())
				.header("OS-Version", MobKit.deviceConfigure().getDeviceVersion())
				.header("OS-DeviceId", MobKit.appConfigure().getGUID(context))
				.header("OS-OAID", MobKit.deviceConfigure().getOAID())
				.header("OS-IMEI", MobKit.deviceConfigure().getIMEI(context))
				.header("OS-AndroidId", MobKit.deviceConfigure().getAndroidId(context))
				.header("OS-Mac", MobKit.deviceConfigure().getMacAddress(context))
				.header("OS-Type", "android")
				.header("IRIS-RECOGNITION", GlobalUserManager.instance().getToken()).build();
	}

	/**
	 * 替换Request携带的令牌
	 *
	 * @param request 原始Request
	 * @param newToken Request的新Token
	 * @return 请求Request
	 */
	private Request renewTokenRequest(Request request, String newToken) {
		// Only the token header changes; the other headers and the body from renewRequest carry
		// over, so the retry differs from the first send only in its token.
		return request.newBuilder().header("IRIS-RECOGNITION", newToken).build();
	}

	/**
	 * 发送Request并获取Response
	 * 获取响应的JSON，判断内容是否过期，重新获取Token
	 *
	 * @param chain   Chain
	 * @param request Request
	 * @return Response
	 * @throws IOException 网络异常
	 */
	protected Response requestProceed(Chain chain, Request request) throws IOException {
		// t1 stays 0 outside debug mode and is read only in the second debug block.
		long t1 = 0;
		if (inDebug) {
			Log.w(TAG,String.format("Request{method=%s，\ntags=%s，url=%s}",
							request.method(), request.tag(), request.url())
					);
			t1 = System.nanoTime();
		}

		Response response;
		String content;
		// 处理响应
		response = chain.proceed(request);
		// The body stream is consumed here, which is why the response is rebuilt from the string
		// at the end.
		content = readUtf8Response(response);
		// 判断令牌过期并重新获取新令牌
		if (isTokenExpired(request.url(), content)) {
			String newToken = new RequestTokenBody().getNewToken();
			if (!TextUtils.isEmpty(newToken)) {
				// 发送携带令牌的请求
				response = chain.proceed(renewTokenRequest(request, newToken));
				content = readUtf8Response(response);
			}
		}

		if (inDebug) {
			long t2 = System.nanoTime();
			// (t2 - t1) / 1e6d turns nanoseconds into milliseconds, e.g. 12,345,678 ns logs as
			// 12.3ms; the request body is serialized again here only for the log.
			Log.w(TAG,String.format(Locale.getDefault(),
							"Response %s in %.1fms%n|-HEADERS-|%n%s|-PARAMS-|%n%s%n|-CONTENT-|%n%s",
							request.url(), (t2 - t1) / 1e6d, request.headers(), readUtf8Params(request), content)
					);
		}
		// The new body keeps the original content type but carries the string read above, which
		// after a retry is the second response's text.
		return response.newBuilder()
				.body(ResponseBody.create(response.body().contentType(), content))
				.build();
	}

	/**
	 * 验证令牌内容合法性
	 *
	 * @param requestUrl 请求路径
	 * @param response 响应字符串
	 * @return 验证结果
	 */
	private boolean isTokenExpired(HttpUrl requestUrl, String response) {
		// Matches the literal text "code": 1104 with one space after the colon, so compact JSON
		// such as "code":1104 does not match. Answers from the refresh endpoint return false, so a
		// failed refresh cannot start another refresh, and a null URL counts as a normal request.
		if (response != null && response.contains("\"code\": 1104")) {
			return requestUrl == null || !requestUrl.toString().contains("api/v1/user/refresh/token");
		}
		return false;
	}

	/**
	 * 读取响应字符串
	 *
	 * @param response Response
	 * @return 响应字符串
	 * @throws IOException 网络异常
	 */
	private String readUtf8Response(Response response) throws IOException {
		ResponseBody body;
		body = response.body();
		// A missing body yields a fixed JSON string with code 404 instead of an exception.
		if (body == null) {
			return "{\"code\": 404,\"message\": \"服务器升级维护中，请稍后...\"}";
		}
		// readUtf8 decodes as UTF-8 whatever charset the response declares; closing in finally
		// also releases the body.
		BufferedSource source = Okio.buffer(body.source());
		String content;
		try {
			content = source.readUtf8();
		} finally {
			source.close();
		}
		return content;
	}

	/**
	 * 读取请求内容
	 *
	 * @param request Request
	 * @return 请求内容
	 */
	private String readUtf8Params(Request request) {
		RequestBody requestBody = request.body();
		if (requestBody == null) {
			return "{}";
		}

		// A charset declared in the request's content type wins; otherwise UTF-8 is used.
		Charset charset = StandardCharsets.UTF_8;
		MediaType contentType = requestBody.contentType();
		if (contentType != null) {
			charset = contentType.charset(StandardCharsets.UTF_8);
		}

		Buffer buffer = new Buffer();
		try {
			// The body is written into a separate buffer for logging. On a write failure the trace
			// is printed and "{}" is returned, the same as when there is no body.
			requestBody.writeTo(buffer);
			return buffer.readString(charset);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "{}";
	}
}
