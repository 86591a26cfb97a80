/*
 * Lets the user write a follow-up note for a customer, optionally with one picture, and posts it.
 * The confirm handler checks the text, uploads the first chosen image if there is one, and then
 * calls addFollowUpRecord with the image value. The activity finishes only after the record
 * request reports a result.
 */
package com.nortevio.acontrolforsales.activity;

import android.text.TextUtils;
import android.view.View;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.entity.FollowUpRecordParams;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.helper.EstateHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.baidaojuhe.library.baidaolibrary.activity.BDImageTextEditActivity;

import java.io.File;
import java.util.ArrayList;

import me.box.retrofit.observer.Callback;
import rx.functions.Action1;

public class AddFollowUpActivity extends BDImageTextEditActivity {
    @Override
    public void onClickConfirm(View v) {
        // The customer id comes from the launching bundle. The key "customId" must be set by the
        // caller, or getInt returns 0.
        int customId = getBundle().getInt("customId");

        final String content = getContent();
        if (TextUtils.isEmpty(content)) {
            showText(R.string.please_input_follow_record);
            return;
        }

        final ArrayList<String> images = getImages();
        // One action serves both paths, so the record is always posted through addFollowUpRecord:
        // with a null image directly, or with the value the upload produces.
        Action1<String> action = image -> addFollowUpRecord(customId, image, content);
        if (images.isEmpty()) {
            action.call(null);
        } else {
            // Only the first selected image is uploaded. Any further images are ignored.
            HttpMethods.uploads(this, new File(images.get(0)), Callback.inclusion(action));
        }
    }

    private void addFollowUpRecord(int customId, String image, String content) {
        FollowUpRecordParams params = new FollowUpRecordParams();
        params.setBuildingId(EstateHelper.getSelectedEstateId());
        params.setCustomerDistributionId(customId);
        params.setDistributionStaffId(AccountHelper.getStaffId());
        params.setImage(image);
        params.setNodeDescripion(content);

        // The screen closes only in the success callback, so the user stays on the form if the
        // request does not deliver a result.
        HttpMethods.addFollowUpRecord(this, params, result -> finish());
    }
}
