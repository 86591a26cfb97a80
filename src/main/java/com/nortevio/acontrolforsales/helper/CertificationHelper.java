/*
 * Keeps a pair of TextViews in step with the signed-in staff's certification status, and opens the
 * screen that fits that status. refreshPersonalInfo first draws the status cached in
 * AccountHelper. requestAuthStatus then fetches the staff's Personal record through
 * HttpMethods.getPersonal. On each reply, the converted AuthStatus is written back to
 * AccountHelper, drawn by showAuthStatus and handed to an optional follow-up action. certification
 * uses that action to choose the screen, so nothing opens until the server's onNext arrives.
 */
package com.nortevio.acontrolforsales.helper;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidaojuhe.library.baidaolibrary.impl.IContext;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.activity.CertificationActivity;
import com.nortevio.acontrolforsales.activity.ViewCertificationActivity;
import com.nortevio.acontrolforsales.entity.Personal;
import com.nortevio.acontrolforsales.enums.AuthStatus;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;

import me.box.retrofit.observer.Callback;
import rx.functions.Action1;

/**
 * 实名认证状态: shows the signed-in staff's AuthStatus (and the refusal reason when refused), keeps
 * it in AccountHelper and opens the matching certification screen.
 */
public class CertificationHelper {

    /**
     * Supplies the Context for starting activities and is passed to HttpMethods for the request.
     */
    private final IContext mContext;

    public CertificationHelper(IContext context) {
        mContext = context;
    }

    /**
     * Shows the saved status at once, then the server's.
     */
    public void refreshPersonalInfo(TextView tvStatus, TextView tvRefusalReason) {
        // No refusal reason is kept locally, so this first pass always hides the reason line until
        // the server reply arrives.
        showAuthStatus(tvStatus, tvRefusalReason, AccountHelper.getAuthStatus(), null);
        requestAuthStatus(tvStatus, tvRefusalReason, null);
    }

    /**
     * 认证: with the latest status, NONE and AUTH_REFUSAL open CertificationActivity (to certify or
     * certify again), AUTHING and AUTH_THROUGH open ViewCertificationActivity.
     */
    public void certification(TextView tvStatus, TextView tvRefusalReason) {
        // The screen is chosen from a fresh status rather than the cached one, so a status changed
        // on the server since the last refresh still leads to the right screen.
        requestAuthStatus(tvStatus, tvRefusalReason, authStatus -> {
            Context context = mContext.getContext();
            switch (authStatus) {
                case AUTHING:
                case AUTH_THROUGH:
                    context.startActivity(new Intent(context, ViewCertificationActivity.class));
                    break;
                default:
                    context.startActivity(new Intent(context, CertificationActivity.class));
                    break;
            }
        });
    }

    private void requestAuthStatus(TextView tvStatus, TextView tvRefusalReason, @Nullable Action1<AuthStatus> action) {
        HttpMethods.getPersonal(mContext, AccountHelper.getStaffId(), new Callback<Personal>() {
            @Override
            public void onNext(Personal personal) {
                AuthStatus authStatus = AuthStatus.convert(personal.getAuthStatus());
                // The cache is updated before drawing and before the action runs, so the next
                // refreshPersonalInfo starts from this reply.
                AccountHelper.setAuthStatus(authStatus);
                showAuthStatus(tvStatus, tvRefusalReason, authStatus, personal.getRefusalReason());
                if (action != null) {
                    action.call(authStatus);
                }
            }
        });
    }

    private static void showAuthStatus(TextView tvStatus, TextView tvRefusalReason, AuthStatus authStatus, @Nullable String refusalReason) {
        tvStatus.setText(getStatusText(authStatus));
        // The reason shows only for a refusal that carries non-empty text. For example,
        // AUTH_REFUSAL with "" or null hides it, and so does any other status even when the server
        // sent a reason.
        boolean showReason = authStatus == AuthStatus.AUTH_REFUSAL && !TextUtils.isEmpty(refusalReason);
        tvRefusalReason.setText(showReason ? refusalReason : null);
        tvRefusalReason.setVisibility(showReason ? View.VISIBLE : View.GONE);
    }

    @StringRes
    private static int getStatusText(AuthStatus authStatus) {
        switch (authStatus) {
            case AUTH_THROUGH:
                return R.string.label_auth_through;
            case AUTH_REFUSAL:
                return R.string.label_auth_refusal;
            case AUTHING:
                return R.string.label_authing;
            // NONE and any other value fall through to the not-certified label.
            default:
                return R.string.label_auth_none;
        }
    }
}
