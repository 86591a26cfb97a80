/*
 * Signs a user in with a phone number and password. On every resume, firstJudge prefills the
 * account from the "phone" value in SPUtil, which both this screen and GetBackPasswordActivity
 * write. The login button runs checkEDIT, which validates both fields and then calls loginRequest.
 * loginRequest clears the stored token, sends the account and the MD5Format-formatted password
 * through HttpMethods.login, and on success saves the staff details and token before opening
 * MainActivity and finishing. The other two buttons open GetBackPasswordActivity and
 * RegisterActivity.
 */
package com.nortevio.acontrolforsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.LazyBaseActivity;
import com.nortevio.acontrolforsales.bean.LoginResult;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.utils.CheckEdietHelper;
import com.nortevio.acontrolforsales.utils.MD5Format;
import com.nortevio.acontrolforsales.utils.SPUtil;

import rx.Observer;

public class LoginActivity extends LazyBaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * Running firstJudge on resume rather than only on create picks up a phone number saved by
     * GetBackPasswordActivity when the user returns from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        firstJudge();
    }


    @OnClick({R.id.btn_login, R.id.forget_pwd, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                checkEDIT();
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(this, GetBackPasswordActivity.class));
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    private void loginRequest() {
        // The button stays unclickable until the observer's onCompleted or onError re-enables it,
        // which blocks duplicate requests while one is in flight.
        btnLogin.setClickable(false);
        SPUtil spUtil = new SPUtil(this);
        spUtil.remove("token");
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        password = MD5Format.format(password);

        // Focus is captured before the request so that onNext can hide the keyboard for the view
        // that had it.
        final View currentFocus = getCurrentFocus();
        HttpMethods.login(this, account, password, new Observer<LoginResult>() {
            @Override
            public void onCompleted() {
                btnLogin.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                btnLogin.setClickable(true);
            }

            @Override
            public void onNext(LoginResult loginResult) {

                AccountHelper.setLoginResult(loginResult);
                LoginResult.Staff staff = loginResult.getStaff();
                // The token is removed again and then rewritten from loginResult, together with
                // the phone, name, id and auth status taken from the staff record.
                spUtil.remove("token");
                spUtil.put("phone", staff.getPhone1());
                spUtil.put("user_name", staff.getStaffName());
                spUtil.put("guestId", staff.getId());
                spUtil.put("token", loginResult.getToken());
                spUtil.put("auth_status", staff.getAuthStatus());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null && currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    /**
     * Validation stops at the first failure: the account must pass the phone-number check, then
     * the password must be non-empty.
     */
    private void checkEDIT() {
        if(!CheckEdietHelper.checkPhoneNumber(LoginActivity.this, etAccount, R.string.input_phone_number, R.string.rong_number_length)) return;
        if(!CheckEdietHelper.checkNormalEdittext(LoginActivity.this, etPassword, R.string.pwd_null_tip)) return;
        loginRequest();
    }

    private void firstJudge() {
        SPUtil spUtil = new SPUtil(this);
        // With no saved phone, account is null and the field shows empty. Focus moves to the
        // password only when a number was found.
        String account = spUtil.getString("phone", null);
        etAccount.setText(account);
        if (!TextUtils.isEmpty(account)) {
            etPassword.requestFocus();
        }
    }
}
