/*
 * Drives a password-recovery screen: the user enters a phone number, asks for a verification code,
 * then types the code and a new password twice and submits. CheckEdietHelper validates the inputs
 * before each network call. requestCheckNumber and getPassword send their requests through
 * HttpApiService on a new thread and handle the results on the main thread. A successful code
 * request starts the 60-second TimeCount, which swaps the send button for a countdown label and
 * swaps it back when it finishes. A successful reset stores the phone number in SPUtil under
 * "phone" and closes the screen.
 */
package com.nortevio.acontrolforsales.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.nortevio.acontrolforsales.bean.GetBackPwdResponse;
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

public class GetBackPasswordActivity extends RxAppCompatActivity {

    @BindView(R.id.et_check_number)
    EditText etCheckNumber;
    @BindView(R.id.gongjijin)
    LinearLayout gongjijin;
    @BindView(R.id.mLinearLayout)
    RelativeLayout mLinearLayout;
    @BindView(R.id.countdown_num)
    TextView countdownNum;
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
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.get_check_number)
    TextView getCheckNumber;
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

    /**
     * Created once in onCreate and shared by requestCheckNumber, which starts it,
     * TimeCount.onFinish and onDestroy, which cancel it. It must exist before any click can lead
     * to a code request.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_password);
        ButterKnife.bind(this);

        // 60000 ms in total with a 1000 ms interval gives about sixty onTick calls before onFinish
        // restores the send button.
        timeCount = new TimeCount(60000, 1000);
        tvTitleMain.setText(R.string.get_back_pwd);
        initClick();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending callbacks, so onTick and onFinish do not touch views after the
        // activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }


    /**
     * Wires the back arrow, the clear icon, the phone-field watcher and the two action buttons. A
     * network call is reached only after CheckEdietHelper returns true for every field that call
     * needs.
     */
    private void initClick() {
        ivLeftSelf.setOnClickListener(view -> finish());
        deleteImg.setOnClickListener(view -> phoneNumber.getText().clear());
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the clear icon only while the phone field has text, so an empty field never
            // offers a clear action. Clearing through the icon fires this watcher again and hides
            // the icon.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });

        getCheckNumber.setOnClickListener(view -> {
            // A code request needs only the phone number; the helper receives the empty-field and
            // wrong-length message resources and returns false to stop here.
            if (!CheckEdietHelper.checkPhoneNumber(GetBackPasswordActivity.this, phoneNumber, R.string.input_phone_number, R.string.rong_number_length)) return;
            requestCheckNumber();
        });

        btnCertain.setOnClickListener(view -> {
            // The four checks run in screen order and stop at the first failure: phone, then code,
            // then new password, then a confirmation that must match the new password.
            if (!CheckEdietHelper.checkPhoneNumber(GetBackPasswordActivity.this, phoneNumber, R.string.input_phone_number, R.string.rong_number_length)) return;
            if (!CheckEdietHelper.checkNormalEdittext(GetBackPasswordActivity.this, etCheckNumber, R.string.checknumber_null)) return;
            if(!CheckEdietHelper.checkNormalEdittext(GetBackPasswordActivity.this, etInputPwd, R.string.input_new_pwd)) return;
            if(!CheckEdietHelper.checkConfirmPwd(GetBackPasswordActivity.this, etInputPwdAgain, etInputPwd, R.string.confirm_pwd_null_tip,  R.string.Inconsistency_of_ciphers)) return;
            getPassword();

        });
    }

    /**
     * Asks the server to send a verification code to the trimmed phone number. The subscription is
     * bound to the activity lifecycle, so it is dropped once the activity reaches STOP.
     */
    private void requestCheckNumber(){
        HttpApiService apiService = HttpApiServiceUtil.getHttpApiService();
        apiService
                .getCheckNumber(phoneNumber.getText().toString().trim())
                .subscribeOn(Schedulers.newThread())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckNumberResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes dismiss the progress dialog so the screen is not left
                        // blocked. On error, the exception message is shown as a toast.
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtils.showShortMessage(GetBackPasswordActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(CheckNumberResponse checkNumberResponse) {
                        ProgressDialogUtil.dismissProgressDialog();
                        // The send button stays hidden until TimeCount.onFinish brings it back, so
                        // no second request can be made during the countdown.
                        getCheckNumber.setVisibility(View.GONE);
                        countdownNum.setVisibility(View.VISIBLE);
                        ToastUtils.showShortMessage(GetBackPasswordActivity.this, "验证码获取成功");
                        timeCount.start();
                    }
                });
    }

    /**
     * Submits the reset: it shows a progress dialog, collects the four trimmed fields in a map and
     * sends them as the body built by HttpUtils.getRequestBody.
     */
    private void getPassword(){
        ProgressDialogUtil.showProgressDialog(this, "");
        HttpApiService apiService = HttpApiServiceUtil.getHttpApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNumber.getText().toString().trim());
        // Key "node" carries the verification code the user typed.
        map.put("node", etCheckNumber.getText().toString().trim());
        // Both password fields pass through MD5Format.format, so the server receives the formatted
        // values rather than the typed text.
        map.put("password", MD5Format.format(etInputPwd.getText().toString().trim()));
        map.put("confirmPsd", MD5Format.format(etInputPwdAgain.getText().toString().trim()));
        apiService
                .modifyPassword(HttpUtils.getRequestBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBackPwdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtils.showShortMessage(GetBackPasswordActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(GetBackPwdResponse getBackPwdResponse) {
                        ProgressDialogUtil.dismissProgressDialog();
                        // Only code 200 counts as success. The phone is then saved under "phone"
                        // so LoginActivity.firstJudge can prefill it, and the screen closes. Any
                        // other code shows the server's message, and a null response only
                        // dismisses the dialog.
                        if (getBackPwdResponse!= null && getBackPwdResponse.getCode() == 200){
                            SPUtil spUtil = new SPUtil(GetBackPasswordActivity.this);
                            spUtil.put("phone", phoneNumber.getText().toString().trim());
                            ToastUtils.showShortMessage(GetBackPasswordActivity.this, "修改密码成功~");
                            finish();
                        }else if (getBackPwdResponse != null) {
                            ToastUtils.showShortMessage(GetBackPasswordActivity.this, getBackPwdResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Countdown for resending the code. It is an inner class so its callbacks can reach the
     * activity's views and timeCount directly.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时结束
            // Restores the send button and makes mLinearLayout clickable again, reversing what
            // onTick did.
            countdownNum.setVisibility(View.GONE);
            getCheckNumber.setVisibility(View.VISIBLE);
            mLinearLayout.setClickable(true);
            timeCount.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            mLinearLayout.setClickable(false);//防止重复点击
            // Whole seconds come from integer division, so 59999 ms remaining shows 59.
            countdownNum.setText("重新发送（" + millisUntilFinished / 1000 + "秒）");
        }
    }

}
