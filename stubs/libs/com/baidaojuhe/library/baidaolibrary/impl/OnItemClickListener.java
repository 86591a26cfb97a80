// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a click on a row of an ArrayAdapter.
package com.baidaojuhe.library.baidaolibrary.impl;

import android.view.View;

import net.box.app.library.adapter.IArrayAdapter;

public interface OnItemClickListener {

    void onItemClick(IArrayAdapter<?, ?> adapter, View view, int position, long id);
}
