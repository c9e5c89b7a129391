/*
 * Fills item_praise rows from a list of Praise records through CommonViewHolder. It copies doctor,
 * hospital, price, evaluation, order and time fields into text views. A pay label is shown only
 * when the record's accept status parses to 4. The adapter keeps a reference to the caller's list
 * rather than a copy.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Praise;

import java.util.List;

/**
 * 好评单适配器
 */
public class PraiseAdapter extends BaseAdapter {
    private Context context;
    private List<Praise> praises;

    public PraiseAdapter(Context context, List<Praise> praises) {
        this.context = context;
        this.praises = praises;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return praises != null ? praises.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null and 0 for every position, so callers must read records from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(parent, convertView, R.layout.item_praise, position);


        Praise item = praises.get(position);

        holder.setText(R.id.doctor_name, item.getDoctorname());
        holder.setText(R.id.tv_pay_type, item.getAccept_desc());
        holder.setText(R.id.doctor_type, item.getHospital());
        holder.setText(R.id.tv_price, item.getPrice());
        holder.setText(R.id.tv_project_name, item.getRisk_evaluation());
        holder.setText(R.id.tv_count, item.getOrdernum());
        holder.setText(R.id.tv_order_num, item.getOrderno());
        holder.setText(R.id.tv_time, item.getUpdate_time());
        TextView isPay = (TextView) holder.findView(R.id.tv_pay);

        // getIs_accept must hold an integer string. For example, "4" shows the label, "1" hides
        // it, and a non-numeric or null value throws.
        switch (Integer.parseInt(item.getIs_accept())) {
            case 4:
                isPay.setVisibility(View.VISIBLE);
                break;
            default:
                isPay.setVisibility(View.GONE);
                break;
        }

        return holder.getItemView();
    }

}//end of class
