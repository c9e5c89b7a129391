/*
 * Shows one row per device with its name, today's data item, a result, an image and a menu icon.
 * The row index is recorded in the holder. A new DataMenuClickListener carrying the adapter and
 * position is attached to the menu on every bind, so clicks follow the row's current data. Each
 * row reads the device entry's nested device data, so every entry needs a non-null getDeviceData.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.NewDeviceDataList;
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

public class MainDataAdapter extends BaseAdapter {
    Activity activity;
    List<NewDeviceDataList> deviceDataList;

    public MainDataAdapter(Activity activity,
            List<NewDeviceDataList> deviceDataList) {
        super();
        this.activity = activity;
        this.deviceDataList = deviceDataList;
    }

    @Override
    public int getCount() {
        // The device list must be non-null, since there is no empty fallback here.
        return deviceDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DeviceDataHolder holder;
        if (convertView == null) {
            convertView = View
                    .inflate(activity, R.layout.device_datalist_item, null);
            holder = new DeviceDataHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(2131100178);
            holder.deviceName = (TextView) convertView
                    .findViewById(R.id.tv_device_name);
            holder.dataItem = (TextView) convertView
                    .findViewById(R.id.tv_data_func);
            holder.extraOne = (TextView) convertView
                    .findViewById(R.id.tv_data_one);
            holder.extraTwo = (TextView) convertView
                    .findViewById(R.id.tv_data_two);
            holder.result = (TextView) convertView
                    .findViewById(R.id.tv_data_result);
            holder.container = (LinearLayout) convertView
                    .findViewById(R.id.ll_device_data_container);
            convertView.setTag(holder);
            holder.menu = (ImageView) convertView.findViewById(R.id.iv_data_menu);
            convertView.setTag(holder);
        } else {
            holder = (DeviceDataHolder) convertView.getTag();
        }
        // Updated on every bind, since a recycled holder may have been created for another
        // position.
        holder.position = position;
        
        holder.deviceName.setText(deviceDataList.get(position).getDeviceName());
        String dataItem = deviceDataList.get(position).getDeviceData().getDataItem();
        // An empty or null data item shows a fixed placeholder message instead of blank text.
        if (TextUtils.isEmpty(dataItem)) {
            holder.dataItem.setText("今天还未记录数据");
        } else {
            holder.dataItem.setText(dataItem);
        }
        holder.result.setText(deviceDataList.get(position).getDeviceData().getResult());
        // The device image URL and a default drawable are handed to the loader for the icon view.
        ImageLoaderUtils.getInstance(activity).displayImage(holder.icon, deviceDataList.get(position).getDeviceImg(), R.drawable.no_pic_upload_75);
        holder.menu.setOnClickListener(new DataMenuClickListener(this, position));
        return convertView;
    }
    
    public interface OnclickUtil {
    }
    
    
}
