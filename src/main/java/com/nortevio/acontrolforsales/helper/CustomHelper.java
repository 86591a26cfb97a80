/*
 * Static entry points that open customer screens, dial a customer's number and serialize feedback.
 * Each screen opener builds a Bundle keyed by Constants.Key and passes it to the private
 * startActivity. That method gets the Context from IContext, copies the extras into an explicit
 * Intent and starts it with optional ActivityOptions. call hands a tel: Uri to the dialer, and
 * convert writes feedback as JSON for the server.
 */
package com.nortevio.acontrolforsales.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidaojuhe.library.baidaolibrary.impl.IContext;
import com.google.gson.Gson;
import com.nortevio.acontrolforsales.activity.AddFollowUpActivity;
import com.nortevio.acontrolforsales.activity.CustomDetailActivity;
import com.nortevio.acontrolforsales.activity.EditCustomDatasActivity;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.entity.CustomFeedback;

import net.box.app.library.IAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户相关操作
 */
public class CustomHelper {

    /**
     * 添加跟进记录
     *
     * @param customId the customer-distribution id (Custom.getId())
     */
    public static void addVisitRecord(IContext context, int customId) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.Key.KEY_CUSTOM_ID, customId);
        // No options are passed, so the follow-up screen opens with the default transition.
        startActivity(context, AddFollowUpActivity.class, bundle, null);
    }

    /**
     * 编辑客户资料
     *
     * @param customFeedbacks feedback to show when the server has none; may be null
     */
    public static void editCustomDatas(IContext context, int customId, @Nullable List<CustomFeedback> customFeedbacks) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.Key.KEY_CUSTOM_ID, customId);
        if (customFeedbacks != null) {
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type. When the list is null the key is simply left out.
            bundle.putParcelableArrayList(Constants.Key.KEY_CUSTOM_FEEDBACK, new ArrayList<>(customFeedbacks));
        }
        startActivity(context, EditCustomDatasActivity.class, bundle, null);
    }

    /**
     * 客户详情
     *
     * @param customId   the customer-distribution id (Custom.getId())
     * @param customerId the customer's own id (Custom.getCustomerId()), for the take-visit records
     * @param options    ActivityOptions bundle for the start, may be null
     */
    public static void viewCustomDetail(IContext context, int customId, int customerId, String avatar, String name, @Nullable Bundle options) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.Key.KEY_CUSTOM_ID, customId);
        // The two ids travel under different keys: customId under KEY_CUSTOM_ID and customerId
        // under KEY_OLD_CUSTOM_ID, so swapping the arguments silently mixes them up.
        bundle.putInt(Constants.Key.KEY_OLD_CUSTOM_ID, customerId);
        bundle.putString(Constants.Key.KEY_CUSTOM_AVATAR, avatar);
        bundle.putString(Constants.Key.KEY_CUSTOM_NAME, name);
        startActivity(context, CustomDetailActivity.class, bundle, options);
    }

    /**
     * 拨打电话: opens the dialer with the number filled in, so no CALL_PHONE permission is needed.
     */
    public static void call(Context context, String phone) {
        // The number is appended as given, with no cleaning or encoding, before Uri.parse.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Same as call, for callers holding an IAppCompatActivity, which is passed on as the Context.
     */
    public static void callPhone(IAppCompatActivity activity, String phone) {
        call(activity, phone);
    }

    /**
     * The form in which the server keeps feedback: the JSON array of {name, type}. CustomDetail
     * reads it back with getCustomFeedbacks().
     */
    public static String convert(List<CustomFeedback> customFeedbacks) {
        // A new Gson is made per call. An empty list gives "[]".
        return new Gson().toJson(customFeedbacks);
    }

    private static void startActivity(IContext context, Class<?> cls, Bundle extras, @Nullable Bundle options) {
        Context ctx = context.getContext();
        Intent intent = new Intent(ctx, cls);
        // putExtras copies the Bundle's entries into the Intent, so later changes to the Bundle do
        // not reach the started screen.
        intent.putExtras(extras);
        // A null options Bundle starts the activity without a custom transition.
        ctx.startActivity(intent, options);
    }
}
