/*
 * Declares the app's HTTP endpoints as a Retrofit interface. They cover login and logout,
 * registration, verification codes, password recovery and change, the staff home page and personal
 * profile, and image upload. They also cover the building list and the client-distribution screens
 * with their follow-up and visit records. Retrofit builds the implementation from the annotations,
 * and each method returns an RxJava Observable that performs its request when subscribed. Every
 * path starts with a slash, so it resolves against the host root of the base URL rather than being
 * appended to any path the base URL carries.
 */
package com.nortevio.acontrolforsales.apiservice;

import android.support.annotation.NonNull;

import com.nortevio.acontrolforsales.bean.BaseResponse;
import com.nortevio.acontrolforsales.bean.BaseSimpleResponse;
import com.nortevio.acontrolforsales.bean.CheckNumberResponse;
import com.nortevio.acontrolforsales.bean.GetBackPwdResponse;
import com.nortevio.acontrolforsales.bean.LoginOutResponse;
import com.nortevio.acontrolforsales.bean.LoginResponse;
import com.nortevio.acontrolforsales.bean.RegisterResponse;
import com.nortevio.acontrolforsales.bean.ShowMainResponse;
import com.nortevio.acontrolforsales.bean.ShowPersonalResponse;
import com.nortevio.acontrolforsales.bean.UpdateImgResponse;
import com.nortevio.acontrolforsales.bean.UpdatePwdResponse;
import com.nortevio.acontrolforsales.model.BuildingInfoModel;
import com.nortevio.acontrolforsales.model.ClientFollowRecordModel;
import com.nortevio.acontrolforsales.model.ClientShowModel;
import com.nortevio.acontrolforsales.model.ClientVisitListModel;
import com.nortevio.acontrolforsales.model.CustomDetail;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Return types differ per endpoint: some use dedicated response beans, others wrap a model in
 * BaseResponse, so the converter configured on the Retrofit instance has to deserialize both
 * shapes.
 */
public interface HttpApiService {

    /**
     * The declared Content-Type overrides the media type of the RequestBody passed in, so the
     * caller's bytes must already be JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("/public/index/login")
    Observable<LoginResponse> postLoginData(@Body RequestBody requestBody);

    /**
     * No Content-Type header is forced here, so the request goes out with whatever media type the
     * caller gave the RequestBody.
     */
    @POST("/public/register/findPassword")
    Observable<GetBackPwdResponse> modifyPassword(@Body RequestBody requestBody);

    /**
     * The int is sent as its decimal text, giving a request such as
     * /staffManagerDistributor/showIndex?staffId=12.
     */
    @GET("/staffManagerDistributor/showIndex")
    Observable<ShowMainResponse> getMainDataShow(@Query("staffId")int staffId);

    /**
     * Retrofit URL-encodes the phone value, and a null phone drops the query parameter rather than
     * sending an empty one.
     */
    @GET("/public/register/getMsg")
    Observable<CheckNumberResponse> getCheckNumber(@Query("phone")String phone);

    // 获取验证码(选填内容为要修改密码的staffId)
    @GET("/public/register/getPhoneMsg")
    Observable<CheckNumberResponse> getPwdCheckNumber(@Query("staffId")int staffId);

    // 展示个人资料
    @GET("/staffManagerDistributor/showPersonal")
    Observable<ShowPersonalResponse> gePersonalData(@Query("staffId")int staffId);

    /**
     * Unlike the JSON-tagged posts, no header is forced here, and the reply is parsed into the
     * same bean as the profile fetch.
     */
    @POST("/staffManagerDistributor/updatePersonal")
    Observable<ShowPersonalResponse> updatePersonal(@Body RequestBody requestBody);

    // 图片上传
    @Multipart
    @POST("/staffManagerDistributor/uploads")
    Observable<UpdateImgResponse> postFile(@Part @NonNull MultipartBody.Part file);

    // 修改密码
    @Headers("Content-Type:application/json")
    @POST("/staffManagerDistributor/updataPassword")
    Observable<UpdatePwdResponse> updataPassword(@Body RequestBody requestBody);

    // 注册
    @Headers("Content-Type:application/json")
    @POST("/public/register/independentRegister")
    Observable<RegisterResponse> postRegistData(@Body RequestBody requestBody);

    // 退出登录操作
    @Headers("Content-Type:application/json")
    @POST("/sys/logout")
    Observable<LoginOutResponse> postLoginOutData();

    // 获取楼盘列表
    @GET("/sys/building/list")
    Observable<BaseResponse<List<BuildingInfoModel>>> getSelfChargeBuildList();

    /**
     * 客户管理列表
     */
    @GET("/customerManage/getCustomerDistributions")
    Observable<BaseResponse<ClientShowModel>> getClientDistributionsList(@QueryMap Map<String, String> params);

    /**
     * 修改已查看状态
     */
    @GET("/customerManage/upCustomerDistributionIsLook")
    Observable<BaseSimpleResponse> modifyLookedStatus(@Query("id")String id);

    /**
     * 新增跟进记录
     */
    @POST("/disRefCustomer/modifyFollow-up")
    Observable<BaseSimpleResponse> addClientFollowRecord(@Body RequestBody requestBody);

    /**
     * 查询跟进记录
     */
    @GET("/disRefCustomer/getFollow-upDetails")
    Observable<ClientFollowRecordModel> getClientFollowRecord(@Query("customerDistributionId")String customerId,
                                                              @Query("distributionStaffId")String staffId,
                                                              @Query("buildingId")String buildingId);

    /**
     * 编辑客户资料
     */
    @POST("/customerManage/upCustomerDistribution")
    Observable<BaseSimpleResponse> modifyClientInfo(@Body RequestBody requestBody);

    /**
     * 获取参观记录
     */
    @GET("/customerManage/getPurchaseRecordDistributionRecordByID")
    Observable<ClientVisitListModel> getClientVisitRecord(@Query("customerId")String customerId);

    /**
     * 查看客户信息
     */
    @GET("/customerManage/getCustomerDistributionInfoDto")
    Observable<BaseResponse<CustomDetail>> getClientInfo(@Query("id")String id);

}
