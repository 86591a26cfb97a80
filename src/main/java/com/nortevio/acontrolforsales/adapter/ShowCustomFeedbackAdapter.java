/*
 * Holds CustomFeedback items in the library ArrayAdapter and builds a ShowCustomFeedbackViewHolder
 * for each row from the parent group; this class adds nothing else.
 */
package com.nortevio.acontrolforsales.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.nortevio.acontrolforsales.adapter.viewholder.ShowCustomFeedbackViewHolder;
import com.nortevio.acontrolforsales.entity.CustomFeedback;
import com.baidaojuhe.library.baidaolibrary.adapter.ArrayAdapter;

public class ShowCustomFeedbackAdapter extends ArrayAdapter<CustomFeedback, ShowCustomFeedbackViewHolder> {

    @Override
    @NonNull
    public ShowCustomFeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShowCustomFeedbackViewHolder(parent);
    }

}
