/*
 * Shows a paged customer list filtered by estate, rating and search text, in a chosen sort order.
 * All filters live in one CustomParams object. Each filter change writes into it and calls
 * onRefresh, which resets paging and goes through requestCustoms, and the fragment itself observes
 * every page response. The estate list is fetched once at start, and picking an estate stores its
 * building id in the params. Tapping a customer opens either a feedback dialog or the customer's
 * details, depending on its isLook flag.
 */
package com.nortevio.acontrolforsales.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.adapter.CustomAdapter;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.compat.ToastCompat;
import com.nortevio.acontrolforsales.dialog.CustomFeedbackDialog;
import com.nortevio.acontrolforsales.entity.Custom;
import com.nortevio.acontrolforsales.entity.CustomParams;
import com.nortevio.acontrolforsales.entity.Estate;
import com.nortevio.acontrolforsales.enums.CustomType;
import com.nortevio.acontrolforsales.helper.CustomHelper;
import com.nortevio.acontrolforsales.helper.EstateHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.widget.ListPopupWindow;
import com.nortevio.acontrolforsales.widget.LoadPromptView;
import com.baidaojuhe.library.baidaolibrary.dialog.SimpleChooseListDialog;
import com.baidaojuhe.library.baidaolibrary.httprequest.entity.PageResponse;
import me.box.retrofit.exception.HttpException;
import com.baidaojuhe.library.baidaolibrary.impl.IContext;
import com.baidaojuhe.library.baidaolibrary.impl.OnItemClickListener;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;
import com.baidaojuhe.library.baidaolibrary.widget.ItemButton;
import com.baidaojuhe.library.baidaolibrary.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.box.app.library.adapter.IArrayAdapter;
import net.box.app.library.helper.IAppHelper;
import net.box.app.library.util.IAppUtils;
import net.box.app.library.widget.ISwipeRecyclerView;

import rx.Observer;
import rx.Subscriber;

/**
 * 客户Fragment
 */
public class CustomFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ISwipeRecyclerView.OnLoadMoreListener,
        SimpleChooseListDialog.OnItemClickListener, Observer<PageResponse<Custom>>, SearchView.OnQueryTextListener, ListPopupWindow.OnItemClickListener, OnItemClickListener {
    /**
     * Shared filter and paging state for every request; requestCustoms sends nothing while its
     * isValid check fails.
     */
    private final CustomParams mCustomParams = new CustomParams();
    @Nullable
    private Subscriber<?> mSubscriber;
    @Nullable
    private List<Estate> mEstates;
    private CustomAdapter mCustomAdapter;
    private SimpleChooseListDialog mEstateDialog;
    private CustomFeedbackDialog mCustomFeedbackDialog;
    private ListPopupWindow mValidPopupWindow;
    private ListPopupWindow mSortPopupWindow;
    @BindView(R.id.status_bar)
    View mStatusbar;
    @BindView(R.id.ib_estate)
    ItemButton mIbEstate;
    @BindView(R.id.tv_valid)
    TextView mTvValid;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.searchview)
    SearchView mSearchView;
    @BindView(R.id.refresh_custom)
    SwipeRefreshLayout mRefreshCustom;
    @BindView(R.id.load_prompt_view)
    LoadPromptView mLoadPromptView;
    @BindView(R.id.rv_custom)
    SwipeRecyclerView mRvCustom;

    @Override
    public void onInitViews(@NonNull Bundle bundle,
                            @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Returns before building anything when no activity is attached.
        if (activity == null) return;

        ViewGroup.LayoutParams layoutParams = mStatusbar.getLayoutParams();
        // The status bar placeholder is sized to the real status bar height, so the content starts
        // below it.
        layoutParams.height = IAppUtils.getStatusBarHeight(activity);
        mStatusbar.setLayoutParams(layoutParams);
        mEstateDialog = new SimpleChooseListDialog(activity);
        mCustomFeedbackDialog = new CustomFeedbackDialog(this);
        mValidPopupWindow = new ListPopupWindow(activity);
        mSortPopupWindow = new ListPopupWindow(activity);
        mCustomAdapter = new CustomAdapter();
        // Search stays expanded and has no submit button, so every keystroke goes through
        // onQueryTextChange.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(false);
        mSearchView.setQueryHint(getString(R.string.hint_search_custom));
    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle,
                            @Nullable Bundle savedInstanceState) {
        mRvCustom.setAdapter(mCustomAdapter);
        mEstateDialog.setOnItemClickListener(this);
        mEstateDialog.setTitle(R.string.label_switch_estate);
        mCustomFeedbackDialog.setTitle(R.string.label_custom_feedback);
        // 客户状态
        List<String> statusList = new ArrayList<>(Stream.of(CustomType.values()).map(customType -> customType.name).collect(Collectors.toList()));
        // Position 0 is "all", which shifts every rating down by one: position 1 is NOT_RATED,
        // matching the position - 1 mapping in onItemClick.
        statusList.add(0, getString(R.string.label_all));
        mValidPopupWindow.set(statusList);
        mSortPopupWindow.set(R.array.array_sorts);
        mValidPopupWindow.setOnItemClickListener(this);
        mSortPopupWindow.setOnItemClickListener(this);
        mValidPopupWindow.select(0);
        mSortPopupWindow.select(0);
        // The estate label starts with an empty name until an estate is chosen.
        mIbEstate.setPromptText(IAppHelper.getString(R.string.label_current_estate_, ""));
        // 楼盘
        HttpMethods.getEstates(this, estates -> {
            // A null or empty result leaves mEstates null, so tapping the estate button then shows
            // the no-estate prompt.
            if (estates == null || estates.isEmpty()) return;
            mEstates = estates;
            mEstateDialog.addAll(Stream.of(estates).map(Estate::getBuildingName).collect(Collectors.toList()));
            mEstateDialog.select(0);
        });
    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle,
                                @Nullable Bundle savedInstanceState) {
        mRefreshCustom.setOnRefreshListener(this);
        mRvCustom.setOnLoadMoreListener(this);
        mCustomAdapter.setOnItemClickListener(this);
    }

    @Override
    public BDLayout getContainerLayout(@NonNull Bundle bundle,
                                         @Nullable Bundle savedInstanceState) {
        return Layout.create(R.layout.fragment_custom);
    }

    @Override
    public void onRefreshUI() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging and lets the list load more again before page 0 is requested.
        mRvCustom.setComplete(false);
        mRvCustom.setCurrentPage(0);
        onLoadMore(0);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Loading more reuses the current filters and changes only the page number.
        requestCustoms(this, currentPage);
    }

    @OnClick({R.id.ib_estate, R.id.layout_valid, R.id.layout_sort})
    public void onViewClicked(View view) {
        // The popups drop below the clicked item's parent, offset by one divider height.
        int dpSpace = IAppHelper.getDimensionPixelSize(R.dimen.sizeDividerNormal);
        switch (view.getId()) {
            case R.id.ib_estate:
                // With no estates loaded the dialog would be empty, so a prompt is shown instead.
                if (mEstates == null || mEstates.isEmpty()) {
                    ToastCompat.showText(R.string.prompt_none_estate);
                    return;
                }
                mEstateDialog.show();
                break;
            case R.id.layout_valid:
                mValidPopupWindow.showAsDropDown((View) view.getParent(), 0, dpSpace);
                break;
            case R.id.layout_sort:
                mSortPopupWindow.showAsDropDown((View) view.getParent(), 0, dpSpace);
                break;
        }
    }

    @Override
    public void onItemClick(SimpleChooseListDialog dialog, String estate, int position) {
        mIbEstate.setPromptText(IAppHelper.getString(R.string.label_current_estate_, estate));
        if (mEstates != null) {
            // Dialog positions line up with mEstates, because its entries were built from the same
            // list in the same order.
            Estate selectEstate = mEstates.get(position);
            EstateHelper.setSelectedEstateId(selectEstate.getBuildingId());
            EstateHelper.setSelectedEstate(selectEstate);
            mCustomParams.setBuildingId(EstateHelper.getSelectedEstateId());
        }
        // Any estate choice reloads from page 0.
        onRefresh();
    }

    @Override
    public void onItemClick(ListPopupWindow listPopupWindow, String listItem, int position) {
        if (listPopupWindow == mValidPopupWindow) {
            // Position 0 ("all") gives -1, and position 2 gives 1, which is the code of C.
            mCustomParams.setCustomerStatus(position - 1);
            mTvValid.setText(listItem);
        } else if (listPopupWindow == mSortPopupWindow) {
            // Sort codes start at 1: the first entry sends 1, the second sends 2.
            mCustomParams.setTimeSort(position + 1);
            mTvSort.setText(listItem);
        }
        onRefresh();
    }

    @Override
    public void onItemClick(IArrayAdapter<?, ?> adapter, View view, int position, long itemId) {
        // Items are the Custom objects set by onNext, so the cast holds.
        Custom custom = (Custom) adapter.getItem(position);
        int id = custom.getId();
        int customerId = custom.getCustomerId();
        String customerAvatar = custom.getPhoto();
        String customerName = custom.getCustomerName();
        // A customer not yet looked at gets the feedback dialog for its id. Otherwise its details
        // open with the id, customer id, photo and name.
        if (!custom.isLook()) {
            mCustomFeedbackDialog.setCustomInfo(id);
            mCustomFeedbackDialog.show();
        } else {
            CustomHelper.viewCustomDetail(this, id, customerId, customerAvatar, customerName, null);
        }
    }

    @Override
    public void onCompleted() {
        mRefreshCustom.setEnabled(true);
        mRefreshCustom.setRefreshing(false);
        mRvCustom.setComplete(true);
    }

    @Override
    public void onError(Throwable e) {
        onCompleted();
        boolean isFirstPage = mRvCustom.isFirstPage();
        // Only on the first page does a no-data error empty the list, so customers from the
        // previous filter do not linger; on later pages the rows already loaded stay.
        if (HttpException.isNotData(e) && isFirstPage) {
            mCustomAdapter.clear();
        }
        mLoadPromptView.setError(e, isFirstPage);
        mRvCustom.setResultSize(-1);
    }

    @Override
    public void onNext(PageResponse<Custom> response) {
        List<Custom> customs = response.getObjects();
        // A first page replaces the list and later pages append, so a refresh never mixes in old
        // rows.
        if (response.isFirstPage()) {
            mCustomAdapter.set(customs);
        } else {
            mCustomAdapter.addAll(customs);
        }
        // The list keeps the size and page number that the server reports.
        mRvCustom.setResultSize(response.getSize());
        mRvCustom.setCurrentPage(response.getPageNum());
        mLoadPromptView.setSuccess();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since queries already run on
        // every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change, including clearing the field, restarts from page 0. It passes a null
        // IContext, while refresh and load-more pass this fragment.
        mRvCustom.setCurrentPage(0);
        requestCustoms(null, 0);
        return true;
    }

    /**
     * 请求客户列表
     *
     * @param iContext iContext
     * @param pageNum  页码
     */
    private void requestCustoms(IContext iContext, int pageNum) {
        if (!mCustomParams.isValid()) return;
        // Pull-to-refresh stays disabled while the request runs, until onCompleted re-enables it.
        mRefreshCustom.setEnabled(false);
        mCustomParams.setPageNum(pageNum);
        // The page and search text are written into the shared params just before sending, so each
        // request carries the current query.
        mCustomParams.setQueryInfo(mSearchView.getQuery());
        // The previous request is cancelled, and the new one is also added to the fragment's
        // composite subscription.
        if (mSubscriber != null) mSubscriber.unsubscribe();
        getCompositeSubscription().add(mSubscriber = HttpMethods.getCustoms(iContext, mCustomParams, this));
    }
}
