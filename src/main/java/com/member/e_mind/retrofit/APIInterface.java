/*
 * Declares the Retrofit endpoints for login, dashboard, nominee, bank and profile details,
 * password change, money transfer and recharge. Retrofit builds the implementation from these
 * annotations. Each method returns an unexecuted Call that the caller runs with execute or
 * enqueue, and the request models are serialized into the JSON bodies.
 */
package com.member.e_mind.retrofit;

import com.member.e_mind.model.RechargeTypeModel;
import com.member.e_mind.model.auth_model.ChangePassRespo;
import com.member.e_mind.model.auth_model.ChangePasswordRequest;
import com.member.e_mind.model.auth_model.LoginRequest;
import com.member.e_mind.model.auth_model.LoginResponce;
import com.member.e_mind.model.dashboard_model.MemDashReq;
import com.member.e_mind.model.dashboard_model.MemDashRespo;
import com.member.e_mind.model.profile_model.BankDetailResponse;
import com.member.e_mind.model.profile_model.NomineeDetailReq;
import com.member.e_mind.model.profile_model.NomineeDetailRespo;
import com.member.e_mind.model.profile_model.memberDetailResponse.MemberDetailResponse;
import com.member.e_mind.model.recharge.OperatorListReq;
import com.member.e_mind.model.recharge.OperatorListRespo;
import com.member.e_mind.model.recharge.SubmitReq;
import com.member.e_mind.model.recharge.SubmitRespo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * A path without a leading slash is appended to the base URL the Retrofit instance was built
     * with, so it keeps that URL's own path segments.
     */
    @POST("LoginDetail")
    Call<LoginResponce> postLogin(@Body LoginRequest request);

    /**
     * A leading slash makes Retrofit resolve the path against the host root and drop any path in
     * the base URL; this applies to every slash-prefixed endpoint here.
     */
    @POST("/Service/MemberDashBoard")
    Call<MemDashRespo> postDashboard(@Body MemDashReq request);

    @POST("/Service/MemberNomineeDetail")
    Call<NomineeDetailRespo> postNomineeDetail(@Body NomineeDetailReq detailReq);

    @GET("GetBankDetails")
    Call<BankDetailResponse> getBankDetail(@Query("memberid") String memberid);

    @POST("/Service/IMPSFundTransferNew")
    Call<MoneyTransferResponse> postMoneyTransfer(@Body MoneyTransfer request);

    @GET("ViewProfile")
    Call<MemberDetailResponse> postMemDetail(@Query("MemberId") String memberid);

    @POST("ChangePassword")
    Call<ChangePassRespo> postChangePass(@Body ChangePasswordRequest request);

    /**
     * Sends a GET with no query parameters or body.
     */
    @GET("GetRechargeType")
    Call<RechargeTypeModel> postRechargeType();

    @POST("GetAPIService")
    Call<OperatorListRespo> postOperatorList(@Body OperatorListReq req);

    @POST("GetRechargeSubmit")
    Call<SubmitRespo> postSubmitRech(@Body SubmitReq submitReq);

}
