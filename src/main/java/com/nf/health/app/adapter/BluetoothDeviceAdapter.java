/*
 * Backs a list of single-line rows that show either nearby Bluetooth devices or stored SQLite_Vo
 * entries, depending on which constructor built the adapter. Only one of devices and items is set.
 * getCount and getView both check devices first and fall back to items, so the source stays fixed
 * for the adapter's lifetime. Each row's TextView is kept in a DeviceViewHolder stored as the row
 * view's tag, so recycled rows skip the lookup.
 */
package com.nf.health.app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.SQLite_Vo;
import com.nf.health.app.util.DatabaseHelper;

import java.util.List;

public class BluetoothDeviceAdapter extends BaseAdapter {
    Context context;
    List<BluetoothDevice> devices;
    DatabaseHelper helper;
    Button secondButton;
    Button firstButton;
    List<SQLite_Vo> items;

    class DeviceViewHolder {
        TextView nameView;
    }

    /**
     * This overload stores only items (search history), so devices stays null and the rows show the
     * items' names.
     */
    public BluetoothDeviceAdapter(Context context, List<SQLite_Vo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The int argument is never read. Without it, both constructors would erase to (Context, List)
     * and could not coexist.
     */
    public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> devices, int i) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // When devices is set, its size wins. When neither list is set, the count is 0.
        return devices != null ? devices.size() : items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder dvh = new DeviceViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.show_item, null);
            dvh.nameView = (TextView) convertView.findViewById(R.id.show_name);
            convertView.setTag(dvh);
        } else {
            dvh = (DeviceViewHolder) convertView.getTag();
        }
        dvh.nameView.setText(devices != null ? devices.get(position).getName() : items.get(position).getName());
        return convertView;
    }

}
