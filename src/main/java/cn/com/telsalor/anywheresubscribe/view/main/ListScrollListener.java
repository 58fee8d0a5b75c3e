/*
 * Drives paging of the shop list. onScroll records whether the last row is on screen. When
 * scrolling settles there, the next page is requested, or a last-page toast is shown if the server
 * reported the list finished.
 */
package cn.com.telsalor.anywheresubscribe.view.main;

import android.widget.AbsListView;

import cn.com.telsalor.anywheresubscribe.R;

//门店列表滚动监听
class ListScrollListener implements AbsListView.OnScrollListener{

    final ShopListFragment fragment;

    ListScrollListener(ShopListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // canLoadMore is false while a request is in flight, so repeated idle events can't send
        // duplicate page requests.
        if (fragment.atBottom && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)&& fragment.canLoadMore){
            if(fragment.finished == 0) {
                fragment.loadShops(false);
            }else {
                ((MainFragmentActivity)fragment.getActivity()).showToast(fragment.getResources().getString(R.string.last));
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible row 10, with 5 rows visible and 15 in total, gives 10+5==15, so
        // atBottom is true.
        fragment.atBottom = firstVisibleItem+visibleItemCount==totalItemCount;
    }
}
