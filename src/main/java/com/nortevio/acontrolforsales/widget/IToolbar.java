/*
 * A Toolbar subclass that offers only the two-argument constructor used when inflating from XML.
 */
package com.nortevio.acontrolforsales.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * 标题栏，layout_actionbar 的根布局
 */
public class IToolbar extends Toolbar {

    public IToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
