/*
 * Plays UIGame levels end to end: it opens a scene, taps the two CustomImage pictures, and reads
 * the results from views, stored app values and the screens the game starts. The rectangles are
 * read from UIGame's private fields, so taps land where the game put them. Results arrive through
 * the main looper, so every tap drains it, and waits for screens go through Loop.until.
 */
package com.alvaren.shisanmei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaren.shisanmei.item.CustomImage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import unnamed.GameStorageConfig;
import unnamed.AnswerRevealThread;
import unnamed.SoundManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    private final AiQingApp app = (AiQingApp) RuntimeEnvironment.getApplication();
    private final List<ActivityController<UIGame>> games = new ArrayList<>();
    private ActivityController<UIGame> controller;
    private UIGame game;

    @Before
    public void setUp() {
        // keyFlag is static and outlives each test, so it is put back to 0 first.
        UIGame.keyFlag = 0;
        // The launcher sets up the sounds and the ads before any game opens.
        Robolectric.buildActivity(UIMain.class).setup();
    }

    @After
    public void tearDown() {
        for (ActivityController<UIGame> each : games) {
            // Tests may already have paused a game, so only those still resumed are paused here;
            // any hint timer is cancelled so that it stops firing after the test.
            if (UIGame.isResumed(each.get())) {
                each.pause();
            }
            if (UIGame.getHintTimer(each.get()) != null) {
                UIGame.getHintTimer(each.get()).cancel();
            }
        }
    }

    /** Opens the game as the scene list does. */
    private UIGame open(String scene) {
        // setup runs create, start and resume, so the level is running when this returns.
        controller = Robolectric.buildActivity(UIGame.class, new Intent(app, UIGame.class).putExtra("scene", scene)).setup();
        games.add(controller);
        game = controller.get();
        return game;
    }

    private CustomImage left() {
        return UIGame.getLeftImage(game);
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The level's rectangles as UIGame handed them to the pictures: startX, startY, endX, endY. */
    private int[][] rects() {
        // Column i across the four rows is difference i: r[0][i] and r[1][i] are its left and top,
        // r[2][i] and r[3][i] its right and bottom.
        return new int[][] { ReflectionHelpers.getField(game, "startX"), ReflectionHelpers.getField(game, "startY"),
                ReflectionHelpers.getField(game, "endX"), ReflectionHelpers.getField(game, "endY") };
    }

    private static void tap(CustomImage image, float x, float y) {
        // One press is enough, since CustomImage acts on ACTION_DOWN alone.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Draining the main looper delivers the handler messages the tap posted, so their effects
        // show before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void find(CustomImage image, int i) {
        int[][] r = rects();
        // Aims at the centre: a rectangle 10 to 30 across and 40 to 60 down is tapped at (20, 50).
        tap(image, (r[0][i] + r[2][i]) / 2f, (r[1][i] + r[3][i]) / 2f);
    }

    /** A point of the picture that lies in no difference. */
    private float[] miss() {
        int[][] r = rects();
        // Scans the row y = 1 at x = 1, 4, 7 and so on; the inclusive bounds count edges as
        // inside, which is stricter than Rect.contains, so the point found is a clear miss.
        for (int x = 1;; x += 3) {
            boolean inside = false;
            for (int i = 0; i < 5; i++) {
                inside |= x >= r[0][i] && x <= r[2][i] && 1 >= r[1][i] && 1 <= r[3][i];
            }
            if (!inside) {
                return new float[] { x, 1 };
            }
        }
    }

    private int drawnPixel(CustomImage image, float x, float y) {
        // Draws the whole view, background included, and reads one pixel, so marks are checked as
        // they are actually painted.
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    private boolean played(int rawId) {
        // SoundManager keeps its pool private; the pool's shadow records which raw resources were
        // played.
        SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool");
        return shadowOf(pool).wasResourcePlayed(rawId);
    }

    /** Waits for the game to open UISence and returns the screen opened with that istate. */
    private Intent screen(int istate) throws InterruptedException {
        Loop.until("a screen opens", () -> shadowOf(game).peekNextStartedActivity() != null);
        Intent found = null;
        // Drains every started intent and keeps the last one with the wanted istate, so a later
        // call or peek sees only screens started after this one.
        for (Intent next; (next = shadowOf(game).getNextStartedActivity()) != null;) {
            if (next.getIntExtra("istate", 0) == istate) {
                found = next;
            }
        }
        assertEquals(UISence.class.getName(), found.getComponent().getClassName());
        return found;
    }

    /** Finds all five differences, leaving the given time for the bonus. */
    private void findAll(float timeLeft) {
        for (int i = 0; i < 4; i++) {
            find(left(), i);
        }
        // The time is set just before the fifth find, which is the one that ends the level.
        left().setLeftTime(timeLeft);
        find(UIGame.getRightImage(game), 4);
    }

    @Test
    public void aLevelStartsWithPicturesAndRectanglesOfItsScene() throws Exception {
        // One asset file serves all four scenes, with its entries keyed by level id.
        String xml = new String(app.getAssets().open("meinv.xml").readAllBytes(), "UTF-8");
        String[] scenes = { "meinv", "tiyu", "jianzhu", "qiche" };
        for (int s = 0; s < 4; s++) {
            open(scenes[s]);
            assertEquals("1/10", text(R.id.tvCurLevle));
            int id = (Integer) UIGame.getUsedLevels(game).get(0);
            // Scene s draws its level ids from 10s+1 to 10s+10: the third scene, s = 2, from 21 to
            // 30.
            assertTrue(scenes[s] + " level " + id, id > 10 * s && id <= 10 * s + 10);
            // Every scene names its pictures with the same meinv prefix, a for the left picture
            // and b for the right.
            assertEquals(app.getResources().getIdentifier("meinv_a_" + id, "drawable", app.getPackageName()),
                    shadowOf(left().getBackground()).getCreatedFromResId());
            assertEquals(app.getResources().getIdentifier("meinv_b_" + id, "drawable", app.getPackageName()),
                    shadowOf(UIGame.getRightImage(game).getBackground()).getCreatedFromResId());

            // Takes the comma-separated startX list of that level's entry.
            Matcher m = Pattern.compile("<meinv" + id + "><startX>([0-9,]+)<").matcher(xml);
            assertTrue(m.find());
            String[] raw = m.group(1).split(",");
            // The picture is 254 dp wide and the asset measures 360 units across, so a raw x
            // scales by width/360: at fDensity 1.5 the width is 381 and a raw 120 gives 127.
            float width = (int) (254 * AiQingApp.fDensity);
            for (int k = 0; k < 5; k++) {
                assertEquals((int) (Integer.parseInt(raw[k]) * width / 360f), CustomImage.getStartX(left())[k]);
            }
            assertEquals(width, left().getWidth(), 1);
        }
        assertTrue(GameStorageConfig.longEdge > 0);
    }

    @Test
    public void aTapOnADifferenceScoresAndMarksItOnBothPictures() {
        open("tiyu");
        float[] miss = miss();
        // A miss scores nothing and plays the wrong-tap sound.
        tap(left(), miss[0], miss[1]);
        assertEquals(0, UIGame.getScore(game));
        assertTrue(played(R.raw.snd_wrong));

        // A find on the right picture is marked on the left picture too.
        find(UIGame.getRightImage(game), 2);
        assertEquals("100", text(R.id.tvScore));
        assertTrue(left().foundIds.contains(2));
        assertTrue(UIGame.getRightImage(game).foundIds.contains(2));
        // The first found indicator shows its found image while the second keeps the empty one.
        assertEquals(R.drawable.iv_find1,
                shadowOf(((ImageView) game.findViewById(R.id.finded1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.iv_find,
                shadowOf(((ImageView) game.findViewById(R.id.finded2)).getDrawable()).getCreatedFromResId());
        // The score reaches the app as well: score2 belongs to tiyu, the second scene in order,
        // and getScore holds the same 100.
        assertEquals(100, app.getScore2());
        assertEquals(100, app.getScore());
        int[][] r = rects();
        // A pixel on the rectangle's left edge, halfway down, lies on the red stroke.
        assertEquals(Color.RED, drawnPixel(left(), r[0][2], (r[1][2] + r[3][2]) / 2f));

        find(left(), 2);
        assertEquals(100, UIGame.getScore(game));
    }

    @Test
    public void allFiveFoundTurnsTimeIntoBonusThenPassesTheLevel() throws Exception {
        open("meinv");
        findAll(10f);
        Intent pass = screen(106);
        // Five finds at 100 each make 500; the rest is the time bonus, which must be a positive
        // multiple of 51.
        int bonus = UIGame.getScore(game) - 500;
        assertTrue("bonus " + bonus, bonus > 0 && bonus % 51 == 0);
        int firstLevel = (Integer) UIGame.getUsedLevels(game).get(0);

        // The game is paused while the result screen is in front, as on a device.
        controller.pause();
        UISence sence = Robolectric.buildActivity(UISence.class, pass).setup().get();
        // button1 finishes the screen; on resume the game is on a new level of the scene, keeps
        // its used-level list and restarts the pictures.
        sence.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sence.isFinishing());
        controller.resume();
        assertEquals("2/10", text(R.id.tvCurLevle));
        assertEquals(2, new HashSet<Object>(UIGame.getUsedLevels(game)).size());
        assertEquals(firstLevel, UIGame.getUsedLevels(game).get(0));
        assertTrue(left().running);
        assertTrue(left().foundIds.isEmpty());
        assertEquals(R.drawable.iv_find,
                shadowOf(((ImageView) game.findViewById(R.id.finded5)).getDrawable()).getCreatedFromResId());

        controller.pause();
        sence = Robolectric.buildActivity(UISence.class, pass).setup().get();
        // btnLastLevel goes back to level 1 of 10 with a score of 0 and a used-level list of one.
        sence.findViewById(R.id.btnLastLevel).performClick();
        assertTrue(sence.isFinishing());
        controller.resume();
        assertEquals("1/10", text(R.id.tvCurLevle));
        assertEquals("0", text(R.id.tvScore));
        assertEquals(1, UIGame.getUsedLevels(game).size());
    }

    @Test
    public void timeRunningOutEndsTheGame() throws Exception {
        open("jianzhu");
        find(left(), 0);
        // A fraction of a second left lets the game's timer run out within the wait of Loop.until.
        left().setLeftTime(0.2f);
        Intent over = screen(10003);

        controller.pause();
        UISence sence = Robolectric.buildActivity(UISence.class, over).setup().get();
        // btnNextScene resets the score and the level and restarts the clock above 99.
        sence.findViewById(R.id.btnNextScene).performClick();
        assertTrue(sence.isFinishing());
        controller.resume();
        assertEquals("0", text(R.id.tvScore));
        assertEquals("1/10", text(R.id.tvCurLevle));
        assertTrue(left().getLeftTime() > 99);

        // The same intent builds a second screen, whose menu button opens the scene list.
        sence = Robolectric.buildActivity(UISence.class, over).setup().get();
        sence.findViewById(R.id.btnMenu).performClick();
        assertEquals(UIScenceList.class.getName(),
                shadowOf(sence).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHintMarksADifferenceNotYetFoundWhileHintsAreLeft() {
        open("qiche");
        int hints = app.getHelpTimes();
        // With difference 0 found, the hint must go to 1.
        find(left(), 0);
        game.findViewById(R.id.btnHelp).performClick();
        assertEquals(hints - 1, app.getHelpTimes());
        assertEquals(String.valueOf(hints - 1), text(R.id.tvHelpTimes));
        int[][] r = rects();
        float radius = Math.max(r[2][1] - r[0][1], r[3][1] - r[1][1]) / 2f;
        // The point one radius to the right of the centre lies on the hint circle's stroke.
        assertEquals(Color.YELLOW, drawnPixel(left(), (r[0][1] + r[2][1]) / 2f + radius, (r[1][1] + r[3][1]) / 2f));

        // With no hints left the button does nothing, and the label keeps its last value.
        app.setHelpTimes(0);
        game.findViewById(R.id.btnHelp).performClick();
        assertEquals(0, app.getHelpTimes());
        assertEquals(String.valueOf(hints - 1), text(R.id.tvHelpTimes));
    }

    @Test
    public void theMusicButtonSilencesTheGame() {
        open("meinv");
        float[] miss = miss();
        game.findViewById(R.id.btnMusic).performClick();
        assertFalse(app.isMusicOn());
        assertEquals(R.drawable.btn_music_off,
                shadowOf(game.findViewById(R.id.btnMusic).getBackground()).getCreatedFromResId());
        // With the music off, the wrong-tap sound does not play at all.
        tap(left(), miss[0], miss[1]);
        assertFalse(played(R.raw.snd_wrong));

        game.findViewById(R.id.btnMusic).performClick();
        assertTrue(app.isMusicOn());
        assertEquals(R.drawable.btn_music_on,
                shadowOf(game.findViewById(R.id.btnMusic).getBackground()).getCreatedFromResId());
        tap(left(), miss[0], miss[1]);
        assertTrue(played(R.raw.snd_wrong));
    }

    @Test
    public void pauseKeepsTimeAndScore() {
        open("meinv");
        find(left(), 1);
        game.findViewById(R.id.btnPause).performClick();
        Intent pause = shadowOf(game).getNextStartedActivity();
        assertEquals(UIPause.class.getName(), pause.getComponent().getClassName());
        controller.pause();
        // Read after the pause, so the resume must carry the time on; half a second of tolerance
        // covers the clock.
        float time = left().getLeftTime();

        UIPause screen = Robolectric.buildActivity(UIPause.class, pause).setup().get();
        screen.findViewById(R.id.button1).performClick();
        assertTrue(screen.isFinishing());
        controller.resume();
        assertEquals(time, left().getLeftTime(), 0.5f);
        assertEquals("100", text(R.id.tvScore));
        assertEquals("1/10", text(R.id.tvCurLevle));
        assertTrue(left().foundIds.contains(1));
    }

    @Test
    public void backOpensTheSceneListAndVolumeKeysReachThePlatform() {
        open("meinv");
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(game.isFinishing());
        // Back leaves the game for the scene list and finishes the game.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(UIScenceList.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void theTenthLevelPassesTheSceneAndUnlocksTheNext() throws Exception {
        String[] scenes = { "meinv", "tiyu", "jianzhu", "qiche" };
        for (int s = 0; s < 4; s++) {
            open(scenes[s]);
            List<Object> used = UIGame.getUsedLevels(game);
            // Fills the used list up to ten with unused ids of this scene, so the level being
            // played counts as the tenth.
            for (int id = 10 * s + 1; used.size() < 10; id++) {
                if (!used.contains(id)) {
                    used.add(id);
                }
            }
            // Scenes are numbered from 1 here, so s + 2 is the scene after s; the last scene
            // unlocks none.
            assertFalse(app.isSceneUnlocked(s + 2));
            findAll(3f);
            Intent passed = screen(107);
            assertEquals(s < 3, app.isSceneUnlocked(s + 2));
            // The bonus is in the stored best, and the screen shows it.
            int score = UIGame.getScore(game);
            assertTrue(score > 500);
            // The best score of scene s is the s-th of score1 to score4.
            assertEquals(score, new int[] { app.getScore1(), app.getScore2(), app.getScore3(), app.getScore4() }[s]);
            assertEquals(app.getString(R.string.highest) + score, passed.getStringExtra("score"));
            UISence sence = Robolectric.buildActivity(UISence.class, passed).setup().get();
            assertEquals(passed.getStringExtra("score"),
                    ((TextView) sence.findViewById(R.id.tvScore)).getText().toString());
            controller.pause();
        }
    }

    @Test
    public void handlerMessagesStoreLevelsAndGrantHints() {
        open("meinv");
        int[][] levels = { { 3, 3 }, { 4, 4 }, { 7, 2 } };
        for (int[] level : levels) {
            // 1001 with arg1 set to 3, 4 and 7 unlocks scenes 3, 4 and 2.
            game.handler.handleMessage(Message.obtain(game.handler, 1001, level[0], 0));
            assertTrue(app.isSceneUnlocked(level[1]));
        }
        int hints = app.getHelpTimes();
        // 1111 adds five hints, and 1001 with arg1 1111 adds five more.
        game.handler.handleMessage(Message.obtain(game.handler, 1111));
        assertEquals(hints + 5, app.getHelpTimes());
        game.handler.handleMessage(Message.obtain(game.handler, 1001, 1111, 0));
        assertEquals(hints + 10, app.getHelpTimes());
        assertEquals(String.valueOf(hints + 10), text(R.id.tvHelpTimes));
    }

    @Test
    public void imageLoadThreadEndsTheLevelOnlyWhileItRuns() throws Exception {
        open("meinv");
        for (int i = 0; i < 4; i++) {
            // setIndex marks four differences found with no messages and no score, which leaves
            // index 4 for the thread.
            left().setIndex(i);
        }
        long start = System.currentTimeMillis();
        new AnswerRevealThread(left()).start();
        Intent over = screen(10003);
        assertTrue(System.currentTimeMillis() - start >= 1200);
        assertTrue(UIGame.getRightImage(game).foundIds.contains(4));
        assertEquals(0, UIGame.getScore(game));

        // With running false, the thread's loop never starts and it sends nothing.
        left().stop();
        AnswerRevealThread stopped = new AnswerRevealThread(left());
        stopped.start();
        stopped.join();
        shadowOf(Looper.getMainLooper()).idle();
        // screen drained the earlier intents, so any intent found now would come from the stopped
        // thread.
        assertNull(shadowOf(game).peekNextStartedActivity());
        assertNotEquals(0, CustomImage.getStartX(left()).length);
    }
}
