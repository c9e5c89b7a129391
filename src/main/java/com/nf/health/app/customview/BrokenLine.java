/*
 * A chart view that plots a list of values as red dots joined by cyan lines. It fills the area
 * under the line with a fading cyan gradient and writes a 1-based "第n次" label beneath each point.
 * The constructor reads the margin dimensions and registers a one-shot layout listener that
 * records the measured size. It then calls init, which builds the paints and sets the view's width
 * to one slot per value. onDraw draws the line and then the labels, and both place point i at the
 * center of slot i.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nf.health.app.R;

import java.util.List;

public class BrokenLine extends View {

	float mWidth;
	float mHeight;

	private float min;
	private float max;
	/**
	 * Divisor in the value-to-y mapping, so max must differ from min.
	 */
	private float region;

	/**
	 * Width of one point's slot, 5 × tb. It also fixes the view's total width.
	 */
	private float xInterval;
	float yInterval;

	private Path path;

	private Paint paint_brokenLine;
	private Paint paint_date;
	private Paint paint_dot;
	private Paint framPanint;

	private List<Float> data;

	/**
	 * The base unit read from historyscore_tb. Spacing, text size and stroke widths are all
	 * multiples of it.
	 */
	private float tb;

	private float marginTop;
	private float marginAxis;
	float marginBottom;
	private float interval_left;
	private float margin_bottom;

	private float dotted_text;

	public float getDotted_text() {
		return dotted_text;
	}

	public void setDotted_text(float dotted_text) {
		this.dotted_text = dotted_text;
	}

	private float dot_radius;

	/**
	 * Number of equal vertical bands the plot height is split into for yInterval.
	 */
	private int yCount;

	private int fineLineColor = 0x5FAAAAAA;
	private int blueLineColor = Color.CYAN;
	private int orangeLineColor = 0xFFD56F2B;
	private int dotColor = Color.RED;// 点的颜色(红色)
	private Paint paint_dottedline;

	public BrokenLine(Context context, List<Float> data, float max, float min,
					  int yCount) {
		super(context);

		this.data = data;
		this.max = max;
		this.min = min;
		this.region = max - min;
		this.yCount = yCount;
		marginTop = (int) BrokenLine.this.getResources().getDimension(
				R.dimen.broken_line_margin_top);
		marginAxis = (int) BrokenLine.this.getResources().getDimension(
				R.dimen.broken_line_margin_xaxis);
		marginBottom = (int) BrokenLine.this.getResources().getDimension(
				R.dimen.broken_line_ymargin);
		dot_radius = (int) BrokenLine.this.getResources().getDimension(
				R.dimen.broken_line_dot_radius);

		// Width and height are only known after layout. The listener removes itself so it runs
		// once. For example, height 300, marginBottom 40 and yCount 4 give yInterval 65.
		getViewTreeObserver().addOnGlobalLayoutListener(

				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						mWidth = getWidth();
						mHeight = getHeight();
						// 设置y轴分段
						yInterval = (mHeight - marginBottom) / yCount;

						BrokenLine.this.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);

					}

				});
		// For null or empty data, init returns before creating paints, and onDraw makes the same
		// check so those paints are never used.
		init(data);
	}

	public void init(List<Float> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		this.data = data;
		tb = BrokenLine.this.getResources().getDimension(
				R.dimen.historyscore_tb);
		// With tb = 10: xInterval is 50, interval_left is 5, and margin_bottom is 8 × 10 × 0.2 =
		// 16.
		xInterval = 5 * tb;
		interval_left = tb * 0.5f;
		margin_bottom = 8 * tb * 0.2f;

		paint_date = new Paint();
		paint_date.setStrokeWidth(tb * 0.1f);
		paint_date.setTextSize(tb * 1);
		paint_date.setAntiAlias(true);// 去锯齿
		paint_date.setTextAlign(Paint.Align.CENTER);
		paint_date.setColor(Color.BLACK);

		paint_brokenLine = new Paint();
		// 定义折线样式相关
		paint_brokenLine.setStrokeWidth(tb * 0.1f);// 折线的宽度
		paint_brokenLine.setColor(blueLineColor);// 折线的颜色
		paint_brokenLine.setAntiAlias(true);

		paint_dot = new Paint();
		paint_dot.setStrokeWidth(tb * 0.1f);
		paint_dot.setColor(dotColor);// 点的颜色
		paint_dot.setAntiAlias(true);

		paint_dottedline = new Paint();
		paint_dottedline.setStyle(Paint.Style.STROKE);
		paint_dottedline.setColor(fineLineColor);

		framPanint = new Paint();
		framPanint.setAntiAlias(true);
		framPanint.setStrokeWidth(2);

		path = new Path();

		// Seven values with xInterval 50 give a 350-pixel-wide view; the height fills the parent.
		setLayoutParams(new ViewGroup.LayoutParams((int) (this.data.size() * xInterval),
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (data == null || data.size() == 0) {
			return;
		}
		drawBrokenLine(canvas);
		drawDate(canvas);

	}

	public void drawBrokenLine(Canvas canvas) {

		float pl_of, pl_of2, pl_of3, pl_sl, pl_sl2, pl_sl3;
		float tempBottom = getHeight() - marginBottom;
		// A vertical cyan gradient from alpha 100 at the top to 10 at the bottom, used to fill the
		// closed area under the line.
		LinearGradient forwardGradient = new LinearGradient(0, 0, 0,
				getHeight(), new int[]{Color.argb(100, 0, 255, 255),
				Color.argb(45, 0, 255, 255), Color.argb(10, 0, 255, 255)},
				null, Shader.TileMode.CLAMP);
		framPanint.setShader(forwardGradient);
		// A single value gets only a dot centered in its slot, with no line or fill.
		if (data.size() == 1) {// 绘制唯一一个点
			pl_of = xInterval / 2f;
			// Maps value to y with min at the bottom: height 300, marginBottom 40, min 0, max 100
			// give tempBottom 260, so 50 lands at marginTop + 130 and 100 at marginTop.
			pl_sl = marginTop + tempBottom - (data.get(0) - min) * tempBottom
					/ region;
			canvas.drawCircle(pl_of, pl_sl, dot_radius, paint_dot);
			return;
		}
		float pl_temp = 0;
		// Each pass draws the segment from point i to i+1 and the dot at i. The last dot is drawn
		// only in the final pass.
		for (int i = 0; i < data.size() - 1; i++) {
			pl_of2 = xInterval / 2f + xInterval * i;
			pl_sl2 = marginTop + tempBottom - (data.get(i) - min)
					* tempBottom / region;
			pl_of3 = xInterval / 2f + xInterval * (i + 1);
			pl_sl3 = marginTop + tempBottom
					- (data.get(i + 1) - min)
					* tempBottom / region;
			if (i == 0) {
				path.moveTo(pl_of2, pl_sl2);
				pl_temp = pl_of2;
			}
			canvas.drawLine(pl_of2, pl_sl2, pl_of3,pl_sl3,paint_brokenLine);
			path.lineTo(pl_of2, pl_sl2);
			canvas.drawCircle(pl_of2, pl_sl2, dot_radius, paint_dot);
			// On the final pair, the path drops from the last point to the baseline, runs back to
			// the first point's x, and closes, forming the filled area.
			if (i == data.size() - 2) {
				path.lineTo(pl_of3, pl_sl3);
				path.lineTo(pl_of3, getHeight() - marginBottom + marginTop);
				path.lineTo(pl_temp, getHeight() - marginBottom + marginTop);
				path.close();// 路径闭合
				canvas.drawPath(path, framPanint);
					canvas.drawCircle(pl_of3, pl_sl3, dot_radius, paint_dot);
			}
		}

	}

	/**
	 * Labels sit at each point's x, marginAxis below the plot baseline.
	 */
	public void drawDate(Canvas canvas) {
		for (int j = 0; j < data.size(); j++) {
			canvas.drawText("第" + (j + 1) + "次", xInterval / 2f + xInterval * j,
					getHeight() - marginBottom + marginAxis + marginTop, paint_date);
		}
	}

}
