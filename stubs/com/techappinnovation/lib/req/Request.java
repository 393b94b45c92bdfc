// Stand-in for the maker's library (com.techappinnovation.lib): its own endpoints on the app's server.
package com.techappinnovation.lib.req;

import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.req.call.configResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface Request {

    @FormUrlEncoded
    @POST("api/config")
    Call<configResponse> config(@Field("token") String token, @Field("referrer") String referrer);

    /** type "G": token is the Google id token; any other type: token is the e-mail, with a password. */
    @FormUrlEncoded
    @POST("api/login")
    Call<DefResponse> login(@Field("type") String type, @Field("id_token") String token, @Field("password") String password,
                            @Field("nid") String nid, @Field("cc") String countryCode, @Field("referrer") String referrer);

    @FormUrlEncoded
    @POST("api/credit")
    Call<DefResponse> credit(@Field("task") String task, @Field("item") String item, @Field("extra") String extra,
                             @Field("extra2") String extra2, @Field("token") String token);

    @Multipart
    @POST("api/promo/create")
    Call<DefResponse> createAd(@Part("ad") String adJson, @Part MultipartBody.Part logo, @Part MultipartBody.Part thumbnail,
                               @Part MultipartBody.Part video, @Part("countries") String countriesJson, @Part("platform") String platform);

    @Multipart
    @POST("api/promo/create")
    Call<DefResponse> createAd(@Part("ad") String adJson, @Part MultipartBody.Part thumbnail,
                               @Part("countries") String countriesJson, @Part("platform") String platform);

    @FormUrlEncoded
    @POST("api/promo/verify_insta")
    Call<DefResponse> verifyInstaVideo(@Field("url") String reelUrl, @Field("video_id") String videoId);

    @FormUrlEncoded
    @POST("api/promo/update")
    Call<DefResponse> updateAd(@Field("ad") String adJson, @Field("platform") String platform);
}
