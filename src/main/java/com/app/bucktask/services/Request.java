/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns a Call that a screen enqueues with a callback or
 * executes. Paths are relative and are resolved against the base URL the client was built with.
 * Methods marked @FormUrlEncoded send their @Field values as a form body, GET methods put @Query
 * values in the URL, and the @Multipart method sends parts. Calls made for a user pass the session
 * token: as a form field or part, except in getLeaderboard, which puts it in the query string.
 */
package com.app.bucktask.services;

import com.app.bucktask.model.AdReportCallback;
import com.app.bucktask.model.ApiResponse;
import com.app.bucktask.model.CommonCallback;
import com.app.bucktask.model.HomeResponse;
import com.app.bucktask.model.OverviewResponse;
import com.app.bucktask.model.LeaderboardResponse;
import com.app.bucktask.model.LeaderboardSummary;
import com.app.bucktask.model.PrizePreviewResponse;
import com.app.bucktask.model.RedeemCallback;
import com.app.bucktask.model.TaskCallback;
import com.techappinnovation.lib.AdsConfigHolder;
import com.google.gson.JsonObject;
import com.techappinnovation.lib.req.call.AdvCallback;
import com.techappinnovation.lib.req.call.DefResponse;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's endpoints on its server (Api.bridge().create(Request.class)).
 */
public interface Request {

    @GET("api/home")
    Call<HomeResponse> getHome(@Query("lang") String lang);

    @FormUrlEncoded
    @POST("api/global_msg")
    Call<List<CommonCallback>> getGlobalMsg(@Field("token") String token);

    /**
     * page and perPage are primitive ints and are always sent, while a null category is left out
     * of the URL.
     */
    @GET("api/faq")
    Call<ApiResponse<List<ApiResponse.FaqListItem>>> getFaqList(@Query("category") String categorySlug, @Query("page") int page, @Query("per_page") int perPage);

    @GET("api/faq/detail")
    Call<ApiResponse<ApiResponse.FaqDetailWrapper>> getFaqDetail(@Query("slug") String slug);

    @FormUrlEncoded
    @POST("api/promo_code")
    Call<DefResponse> redeemPromoCode(@Field("code") String code, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/redeem/items")
    Call<RedeemCallback> getRedeemData(@Field("category_id") String categoryId, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/redeem")
    Call<DefResponse> redeemPoints(@Field("item_id") String itemId, @Field("token") String token, @Field("detail") String payoutDetail, @Field("flag") int flag);

    /**
     * Answers with TaskCallback, the same model getTaskList uses, so both endpoints must reply
     * with status, ad and data fields for Gson to fill it.
     */
    @FormUrlEncoded
    @POST("api/tasks/video")
    Call<TaskCallback> getVideoTask(@Field("cc") String countryCode, @Field("token") String token);

    /** taskType 2 = math quiz, 3 = scratch card. */
    @FormUrlEncoded
    @POST("api/task_limit")
    Call<DefResponse> getTaskLimit(@Field("type") int taskType, @Field("token") String token);

    /**
     * Shares its path with submitDailyOfferWithAttach but is form-encoded and carries a code
     * field. The multipart variant sends a file part and no code, so one server path receives both
     * encodings.
     */
    @FormUrlEncoded
    @POST("api/daily_offer/submit")
    Call<DefResponse> submitDailyOffer(@Field("message") String message, @Field("offer_id") String offerId, @Field("code") String code, @Field("token") String token);

    /**
     * The file goes as a MultipartBody.Part whose part name and file name the caller builds.
     * message, offer_id and token each travel as their own named part.
     */
    @Multipart
    @POST("api/daily_offer/submit")
    Call<DefResponse> submitDailyOfferWithAttach(@Part MultipartBody.Part file, @Part("message") String message, @Part("offer_id") String offerId, @Part("token") String token);

    @GET("api/promo/countries")
    Call<AdvCallback> getPromoCountry(@Query("type") String promoType);

    /** The user's promotions, grouped by kind. */
    @FormUrlEncoded
    @POST("api/promo/my")
    Call<OverviewResponse> getAdsOverview(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/promo/report")
    Call<AdReportCallback> getAdReport(@Field("id") String adId, @Field("token") String token);

    /** action "0" = closed, "1" = clicked. */
    @FormUrlEncoded
    @POST("api/ad_log")
    Call<DefResponse> logAdAction(@Field("ad_id") String adId, @Field("action") String action, @Field("type") String type, @Field("token") String token);

    /** The in-house interstitial to show next (AdsConfigHolder). */
    @FormUrlEncoded
    @POST("api/ads/inter")
    Call<AdsConfigHolder.AdsConfig> getInterAd(@Field("token") String token);

    /** Sends an OTP to the e-mail of an account (password reset); again for a resend. */
    @FormUrlEncoded
    @POST("api/password/otp")
    Call<DefResponse> sendOtp(@Field("email") String email);

    @FormUrlEncoded
    @POST("api/password/verify")
    Call<DefResponse> verifyOtp(@Field("email") String email, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("api/password/reset")
    Call<DefResponse> resetPassword(@Field("email") String email, @Field("otp") String otp, @Field("password") String password);

    /** A static page by its slug: {status, message, content (HTML)}. */
    @GET("api/page")
    Call<JsonObject> getPage(@Query("slug") String slug);

    /**
     * Takes no parameters. getLeaderboard then fetches one leaderboard by its int id.
     */
    @GET("api/leaderboards")
    Call<List<LeaderboardSummary>> getLeaderboards();

    /**
     * Unlike the form POSTs, the token is sent in the URL query string, next to the leaderboard
     * id.
     */
    @GET("api/leaderboard")
    Call<LeaderboardResponse> getLeaderboard(@Query("id") int id, @Query("token") String token);

    @GET("api/leaderboard/prizes")
    Call<PrizePreviewResponse> getPrizePreview(@Query("id") int id);

    /**
     * Sends only the token, so the server picks the account to delete from that value alone.
     */
    @FormUrlEncoded
    @POST("api/account/delete")
    Call<DefResponse> deleteAccount(@Field("token") String token);
    /** The website ("web"), game ("game") or daily offer ("offer") tasks of the user. */
    @FormUrlEncoded
    @POST("api/tasks")
    Call<TaskCallback> getTaskList(@Field("type") String type, @Field("token") String token);

    /** What membership is (message). */
    @FormUrlEncoded
    @POST("api/membership")
    Call<DefResponse> getMembership(@Field("token") String token);
}
