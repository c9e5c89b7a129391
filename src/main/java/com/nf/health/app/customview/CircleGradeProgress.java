/*
 * Draws a ring gauge: a grey track bounded by two thin outlines, and a gradient arc from twelve
 * o'clock whose sweep follows progress out of max. onMeasure ignores the parent's specs, sizes the
 * view to half the screen width and derives the radii and arc rectangle that onDraw uses.
 * setProgress animates by starting a background thread that raises the shared progress field step
 * by step and requests redraws with postInvalidate.
 */
package com.nf.health.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ScreenUtil;

@SuppressLint("DrawAllocation")
public class CircleGradeProgress extends View {
	private Paint circlePaint;//背景圆环  总的刻度
	private Paint circleLinePaint;//背景圆环的边线
	private Paint arcPaint;//实际的刻度
	private float max = 100;
	/**
	 * Written by animation threads and read by onDraw on the UI thread; volatile makes each new
	 * value visible to the reader.
	 */
	volatile float progress = 0;
	private float radius;
	private float outLineradius;
	private float inLineradius;

	private RectF oval;
	private float centerX;
	private float centerY;
	private int width;
	private int screenWidth;
	private int bkPaintWidth;		
	


	public CircleGradeProgress(Context context) {
		super(context);
		init(context);
	}

	public CircleGradeProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircleGradeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	

	private void init(Context context) {
		final int[] cols={Color.parseColor("#24d6da"),Color.parseColor("#55dfbb")};
		// Ring thickness, 20dp in pixels; the track and the arc share it so the arc covers the
		// track exactly.
		bkPaintWidth  = DensityUtils.dp2px(context, 20);
		screenWidth = ScreenUtil.getScreenWidth(context);
		//实际非彩色刻度
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(Color.parseColor("#F0F0F0"));
		circlePaint.setStrokeWidth(bkPaintWidth);
		circlePaint.setStyle(Paint.Style.STROKE);
		//bk circle lin
		circleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circleLinePaint.setColor(Color.parseColor("#E7E7E7"));
		circleLinePaint.setStrokeWidth(2);
		circleLinePaint.setStyle(Paint.Style.STROKE);


		// The gradient runs diagonally from the origin across half the screen width, the same span
		// as the view, and mirrors beyond it.
		LinearGradient gradient=new LinearGradient(0,0, screenWidth/2, screenWidth/2,cols,null, Shader.TileMode.MIRROR);
		//实际刻度初始化
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setColor(Color.parseColor("#24d6da"));
		arcPaint.setStrokeWidth(bkPaintWidth);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setShader(gradient);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		width = screenWidth/2;
		centerX = width / 2;
		centerY = centerX;

		// Strokes are centred on their path, so the radius is inset by half the stroke; example:
		// width 540 and stroke 60 give centerX 270 and radius 240, with the ring spanning 210 to
		// 270 from the centre.
		radius = centerX - bkPaintWidth / 2;//定义内可r半径长度
		outLineradius = centerX - 1;//外边线半径
		inLineradius = centerX - bkPaintWidth;//内边线半径

		oval = new RectF( centerX - radius, centerX- radius, centerX + radius,centerX + radius);//确定圆弧的矩形范围
		setMeasuredDimension(width, width);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(centerX, centerY, radius, circlePaint);//画一个圆形
		canvas.drawCircle(centerX, centerY, outLineradius, circleLinePaint);//画边线
		canvas.drawCircle(centerX, centerY, inLineradius, circleLinePaint);//画边线
		//取得刻度
		float to = (360 / max) * progress;//得到总进度换算过来占的刻度
		canvas.drawArc(oval, -90, to, false, arcPaint);//根据进度画弧
	}
	
	/**
	 * 外部接口，决定圆弧进度
	 * 
	 * @param value
	 */
	public void setProgress(float value) {//接收参数
		// Values above max or below 0 are ignored and start no thread.
		if( value >max || value < 0){
			
		}else{
			//起子线程动态修改
			final float curProgress = value;
			// Waits 500ms, then adds 1 every 10ms to the current progress, value times, without
			// resetting it. postInvalidate is used because this runs off the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					SystemClock.sleep(500);
					for (int i = 0; i < curProgress; i++) {
						// Locking on the view serialises increments from overlapping calls, and
						// the max check caps the total at max even when several threads run.
						synchronized (CircleGradeProgress.this) {
							if (progress < max) {
								progress++;
							}
						}
						SystemClock.sleep(10);
						postInvalidate();
					}
				}
			}).start();
		}
	}
}
