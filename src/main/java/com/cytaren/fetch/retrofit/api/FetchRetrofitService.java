/*
 * Declares the Retrofit endpoints the request builder calls; each takes its target through @Url
 * and returns the raw response wrapped in an Observable. The three post overloads differ only in
 * argument type: a map for form fields, a part list for multipart, or a ready RequestBody.
 */
package com.cytaren.fetch.retrofit.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Description: Fetch的Retrofit请求服务类
 */
public interface FetchRetrofitService {

    @GET
    Observable<Response<ResponseBody>> get(
            @Url String url,
            @QueryMap Map<String, Object> params);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> download(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> post(
            @Url String url,
            @FieldMap Map<String, Object> params);

    @Multipart
    @POST
    Observable<Response<ResponseBody>> post(
            @Url String url,
            @Part List<MultipartBody.Part> params);

    @POST
    Observable<Response<ResponseBody>> post(
            @Url String url,
            @Body RequestBody body);

}
