/*
 * Declares the Retrofit endpoints that HttpConfig passes to HTTP_REQUEST.create to get the shared
 * HttpService. Each method maps one server path and HTTP verb to an rx Observable of the parsed
 * response. HttpMethods builds the bodies and parts for the POST methods and passes the values for
 * the GET methods. Paths that start with a slash resolve from the host root and drop any path in
 * the base URL. The others are appended to the base URL's path.
 */
package com.nortevio.acontrolforsales.httprequest;

import android.support.annotation.NonNull;

import com.nortevio.acontrolforsales.bean.LoginResult;
import com.nortevio.acontrolforsales.bean.TakeVisitRecord;
import com.nortevio.acontrolforsales.entity.Certification;
import com.nortevio.acontrolforsales.entity.Custom;
import com.nortevio.acontrolforsales.entity.Estate;
import com.nortevio.acontrolforsales.entity.IdCard;
import com.nortevio.acontrolforsales.entity.Personal;
import com.nortevio.acontrolforsales.entity.Score;
import com.nortevio.acontrolforsales.model.CustomDetail;
import com.baidaojuhe.library.baidaolibrary.entity.Answer;
import com.baidaojuhe.library.baidaolibrary.httprequest.entity.PageResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

interface HttpService {
    /**
     * 登录
     */
    @Headers("Content-Type:application/json")
    @POST("/public/index/login")
    Observable<LoginResult> login(@Body RequestBody requestBody);

    /**
     * 获取：身份证信息（前）
     * @param file
     * @return
     */
    @Multipart
    @POST("staffManagerDistributor/cardFrontUpload")
    Observable<IdCard> cardFrontUpload(@Part @NonNull MultipartBody.Part file);

    /**
     * 提交:其它相关附件
     * @param file
     * @return
     */
    @Multipart
    @POST("staffManagerDistributor/uploads")
    Observable<String> uploads(@Part @NonNull MultipartBody.Part file);

    /**
     * 提交实名认证
     *
     * @param requestBody
     * @return
     */
    @POST("staffManagerDistributor/subStaffAuthentication")
    Observable<String> submitAuthentication(@Body RequestBody requestBody);


    /**
     * 获取实名认证
     *
     * @param staffId
     * @return
     */
    @GET("staffManagerDistributor/showStaffAuthentication")
    Observable<Certification> viewAuthentication(@Query("staffId") int staffId);


    /**
     * The face parameters go as a request body to a path relative to the base URL, and no staff or
     * estate id is added on the way.
     */
    @POST("face/match/allFace")
    Observable<Score> allMatchFace(@Body RequestBody faceParams);


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL. The staffManagerDistributor paths above share the same prefix but
     * have no slash, so they stay relative.
     */
    @GET("/staffManagerDistributor/showIndex")
    Observable<Personal> getPersonal(@Query("staffId") int staffId);

    /**
     * 获取楼盘列表
     */
    @GET("sys/building/list")
    Observable<List<Estate>> getEstates();

    /**
     * 客户列表
     */
    @GET("/customerManage/getCustomerDistributions")
    Observable<PageResponse<Custom>> getCustoms(@Query("buildingId") int buildingId,
                                                @Query("distributionStaffId") int distributionStaffId,
                                                @Query("customerStatus") int customerStatus,
                                                @Query("timeSort") int timeSort,
                                                @Query("pageNum") int pageNum,
                                                @Query("pageSize") int pageSize,
                                                @Query("queryInfo") CharSequence queryInfo);

    /**
     * 客户详情
     *
     * @param customerDistributionId
     * @return
     */
    @GET("/customerManage/getCustomerDistributionInfoDto")
    Observable<CustomDetail> getCustomDetail(@Query("id") int customerDistributionId);

    /**
     * 可带看记录
     *
     * @param customerId
     * @return
     */
    @GET("/customerManage/getPurchaseRecordDistributionRecordByID")
    Observable<List<TakeVisitRecord>> getTakeVisitRecords(@Query("customerId") int customerId);

    /**
     * 获取跟进记录
     *
     * @param customerDistributionId
     * @param distributionStaffId
     * @param buildingId
     * @return
     */
    @GET("/disRefCustomer/getFollow-upDetails")
    Observable<List<TakeVisitRecord>> getFollowUpRecords(@Query("customerDistributionId") int customerDistributionId,
                                                         @Query("distributionStaffId") int distributionStaffId,
                                                         @Query("buildingId") int buildingId);

    /**
     * 修改客户信息
     *
     * @param requestBody
     * @return
     */
    @POST("customerManage/upCustomerDistribution")
    Observable<String> modifyCustomInfos(@Body RequestBody requestBody);

    /**
     * 获取楼盘问卷模板 items
     *
     * @param contentType
     * @param buildingId
     * @return
     */
    @GET("customerManage/getQuestionnaire")
    Observable<List<Answer>> getQuestionnaires(@Query("contentType") CharSequence contentType, @Query("buildingId") int buildingId);

    /**
     * 查看后生成跟进记录
     *
     * @param id               客户Id
     * @return
     */
    @GET("customerManage/upCustomerDistributionIsLook")
    Observable<String> upCustomerDistributionIsLook(@Query("id") int id);

    /**
     * 提交问卷
     *
     * @param requestBody
     * @return
     */
    @POST("disRefCustomer/modifyFollow-up")
    Observable<String> addFollowUpRecord(@Body RequestBody requestBody);

}
