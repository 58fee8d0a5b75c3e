/*
 * Holds one label view together with its owning ItemAdapter.
 */
package cn.com.telsalor.anywheresubscribe.adapter;

import android.widget.TextView;

class TextViewHolder {
    final ItemAdapter owner;

    TextViewHolder(ItemAdapter owner) {
        this.owner = owner;
    }

    TextView label;
}
