// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a RecyclerView that asks for the next page at its end.
package com.baidaojuhe.library.baidaolibrary.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import net.box.app.library.widget.ISwipeRecyclerView;

/**
 * Paging: the current page is the page last asked for or shown (0 or 1 is the first page);
 * complete is false while a page loads and true once it has (the owner sets it); the result size
 * is the number of items of the last page, -1 after a failure. When the last row shows, no page
 * is loading and the last page was full (PAGE_SIZE items), the next page is asked for.
 */
public class SwipeRecyclerView extends RecyclerView implements ISwipeRecyclerView {
    private static final int FIRST_PAGE = 1;
    /** Items in a full page: the page size the app asks for. A shorter page is the last one. */
    private static final int PAGE_SIZE = 20;
    private ISwipeRecyclerView.OnLoadMoreListener mOnLoadMoreListener;
    private boolean mComplete;
    private int mCurrentPage;
    private int mResultSize;

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Also called with (0, 0) after a layout that changes the rows shown.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isLastItemShown() && mComplete && mResultSize >= PAGE_SIZE && mOnLoadMoreListener != null) {
                    mComplete = false;
                    mCurrentPage++;
                    final int page = mCurrentPage;
                    post(() -> mOnLoadMoreListener.onLoadMore(page));
                }
            }
        });
    }

    private boolean isLastItemShown() {
        Adapter<?> adapter = getAdapter();
        int childCount = getChildCount();
        if (adapter == null || adapter.getItemCount() == 0 || childCount == 0) return false;
        View lastChild = getChildAt(childCount - 1);
        return getChildAdapterPosition(lastChild) == adapter.getItemCount() - 1;
    }

    public void setOnLoadMoreListener(ISwipeRecyclerView.OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setComplete(boolean complete) {
        mComplete = complete;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public boolean isFirstPage() {
        return mCurrentPage <= FIRST_PAGE;
    }

    public void setResultSize(int resultSize) {
        mResultSize = resultSize;
    }
}
