/*
 * Reads display sizes through WindowManager and DisplayMetrics, takes screenshots from an
 * Activity's decor view drawing cache, and resizes a ListView so that every row shows without
 * scrolling. Both capture methods crop the cached bitmap to getScreenWidth and getScreenHeight and
 * destroy the cache afterwards. Each size method queries the default display on every call.
 */
package com.nf.health.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ScreenUtil {

    /**
     * 取得屏幕长宽。
     *
     * @return 第一个元素为屏幕宽，第二个元素为屏幕高。
     */
    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    /**
     * 取得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    /**
     * 取得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    /**
     * 通过反射读取系统状态栏高度，失败时返回 -1。
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field's value is the resource id of the dimension; getDimensionPixelSize then
            // turns that id into a pixel size for this device.
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取屏幕截图（将屏幕以位图形式输出，包含状态栏和标题栏）。
     *
     * @param activity 构造此截图的activity。
     * @return 屏幕截图的位图。
     */
    public static Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Enabling and building the cache makes getDrawingCache return a bitmap of the whole decor
        // view, status bar included, which createBitmap then crops from the top-left corner.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(
                view.getDrawingCache(),                     // 图片
                0, 0,                                       // 起点坐标
                ScreenUtil.getScreenWidth(activity),        // 宽度
                ScreenUtil.getScreenHeight(activity));      // 高度

        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 获取窗口内容截图（将屏幕以位图形式输出，不包含状态栏）。
     *
     * @param activity 构造此截图的activity。
     * @return 窗口内容截图的位图。
     */
    public static Bitmap captureWindowContent(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        Rect rect = new Rect();
        activity.getWindow()
                .getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        // The top edge of the visible frame is taken as the status bar height. Example: a
        // 1080x1920 screen with top 72 crops rows 72 to 1919, giving a 1080x1848 bitmap.
        int statusBarHeight = rect.top;
        Bitmap bmp =
                Bitmap.createBitmap(
                        bitmap, // 图片.
                        0,   // 起点 x 坐标.
                        statusBarHeight,  // 起点 y 坐标.
                        getScreenWidth(activity), // 宽度.
                        getScreenHeight(activity) - statusBarHeight); // 高度.

        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * 设置ListView高度。
     *
     * @param lv 需要设置的listview。
     */
    public static void setListViewHeight(ListView lv) {
        ListAdapter listAdapter = lv.getAdapter();
        // Without an adapter the layout is left unchanged.
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row view is built fresh with no convertView, so every item is inflated once
            // just for measuring.
            View listItem = listAdapter.getView(i, null, lv);
            // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, so each row reports its
            // own height with no limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // Example: three rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304 px, dividers
        // counted only between rows.
        params.height = totalHeight + lv.getDividerHeight()
                * (listAdapter.getCount() - 1);
        lv.setLayoutParams(params);
    }

}
