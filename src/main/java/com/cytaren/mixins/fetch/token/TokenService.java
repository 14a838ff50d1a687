/*
 * Retrofit interface whose single POST takes its target URL at call time through @Url and sends a
 * prebuilt body.
 */
package com.cytaren.mixins.fetch.token;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TokenService {

    @POST
    Call<TokenData> call(@Url String path, @Body RequestBody body);
}
