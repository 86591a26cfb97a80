/*
 * Runs the sign-up screen: the user first asks for a verification code for a phone number, then
 * submits name, phone, code and the password twice. Clicks set up in initClick validate the fields
 * and show a progress dialog before requestCheckNumber or requestRegisteNet sends the request, and
 * each response closes that dialog on the main thread. A successful code request starts the shared
 * TimeCount, which hides the send button for sixty seconds and shows the seconds left; onDestroy
 * cancels it. A successful registration stores phone and name through SPUtil and closes the screen
 * after a short delay.
 */
package com.nortevio.acontrolforsales.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.apiservice.HttpApiService;
import com.nortevio.acontrolforsales.bean.CheckNumberResponse;
import com.nortevio.acontrolforsales.bean.RegisterResponse;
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

public class RegisterActivity extends RxAppCompatActivity {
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
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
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
     * Single countdown shared by requestCheckNumber, which starts it, TimeCount itself and
     * onDestroy, which cancel it; it is created once in onCreate, so it is never null after that.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Sixty seconds in total with one tick per second; it must exist before initClick runs,
        // because a code request can start it.
        timeCount = new TimeCount(60000, 1000);
        tvTitleMain.setText(getString(R.string.register));
        initClick();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the views go away, so no onTick or onFinish runs against a
        // destroyed screen.
        timeCount.cancel();
        super.onDestroy();
    }

    private void initClick() {
        ivLeftSelf.setOnClickListener(view -> this.finish());
        // Clearing the text fires the watcher below, which then hides this button again.
        deleteImg.setOnClickListener(view -> username.getText().clear());
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the name field holds at least one
                // character.
                if (s.length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        // A phone number that fails the check returns before the dialog is shown, so no request is
        // sent and no dialog is left open.
        getCheckNumber.setOnClickListener(view -> {
            if (!CheckEdietHelper.checkPhoneNumber(this, phoneNumber,
                    R.string.input_phone_number, R.string.rong_number_length)) {
                return;
            }
            ProgressDialogUtil.showProgressDialog(this, "");
            requestCheckNumber();
        });
        // The checks run in the order name, phone, code, password, confirmation; the first one
        // that returns false stops the click, so only one problem is reported at a time and
        // nothing is sent.
        btnCertain.setOnClickListener(view -> {
            if (!CheckEdietHelper.checkNormalEdittext(this, username,
                    R.string.username_null)) {
                return;
            }
            if (!CheckEdietHelper.checkPhoneNumber(this, phoneNumber,
                    R.string.input_phone_number, R.string.rong_number_length)) {
                return;
            }
            if (!CheckEdietHelper.checkNormalEdittext(this, etCheckNumber,
                    R.string.checknumber_null)) {
                return;
            }
            if (!CheckEdietHelper.checkPassWord(this, etInputPwd,
                    R.string.input_pwd)) {
                return;
            }
            if (!CheckEdietHelper.checkConfirmPwd(this, etInputPwdAgain, etInputPwd,
                    R.string.confirm_pwd_null_tip, R.string.Inconsistency_of_ciphers)) {
                return;
            }
            ProgressDialogUtil.showProgressDialog(this, "");
            requestRegisteNet();
        });
    }

    /**
     * Drives the wait before a new code can be requested: onTick rewrites the label with the whole
     * seconds left, and onFinish swaps the label back for the send button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            countdownNum.setVisibility(View.GONE);
            getCheckNumber.setVisibility(View.VISIBLE);
            // Undoes the setClickable(false) that every tick applies.
            mLinearLayout.setClickable(true);
            timeCount.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mLinearLayout.setClickable(false);
            // Integer division truncates, so 59,400 ms left shows as 59.
            countdownNum.setText("重新发送" + "（" + millisUntilFinished / 1000 + "秒）");
        }
    }

    /**
     * Sends the registration form built from the trimmed field values; it relies on the click
     * handler having already validated every field.
     */
    private void requestRegisteNet() {
        final HttpApiService apiService = HttpApiServiceUtil.getHttpApiService();
        Map map = new HashMap<>();
        map.put("name", username.getText().toString().trim());
        map.put("phone", phoneNumber.getText().toString().trim());
        map.put("node", etCheckNumber.getText().toString().trim());
        // Both the password and its confirmation go through MD5Format.format, so the request
        // carries the formatted values rather than the typed text.
        map.put("password", MD5Format.format(etInputPwd.getText().toString().trim()));
        map.put("confirmPsd", MD5Format.format(etInputPwdAgain.getText().toString().trim()));
        // The request runs on the io scheduler and its results come back on the main thread;
        // bindUntilEvent(STOP) unsubscribes once the activity stops, and after that none of these
        // callbacks run.
        apiService.postRegistData(HttpUtils.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterResponse>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtils.showShortMessage(RegisterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(RegisterResponse response) {
                        ProgressDialogUtil.dismissProgressDialog();
                        // Only code 200 counts as success. Any other code shows the server's
                        // message, and a null response only closes the dialog.
                        if (response != null && response.getCode() == 200) {
                            ToastUtils.showShortMessage(RegisterActivity.this, RegisterActivity.this.getString(R.string.register_success));
                            // Stores the phone and name under the keys phone and user_name, read
                            // again from the fields at the time the response arrives.
                            new SPUtil(RegisterActivity.this).put("phone", phoneNumber.getText().toString().trim());
                            new SPUtil(RegisterActivity.this).put("user_name", username.getText().toString().trim());
                            //延迟finish页面
                            new Handler().postDelayed(() -> {
                                RegisterActivity.this.finish();
                            }, 1200);
                        } else if (response != null) {
                            ToastUtils.showShortMessage(RegisterActivity.this, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the server to send a code to the trimmed phone number. Unlike registration, it
     * subscribes on a new thread rather than the io pool.
     */
    private void requestCheckNumber() {
        final HttpApiService apiService = HttpApiServiceUtil.getHttpApiService();
        apiService.getCheckNumber(phoneNumber.getText().toString().trim())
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
                        ToastUtils.showShortMessage(RegisterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(CheckNumberResponse response) {
                        ProgressDialogUtil.dismissProgressDialog();
                        // On code 200 the send button is replaced by the countdown label before
                        // the timer starts, so the first tick writes into a label that is already
                        // visible.
                        if (response != null && response.getCode() == 200) {
                            getCheckNumber.setVisibility(View.GONE);
                            countdownNum.setVisibility(View.VISIBLE);
                            ToastUtils.showShortMessage(RegisterActivity.this, "验证码获取成功");
                            timeCount.start();
                        } else if (response != null) {
                            ToastUtils.showShortMessage(RegisterActivity.this, response.getMsg());
                        }
                    }
                });
    }
}
