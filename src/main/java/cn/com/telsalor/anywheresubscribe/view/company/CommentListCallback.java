/*
 * Handles one page of comments for CommentListActivity. When refresh is set, the failure, -1, 0
 * and parse-error paths each end the refresh animation, and success also empties the list before
 * appending. The loading field gates the scroll listener: it is set back to true on failure, on
 * code -1, on a parse error and after a non-empty page. total comes from the server's finish
 * field, and page advances only when items were added.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import cn.com.telsalor.anywheresubscribe.R;
import cn.com.telsalor.anywheresubscribe.modu.CommentInfo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListCallback extends RequestCallBack<String> {

    final CommentListActivity activity;

    final boolean refresh;

    CommentListCallback(CommentListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Setting loading back to true lets the next stop at the list bottom try the request
        // again.
        activity.loading = true;
        if (refresh) activity.refreshableView.refresh();
        activity.dismissLoading();
        activity.showToast(activity.getResources().getString(R.string.network_errors));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.logMessage(responseInfo.result);
        try {
            JSONObject obj = new JSONObject(responseInfo.result);
            switch (obj.getInt("code")) {
                case -1:
                    activity.loading = true;
                    if (refresh) activity.refreshableView.refresh();
                    activity.showResult(activity.getResources().getString(R.string.get_data_fail), false);
                    break;
                case 0:
                    activity.dismissLoading();
                    if (refresh) {
                        activity.refreshableView.refresh();
                        activity.comments.clear();
                        activity.adapter.notifyDataSetChanged();
                    }
                    // The scroll listener asks for more pages only while this value is 0, so any
                    // non-zero finish ends paging.
                    activity.total = obj.getInt("finish");
                    JSONArray lstArray = obj.getJSONArray("list");
                    // An empty page leaves loading untouched.
                    if (lstArray.length() > 0) {
                        for(int i=0;i<lstArray.length();i++){
                            JSONObject itemObj = lstArray.getJSONObject(i);
                            activity.comments.add(new CommentInfo(itemObj.getString("id"),
                                    itemObj.getString("shop_id"), itemObj.getString("content"),
                                    itemObj.getString("insert_dt")));
                        }
                        // page advances by one for each non-empty page, whatever its item count.
                        activity.page++;

                        activity.adapter.notifyDataSetChanged();
                        activity.loading = true;
                    }
                    break;
            }
        } catch (JSONException e) {
            // A parse error shows no message. It only sets loading back to true and closes the
            // refresh and loading indicators.
            e.printStackTrace();
            activity.loading = true;
            if (refresh) activity.refreshableView.refresh();
            activity.dismissLoading();
        }
    }
}
