/*
 * Lets the user pick answers for one questionnaire and hands them back to the caller. The extras
 * give the title, whether choice is single, the questionnaire type (contentType) and any earlier
 * answers. onInitDatas sets the list's choice mode and requests the options with this activity as
 * the Observer. onNext fills the list, re-checks earlier answers whose text matches an option, and
 * only then enables confirm. Confirm turns each checked position back into a NaireQuestion holding
 * the option text and returns them under "selectedAnswers" with RESULT_OK.
 */
package com.nortevio.acontrolforsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.BaseActivity;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.widget.LoadPromptView;
import com.baidaojuhe.library.baidaolibrary.entity.Answer;
import com.baidaojuhe.library.baidaolibrary.entity.NaireQuestion;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 选择问卷答案：列出 contentType 问卷的选项，单选或多选，返回选中的 selectedAnswers
 */
public class AnswerActivity extends BaseActivity implements Observer<List<Answer>> {

    /**
     * Shows the load state: setSuccess when the options arrive, setError when the request fails.
     */
    @BindView(R.id.load_prompt_view)
    LoadPromptView mLoadPromptView;
    private ListView mLvAnswer;
    private Button mBtnConfirm;

    /**
     * Read from the "singleSelection" extra; it picks both the ListView choice mode and the row
     * layout, and the two must agree or rows show the wrong check mark.
     */
    private boolean mSingleSelection;
    /**
     * The caller's earlier answers, null when the extra is absent; used only to pre-check rows.
     */
    @Nullable
    private ArrayList<NaireQuestion> mSelectedAnswers;
    /**
     * Options in list order; confirm reads checked positions against this list, so it must be the
     * same list the adapter was built from.
     */
    private List<Answer> mAnswers;

    @Nullable
    @Override
    public Layout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.activity_answer);
    }

    @Override
    public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        setTitle(bundle.getString("title"));
        mLvAnswer = findViewById(R.id.lv_answer);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        // Nothing can be confirmed before the options arrive, or the old answers would be cleared.
        mBtnConfirm.setEnabled(false);
    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mSingleSelection = bundle.getBoolean("singleSelection");
        mSelectedAnswers = bundle.getParcelableArrayList("selectedAnswers");
        mLvAnswer.setChoiceMode(mSingleSelection ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        // The result arrives in onNext or onError on this activity; until then the confirm button
        // stays disabled.
        HttpMethods.getQuestionnaires(this, bundle.getString("contentType"), this);
    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mBtnConfirm.setOnClickListener(v -> {
            ArrayList<NaireQuestion> selectedAnswers = new ArrayList<>();
            // In single mode at most one position is true here.
            SparseBooleanArray checked = mLvAnswer.getCheckedItemPositions();
            for (int i = 0; i < mAnswers.size(); i++) {
                if (checked.get(i)) {
                    // Only the option text goes back, as the NaireQuestion name, which is the same
                    // field onNext matches against when the screen is opened again.
                    selectedAnswers.add(new NaireQuestion(mAnswers.get(i).getContent()));
                }
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedAnswers", selectedAnswers));
            finish();
        });
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        mLoadPromptView.setError(e, true);
    }

    @Override
    public void onNext(List<Answer> answers) {
        mLoadPromptView.setSuccess();
        mAnswers = answers;
        List<String> contents = new ArrayList<>();
        for (Answer answer : answers) {
            contents.add(answer.getContent());
        }
        int itemLayout = mSingleSelection ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice;
        mLvAnswer.setAdapter(new ArrayAdapter<>(this, itemLayout, contents));

        if (mSelectedAnswers != null) {
            for (NaireQuestion selectedAnswer : mSelectedAnswers) {
                // indexOf returns the first match, so with duplicate option texts only the first
                // row is checked. An earlier answer that is no longer an option gets -1, is
                // skipped, and is not part of the result after confirm.
                int position = contents.indexOf(selectedAnswer.getQuestionName());
                if (position >= 0) {
                    mLvAnswer.setItemChecked(position, true);
                }
            }
        }
        // Enabled only now, after mAnswers is set, because the confirm loop reads mAnswers.size().
        mBtnConfirm.setEnabled(true);
    }
}
