/*
 * Drives UIMain under Robolectric and checks its start dialogs, its buttons, the exit question and
 * the banner. Dialogs are found through ShadowDialog, which records every dialog shown during the
 * test.
 */
package com.alvaren.shisanmei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final AiQingApp app = (AiQingApp) RuntimeEnvironment.getApplication();

    @Test
    public void firstStartOfTheDayGivesOneHint() {
        // A known count makes the one-hint bonus visible as the step from 3 to 4.
        app.setHelpTimes(3);
        Robolectric.buildActivity(UIMain.class).setup();
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertTrue(bonus.isShowing());
        assertEquals(4, app.getHelpTimes());

        bonus.findViewById(R.id.btnPositive).performClick();
        assertFalse(bonus.isShowing());

        // A second start on the same day shows no new dialog, so the total stays at one and the
        // count at 4.
        Robolectric.buildActivity(UIMain.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(4, app.getHelpTimes());
    }

    @Test
    public void smallUprightScreenShowsTipsThatOnlyItsButtonCloses() {
        // 320 by 470 dp upright is the small screen: the tips dialog appears there and no hint is
        // added.
        RuntimeEnvironment.setQualifiers("w320dp-h470dp-port-mdpi");
        app.setHelpTimes(3);
        Robolectric.buildActivity(UIMain.class).setup();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals(3, app.getHelpTimes());

        // A full back press, down and then up, leaves the tips open.
        tips.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tips.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(tips.isShowing());

        // The button is looked up by the plain view id 1001, not by an R id.
        tips.findViewById(1001).performClick();
        assertFalse(tips.isShowing());
    }

    @Test
    public void startOpensTheSceneList() {
        UIMain main = Robolectric.buildActivity(UIMain.class).setup().get();
        main.findViewById(R.id.btn_start).performClick();
        assertEquals(UIScenceList.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitAndBackAskBeforeLeaving() {
        UIMain main = Robolectric.buildActivity(UIMain.class).setup().get();

        main.findViewById(R.id.btn_exit).performClick();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_command), shadowOf(exit).getTitle().toString());
        // The message is compared with a literal, so the test relies on the default strings.
        assertEquals("Leave Find Five?", shadowOf(exit).getMessage().toString());
        assertEquals(app.getString(R.string.dialog_cancel),
                exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog clicks post their dismissal to the main looper, so the looper is drained before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        // Cancel closes the dialog but keeps the menu open.
        assertFalse(main.isFinishing());

        // Back raises the same question, and its positive button finishes the menu.
        main.onBackPressed();
        AlertDialog back = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(back.isShowing());
        back.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(back.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumeAddsTheBanner() {
        UIMain main = Robolectric.buildActivity(UIMain.class).setup().get();
        RelativeLayout root = main.findViewById(R.id.indexall);
        // The banner is expected as the last child added to the root, with the ad view inside it.
        ViewGroup banner = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
