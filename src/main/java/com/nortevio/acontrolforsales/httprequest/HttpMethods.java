/*
 * Wraps each HttpService endpoint in a static call that prepares its arguments, hands the
 * resulting Observable to an inherited request overload, and returns that Subscriber. HttpUtils
 * turns arguments into request bodies or multipart parts. Some calls also add the logged-in staff
 * id or the selected estate id, read at call time. A static block registers one global error
 * listener that decides which failures show a toast and which log the user out. Because
 * HttpMethods extends HttpConfig, the shared client in HttpConfig is built before this listener is
 * registered.
 */
package com.nortevio.acontrolforsales.httprequest;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.bean.LoginResult;
import com.nortevio.acontrolforsales.bean.TakeVisitRecord;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.compat.ToastCompat;
import com.nortevio.acontrolforsales.entity.Certification;
import com.nortevio.acontrolforsales.entity.Custom;
import com.nortevio.acontrolforsales.entity.CustomParams;
import com.nortevio.acontrolforsales.entity.EditCustomDatasParams;
import com.nortevio.acontrolforsales.entity.Estate;
import com.nortevio.acontrolforsales.entity.FaceParams;
import com.nortevio.acontrolforsales.entity.FollowUpRecordParams;
import com.nortevio.acontrolforsales.entity.IdCard;
import com.nortevio.acontrolforsales.entity.Personal;
import com.nortevio.acontrolforsales.entity.Score;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.helper.EstateHelper;
import com.nortevio.acontrolforsales.model.CustomDetail;
import com.nortevio.acontrolforsales.utils.BitmapUtils;
import com.nortevio.acontrolforsales.utils.IMediaFile;
import com.baidaojuhe.library.baidaolibrary.entity.Answer;
import com.baidaojuhe.library.baidaolibrary.httprequest.entity.PageResponse;
import com.baidaojuhe.library.baidaolibrary.impl.IContext;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.box.retrofit.exception.HttpException;
import me.box.retrofit.impl.RetrofitContext;
import me.box.retrofit.observer.ISubscriber;
import me.box.retrofit.util.HttpUtils;

import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

public class HttpMethods extends HttpConfig {

    static {
        // The listener is registered once, when HttpMethods is first initialised. Branches are
        // checked in order. A network error shows the timeout text. A 401 logs out with no toast.
        // Any other error shows its own message, unless HttpException.isNotData reports it, in
        // which case nothing is shown.
        ISubscriber.setShowErrorMsgListener(t -> {
            if (HttpException.isNetworkError(t)) {
                ToastCompat.showText(R.string.error_request_timeout);
            } else if (HttpException.equals(t, 401)) {
                // token过期
                AccountHelper.logout();
            } else if (!HttpException.isNotData(t)) {
                ToastCompat.showText(t.getMessage());
            }
        });
    }

    public static Subscriber<LoginResult> login(RetrofitContext context, String cellphone, String password, Observer<LoginResult> observer) {
        // The phone number is sent under the key account, not cellphone. HttpUtils.getRequestBody
        // turns the map into the request body.
        Map<String, String> params = new HashMap<>();
        params.put("account", cellphone);
        params.put("password", password);
        return request(context,
                getService().login(HttpUtils.getRequestBody(params)),
                observer);
    }

    /**
     * 获取：身份证信息（前）
     *
     * @param context
     * @param file
     * @param observer
     * @return
     */
    public static Subscriber<IdCard> cardFrontUpload(RetrofitContext context, File file, Observer<IdCard> observer) {
        // Only image files are compressed, with quality CONFIG_QUALITY, before upload. Other files
        // are sent unchanged. A null file throws here, before any request is made.
        String path = file.getPath();
        if (IMediaFile.isImageFileType(path)) {
            file = BitmapUtils.compressImage(file, path, Constants.Config.CONFIG_QUALITY);
        }
        return request(context,
                getService().cardFrontUpload(HttpUtils.getPart("file", file)),
                observer);
    }
    /**
     * 提交:其它相关附件
     *
     * @param context
     * @param file
     * @param observer
     * @return
     */
    public static Subscriber<String> uploads(RetrofitContext context, File file, Observer<String> observer) {
        // Applies the same image check and CONFIG_QUALITY compression as cardFrontUpload before
        // posting to the uploads endpoint.
        String path = file.getPath();
        if (IMediaFile.isImageFileType(path)) {
            file = BitmapUtils.compressImage(file, path, Constants.Config.CONFIG_QUALITY);
        }
        return request(context,
                getService().uploads(HttpUtils.getPart("file", file)),
                observer);
    }

    /**
     * 提交实名认证
     *
     * @param context
     * @param certification
     * @param observer
     */
    public static Subscriber<String> submitAuthentication(RetrofitContext context, Certification certification, Observer<String> observer) {
        return request(context, getService().submitAuthentication(HttpUtils.getRequestBody(certification)), observer);
    }

    /**
     * 获取实名认证
     *
     * @param context
     * @param observer
     * @return
     */
    public static Subscriber<Certification> viewAuthentication(RetrofitContext context, Observer<Certification> observer) {
        // The staff id comes from AccountHelper at call time rather than from a parameter, unlike
        // getPersonal, whose caller supplies it.
        return request(context, getService().viewAuthentication(AccountHelper.getStaffId()), observer);
    }

    /**
     * 比对人脸
     * @param context
     * @param faceParams
     * @param observer
     */
    public static Subscriber<Score> allMatchFace(RetrofitContext context, FaceParams faceParams, Observer<Score> observer) {
        return request(context, getService().allMatchFace(HttpUtils.getRequestBody(faceParams)), observer);
    }

    /**
     * 获取首页信息
     */
    public static Subscriber<Personal> getPersonal(RetrofitContext context, int staffId, Observer<Personal> observer) {
        return request(context, getService().getPersonal(staffId), observer);
    }

    /**
     * 获取楼盘列表
     */
    public static Subscriber<List<Estate>> getEstates(IContext context, Action1<List<Estate>> onNext) {
        // getEstates sends no query values, so the list does not depend on the current staff or
        // selected estate.
        return request(context, getService().getEstates(), onNext);
    }

    /**
     * 客户列表
     */
    public static Subscriber<PageResponse<Custom>> getCustoms(IContext context, CustomParams params, Observer<PageResponse<Custom>> observer) {
        // Each filter is copied from params into its own query parameter, except the page number,
        // which first goes through the inherited formatPageNum. A null params throws here before
        // any request is made.
        return request(context, getService().getCustoms(params.getBuildingId(),
                params.getDistributionStaffId(), params.getCustomerStatus(), params.getTimeSort(),
                formatPageNum(params.getPageNum()), params.getPageSize(), params.getQueryInfo()), observer);
    }

    /**
     * 客户详情
     *
     * @param context
     * @param customerDistributionId
     * @param observer
     * @return
     */
    public static Subscriber<CustomDetail> getCustomDetail(IContext context, int customerDistributionId, Observer<CustomDetail> observer) {
        return request(context, getService().getCustomDetail(customerDistributionId), observer);
    }

    /**
     * 可带看记录
     *
     * @param context
     * @param customerId
     * @param observer
     * @return
     */
    public static Subscriber<List<TakeVisitRecord>> getTakeVisitRecords(IContext context, int customerId, Observer<List<TakeVisitRecord>> observer) {
        return request(context, getService().getTakeVisitRecords(customerId), observer);
    }

    /**
     * 获取跟进记录
     *
     * @param context
     * @param customerDistributionId
     * @param observer
     * @return
     */
    public static Subscriber<List<TakeVisitRecord>> getFollowUpRecords(IContext context, int customerDistributionId, Observer<List<TakeVisitRecord>> observer) {
        // distributionStaffId and buildingId are not parameters. They are read from AccountHelper
        // and EstateHelper when this is called, so the result depends on the current login and
        // estate selection.
        return request(context, getService().getFollowUpRecords(customerDistributionId,
                AccountHelper.getStaffId(), EstateHelper.getSelectedEstateId()), observer);
    }

    /**
     * 修改客户信息
     *
     * @param context
     * @param params
     * @param onNext
     * @return
     */
    public static Subscriber<String> modifyCustomInfos(IContext context, EditCustomDatasParams params, Action1<String> onNext) {
        // The whole of params is turned into the request body, and no ids are added from
        // AccountHelper or EstateHelper.
        return request(context, getService().modifyCustomInfos(HttpUtils.getRequestBody(params)), onNext);
    }

    /**
     * 获取楼盘问卷模板 items
     *
     * @param context
     * @param contentType
     * @param onNext
     * @return
     */
    public static Subscriber<List<Answer>> getQuestionnaires(IContext context, CharSequence contentType, Action1<List<Answer>> onNext) {
        // Both getQuestionnaires overloads send the same request, with buildingId taken from the
        // currently selected estate. They differ only in whether the caller passes an Action1 or
        // an Observer.
        return request(context, getService().getQuestionnaires(contentType,
                EstateHelper.getSelectedEstateId()), onNext);
    }

    public static Subscriber<List<Answer>> getQuestionnaires(IContext context, CharSequence contentType, Observer<List<Answer>> observer) {
        return request(context, getService().getQuestionnaires(contentType,
                EstateHelper.getSelectedEstateId()), observer);
    }

    /**
     * 查看后生成跟进记录
     *
     * @param context
     * @param id               客户Id
     * @param onNext
     * @return
     */
    public static Subscriber<String> upCustomerDistributionIsLook(IContext context, int id, Action1<String> onNext) {
        // Sends only the id as a query value; no staff or estate id is added.
        return request(context, getService().upCustomerDistributionIsLook(id), onNext);
    }

    /**
     * 提交问卷
     *
     * @param context
     * @param params
     * @param onNext
     * @return
     */
    public static Subscriber<String> addFollowUpRecord(IContext context, FollowUpRecordParams params, Action1<String> onNext) {
        // The answers travel inside params, which becomes the body of the modifyFollow-up POST.
        return request(context, getService().addFollowUpRecord(HttpUtils.getRequestBody(params)), onNext);
    }
}
