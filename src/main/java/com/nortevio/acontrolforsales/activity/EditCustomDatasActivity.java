/*
 * Lets the user edit a customer's basic data. It loads the customer detail over HTTP, fills the
 * form, gathers every edit into one EditCustomDatasParams object and submits that object.
 * onInitDatas depends on the adapter and presenter that onInitViews creates, and it starts the
 * request with this activity as Observer so that onNext fills the views and seeds the params.
 * Gender and intent choices each keep the last checked view so that only one stays checked.
 * Concern factors go to AnswerActivity and come back as one string joined with "/", and submitting
 * checks the phone numbers first.
 */
package com.nortevio.acontrolforsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.adapter.CustomFeedbackAdapter;
import com.nortevio.acontrolforsales.base.BaseActivity;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.entity.CustomFeedback;
import com.nortevio.acontrolforsales.entity.EditCustomDatasParams;
import com.nortevio.acontrolforsales.entity.Phone;
import com.nortevio.acontrolforsales.enums.CustomType;
import com.nortevio.acontrolforsales.helper.ConfigHelper;
import com.nortevio.acontrolforsales.helper.CustomHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.model.CustomDetail;
import com.nortevio.acontrolforsales.present.CustomPhonePresenter;
import com.nortevio.acontrolforsales.utils.Utils;
import com.nortevio.acontrolforsales.widget.ItemButton;
import com.nortevio.acontrolforsales.widget.rxwidget.ItemButtonAfterTextChangeEvent;
import com.nortevio.acontrolforsales.widget.rxwidget.RxItemButton;
import com.baidaojuhe.library.baidaolibrary.compat.BundleCompat;
import com.baidaojuhe.library.baidaolibrary.compat.DateFormatCompat;
import com.baidaojuhe.library.baidaolibrary.entity.NaireQuestion;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.functions.Action1;

/**
 * 编辑客户基础信息
 */
public class EditCustomDatasActivity extends BaseActivity implements Observer<CustomDetail> {

    @BindView(R.id.ib_custom_name)
    ItemButton mIbCustomName;
    @BindView(R.id.layout_custom_phone)
    LinearLayout mLayoutCustomPhone;
    @BindView(R.id.ctv_man)
    AppCompatCheckedTextView mCtvMan;
    @BindView(R.id.ctv_women)
    AppCompatCheckedTextView mCtvWomen;
    @BindView(R.id.layout_custom_intent)
    ViewGroup mLayoutCustomIntent;
    @BindView(R.id.ib_concern_factor)
    ItemButton mIbConcernFactor;
    @BindView(R.id.ib_first_visit_time)
    ItemButton mIbFirstVisitTime;
    @BindView(R.id.ib_counselor)
    ItemButton mIbCounselor;
    @BindView(R.id.ib_custom_level)
    ItemButton mIbCustomLevel;
    @BindView(R.id.ib_custom_effectiveness)
    ItemButton mIbCustomEffectieness;
    @BindView(R.id.et_remarks)
    AppCompatEditText mEtRemarks;
    @BindView(R.id.rv_feedback)
    RecyclerView mRvFeedback;

    /**
     * One params object serves the whole screen: onNext seeds it, listeners and click handlers
     * update it, and modifyCustomInfos sends it.
     */
    private final EditCustomDatasParams mCustomDatasParams = new EditCustomDatasParams();
    private CustomFeedbackAdapter mFeedbackAdapter;
    /**
     * The last checked gender and intent views, which are unchecked before a new choice is checked
     * so each group acts like a radio group.
     */
    private CheckedTextView mTmpCtvGender, mTmpCtvCustomIntent;
    private CustomPhonePresenter mPhonePresenter;
    /**
     * Feedback passed in through the bundle, used in onNext only when the loaded detail has no
     * feedback of its own.
     */
    @Nullable
    private List<CustomFeedback> mTmpCustomFeedbacks;

    @Override
    public void onInitViews(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {
        // Both objects must exist before onInitDatas attaches the adapter and before onNext hands
        // phones to the presenter.
        this.mFeedbackAdapter = new CustomFeedbackAdapter(this);
        this.mPhonePresenter = new CustomPhonePresenter(this);
    }

    @Override
    public void onInitDatas(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {
        mRvFeedback.setAdapter(mFeedbackAdapter);
        // Hidden until onNext learns whether the adapter's feedback list is empty.
        mRvFeedback.setVisibility(View.GONE);
        mRvFeedback.setFocusableInTouchMode(false);
        mIbCounselor.setVisibility(ConfigHelper.isHidenCounselor() ? View.GONE : View.VISIBLE);
        // Read before the request starts, so onNext can fall back to it.
        mTmpCustomFeedbacks = BundleCompat.getParcelables(this, "customFeedback");

        final int customId = params.getInt("customId");
        // The id is stored now because modifyCustomInfos sends the same params object and the
        // server needs it to know which customer to update.
        mCustomDatasParams.setId(customId);
        // The detail arrives in onNext. onError is empty, so a failed load leaves the form blank.
        HttpMethods.getCustomDetail(this, customId, this);
    }

    @Override
    public void onInitListeners(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {
        // Every edit of the name item replaces customerName, so the params always hold the latest
        // text.
        RxItemButton.afterTextChangeEvents(mIbCustomName).subscribe(new Action1<ItemButtonAfterTextChangeEvent>() {
            @Override
            public void call(ItemButtonAfterTextChangeEvent itemButtonAfterTextChangeEvent) {
                final String customName = itemButtonAfterTextChangeEvent.editable().toString();
                mCustomDatasParams.setCustomerName(customName);
            }
        });

        // Text set by code, as in onNext, also passes through this watcher once it is subscribed,
        // so remark follows whatever the field shows.
        RxTextView.afterTextChangeEvents(mEtRemarks).subscribe(new Action1<TextViewAfterTextChangeEvent>() {
            @Override
            public void call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                final String remark = textViewAfterTextChangeEvent.editable().toString();
                mCustomDatasParams.setRemark(remark);
            }
        });
    }

    @android.support.annotation.Nullable
    @Override
    public BDLayout getContainerLayout(@NonNull Bundle params, @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.activity_edit_custom_datas);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.RequestCode.REQUEST_CODE_ANSWER:
                // A cancelled answer screen or a missing intent leaves the stored attention
                // unchanged.
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                // Answers named A and B become "A/B", which is stored in the params and shown on
                // the item.
                final String attention = getAnswer(data, "/");
                mCustomDatasParams.setAttention(attention);
                mIbConcernFactor.setValueText(attention);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ib_concern_factor, R.id.bd_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_concern_factor:
                // The same label is used as both the content type and the title for
                // AnswerActivity, and multiple selection is allowed.
                final String title = getString(R.string.label_concern_factor);
                final Bundle bundle = new Bundle();
                bundle.putString("contentType", title);
                bundle.putBoolean("singleSelection", false);
                bundle.putString("title", title);
                // Passes the current attention split back into answers so AnswerActivity can
                // preselect them. The value is null when no attention is set.
                bundle.putParcelableArrayList("selectedAnswers", getSelectedAnswers());
                startActivityForResult(AnswerActivity.class, bundle, Constants.RequestCode.REQUEST_CODE_ANSWER);
                break;
            case R.id.bd_btn_submit:
                modifyCustomInfos();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ctv_man, R.id.ctv_women})
    public void onGenderClicked(CheckedTextView checkedTextView) {
        // Unchecks the previous choice. It is null on the first call, and clicking the same view
        // twice unchecks and then rechecks it.
        if (mTmpCtvGender != null) {
            mTmpCtvGender.setChecked(false);
        }
        checkedTextView.setChecked(true);
        switch (checkedTextView.getId()) {
            case R.id.ctv_man:
                mCustomDatasParams.setGender(1);
                break;
            case R.id.ctv_women:
                mCustomDatasParams.setGender(2);
                break;
            default:
                break;
        }
        mTmpCtvGender = checkedTextView;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(CustomDetail customDetail) {
        final CustomType customType = customDetail.getCustomType();
        final int buildingLabelId = customDetail.getBuildingLabelId();
        final Integer gender = customDetail.getGender();
        final Boolean valid = customDetail.isValid();
        final String attention = customDetail.getAttention();
        // Rebuilds the intent labels and preselects the one whose id equals buildingLabelId.
        this.addCustomIntent(customDetail, buildingLabelId);
        mIbCustomName.setValueText(customDetail.getCustomerName());
        mEtRemarks.setText(customDetail.getRemark());
        mIbConcernFactor.setValueText(attention);
        mIbCounselor.setValueText(customDetail.getStaffName());
        mIbFirstVisitTime.setValueText(DateFormatCompat.formatYMD(customDetail.getFirstAccessTime()));

        mCustomDatasParams.setAttention(attention);
        mCustomDatasParams.setFeedback(customDetail.getFeedback());

        if (gender != null) {
            // Gender 1 checks the man view, and any other non-null value checks the women view.
            // Going through onGenderClicked also sets the params.
            final AppCompatCheckedTextView checkedTextView = gender == 1 ? mCtvMan : mCtvWomen;
            onGenderClicked(checkedTextView);
        }

        // A null level or validity clears the item text instead of showing a default.
        mIbCustomLevel.setValueText(customType != null ? customType.name : null);
        mIbCustomEffectieness.setValueText(valid != null ? getString(valid ? R.string.label_validity : R.string.label_invalid) : null);

        // The three phone fields are seeded into the params and then read back as a list for the
        // presenter. With no phones, one empty row is added so the user still has a field to type
        // in.
        mCustomDatasParams.setPhone1(customDetail.getPhone1());
        mCustomDatasParams.setPhone2(customDetail.getPhone2());
        mCustomDatasParams.setPhone3(customDetail.getPhone3());
        final List<Phone> phones = mCustomDatasParams.getPhones();
        mPhonePresenter.setPhones(phones, mLayoutCustomPhone);
        if (phones.isEmpty()) mPhonePresenter.plusPhone(mLayoutCustomPhone);


        // Picks the feedback source in order: the detail's list, else the list from the bundle,
        // else an empty list. It is then copied so later changes do not reach the source list.
        final List<CustomFeedback> customFeedbacks;
        List<CustomFeedback> tempCustomFeedbacks = customDetail.getCustomFeedbacks();
        if (tempCustomFeedbacks == null || tempCustomFeedbacks.isEmpty()) {
            tempCustomFeedbacks = mTmpCustomFeedbacks == null ? new ArrayList<>() : mTmpCustomFeedbacks;
        }

        customFeedbacks = new ArrayList<>(tempCustomFeedbacks);

        // The adapter supplies its full feedback list through this callback. Each saved feedback
        // replaces the equal entry in that list, and saved entries with no equal entry are
        // dropped; visibility depends only on the adapter's list.
        mFeedbackAdapter.createCustomFeedbacks(feedbacks -> {
            mRvFeedback.setVisibility(feedbacks.isEmpty() ? View.GONE : View.VISIBLE);
            Stream.of(customFeedbacks).forEach(new Consumer<CustomFeedback>() {
                @Override
                public void accept(CustomFeedback feedback) {
                    int index = feedbacks.indexOf(feedback);
                    // indexOf returns -1 for a feedback that is not in the list, so that feedback
                    // is skipped.
                    if (index >= 0 && index < feedbacks.size()) {
                        feedbacks.set(index, feedback);
                    }
                }
            });

            mFeedbackAdapter.set(feedbacks);
        });
    }

    /**
     * Clears and rebuilds one checkable view per label, so a repeated onNext does not duplicate
     * them. Each click unchecks the previous view, records the new one and sets buildingLabelId.
     */
    private void addCustomIntent(CustomDetail customDetail, final int selectedId) {
        mLayoutCustomIntent.removeAllViews();
        Stream.of(customDetail.getLabelsDbms()).forEach(labelsDbm -> {
            final int lableId = labelsDbm.getLableId();
            final CheckedTextView checkedTextView = (CheckedTextView) getLayoutInflater().inflate(R.layout.layout_custom_intent, mLayoutCustomIntent, false);
            mLayoutCustomIntent.addView(checkedTextView);
            checkedTextView.setText(labelsDbm.getLableName());
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTmpCtvCustomIntent != null) {
                        mTmpCtvCustomIntent.setChecked(false);
                    }
                    mTmpCtvCustomIntent = (CheckedTextView) v;
                    mCustomDatasParams.setBuildingLabelId(lableId);

                    mTmpCtvCustomIntent.setChecked(true);
                }
            });

            // The listener is set before performClick, so the preselected label goes through the
            // same path as a user click and sets the params and the tracked view.
            if (selectedId == lableId) {
                checkedTextView.performClick();
            } else {
                checkedTextView.setChecked(false);
            }
        });
    }

    private void modifyCustomInfos() {
        // Clears the phones and refills them in order from the presenter's rows. The first number
        // that Utils.isHidenMobileNo rejects stops the submit with a 1-based message: a bad second
        // row shows 2 and sends nothing. Rows after the third are checked but not stored.
        final List<Phone> phones = mPhonePresenter.getPhones();
        mCustomDatasParams.clearPhone();
        for (int i = 0; i < phones.size(); i++) {
            final String phone = phones.get(i).getPhone();
            if (!Utils.isHidenMobileNo(phone)) {
                showText(R.string.prompt_phone_format_error_, i + 1);
                return;
            }

            switch (i) {
                case 0:
                    mCustomDatasParams.setPhone1(phone);
                    break;
                case 1:
                    mCustomDatasParams.setPhone2(phone);
                    break;
                case 2:
                    mCustomDatasParams.setPhone3(phone);
                    break;
                default:
                    break;
            }
        }
        // Feedback is taken from the adapter's current items at submit time, replacing the value
        // seeded in onNext.
        mCustomDatasParams.setFeedback(CustomHelper.convert(mFeedbackAdapter.getItems()));

        // The activity closes only when the callback runs with a result.
        HttpMethods.modifyCustomInfos(this, mCustomDatasParams, result -> finish());
    }

    private String getAnswer(Intent data, String split) {
        List<NaireQuestion> selectedAnswers = data.getParcelableArrayListExtra("selectedAnswers");
        return getDescribe(selectedAnswers, split);
    }

    /**
     * Joins the answers' question names with split: ["A","B","C"] with "/" gives "A/B/C". A null
     * or empty list gives "".
     */
    private String getDescribe(List<NaireQuestion> templateAnswers, String split) {
        if (templateAnswers == null || templateAnswers.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < templateAnswers.size(); index++) {
            if (index != 0) {
                sb.append(split);
            }
            sb.append(templateAnswers.get(index).getQuestionName());
        }
        return sb.toString();
    }

    /**
     * Does the reverse of getDescribe: "A/B" becomes two NaireQuestion objects named A and B. An
     * empty attention gives null.
     */
    private ArrayList<NaireQuestion> getSelectedAnswers() {
        final String attention = mCustomDatasParams.getAttention();
        List<NaireQuestion> naireQuestions = null;
        if (!TextUtils.isEmpty(attention)) {
            final String[] split = attention.split("/");

            naireQuestions = Stream.of(split)
                    .map(new Function<String, NaireQuestion>() {
                        @Override
                        public NaireQuestion apply(String s) {
                            return new NaireQuestion(s);
                        }
                    }).collect(Collectors.<NaireQuestion>toList());
        }

        // Copied into an ArrayList because Bundle.putParcelableArrayList takes only that type.
        return naireQuestions != null ? new ArrayList<>(naireQuestions) : null;
    }
}
