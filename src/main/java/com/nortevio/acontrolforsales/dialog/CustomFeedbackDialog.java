/*
 * Shows a confirm-and-cancel list dialog of a customer's feedback items and sends the choice to
 * the server. The adapter loads the items asynchronously before the dialog appears. Every exit
 * marks the customer distribution as looked at, then refreshes the customer data through
 * CustomHelper. Call setCustomInfo before show, because every path uses the id it stores.
 */
package com.nortevio.acontrolforsales.dialog;

import android.view.View;

import com.nortevio.acontrolforsales.adapter.CustomFeedbackAdapter;
import com.nortevio.acontrolforsales.entity.CustomFeedback;
import com.nortevio.acontrolforsales.entity.EditCustomDatasParams;
import com.nortevio.acontrolforsales.helper.CustomHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.baidaojuhe.library.baidaolibrary.dialog.ChooseListDialog;
import com.baidaojuhe.library.baidaolibrary.impl.IContext;

import java.util.List;

/**
 * Description: 更新客户状态
 */
public class CustomFeedbackDialog extends ChooseListDialog {

    /**
     * Zero until setCustomInfo is called, and sent as-is in every request.
     */
    private int mCustomId;
    private CustomFeedbackAdapter mFeedbackAdapter;
    private IContext mContext;

    public CustomFeedbackDialog(IContext context) {
        super(context.getContext());
        mContext = context;

        mFeedbackAdapter = new CustomFeedbackAdapter(context);
        setAdapter(mFeedbackAdapter);
        setConfirmVisiable(View.VISIBLE);
        setCancelVisiable(View.VISIBLE);
    }

    @Override
    public void show() {
        mFeedbackAdapter.createCustomFeedbacks(customFeedbacks -> {
            // With no feedback items the dialog is never shown, and the customer is only marked as
            // looked at.
            if (customFeedbacks.isEmpty()) {
                editCustomDatas(null);
            } else {
                addAll(customFeedbacks);
                super.show();
            }
        });
    }

    public void setCustomInfo(int customId) {
        mCustomId = customId;
    }

    public void addAll(List<CustomFeedback> customFeedbacks) {
        mFeedbackAdapter.set(customFeedbacks);
    }

    public void addAll(CustomFeedback... customFeedbacks) {
        mFeedbackAdapter.set(customFeedbacks);
    }

    // 保存编辑的客户反馈信息
    @Override
    public void onConfirm(View v) {
        EditCustomDatasParams params = new EditCustomDatasParams();
        params.setId(mCustomId);
        params.setFeedback(CustomHelper.convert(mFeedbackAdapter.getItems()));
        // The dialog closes as soon as the request is sent, without waiting for the reply; marking
        // as looked at runs only from the modify callback.
        HttpMethods.modifyCustomInfos(mContext, params, result -> editCustomDatas(null));
        super.onConfirm(v);
    }

    // 取消时不保存反馈，只标记为已查看
    @Override
    public void onCancel(View v) {
        editCustomDatas(null);
        super.onCancel(v);
    }

    // 标记为已查看后保存最新的客户反馈信息
    private void editCustomDatas(List<CustomFeedback> customFeedbacks) {
        // The two requests run in sequence, so the refresh waits for the looked-at call; every
        // caller here passes null as the feedback list.
        HttpMethods.upCustomerDistributionIsLook(mContext, mCustomId, result -> CustomHelper.editCustomDatas(mContext, mCustomId, customFeedbacks));
    }
}
