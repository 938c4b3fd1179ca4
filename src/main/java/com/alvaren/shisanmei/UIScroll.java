/*
 * Lays out its children as a horizontal row of fixed-size map images and pages between them by
 * touch. All sizes are scaled by UIScenceList.density when the view is constructed. Map j sits at
 * scroll offset j times (childWidth + childGap). Dragging scrolls freely; on release, a fast fling
 * moves one map from curScreen and a slow release snaps to the nearest map. Each snap that moves
 * stores the index in the application object and posts 2001 to the hosting UIScenceList's handler.
 */
package com.alvaren.shisanmei;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class UIScroll extends ViewGroup {
    private Scroller scroller;
    private int curScreen;
    private VelocityTracker velocityTracker;
    private final int childHeight = (int) (260 * UIScenceList.density); // map图片长
    private final int childGap = (int) (68 * UIScenceList.density); // 图片间间隔
    private final int childWidth = (int) (319 * UIScenceList.density); // map图片宽
    private final int snapVelocity = (int) (380 * UIScenceList.density);
    private int startScreen = 0; // 起始位置
    private float lastMotionX;
    /**
     * 0 means no gesture is tracked; 1 means a down was seen and movement has not yet passed
     * touchSlop.
     */
    private int touchState = 0;
    private int touchSlop;
    private AiQingApp app;
    private Context context;

    public UIScroll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        curScreen = this.startScreen;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        app = (AiQingApp) context.getApplicationContext();
        this.context = context;
    }

    // 捕捉最近点
    public void snapToNearest() {
        // Adding half a step before integer division rounds to the nearest map. At density 1 the
        // step is 387, so scrollX 200 gives (200+193)/387 = 1 and scrollX 190 gives 0.
        snapToScreen((getScrollX() + (childWidth + childGap) / 2) / (childWidth + childGap));
    }

    public void snapToScreen(int i) {
        // Clamps to the valid range; with no children, min gives -1 and max raises it to 0. When
        // the scroll already equals the target, curScreen, the stored index and the handler are
        // all left unchanged.
        int j = Math.max(0, Math.min(i, getChildCount() - 1));
        Log.i("fd", "snapToScreen=" + i + ",i=" + j + ",getScrollX() =" + getScrollX() + ",getWidth()=" + getWidth());
        if (getScrollX() != (childWidth + childGap) * j) {
            final int k = getScrollX();
            final int m = (childWidth + childGap) * j - k;
            // Duration is twice the distance in pixels, for example 580 px takes 1160 ms. The
            // scroll target is step times index, the same value compared above.
            scroller.startScroll(k, 0, m, 0, Math.abs(m) * 2);
            curScreen = j;
            invalidate();
            // Stores the index so UIScenceList can restore it through setCurScreen. The next step
            // casts the context, which works only when this view is hosted by UIScenceList.
            app.setCurSceneScreen(j);
            Log.i("fd", "getCurScreen=" + app.getCurSceneScreen());
            ((UIScenceList) context).handler.sendEmptyMessage(2001);
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) return;
        scrollTo(scroller.getCurrX(), scroller.getCurrY());
        postInvalidate();
    }

    public int getCurScreen() {
        return curScreen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        Log.i("fd", "OITT...action=" + ev.getAction() + ",getX=" + x + ",this.mLastMotionX =" + lastMotionX + ", this.mTouchSlop="
                + touchSlop + ",this.mTouchState =" + touchState);
        // A move that arrives with no down tracked is taken at once, so the child buttons never
        // receive it.
        if ((ev.getAction() == MotionEvent.ACTION_MOVE) && (touchState == 0)) {
            Log.i("fd", "OITT..如果是移动，则直接return true");
            return true;
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            Log.i("fd", "OITT..ACTION_DOWN ");
            touchState = 1;
            lastMotionX = x;
            return false;
        case MotionEvent.ACTION_UP:
            // A release that moved more than touchSlop falls through and is intercepted; a shorter
            // one resets the state and leaves the tap to the child.
            if ((int) Math.abs(lastMotionX - x) > touchSlop) {
                break;
            }
            Log.i("fd", "OITT..距离较小，return false.");
            lastMotionX = x;
            scroller.isFinished();
            touchState = 0;
            return false;
        case MotionEvent.ACTION_CANCEL:
            break;
        default:
            if (touchState == 0) {
                return true;
            }
            // Only moves reach this branch with state 1. Within touchSlop the child keeps the
            // gesture; beyond it, the scroller takes over.
            if ((int) Math.abs(lastMotionX - x) <= touchSlop) {
                return false;
            }
            Log.i("fd", "OITT..ACTION_MOVE移动范围大于24");
            touchState = 0;
            break;
        }
        Log.i("fd", "OITT..isprocess=" + true);
        return true;
    }

    /**
     * 内容视图的布局处理
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x;
        int y;
        int children;
        // Children are placed only when the size or position changed; otherwise the loop runs zero
        // times and the earlier positions stay.
        if (changed) {
            // Centers the first map. At density 1 in an 800x480 view, x = (800-319)/2 = 240 and y
            // = (480-260)/2 = 110, and the next map starts at 240 + 387 = 627.
            x = (getWidth() - childWidth) / 2;
            y = (getHeight() - childHeight) / 2;
            children = getChildCount();
        } else {
            children = 0;
            y = 0;
            x = 0;
        }
        for (int i = 0; i < children; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int width = childWidth;
                child.layout(x, y, x + width, y + childHeight);
                x += childGap + width;
            }
        }
    }

    /**
     * 要求宽高均为EXACTLY模式，子视图按固定的图片宽高以AT_MOST模式测量。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // A match_parent or fixed size normally gives EXACTLY; wrap_content gives AT_MOST and
        // makes this throw.
        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
        }
        final int count = getChildCount();
        final int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST);
        final int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("fd", "ScoollLayout.ontouch:" + event.getAction());
        if (this.velocityTracker == null) {
            // 检测用户滑动手势
            this.velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
        default:
            // A down, or any other action that is not a move or release, stops a running snap so
            // the finger takes over from the current position.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastMotionX = x;
            break;
        case MotionEvent.ACTION_MOVE:
            // The drag follows the finger with no bounds check. A fling or snapToNearest on release
            // pulls the view back.
            int deltaX = (int) (lastMotionX - x);
            lastMotionX = x;
            this.scrollBy(deltaX, 0);
            break;
        case MotionEvent.ACTION_UP:
            Log.i("fd", "MotionEvent.ACTION_UP...");
            final VelocityTracker velocityTracker = this.velocityTracker;
            // Velocity is in pixels per second; a positive value means the finger moved right,
            // which brings the previous map into view.
            velocityTracker.computeCurrentVelocity(1000);
            int j = (int) velocityTracker.getXVelocity();
            Log.i("fd", " j=" + j + ",this.SNAP_VELOCITY=" + snapVelocity + ",this.mCurScreen=" + curScreen);
            Log.i("fd", "mVelocityTracker=" + this.velocityTracker);
            this.touchState = 0;
            // Fling picks its target from curScreen, not from the dragged position: at density 1.5
            // the threshold is 570, so 800 px/s to the right on map 2 goes to map 1.
            if ((j > snapVelocity) && (curScreen > 0)) {
                snapToScreen(curScreen - 1);
            } else if ((j < -snapVelocity) && (curScreen < (getChildCount() - 1))) {
                snapToScreen(curScreen + 1);
            } else {
                snapToNearest();
            }
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            this.touchState = 0;
            break;
        }
        return true;
    }

    public void setCurScreen(int curScreen) {
        // curScreen is assigned before snapping, so if the scroll already sits on the target
        // nothing else happens; otherwise it animates from the current offset.
        this.curScreen = curScreen;
        snapToScreen(curScreen);
    }
}
