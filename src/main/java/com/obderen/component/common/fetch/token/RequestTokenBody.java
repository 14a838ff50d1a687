/*
 * Runs a blocking POST to the token-refresh path and, when the reply holds a user token, stores it
 * in GlobalUserManager and returns it. The body is the JSON of the parameters the base class
 * encodes, sent through a Retrofit TokenService that the base class creates.
 */
package com.obderen.component.common.fetch.token;

import com.cytaren.fetch.FetchMethod;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.google.gson.Gson;
import com.cytaren.mixins.user.GlobalUserManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 刷新用户令牌的请求
 */
public class RequestTokenBody extends FetchRetrofitRequest {

	public RequestTokenBody() {
		super("api/v1/user/refresh/token", FetchMethod.POST);
	}

	/**
	 * Returns null when the body, its data or the user token is missing, which includes any reply
	 * where Retrofit's body() is null. execute() blocks the calling thread, and network errors
	 * propagate as IOException.
	 */
	public String getNewToken() throws IOException {
		Call<TokenData> tokenCall = createCall();

		Response<TokenData> response = tokenCall.execute();
		TokenData tokenData = response.body();
		if (tokenData != null && tokenData.getData() != null && tokenData.getData().getUserToken() != null) {
			GlobalUserManager.instance().updateToken(tokenData.getData().getUserToken());
			return tokenData.getData().getUserToken();
		}
		return null;
	}

	/**
	 * Runs the same blocking steps as getNewToken, through execute(), and returns the same result.
	 */
	public String asyncNewToken() throws IOException {
		Call<TokenData> tokenCall = createCall();

		Response<TokenData> response = tokenCall.execute();
		TokenData tokenData = response.body();
		if (tokenData != null && tokenData.getData() != null && tokenData.getData().getUserToken() != null) {
			GlobalUserManager.instance().updateToken(tokenData.getData().getUserToken());
			return tokenData.getData().getUserToken();
		}
		return null;
	}

	/**
	 * 创建请求
	 *
	 * @return 请求
	 */
	private Call<TokenData> createCall() {
		// Each call builds a new Call with a fresh JSON of generateEncodeParams(). mPath from the
		// base class is passed as a dynamic @Url.
		TokenService service = createService(TokenService.class);

		Gson gson = new Gson();
		String requestBodyJson = gson.toJson(generateEncodeParams());
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestBodyJson);
		return service.call(mPath, requestBody);
	}
}
