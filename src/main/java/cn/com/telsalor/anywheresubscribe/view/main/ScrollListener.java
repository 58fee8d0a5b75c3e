package cn.com.telsalor.anywheresubscribe.view.main;

import android.widget.AbsListView;

import cn.com.telsalor.anywheresubscribe.R;

class ScrollListener implements AbsListView.OnScrollListener {
    public void onScroll(AbsListView list, int first, int count,
                         int total) {
       // True when the last row is visible, e.g. first 10 plus count 5 equals total 15.
       host.atBottom = first + count == total;
    }

    public void onScrollStateChanged(AbsListView list, int state) {
        // A page loads only after scrolling stops at the bottom with no request
        // pending. A non-zero finishFlag shows the last-page toast instead.
        if (host.atBottom && state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && host.loaded) {
            if (host.finishFlag == 0) {
                host.loadData( false);
            } else {
                ((MainFragmentActivity) host.getActivity()).showToast(host.getResources().getString(R.string.last));
            }
        }
    }

    final ActionListFragment host;

    ScrollListener(ActionListFragment fragment) {
        host = fragment;
    }
}
