// Stand-in for net.box.app.library (no registry serves it): the activity base under the app's
// BaseActivity and the baidao BDImageTextEditActivity.
package net.box.app.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.baidaojuhe.library.baidaolibrary.impl.IContext;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;

import butterknife.ButterKnife;
import net.box.app.library.util.IToastCompat;

public abstract class IAppCompatActivity extends AppCompatActivity implements IContext {
    private Bundle mBundle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        onSetContentViewBefore(bundle);
        BDLayout layout = getContainerLayout(bundle, savedInstanceState);
        View contentView = layout == null ? null : layout.createContentView(this);
        if (contentView != null) {
            setContentView(contentView);
            ButterKnife.bind(this);
        }
        onInitViews(bundle, savedInstanceState);
        onInitDatas(bundle, savedInstanceState);
        onInitListeners(bundle, savedInstanceState);
    }

    public boolean onSetContentViewBefore(Bundle bundle) {
        return true;
    }

    @Nullable
    public abstract BDLayout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState);

    public abstract void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState);

    public abstract void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState);

    public abstract void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState);

    /** The intent extras, never null. */
    @NonNull
    public Bundle getBundle() {
        if (mBundle == null) {
            Bundle extras = getIntent().getExtras();
            mBundle = extras == null ? new Bundle() : extras;
        }
        return mBundle;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public Object showText(@StringRes int resId, Object... formatArgs) {
        return IToastCompat.showText(this, resId, formatArgs);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, @Nullable Bundle bundle) {
        startActivity(newIntent(cls, bundle));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, @Nullable Bundle bundle, int requestCode) {
        startActivityForResult(newIntent(cls, bundle), requestCode);
    }

    private Intent newIntent(Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
