/*
 * Loads network images into an ImageView. A cache hit is shown at once. Otherwise the placeholder
 * is shown while one of three worker threads downloads and clips the image, and a post back to the
 * main thread caches it. The pending map links each view to its latest key, so a recycled list row
 * ignores older downloads, and its weak keys let views be garbage-collected. Every load and
 * displayX variant ends in the four-argument display.
 */
package com.nf.health.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.api.ServerUrls;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：先显示占位图，后台线程下载并解码，回到主线程设置到 ImageView。
 * 解码后的位图按"地址 + 圆角"放在一个小的内存缓存里。列表行被复用时，只有该 ImageView
 * 最后一次请求的图片会被设置上去。
 */
public class ImageLoader {

	/** cornerPx 取此值时裁成圆形 */
	private static final int ROUND = -1;

	private static ImageLoader instance;

	/**
	 * With default sizing, LruCache counts entries, so at most 40 bitmaps are kept whatever their
	 * byte size. The corner value is part of the key, so one URL can fill several entries.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
	/**
	 * This map is touched in display and in the main-thread runnable, not in the worker thread.
	 */
	private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public static ImageLoader with(Context context) {
		return getInstance(context);
	}

	public void display(ImageView view, String url) {
		display(view, url, 0, 0);
	}

	public void display(ImageView view, String url, int placeholder) {
		display(view, url, placeholder, 0);
	}

	/**
	 * 不以 http 开头的地址视为图片服务器（ServerUrls.imageBaseUrl）下的文件名。
	 * 地址为空或下载失败时保留占位图。
	 */
	public void display(final ImageView view, String url, int placeholder, final int cornerPx) {
		if (TextUtils.isEmpty(url)) {
			// Clearing the pending key stops an earlier download from later replacing the
			// placeholder.
			pending.remove(view);
			view.setImageResource(placeholder);
			return;
		}
		final String fullUrl = url.startsWith("http") ? url : ServerUrls.imageBaseUrl + url;
		// Example: "a.png" drawn round is keyed as imageBaseUrl + "a.png#-1", and drawn square as
		// "...a.png#0", so each is cached separately.
		final String key = fullUrl + "#" + cornerPx;
		Bitmap cached = cache.get(key);
		if (cached != null) {
			pending.remove(view);
			view.setImageBitmap(cached);
			return;
		}
		view.setImageResource(placeholder);
		pending.put(view, key);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = clip(download(fullUrl), cornerPx);
				// On failure nothing is posted, so the placeholder stays and no cache entry is
				// made. The pending entry stays until the view is reused.
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						cache.put(key, bitmap);
						// Example: a row asks for A, is recycled and asks for B. When A finishes,
						// pending holds B's key, so A is cached but not shown.
						if (key.equals(pending.get(view))) {
							pending.remove(view);
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	public void displayImage(ImageView view, String url) {
		display(view, url);
	}

	public void displayImage(ImageView view, String url, int placeholder) {
		display(view, url, placeholder);
	}

	public void displayImageWithDefault(ImageView view, String url, int placeholder) {
		display(view, url, placeholder);
	}

	public void displayRoundImage(ImageView view, String url, int placeholder) {
		display(view, url, placeholder, ROUND);
	}

	public void displayCornerImage(ImageView view, String url, int placeholder, int cornerPx) {
		display(view, url, placeholder, cornerPx);
	}

	public void displayHeadIcon(ImageView view, String url) {
		display(view, url, R.drawable.default_head);
	}

	public void loadImage(ImageView view, String url, int placeholder, int cornerPx) {
		display(view, url, placeholder, cornerPx);
	}

	public void load(ImageView view, String url) {
		display(view, url);
	}

	public void load(ImageView view, String url, int placeholder) {
		display(view, url, placeholder);
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status other than 200 returns null, which leaves the placeholder showing.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 圆角（cornerPx > 0）或圆形（ROUND）裁剪，cornerPx 为 0 时原样返回 */
	private static Bitmap clip(Bitmap source, int cornerPx) {
		if (source == null || cornerPx == 0) {
			return source;
		}
		float radius = cornerPx;
		if (cornerPx == ROUND) {
			int size = Math.min(source.getWidth(), source.getHeight());
			// Round mode first crops the centred square: a 200x100 image gives a 100x100 crop
			// starting at x 50, and a radius of 50.
			source = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
			radius = size / 2f;
		}
		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The CLAMP shader paints the source only inside the rounded rectangle, so pixels outside
		// the corners stay transparent in the ARGB_8888 output.
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
		return output;
	}
}
