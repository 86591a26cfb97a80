/*
 * Lets the user type a new phone number and returns it to the screen that opened this one.
 * onCreate binds the views and shows the current number from the "user_phone" extra as the input's
 * hint. It sets the title, then initClick wires the listeners. The clear icon is visible only
 * while the input holds text. The confirm button has CheckEdietHelper validate the input, then
 * hands back the trimmed text under "new_userphone" with result code 235.
 */
package com.nortevio.acontrolforsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.nortevio.acontrolforsales.utils.CheckEdietHelper;

/**
 * 修改电话
 */

public class ChangePhoneActivity extends AppCompatActivity {
    @BindView(R.id.iv_left_self)
    ImageView ivLeftSelf;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.iv_right_self)
    ImageView ivRightSelf;
    @BindView(R.id.rightimagL)
    LinearLayout rightimagL;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.gongjijin)
    LinearLayout gongjijin;
    @BindView(R.id.rl_title_self)
    RelativeLayout rlTitleSelf;
    @BindView(R.id.btn_certain)
    TextView btnCertain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_phone);
        // Must follow setContentView, because the bound views come from that layout; initClick
        // relies on these fields being set.
        ButterKnife.bind(this);
        String userPhone = getIntent().getStringExtra("user_phone");
        // The current number is only a hint, so the input starts empty; a missing extra gives a
        // null hint.
        username.setHint(userPhone);
        tvTitleMain.setText(getString(R.string.cell_number));
        initClick();

    }

    /**
     * 按钮功能
     */
    private void initClick() {
        ivLeftSelf.setOnClickListener(v -> finish());
        // Clearing the text triggers afterTextChanged below, which then hides this icon.
        deleteImg.setOnClickListener(v -> username.getText().clear());
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) { //输入框有文字的时候，才显示删除按钮
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });

        btnCertain.setOnClickListener(v -> {
            // Returns without a result if the helper rejects the input; the two string resources
            // are passed for the helper's own messages.
            if (!CheckEdietHelper.checkPhoneNumber(this,username,R.string.input_phone_number,R.string.rong_number_length))
                return;

            Intent intent= new Intent();
            intent.putExtra("new_userphone",username.getText().toString().trim());
            // Callers must compare against 235, not RESULT_OK, before reading "new_userphone".
            setResult(235,intent);
            finish();
        });

    }

}
