/*
 * Robolectric tests of the scene list screen, UIScenceList. They cover which scenes are locked and
 * what a tap on a card starts. They cover how swipes move its UIScroll between cards and update
 * the stored screen and the page dots, and the back key and back button. They also cover the
 * messages its handler takes for unlocking, download progress, network errors and unzipping. Each
 * test sets any app state it needs, then opens a fresh activity and sends touches through the
 * window's decor view at points read from the laid-out views.
 */
package com.alvaren.shisanmei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SceneListTest {
    private final AiQingApp app = (AiQingApp) RuntimeEnvironment.getApplication();

    /**
     * setup runs the activity through create, start and resume, so every call gives a new screen
     * that reads the app's current unlock and screen state.
     */
    private UIScenceList open() {
        return Robolectric.buildActivity(UIScenceList.class).setup().get();
    }

    /** A finger at x, y of the window: down, optional moves 10 ms apart, up. */
    private static void gesture(View root, float y, float... xs) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
    }

    /**
     * Reads, through the Robolectric shadow, the resource id the dot's background drawable was
     * made from, which tells point_full from point_null.
     */
    private static int dot(UIScenceList list, int id) {
        return shadowOf(list.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void lockedScenesOpenNoGameUntilTheLevelBeforeIsPassed() {
        UIScenceList list = open();
        assertEquals(View.VISIBLE, list.findViewById(R.id.button2).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.button3).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.button4).getVisibility());
        View root = list.getWindow().getDecorView();
        int[] at = new int[2];
        // Card 2 is tapped 20 px in from its left edge and 100 px below its top. card2X and y are
        // kept and reused on the freshly opened screen further down, which assumes the layout is
        // the same.
        list.findViewById(R.id.ib_black2).getLocationInWindow(at);
        float card2X = at[0] + 20;
        float y = at[1] + 100;
        gesture(root, y, card2X);
        // With scene 2 locked, the tap must start no activity.
        assertNull(shadowOf(list).getNextStartedActivity());

        list.findViewById(R.id.ib_black1).getLocationInWindow(at);
        // The tap on card 1 reuses card 2's y, which assumes both cards sit in the same row; it
        // must start UIGame with the scene extra meinv.
        gesture(root, y, at[0] + 100);
        Intent game = shadowOf(list).getNextStartedActivity();
        assertEquals(UIGame.class.getName(), game.getComponent().getClassName());
        assertEquals("meinv", game.getStringExtra("scene"));

        // Unlocking is stored on the app, so only the screen opened next shows the lock buttons as
        // GONE.
        app.setSceneUnlocked(2, true);
        app.setSceneUnlocked(3, true);
        app.setSceneUnlocked(4, true);
        list = open();
        assertEquals(View.GONE, list.findViewById(R.id.button2).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.button3).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.button4).getVisibility());
        gesture(list.getWindow().getDecorView(), y, card2X);
        assertEquals("tiyu", shadowOf(list).getNextStartedActivity().getStringExtra("scene"));
    }

    @Test
    public void swipingSnapsToTheNextAndPreviousCard() {
        UIScenceList list = open();
        UIScroll scroll = list.findViewById(R.id.scene_scroll);
        View root = list.getWindow().getDecorView();
        // A left swipe from x 700 to 300 in 100 px steps, 10 ms apart. idleFor lets the snap
        // animation run, and computeScroll applies the scroller's last position before card 1 is
        // checked.
        gesture(root, 150, 700, 600, 500, 400, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        scroll.computeScroll();
        assertEquals(1, scroll.getCurScreen());
        assertEquals(1, app.getCurSceneScreen());
        assertEquals(R.drawable.point_full, dot(list, R.id.iv_dian2));
        assertEquals(R.drawable.point_null, dot(list, R.id.iv_dian1));

        // The swipe back is checked after idle() alone: the stored screen and the first dot must
        // already show card 0 before any scroll animation time passes.
        gesture(root, 150, 300, 400, 500, 600, 700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getCurSceneScreen());
        assertEquals(R.drawable.point_full, dot(list, R.id.iv_dian1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        scroll.computeScroll();
        // A shorter, slower drag of 120 px, with moves from 10 to 60 ms and up at 70 ms, must
        // still advance to card 1. It starts after the earlier snap has been let finish.
        gesture(root, 150, 700, 680, 660, 640, 620, 600, 580);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.getCurSceneScreen());
    }

    @Test
    public void theStoredCardIsShownAgain() {
        app.setCurSceneScreen(2);
        UIScenceList list = open();
        UIScroll scroll = list.findViewById(R.id.scene_scroll);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        scroll.computeScroll();
        View card3 = scroll.getChildAt(2);
        // The stored screen 2 must be restored centred: scrollX equals the third card's left minus
        // half the spare width. For example, a card at left 1000 and 400 wide in a 480 wide scroll
        // gives 1000 - 40 = 960.
        assertEquals(card3.getLeft() - (scroll.getWidth() - card3.getWidth()) / 2, scroll.getScrollX());
        assertEquals(R.drawable.point_full, dot(list, R.id.iv_dian3));
    }

    @Test
    public void backAndItsButtonFinishTheList() {
        UIScenceList list = open();
        // Keys other than back are not consumed and leave the screen open.
        assertFalse(list.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertFalse(list.isFinishing());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());

        list = open();
        list.findViewById(R.id.btn_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void handlerUnlocksScenesAndShowsProgress() {
        UIScenceList list = open();
        // Each row is arg1 of message 1001, then the scene that must become unlocked, then the
        // lock button that must go. arg1 9 is expected to unlock scene 2.
        int[][] unlocks = { { 3, 3, R.id.button3 }, { 4, 4, R.id.button4 }, { 9, 2, R.id.button2 } };
        for (int[] unlock : unlocks) {
            list.handler.handleMessage(Message.obtain(list.handler, 1001, unlock[0], 0));
            assertTrue(app.isSceneUnlocked(unlock[1]));
            assertEquals(View.GONE, list.findViewById(unlock[2]).getVisibility());
        }
        assertTrue(list.findViewById(R.id.btnTiyu).isClickable());

        // Each row is a message code, then the progress bar and the text that it must make
        // visible.
        int[][] shows = { { 101, R.id.progressBar2, R.id.textView2 }, { 102, R.id.progressBar3, R.id.textView3 },
                { 111, R.id.progressBar4, R.id.textView4 } };
        for (int[] show : shows) {
            list.handler.handleMessage(Message.obtain(list.handler, show[0]));
            assertEquals(View.VISIBLE, list.findViewById(show[1]).getVisibility());
            assertEquals(View.VISIBLE, list.findViewById(show[2]).getVisibility());
        }
        // Message 100 carries 512 in arg1 and 1024 in arg2, so textView2 must read the progress
        // label plus 0.5 as a percent. The expected text uses the screen's own percent format, so
        // the locale cannot make it differ.
        list.handler.handleMessage(Message.obtain(list.handler, 100, 512, 1024));
        String text = ((TextView) list.findViewById(R.id.textView2)).getText().toString();
        assertEquals(app.getString(R.string.progress) + UIScenceList.getPercentFormat(list).format(0.5), text);

        list.handler.handleMessage(Message.obtain(list.handler, 100006));
        assertEquals(app.getString(R.string.interneterror), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handlerUnzipsEachSceneAndHidesItsProgress() throws Exception {
        UIScenceList list = open();
        File dir = UIScenceList.getDifferDir(list);
        dir.mkdirs();
        String[] scenes = { "tiyu", "jianzhu", "qiche" };
        int[] starts = { 103, 104, 110 };
        int[] shows = { 101, 102, 111 };
        int[] bars = { R.id.progressBar2, R.id.progressBar3, R.id.progressBar4 };
        for (int i = 0; i < 3; i++) {
            // Each scene zip is written into the screen's download folder. It holds one 3-byte
            // entry under a folder named after the scene.
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, scenes[i] + ".zip")))) {
                zip.putNextEntry(new ZipEntry(scenes[i] + "/pic.png"));
                zip.write(new byte[] { 1, 2, 3 });
            }
            list.handler.handleMessage(Message.obtain(list.handler, shows[i]));
            View bar = list.findViewById(bars[i]);
            assertEquals(View.VISIBLE, bar.getVisibility());
            // Unlike the direct handleMessage calls above, the start code is queued through the
            // handler. The bar turning INVISIBLE is what marks the unzip as finished.
            list.handler.sendEmptyMessage(starts[i]);
            Loop.until(scenes[i] + " unzipped", () -> bar.getVisibility() == View.INVISIBLE);
            // A length of 3 shows that the entry's bytes were extracted into the scene's folder.
            assertEquals(3, new File(dir, scenes[i] + "/pic.png").length());
        }
        assertTrue(list.findViewById(R.id.btnQiche).isClickable());
    }
}
