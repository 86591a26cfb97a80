/*
 * Changes the signed-in staff member's password using a verification code. Tapping the get-code
 * view requests a code for the stored guestId; on a 200 reply the view is swapped for a 60-second
 * countdown driven by TimeCount, which swaps it back when time runs out. The confirm button checks
 * the code, the new password and its repeat in that order, then posts them with the stored token
 * and id. Both requests run off the main thread, deliver results on it, and are unsubscribed once
 * the activity reaches STOP.
 */
package com.nortevio.acontrolforsales.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.apiservice.HttpApiService;
import com.nortevio.acontrolforsales.bean.CheckNumberResponse;
import com.nortevio.acontrolforsales.bean.UpdatePwdResponse;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.utils.CheckEdietHelper;
import com.nortevio.acontrolforsales.utils.HttpApiServiceUtil;
import me.box.retrofit.util.HttpUtils;
import com.nortevio.acontrolforsales.utils.MD5Format;
import com.nortevio.acontrolforsales.utils.ProgressDialogUtil;
import com.nortevio.acontrolforsales.utils.SPUtil;
import com.nortevio.acontrolforsales.utils.ToastUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends RxAppCompatActivity {

    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.iv_left_self)
    ImageView ivLeftSelf;
    @BindView(R.id.iv_right_self)
    ImageView ivRightSelf;
    @BindView(R.id.rightimagL)
    LinearLayout rightimagL;
    @BindView(R.id.rl_title_self)
    RelativeLayout rlTitleSelf;
    @BindView(R.id.et_check_number)
    EditText etCheckNumber;
    @BindView(R.id.get_check_number)
    TextView getCheckNumber;
    @BindView(R.id.countdown_num)
    TextView countdownNum;
    @BindView(R.id.mLinearLayout)
    RelativeLayout mLinearLayout;
    @BindView(R.id.et_input_pwd)
    EditText etInputPwd;
    @BindView(R.id.nianxianchoose)
    LinearLayout nianxianchoose;
    @BindView(R.id.et_input_pwd_again)
    EditText etInputPwdAgain;
    @BindView(R.id.lilvchoose)
    LinearLayout lilvchoose;
    @BindView(R.id.btn_certain)
    TextView btnCertain;
    @BindView(R.id.gongjijin)
    LinearLayout gongjijin;

    /**
     * Created in onCreate and shared by the code reply handler (start), TimeCount.onFinish and
     * onDestroy (cancel); it must exist before either click can fire.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        // 60000 ms total with a tick every 1000 ms gives a one-minute countdown updated each
        // second.
        timeCount = new TimeCount(60000, 1000);
        tvTitleMain.setText(R.string.modify_pwd);
        initClick();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from updating views after the activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    private void initClick() {
        ivLeftSelf.setOnClickListener(view -> finish());
        getCheckNumber.setOnClickListener(view -> requestCheckNumber());
        btnCertain.setOnClickListener(view -> {
            // Each check returns false on failure and the first failure ends the click, so
            // modifyPwd runs only when all three pass.
            if (!CheckEdietHelper.checkCheckNumberEdittext(ModifyPasswordActivity.this, etCheckNumber, R.string.checknumber_null, R.string.checknumber_sizeerror)) {
                return;
            }
            if (!CheckEdietHelper.checkPassWord(ModifyPasswordActivity.this, etInputPwd, R.string.input_pwd)) {
                return;
            }
            if (!CheckEdietHelper.checkConfirmPwd(ModifyPasswordActivity.this, etInputPwdAgain, etInputPwd, R.string.confirm_pwd_null_tip, R.string.Inconsistency_of_ciphers)) {
                return;
            }
            modifyPwd();

        });
    }

    /**
     * 获取密码验证码
     */
    private void requestCheckNumber() {
        ProgressDialogUtil.showProgressDialog(this, "正在请求验证码~");
        // A missing guestId is sent as -1. With bindUntilEvent(STOP) the subscriber gets no
        // callbacks once the activity stops.
        HttpApiServiceUtil.getHttpApiService().getPwdCheckNumber(new SPUtil(this).getInt("guestId", -1))
                .subscribeOn(Schedulers.newThread())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckNumberResponse>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtils.showShortMessage(ModifyPasswordActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(CheckNumberResponse checkNumberResponse) {
                        // Only code 200 counts as success; the countdown replaces the get-code
                        // view so a new code cannot be requested until TimeCount.onFinish restores
                        // it.
                        if (checkNumberResponse != null && checkNumberResponse.getCode() == 200) {
                            ProgressDialogUtil.dismissProgressDialog();
                            ToastUtils.showShortMessage(ModifyPasswordActivity.this, "验证码获取成功");
                            getCheckNumber.setVisibility(View.GONE);
                            countdownNum.setVisibility(View.VISIBLE);
                            timeCount.start();
                        } else {
                            ProgressDialogUtil.dismissProgressDialog();
                            // Any other code shows the server's message and leaves the get-code
                            // view visible so the user can retry.
                            ToastUtils.showShortMessage(ModifyPasswordActivity.this, checkNumberResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * 修改密码
     */
    private void modifyPwd() {
        ProgressDialogUtil.showProgressDialog(this, "");
        HttpApiService httpApiService = HttpApiServiceUtil.getHttpApiService();
        Map<String, String> params = new HashMap<>();
        params.put("verifyCode", etCheckNumber.getText().toString().trim());
        // A missing token is sent as null and a missing id as "-1".
        params.put("token", new SPUtil(this).getString("token", null));
        params.put("staffId", String.valueOf(new SPUtil(this).getInt("guestId", -1)));
        // Both entries are trimmed and passed through MD5Format before sending, so the raw
        // password text is never placed in the request map.
        params.put("password", MD5Format.format(etInputPwd.getText().toString().trim()));
        params.put("confirmPsd", MD5Format.format(etInputPwdAgain.getText().toString().trim()));
        // The map is turned into a request body by HttpUtils; this call runs on the io scheduler,
        // whereas the code request uses a new thread.
        httpApiService.updataPassword(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdatePwdResponse>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtils.showShortMessage(ModifyPasswordActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UpdatePwdResponse updatePwdResponse) {
                        ProgressDialogUtil.dismissProgressDialog();
                        // 401 means the session expired: the user is told and logged out through
                        // AccountHelper.
                        if (updatePwdResponse.getCode() == 401) {//登录超时
                            Toast.makeText(ModifyPasswordActivity.this, R.string.login_timeout, Toast.LENGTH_SHORT).show();
                            AccountHelper.logout();
                        } else if (updatePwdResponse.getCode() == 200) {//修改成功
                            ToastUtils.showShortMessage(ModifyPasswordActivity.this, "修改密码成功！");
                            // Closing the screen on 200 ends the flow; other codes keep it open
                            // with the server's message.
                            finish();
                        } else {
                            ToastUtils.showShortMessage(ModifyPasswordActivity.this, updatePwdResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * 验证码操作
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countdownNum.setVisibility(View.GONE);
            getCheckNumber.setVisibility(View.VISIBLE);
            // Restores the clickability that onTick removed, so the layout accepts taps again only
            // after the countdown.
            mLinearLayout.setClickable(true);
            timeCount.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mLinearLayout.setClickable(false);
            // Seconds are whole divisions, so 59,999 ms left shows 59 and values under 1000 ms
            // show 0.
            countdownNum.setText("重新发送（" + millisUntilFinished / 1000 + "秒）");
        }
    }

}
