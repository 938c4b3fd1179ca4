/*
 * Hit-tests taps against rectangles held in four parallel arrays and records the hits. setHandler
 * must run first, since the arrays and the handler are null until then. A new hit goes through
 * setIndex, which updates foundIds and items and clears running on the last one, then posts
 * message 10000, and after the last hit also 10001 and 10002. Each change of state calls
 * invalidate, so onDraw repaints the marks and the hint.
 */
package com.alvaren.shisanmei.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.SoundManager;

/**
 * One of the two level pictures. It holds the level's five difference rectangles in view pixels,
 * turns a tap on one of them into message 10000 for the game handler, and draws a mark around every
 * difference found.
 */
public class CustomImage extends View {
	/** Points that one found difference earns. */
	private static final int POINTS = 100;

	/** The marks of the differences found on this picture. */
	public ArrayList<Rect> items = new ArrayList<Rect>();
	/** The indices of the differences found on this picture. */
	public ArrayList<Integer> foundIds = new ArrayList<Integer>();
	/** True while the level runs and taps count. */
	public boolean running;
	private Handler handler;
	/**
	 * Index i in all four arrays gives difference i's left, top, right and bottom; startX.length
	 * is taken as the number of differences.
	 */
	private int[] startX;
	private int[] startY;
	private int[] endX;
	private int[] endY;
	private float leftTime;
	/**
	 * -1 means no hint is drawn.
	 */
	private int hintIndex = -1;
	private Paint foundPaint = new Paint();
	private Paint hintPaint = new Paint();

	public CustomImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		foundPaint.setStyle(Paint.Style.STROKE);
		foundPaint.setStrokeWidth(4);
		foundPaint.setColor(Color.RED);
		hintPaint.setStyle(Paint.Style.STROKE);
		hintPaint.setStrokeWidth(4);
		hintPaint.setColor(Color.YELLOW);
	}

	public static int[] getStartX(CustomImage image) {
		return image.startX;
	}

	public static Handler getHandler(CustomImage image) {
		return image.handler;
	}

	/**
	 * Takes the level's rectangles and starts the level.
	 */
	public void setHandler(Handler handler, int[] startX, int[] startY, int[] endX, int[] endY) {
		this.handler = handler;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		running = true;
	}

	/**
	 * Marks difference i as found. Once all are found the level no longer runs.
	 */
	public void setIndex(int i) {
		// A repeat call for the same index adds no second mark.
		if (foundIds.contains(i)) {
			return;
		}
		foundIds.add(i);
		items.add(rect(i));
		if (foundIds.size() == startX.length) {
			running = false;
		}
		invalidate();
	}

	/**
	 * Marks one difference not yet found with a hint mark.
	 */
	public void showHint() {
		// Picks the lowest index not yet found: with 0 found the hint goes to 1, and with all
		// found nothing changes.
		for (int i = 0; i < startX.length; i++) {
			if (!foundIds.contains(i)) {
				hintIndex = i;
				invalidate();
				return;
			}
		}
	}

	/**
	 * Clears the found marks and the hint. The time is left alone.
	 */
	public void reset() {
		items.clear();
		foundIds.clear();
		hintIndex = -1;
		invalidate();
	}

	/** Difference i's rectangle in view pixels. */
	private Rect rect(int i) {
		return new Rect(startX[i], startY[i], endX[i], endY[i]);
	}

	public void stop() {
		running = false;
	}

	public float getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(float leftTime) {
		this.leftTime = leftTime;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed, but only a press while running is hit-tested, so taps after the
		// end make no sound.
		if (event.getAction() != MotionEvent.ACTION_DOWN || !running) {
			return true;
		}
		for (int i = 0; i < startX.length; i++) {
			// Rect.contains excludes the right and bottom edges; where rectangles overlap, the
			// lowest index wins.
			if (rect(i).contains((int) event.getX(), (int) event.getY())) {
				if (!foundIds.contains(i)) {
					setIndex(i);
					handler.obtainMessage(10000, i, POINTS).sendToTarget();
					if (!running) {
						handler.sendEmptyMessage(10001);
						handler.sendEmptyMessage(10002);
					}
				}
				// A tap on a difference already found is consumed with no sound and no points.
				return true;
			}
		}
		SoundManager.getInstance().playSound(9);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Rect rect : items) {
			canvas.drawRect(rect, foundPaint);
		}
		// hintIndex stays set after its difference is found, and this check stops drawing the hint
		// from then on.
		if (hintIndex >= 0 && !foundIds.contains(hintIndex)) {
			Rect hint = rect(hintIndex);
			// The radius is half the longer side: a 40 by 20 rectangle gets radius 20, so the
			// circle reaches past its top and bottom.
			canvas.drawCircle(hint.exactCenterX(), hint.exactCenterY(), Math.max(hint.width(), hint.height()) / 2f, hintPaint);
		}
	}
}
