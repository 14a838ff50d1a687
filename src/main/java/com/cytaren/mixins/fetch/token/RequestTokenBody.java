/*
 * Gets a fresh user token from the refresh endpoint with a blocking Retrofit POST. createCall
 * serializes the inherited parameters as a JSON body and builds the call through TokenService. A
 * non-null token in the reply is stored in GlobalUserManager and returned.
 */
package com.cytaren.mixins.fetch.token;

import com.cytaren.fetch.FetchMethod;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.mixins.user.GlobalUserManager;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:
 * Refreshes the user token when a response reports "code": 1104.
 *******************************************************/

public class RequestTokenBody extends FetchRetrofitRequest {

    public RequestTokenBody() {
        // This path is the same text HttpRequestInterceptor looks for to skip its expiry check on
        // this call.
        super("api/v1/user/refresh/token", FetchMethod.POST);
    }

    /**
     * New token fetch (Sync)
     *
     * @throws IOException Exception
     */
    public String getNewToken() throws IOException {
        // execute() blocks the calling thread until the reply arrives and throws IOException on
        // network failure; the interceptor calls it on the thread of the original request.
        Call<TokenData> call = createCall();
        Response<TokenData> response = call.execute();
        // Retrofit gives a null body for non-2xx replies. Those replies, like one without data or
        // token, return null and leave the stored token unchanged.
        TokenData data = response.body();
        if (data != null && data.getData() != null && data.getData().getUserToken() != null) {
            GlobalUserManager.instance().updateToken(data.getData().getUserToken());
            return data.getData().getUserToken();
        }
        return null;
    }

    /**
     * fetch to renew token
     *
     * @throws IOException Exception
     */
    public String asyncNewToken() throws IOException {
        Call<TokenData> call = createCall();
        Response<TokenData> response = call.execute();
        TokenData data = response.body();
        if (data != null && data.getData() != null && data.getData().getUserToken() != null) {
            GlobalUserManager.instance().updateToken(data.getData().getUserToken());
            return data.getData().getUserToken();
        }
        return null;
    }

    private Call<TokenData> createCall() {
        // Generate Service
        TokenService apiService = createService(TokenService.class);
        // The parameters from generateEncodeParams become one JSON object sent as the raw request
        // body.
        String params_json = new Gson().toJson(generateEncodeParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params_json);
        Call<TokenData> call = apiService.call(mPath, body);
        return call;
    }
}
