package com.nf.health.app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Generic row holder. It caches child views by id so findViewById runs once per id for each
 * inflated row.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public class CommonViewHolder {
	private SparseArray<View> views;
	private View itemView;
	private int position;

	/**
	 * 构造器的访问修饰符为private
	 * 
	 * @param parent
	 * @param layoutId
	 */
	private CommonViewHolder(ViewGroup parent, int layoutId, int position) {
		this.position = position;
		// Passing the parent with attach set to false applies the parent's layout params without
		// adding the row to it.
		itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId,
				parent, false);
		views = new SparseArray<View>();
		// Stored on the row so that get can recover this holder when the row is recycled.
		itemView.setTag(this);
	}

	/**
	 * 静态方法 获得一个ViewHolder
	 * 
	 * @param parent
	 * @param convertView
	 * @param layoutId
	 * @return
	 */
	public static CommonViewHolder get(ViewGroup parent, View convertView,
			int layoutId, int position) {
		// A new holder is built only for a fresh row. A recycled row keeps the holder it was
		// created with and takes the new position.
		if (convertView == null) {
			return new CommonViewHolder(parent, layoutId, position);
		}
		CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
		holder.position = position;
		return holder;
	}

	/**
	 * 根据Id，获取一个控件View
	 * <p>
	 * 返回值View，可以是TextView,ImageView,LinearLayout,RelativeLayout
	 * 
	 * @param id
	 * @return
	 */
	public <T extends View> T findView(int id) {
		View view = views.get(id);
		// The first lookup stores the result, even a null one, and later calls answer from the
		// cache.
		if (view == null) {
			view = itemView.findViewById(id);
			views.put(id, view);
		}
		// Unchecked cast: the caller's target type must match the real view class, or a
		// ClassCastException follows at the call site.
		return (T) view;
	}

	/**
	 * 获取 item view
	 * 
	 * @return
	 */
	public View getItemView() {
		return itemView;
	}

	/**
	 * 设置文字
	 * 
	 * @param id
	 * @param text
	 * @return
	 */
	public CommonViewHolder setText(int id, String text) {
		TextView textView = findView(id);
		textView.setText(text);
		return this;
	}

	/**
	 * 设置图片
	 * 
	 * @param id
	 * @param resId
	 * @return
	 */
	public CommonViewHolder setImageResource(int id, int resId) {
		ImageView imageView = findView(id);
		imageView.setImageResource(resId);
		return this;
	}

	/**
	 * 设置图片
	 * 
	 * @param id
	 * @param bitmap
	 * @return
	 */
	public CommonViewHolder setImageBitmap(int id, Bitmap bitmap) {
		ImageView imageView = findView(id);
		imageView.setImageBitmap(bitmap);
		return this;
	}

	/**
	 * 设置背景
	 * 
	 * @param id
	 * @param drawable
	 * @return
	 */
	@SuppressLint("NewApi")
	public CommonViewHolder setBackground(int id, Drawable drawable) {
		TextView textView = findView(id);
		textView.setBackground(drawable);
		return this;
	}

	/**
	 * 获取当前position
	 * 
	 * @return
	 */
	public int getPosition() {
		return position;
	}
}
