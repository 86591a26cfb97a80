// Stand-in for net.box.app.library (no registry serves it): a list that loads its next page at the end.
package net.box.app.library.widget;

public interface ISwipeRecyclerView {

    interface OnLoadMoreListener {

        void onLoadMore(int currentPage);
    }
}
