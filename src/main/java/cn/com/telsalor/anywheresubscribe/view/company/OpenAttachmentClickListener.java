/*
 * Opens one ShowPicActivity entry's attachment in an outside app. The position given at
 * construction picks the listTen entry, and that entry's getDate value is appended to the
 * attachment base path.
 */
package cn.com.telsalor.anywheresubscribe.view.company;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.telsalor.anywheresubscribe.base.BaseApplication;

class OpenAttachmentClickListener implements OnClickListener {

    final ShowPicActivity activity;
    /**
     * Fixed when the listener is created, so listTen must still have an entry at this index when
     * the tap arrives.
     */
    final int position;

    OpenAttachmentClickListener(ShowPicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = BaseApplication.getInstance().getListTen().get(position).getDate();
        String path = "http://203.0.113.22/www/data/attachment/image/"+url;
        Uri content_url = Uri.parse(path);
        // The data is typed as video, so the system offers a video player. If no installed app
        // handles it, startActivity throws ActivityNotFoundException, and nothing here catches it.
        intent.setDataAndType(content_url, "video/*");
        activity.startActivity(intent);
    }

}
