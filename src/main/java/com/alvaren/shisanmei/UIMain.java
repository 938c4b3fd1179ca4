/*
 * Runs the landscape main menu: it wires the four menu buttons to one shared click listener,
 * starts the title animation and sets up the shared sound manager. On creation it shows either a
 * small-screen tips dialog or, once per calendar day, a bonus dialog that adds one help use.
 * Because of the if/else, the two dialogs never appear in the same launch. The handler and
 * listener classes reach the private sound manager and dialog through the static accessors. Each
 * resume reports to MobclickAgent and posts message 1001 to the handler.
 */
package com.alvaren.shisanmei;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import unnamed.AdManager;
import unnamed.MainButtonListener;
import unnamed.MainHandler;
import unnamed.MainKeyListener;
import unnamed.SoundManager;

public class UIMain extends UIParent {

    private View.OnClickListener clickListener = new MainButtonListener(this);
    private Handler handler = new MainHandler(this);
    private AiQingApp app;
    private SoundManager musicManager;
    private Dialog dialog;
    public static int sceneIndex = 0;

    /**
     * Gives outside listener and handler classes this private field; it is null until onCreate
     * assigns it.
     */
    public static SoundManager getMusicManager(UIMain main) {
        return main.musicManager;
    }

    /**
     * Returns whichever dialog onCreate showed, or null when neither the tips nor the bonus dialog
     * was shown.
     */
    public static Dialog getDialog(UIMain main) {
        return main.dialog;
    }

    /**
     * @Title: initButtons
     * @Description: 初始化主菜单按钮
     */
    private void initButtons() {
        Button btn_start = (Button) findViewById(R.id.btn_start);
        Button btn_exit = (Button) findViewById(R.id.btn_exit);
        Button btn_scence = (Button) findViewById(R.id.button2);
        Button btn_music = (Button) findViewById(R.id.button3);
        btn_music.setVisibility(Button.VISIBLE);

        ImageView imageView = (ImageView) findViewById(R.id.imageView1);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_title);
        imageView.startAnimation(animation);

        // All four buttons share one listener, so any difference in what they do rests on the
        // clicked view's id.
        btn_start.setOnClickListener(clickListener);
        btn_exit.setOnClickListener(clickListener);
        btn_scence.setOnClickListener(clickListener);
        btn_music.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the menu; the exit dialog handles it
        // instead.
        AdManager.showExitDialog(this);
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.index);
        app = (AiQingApp) getApplicationContext();
        musicManager = SoundManager.getInstance();
        musicManager.init(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 设置音量。
        initButtons(); // 初始化按钮
        // 竖屏且分辨率低于480x800时弹出提示框
        if (getResources().getDisplayMetrics().heightPixels > getResources().getDisplayMetrics().widthPixels
                && (getResources().getDisplayMetrics().widthPixels < 480 || getResources().getDisplayMetrics().heightPixels < 800)) {
            // Reached only in portrait with width under 480 or height under 800: 320x480
            // qualifies, while an 800x480 landscape screen does not. The daily bonus check is then
            // skipped for this launch.
            dialog = new Dialog(this, R.style.dialognew);
            dialog.setContentView(R.layout.tips_dialog);
            dialog.setOnKeyListener(new MainKeyListener(this));
            Button buttonQuestion = (Button) dialog.findViewById(R.id.btnPositive);
            // The shared click listener receives this button with id 1001 and closes the dialog as it
            // does for btnPositive.
            buttonQuestion.setId(1001);
            buttonQuestion.setOnClickListener(clickListener);
            dialog.show();
        } else {
            Date date = app.getLastDay();
            Date current = new Date();
            // 每天第一次启动时发放奖励
            if (date.getYear() != current.getYear() || date.getMonth() != current.getMonth() || date.getDate() != current.getDate()) {
                // Any change of year, month or day in local time counts as a new day, so a last
                // day at 23:59 and a launch at 00:01 still grant the bonus.
                dialog = new Dialog(this, R.style.dialognew);
                dialog.setContentView(R.layout.bonus_dialog);
                // Back and outside touches cannot dismiss it, so closing is left to the positive
                // button's listener.
                dialog.setCancelable(false);
                ((Button) dialog.findViewById(R.id.btnPositive)).setOnClickListener(clickListener);
                dialog.show();
                // The reward is granted and the day recorded as soon as the dialog is shown, not
                // when its button is pressed.
                app.setHelpTimes(app.getHelpTimes() + 1);
                app.setLastDay(current);
            }
        }
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this, "YOUR_UMENG_APPKEY", "仙剑侠找茬");
        // The message is delivered on the main looper after onResume returns, with what set to
        // 1001.
        Message msg = handler.obtainMessage();
        msg.what = 1001;
        msg.sendToTarget();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }
}
