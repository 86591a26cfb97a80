package com.nortevio.acontrolforsales.base;

import net.box.app.library.IAppCompatActivity;

/**
 * Base of the app's activities. IAppCompatActivity runs the hooks: onSetContentViewBefore, then
 * getContainerLayout (content set and views bound when it is not null), then onInitViews,
 * onInitDatas and onInitListeners, each given the intent extras (never null) first. It is also the
 * IContext that requests and dialogs take, and offers getBundle, showText and startActivity(Class).
 */
public abstract class BaseActivity extends IAppCompatActivity {
}
