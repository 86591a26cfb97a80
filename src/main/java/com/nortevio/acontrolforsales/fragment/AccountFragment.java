/*
 * Shows the signed-in user's profile page. On each resume it fetches profile data for the guest id
 * kept in shared preferences, fills the avatar and name, and for type 1 lists staff positions
 * through the inner SalesBuilding adapter. Pull-to-refresh repeats the same request, and a pause
 * cancels it. On a network error it falls back to the avatar URL and name saved in preferences,
 * and a response without data and with code 401 logs the user out. The certification status text
 * is refreshed, and its click handled, by a CertificationHelper that onInitViews creates before
 * any resume uses it.
 */
package com.nortevio.acontrolforsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.activity.ModifyPasswordActivity;
import com.nortevio.acontrolforsales.activity.PersonalActivity;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.base.SalesApplication;
import com.nortevio.acontrolforsales.bean.ShowMainResponse;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.helper.CertificationHelper;
import com.nortevio.acontrolforsales.utils.GlideCircleHelper;
import com.nortevio.acontrolforsales.utils.HttpApiServiceUtil;
import com.nortevio.acontrolforsales.utils.SPUtil;
import com.nortevio.acontrolforsales.utils.ToastUtils;
import com.nortevio.acontrolforsales.utils.Utils;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.myinfo_iv_avatar)
    ImageView myinfoIvAvatar;
    @BindView(R.id.myinfo_layout_avatar)
    RelativeLayout myinfoLayoutAvatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.change_pwd_lay)
    RelativeLayout changePwdLay;
    @BindView(R.id.tv_status_authentication)
    TextView tvStatusAuthentication;
    @BindView(R.id.authencation_lay)
    RelativeLayout authencationLay;
    @BindView(R.id.tv_refusal_reason)
    TextView tvRefusalReason;
    @BindView(R.id.myinfo_layout_myqrcode1)
    RelativeLayout myinfoLayoutMyqrcode1;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Created in onInitViews; onResume and the certification row's click both depend on it already
     * existing.
     */
    private CertificationHelper mCertificationHelper;
    /**
     * The profile request in flight. A new request or a pause drops it, so no answer reaches the
     * views after the fragment pauses; onResume asks again.
     */
    private Subscription mSubscription;

    @Override
    public void onResume() {
        // Runs on every return to the fragment, so the profile and certification text are reloaded
        // each time, not only on first display.
        super.onResume();
        requestNet();
        mCertificationHelper.refreshPersonalInfo(tvStatusAuthentication, tvRefusalReason);
    }

    @Override
    public void onPause() {
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onPause();
    }

    private void requestNet() {
        SPUtil spUtil = new SPUtil(SalesApplication.getContext());
        // When no guestId was saved, -1 is sent as the id and the request is still made.
        int guestId = spUtil.getInt("guestId", -1);
        // Dropping the earlier request keeps only the newest answer, so two quick refreshes cannot
        // race to fill the views.
        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = HttpApiServiceUtil.getHttpApiService()
                .getMainDataShow(guestId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMainResponse>() {
                    @Override
                    public void onCompleted() {
                        // mRefresh becomes null once the view binding is cleared, so the spinner
                        // is stopped only while the view still exists.
                        if (null != mRefresh) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mRefresh) {
                            mRefresh.setRefreshing(false);
                        }
                        // After the error text, the avatar and name come from the user_Image and
                        // user_name preferences so the page is not left blank; either may be null
                        // if it was never saved.
                        ToastUtils.showShortMessage(SalesApplication.getContext(), e.getMessage());
                        SPUtil spUtil = new SPUtil(SalesApplication.getContext());
                        String imageUrl = spUtil.getString("user_Image", null);
                        GlideCircleHelper.setCircle(SalesApplication.getContext(), imageUrl, myinfoIvAvatar);
                        String userName = spUtil.getString("user_name", null);
                        username.setText(userName);
                    }

                    @Override
                    public void onNext(ShowMainResponse showMainResponse) {
                        if (showMainResponse != null) {
                            if (showMainResponse.getData() != null) {
                                ShowMainResponse.DataBean data = showMainResponse.getData();
                                List<ShowMainResponse.DataBean.StaffDistributionPositionDtoListBean> list
                                        = data.getStaffDistributionPositionDtoList();
                                // Type 1 shows the QR code row and the position list, and type 2
                                // hides both. Any other type leaves them as they were: hidden from
                                // onInitViews unless an earlier response showed them.
                                switch (data.getType()) {
                                    case 1:
                                        myinfoLayoutMyqrcode1.setVisibility(View.VISIBLE);
                                        swipeTarget.setVisibility(View.VISIBLE);
                                        // A new layout manager and adapter are set on each type-1
                                        // response, so the list is rebuilt from the latest data
                                        // rather than updated.
                                        swipeTarget.setLayoutManager(new LinearLayoutManager(SalesApplication.getContext()));
                                        SalesBuilding salesBuilding = new SalesBuilding(R.layout.item_sales_building, list);
                                        swipeTarget.setAdapter(salesBuilding);
                                        break;
                                    case 2:
                                        myinfoLayoutMyqrcode1.setVisibility(View.GONE);
                                        swipeTarget.setVisibility(View.GONE);
                                        break;
                                }
                                // Avatar and name are filled for every response that carries data,
                                // whatever its type.
                                GlideCircleHelper.setCircle(SalesApplication.getContext(), data.getPhoto(), myinfoIvAvatar);
                                username.setText(data.getName());
                            } else {
                                // A response without data counts as a session timeout only for
                                // code 401; other codes pass silently.
                                if (showMainResponse.getCode() == 401) {
                                    Toast.makeText(getActivity(), R.string.login_timeout, Toast.LENGTH_SHORT).show();
                                    AccountHelper.logout();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mCertificationHelper = new CertificationHelper(this);
        // Both start hidden until a type-1 response shows them.
        myinfoLayoutMyqrcode1.setVisibility(View.GONE);
        swipeTarget.setVisibility(View.GONE);
        initClick();
    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        // Pull-to-refresh calls onRefresh, which re-requests only the profile; the certification
        // text is refreshed only on resume or click.
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public BDLayout getContainerLayout(@NonNull Bundle bundle,
                                         @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.fragment_mine);
    }

    @Override
    public void onRefresh() {
        requestNet();
    }

    /**
     * The password and avatar rows open activities. The certification row hands both status views
     * to CertificationHelper so it can update them.
     */
    private void initClick() {
        changePwdLay.setOnClickListener(view ->
                startActivity(new Intent(SalesApplication.getContext(), ModifyPasswordActivity.class)));
        authencationLay.setOnClickListener(view ->
                mCertificationHelper.certification(tvStatusAuthentication, tvRefusalReason));
        myinfoLayoutAvatar.setOnClickListener(view -> startActivity(new Intent(SalesApplication.getContext(), PersonalActivity.class)));
    }

    /**
     * Binds each staff position to one row. Which lines show depends on whether the developer name
     * is empty.
     */
    class SalesBuilding extends BaseQuickAdapter<ShowMainResponse.DataBean.StaffDistributionPositionDtoListBean, BaseViewHolder> {

        SalesBuilding(@LayoutRes int layoutResId,
                      @Nullable List<ShowMainResponse.DataBean.StaffDistributionPositionDtoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowMainResponse.DataBean.StaffDistributionPositionDtoListBean item) {
            // When the developer name converts to an empty string, the company and channel lines
            // are hidden and only the distribution label is shown and filled.
            if (("").equals(Utils.convertNetData(item.getDeveloperName()))) {
                TextView belong_companyTv = helper.itemView.findViewById(R.id.belong_company_tv);
                belong_companyTv.setVisibility(View.GONE);
                TextView channel_name_tv = helper.itemView.findViewById(R.id.channel_name_tv);
                channel_name_tv.setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.sale_business).setVisibility(View.VISIBLE);
                helper.setText(R.id.sale_business, SalesApplication.getContext().getString(R.string.distribution_business,
                        Utils.convertNetData(item.getAlias())));
            } else {
                // Otherwise the distribution label is hidden and the developer and channel lines
                // are shown and filled.
                TextView saleBusiness = helper.itemView.findViewById(R.id.sale_business);
                saleBusiness.setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.belong_company_tv).setVisibility(View.VISIBLE);
                helper.itemView.findViewById(R.id.channel_name_tv).setVisibility(View.VISIBLE);
                helper.setText(R.id.belong_company_tv, SalesApplication.getContext().getString(
                        R.string.belong_company, Utils.convertNetData(item.getDeveloperName())));
                helper.setText(R.id.channel_name_tv, SalesApplication.getContext().getString(R.string.channel_name,
                        Utils.convertNetData(item.getChannelGroupName())));
            }
            // These three lines are filled in both branches, so every row shows the post name,
            // building and staff number.
            helper.setText(R.id.salesman, Utils.convertNetData(item.getPostName()));
            helper.setText(R.id.sale_building_name, SalesApplication.getContext().getString(R.string.service_building,
                    Utils.convertNetData(item.getBuildingName())));
            helper.setText(R.id.saler_id_tv, SalesApplication.getContext().getString(R.string.child_saler_id,
                    Utils.convertNetData(item.getNumberStaff())));
        }
    }
}
