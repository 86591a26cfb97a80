/*
 * Routes app start to MainActivity when AccountHelper allows auto-login and to LoginActivity
 * otherwise, finishing itself either way so it stays out of the back stack.
 */
package com.nortevio.acontrolforsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nortevio.acontrolforsales.helper.AccountHelper;

import net.box.app.library.util.IIntentCompat;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launch only brought an existing task to the front, the splash closes without
        // starting another screen.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        if (AccountHelper.isAutoLogin()) {
            IIntentCompat.startActivity(this, MainActivity.class);
        } else {
            IIntentCompat.startActivity(this, LoginActivity.class);
        }
        finish();
    }
}
