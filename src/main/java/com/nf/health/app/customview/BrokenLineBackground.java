/*
 * Draws the background of a line chart: a solid base line, dashed horizontal scale lines and
 * right-aligned y-axis labels. Each constructor reads margins from dimension resources, stores the
 * label list and registers a one-shot layout listener that records the view size and computes
 * yInterval. init then builds the paints. onDraw draws lines before labels, and both are placed
 * from yInterval and marginTop, so until the first layout pass yInterval is 0 and everything lands
 * on the top margin.
 */
package com.nf.health.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nf.health.app.R;

import java.util.ArrayList;
import java.util.List;

public class BrokenLineBackground extends View {
	private float tb;
	private Paint paint_brokenLine;
	private Paint paint_dottedline;
	private Paint paint_date;
	private Paint paint_brokenline_big;
	private Paint framPanint;
	private int fineLineColor = 0x5faaaaaa;//浅灰色
	private int blueLineColor = Color.CYAN;//蓝色
	private int orangeLineColor = 0xffd56f2b;//橙色

	int mHeight;
	int mWidth;
	/**
	 * Number of gaps between scale lines; each constructor resets it to the label count minus one.
	 */
	int yCount = 4;
	private List<String> list = new ArrayList<String>();
	private List<String> y_array = new ArrayList<String>();
	int yInterval;
	/** 上边距 */
	private int marginTop;
	/** 左边距 */
	private int marginLeft;
	/** 下边距 */
	int marginBottom;
	/** y轴标记与轴间距 */
	private int marginAxis;

	public BrokenLineBackground(Context context, List<String> y_array) {
		super(context);
		marginTop = (int) getResources().getDimension(R.dimen.broken_line_margin_top);
		marginLeft = (int) getResources().getDimension(R.dimen.broken_line_xmargin);
		marginBottom = (int) getResources().getDimension(R.dimen.broken_line_ymargin);
		marginAxis = (int) getResources().getDimension(R.dimen.broken_line_margin_yaxis);
		this.y_array = y_array;
		// One label per scale line, the base line included, so there is one fewer gap than labels;
		// 5 labels give 4 gaps.
		yCount = y_array.size()-1;

		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				
				mWidth = getWidth();
				mHeight = getHeight();
				
				//yInterval 代表刻度线之间的间隔距离
				yInterval = (mHeight - marginBottom) / yCount;
				
				// The listener removes itself after the first callback, so a later size change
				// keeps the yInterval computed here.
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		init(null);
	}
	
	public BrokenLineBackground(Context context,List<Float> dataSet,List<String> y_array) {
		super(context);
		marginLeft = (int) getResources().getDimension(R.dimen.broken_line_xmargin);
		marginBottom = (int) getResources().getDimension(R.dimen.broken_line_ymargin);
		marginAxis = (int) getResources().getDimension(R.dimen.broken_line_margin_yaxis);
		this.y_array = y_array;
		yCount = y_array.size()-1;
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				
				mWidth = getWidth();
				mHeight = getHeight();

				// Example: height 500, marginBottom 100 and 5 labels give yCount 4 and yInterval
				// (500 - 100) / 4 = 100, using integer division.
				yInterval = (mHeight - marginBottom) / yCount;
				
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		init(dataSet);
	}

	public void init(List<Float> dataSet) {

        // tb is the base size unit: the stroke widths, text size and dash lengths below are all
        // multiples of it.
        tb = getResources().getDimension(R.dimen.historyscore_tb);

        paint_date = new Paint();
		paint_date.setAntiAlias(true);
		paint_date.setStrokeWidth(0.1f * tb);
		paint_date.setTextSize(1.0f * tb);
        // With right alignment the x passed to drawText is the label's right edge, so labels end
        // marginAxis to the left of marginLeft.
        paint_date.setTextAlign(Paint.Align.RIGHT);
        paint_date.setColor(Color.BLACK);


		paint_brokenLine = new Paint();
        paint_brokenLine.setStrokeWidth(0.1f * tb);
        paint_brokenLine.setColor(blueLineColor);
        paint_brokenLine.setAntiAlias(true);

        paint_dottedline = new Paint();
        paint_dottedline.setStyle(Paint.Style.STROKE);
        paint_dottedline.setColor(fineLineColor);

		paint_brokenline_big = new Paint();
		paint_brokenline_big.setStrokeWidth(0.2f * tb);
		paint_brokenline_big.setColor(fineLineColor);
		paint_brokenline_big.setAntiAlias(true);

		framPanint = new Paint();
		framPanint.setAntiAlias(true);
		framPanint.setStrokeWidth(2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawHorizontalLine(canvas);
		drawYLabel(canvas);
	}

	/**
	 * 画水平线 y轴 刻度线
	 */
	public void drawHorizontalLine(Canvas canvas) {
		//底线
		canvas.drawLine(
				marginLeft,
				yInterval  * yCount   + marginTop,
				this.getWidth(),
				yInterval  * yCount   + marginTop,
                paint_dottedline);
		//虚线刻度线
		for (int i = 0; i < yCount; i++) {
			paint_dottedline.setColor(orangeLineColor);
			Path p = new Path();
			// Line i sits i intervals below the top margin; i runs from 0 to yCount - 1, so the
			// base line at yCount is drawn separately above.
			p.moveTo(marginLeft, yInterval * i + marginTop);
			p.lineTo(this.getWidth() ,
					yInterval * i + marginTop);
			
			// Dashes and gaps are each 0.3 times tb, and the phase of 0.1 times tb shifts where
			// the pattern starts along the line.
			DashPathEffect ef = new DashPathEffect(new float[]{tb * 0.3f, tb * 0.3f, tb * 0.3f, tb * 0.3f},
					tb * 0.1f);
            paint_dottedline.setPathEffect(ef);
			canvas.drawPath(p, paint_dottedline);
		}
	}
	

	/**画纵坐标刻度
	 * @param canvas
	 */
	public void drawYLabel( Canvas canvas ){
        Paint.FontMetrics fm = paint_date.getFontMetrics();
        // Baseline offset that vertically centres each label on its line: it works out to
        // marginTop minus (fm.top + fm.bottom) / 2, placing the text's middle on the y value.
        float baseline = (fm.bottom - fm.top) / 2 - fm.bottom + marginTop;
        for (int i = 0; i < y_array.size(); i++) {
            // Labels are indexed bottom-up: with 5 labels, index 0 goes to row 4 (the base line)
            // and index 4 to row 0 (the top line).
            canvas.drawText(y_array.get(i), marginLeft - marginAxis, yInterval*(y_array.size()-1-i)+baseline, paint_date);
        }
	}
}
