/*
 * Shows exchange records as list rows. createView inflates the row with a fresh holder, and
 * bindView reads that holder back from the view's tag. bindView then fills the title, tip and
 * status, and picks between a failure line with an icon and a plain time line.
 */
package com.lordenor.wxrd.list.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import cn.callerio.school.App;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.bean.ExchangeRecords;

import java.util.ArrayList;

public class ExchangeRecordsAdapter extends MyBaseAdapter<ExchangeRecords> {
    public ExchangeRecordsAdapter(Activity activity, ArrayList<ExchangeRecords> dataList) {
        super(activity, dataList);
    }

    @Override
    public View createView(int type, final int position, View convertView, final ViewGroup parent) {
        return createItemView(parent, R.layout.item_exchange_records, new ViewHolder());
    }

    @Override
    public void bindView(int type, final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        ExchangeRecords exchangeRecords = getItem(position);
        // A null record leaves the recycled row showing whatever it held before.
        if (exchangeRecords == null) return;
        // A null or empty title, tip or status shows as an empty string.
        holder.title.setText(!TextUtils.isEmpty(exchangeRecords.getTitle()) ? exchangeRecords.getTitle() : "");
        holder.tipName.setText(!TextUtils.isEmpty(exchangeRecords.getTip()) ? exchangeRecords.getTip() : "");
        holder.status.setText(!TextUtils.isEmpty(exchangeRecords.getStatus()) ? exchangeRecords.getStatus() : "");
        // Only the exact string "1" counts as a failure. Any other value, including null, takes
        // the normal branch.
        if (!TextUtils.isEmpty(exchangeRecords.getIs_error()) && "1".equals(exchangeRecords.getIs_error())) {//失败
            String msg = !TextUtils.isEmpty(exchangeRecords.getMsg()) ? exchangeRecords.getMsg() : "";
            holder.tipOrTime.setText(App.getAppString(R.string.exchange_fail_reason, msg));
            holder.tipOrTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.doubt_icon, 0, 0, 0);
            holder.tipOrTime.setCompoundDrawablePadding((int) App.getAppDimension(R.dimen.exchange_records_drawablePadding));
        } else {//正常
            // Rows are recycled, so the icon set by the failure branch must be cleared here, or a
            // normal row could keep it.
            holder.tipOrTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.tipOrTime.setText(!TextUtils.isEmpty(items.get(position).getTime()) ? exchangeRecords.getTime() : "");
        }
    }

    static class ViewHolder {
        @ID(id = cn.callerio.school.R.id.tv_title)
        TextView title;
        @ID(id = R.id.tv_tip_name)
        TextView tipName;
        @ID(id = R.id.tv_status)
        TextView status;
        @ID(id = R.id.tv_tip_or_time)
        TextView tipOrTime;
    }
}
