/*
 * Builds the landscape scene-selection screen. onCreate records the screen density that UIScroll
 * reads, inflates the layout, finishes every activity the application still tracks and starts a
 * fresh list holding only this one. initViews then looks up the views, applies each scene's lock
 * state, restores the last viewed map in the scroller and posts message 2001. Separate handler,
 * click and touch listener classes drive the screen through the static accessors, which expose the
 * private views and state. Pausing pauses the scene music, and each resume requests banner and
 * full-screen ads.
 */
package com.alvaren.shisanmei;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AdManager;
import unnamed.GameStorageConfig;
import unnamed.SceneListClickListener;
import unnamed.SceneListHandler;
import unnamed.SceneListTouchListener;
import unnamed.SoundManager;

public class UIScenceList extends Activity {
    private AiQingApp app;
    /**
     * Public because UIScroll posts message 2001 to it after each screen change.
     */
    public Handler handler = new SceneListHandler(this);
    private View.OnClickListener clickListener = new SceneListClickListener(this);
    private Animation titleAnimation;
    /**
     * Static so UIScroll's field initializers can read it while the view is being constructed; a
     * value of 0 at that point would size every map image to 0.
     */
    public static float density;
    private ImageButton blackButton1;
    private ImageButton blackButton2;
    private ImageButton blackButton3;
    private ImageButton blackButton4;
    private ImageView dotView1;
    private ImageView dotView2;
    private ImageView dotView3;
    private ImageView dotView4;
    private ImageView titleView1;
    private ImageView titleView2;
    private ImageView titleView3;
    private ImageView titleView4;
    private UIScroll sceneScroll;
    private ImageView sceneBlack1;
    private ImageView sceneBlack2;
    private ImageView sceneBlack3;
    private ImageView sceneBlack4;
    private ImageView buildingButton;
    private ImageView beautyButton;
    private ImageView sportButton;
    private ImageView carButton;
    private TextView progressText1;
    private TextView progressText2;
    /**
     * Formats fractions as percentages in the default locale, for example 0.25 becomes 25%.
     */
    private NumberFormat percentFormat = NumberFormat.getPercentInstance();
    private ProgressBar loadProgress1;
    private ProgressBar loadProgress2;
    private ProgressBar loadProgress3;
    private TextView progressText3;
    private ProgressDialog progressDialog; // 进度条对话框
    private boolean destroyed;
    private File differDir;
    private ImageView lockIcon2;
    private ImageView lockIcon3;
    private ImageView lockIcon4;
    private SoundManager musicManager;
    /**
     * This stays null until the touch listener records a pressed black button through
     * setSelectedView.
     */
    private View touchedView = null;

    /**
     * Shared by all four black image buttons, which initViews attaches it to.
     */
    View.OnTouchListener touchListener = new SceneListTouchListener(this);

    /**
     * Like every static accessor here, it hands outside classes a private field; the view fields
     * are null until initViews runs and keep the lookups from that call.
     */
    public static ImageButton getBlackButton1(UIScenceList list) {
        return list.blackButton1;
    }

    public static ImageButton getBlackButton2(UIScenceList list) {
        return list.blackButton2;
    }

    public static ImageView getSceneBlack2(UIScenceList list) {
        return list.sceneBlack2;
    }

    public static ImageButton getBlackButton3(UIScenceList list) {
        return list.blackButton3;
    }

    public static ImageView getSceneBlack3(UIScenceList list) {
        return list.sceneBlack3;
    }

    public static ImageButton getBlackButton4(UIScenceList list) {
        return list.blackButton4;
    }

    public static ImageView getSceneBlack4(UIScenceList list) {
        return list.sceneBlack4;
    }

    public static View getSelectedView(UIScenceList list) {
        return list.touchedView;
    }

    public static AiQingApp getApp(UIScenceList list) {
        return list.app;
    }

    /**
     * @Title: initViews
     * @Description: 初始化内容视图
     */
    private void initViews() {
        beautyButton = (ImageView) findViewById(R.id.btnMeinv);
        sportButton = (ImageView) findViewById(R.id.btnTiyu);
        buildingButton = (ImageView) findViewById(R.id.btnJianZhu);
        carButton = (ImageView) findViewById(R.id.btnQiche);
        lockIcon2 = (ImageView) findViewById(R.id.button2);
        lockIcon3 = (ImageView) findViewById(R.id.button3);
        lockIcon4 = (ImageView) findViewById(R.id.button4);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        // The back button and the three lock icons all use clickListener, so it can only tell them
        // apart by the clicked view.
        btn_back.setOnClickListener(clickListener);

        lockIcon2.setOnClickListener(clickListener);
        lockIcon3.setOnClickListener(clickListener);
        lockIcon4.setOnClickListener(clickListener);

        loadProgress1 = (ProgressBar) findViewById(R.id.progressBar2);
        loadProgress2 = (ProgressBar) findViewById(R.id.progressBar3);
        loadProgress3 = (ProgressBar) findViewById(R.id.progressBar4);

        progressText1 = (TextView) findViewById(R.id.textView2);
        progressText2 = (TextView) findViewById(R.id.textView3);
        progressText3 = (TextView) findViewById(R.id.textView4);

        // mkdir creates only this last level, so GameStorageConfig.externalDir must already exist.
        differDir = new File(GameStorageConfig.externalDir, "FindDiffer");
        if (!differDir.exists()) differDir.mkdir();

        // 允许第一次打开地图时，一定可用
        app.setSceneUnlocked(1, true);
        // Scene 1 is unlocked on every open so the first map is always usable. Scene 2 is the
        // sport map.
        if (app.isSceneUnlocked(2)) {// 体育地图
            // Unlocked: the sport image accepts clicks and its lock icon is removed from the
            // layout with GONE.
            sportButton.setClickable(true);
            lockIcon2.setVisibility(View.GONE);
        } else {
            // Locked: the image ignores clicks and the lock icon, which has its own click
            // listener, is shown.
            sportButton.setClickable(false);
            lockIcon2.setVisibility(View.VISIBLE);
        }
        // Unlike scenes 2 and 4, an unlocked scene 3 is left untouched, so the building button and
        // lockIcon3 keep their layout defaults in that case.
        if (!app.isSceneUnlocked(3)) {// 建筑地图
            buildingButton.setClickable(false);
            lockIcon3.setVisibility(View.VISIBLE);
        }
        // The car map stays locked, with its icon shown, until scene 4 is unlocked.
        if (app.isSceneUnlocked(4)) {// 汽车地图
            carButton.setClickable(true);
            lockIcon4.setVisibility(View.GONE);
        } else {
            carButton.setClickable(false);
            lockIcon4.setVisibility(View.VISIBLE);
        }

        sceneScroll = (UIScroll) findViewById(R.id.scene_scroll);
        // Restores the map that UIScroll.snapToScreen last stored. A nonzero index animates from
        // scroll position 0 to that map, and the change sends 2001 to the handler.
        sceneScroll.setCurScreen(app.getCurSceneScreen());
        sceneBlack1 = (ImageView) findViewById(R.id.scene_black1);
        sceneBlack2 = (ImageView) findViewById(R.id.scene_black2);
        sceneBlack3 = (ImageView) findViewById(R.id.scene_black3);
        sceneBlack4 = (ImageView) findViewById(R.id.scene_black4);

        blackButton1 = (ImageButton) findViewById(R.id.ib_black1);
        blackButton1.setOnTouchListener(touchListener);
        blackButton2 = (ImageButton) findViewById(R.id.ib_black2);
        blackButton2.setOnTouchListener(touchListener);
        blackButton3 = (ImageButton) findViewById(R.id.ib_black3);
        blackButton3.setOnTouchListener(touchListener);
        blackButton4 = (ImageButton) findViewById(R.id.ib_black4);
        blackButton4.setOnTouchListener(touchListener);

        titleView1 = (ImageView) findViewById(R.id.iv_title1);
        titleView2 = (ImageView) findViewById(R.id.iv_title2);
        titleView3 = (ImageView) findViewById(R.id.iv_title3);
        titleView4 = (ImageView) findViewById(R.id.iv_title4);

        dotView1 = (ImageView) findViewById(R.id.iv_dian1);
        dotView2 = (ImageView) findViewById(R.id.iv_dian2);
        dotView3 = (ImageView) findViewById(R.id.iv_dian3);
        dotView4 = (ImageView) findViewById(R.id.iv_dian4);

        // Loaded once here and handed out through getTitleAnimation for the title views.
        titleAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_title);

        // 2001 is also the message UIScroll sends after a screen change, so the handler sees it
        // once for the initial screen too.
        handler.sendEmptyMessage(2001);
        Log.i("fd", "initView.end");
    }

    public static void setSelectedView(UIScenceList list, View view) {
        list.touchedView = view;
    }

    public static ImageView getSportButton(UIScenceList list) {
        return list.sportButton;
    }

    public static ImageView getLockIcon2(UIScenceList list) {
        return list.lockIcon2;
    }

    public static ImageView getBuildingButton(UIScenceList list) {
        return list.buildingButton;
    }

    public static ImageView getLockIcon3(UIScenceList list) {
        return list.lockIcon3;
    }

    public static ImageView getCarButton(UIScenceList list) {
        return list.carButton;
    }

    public static ImageView getLockIcon4(UIScenceList list) {
        return list.lockIcon4;
    }

    public static ProgressBar getLoadProgress1(UIScenceList list) {
        return list.loadProgress1;
    }

    public static TextView getProgressText1(UIScenceList list) {
        return list.progressText1;
    }

    public static ProgressBar getLoadProgress2(UIScenceList list) {
        return list.loadProgress2;
    }

    public static TextView getProgressText2(UIScenceList list) {
        return list.progressText2;
    }

    public static ProgressBar getLoadProgress3(UIScenceList list) {
        return list.loadProgress3;
    }

    public static TextView getProgressText3(UIScenceList list) {
        return list.progressText3;
    }

    public static File getDifferDir(UIScenceList list) {
        return list.differDir;
    }

    public static NumberFormat getPercentFormat(UIScenceList list) {
        return list.percentFormat;
    }

    public static ProgressDialog getProgressDialog(UIScenceList list) {
        return list.progressDialog;
    }

    public static ImageView getDotView1(UIScenceList list) {
        return list.dotView1;
    }

    public static ImageView getDotView2(UIScenceList list) {
        return list.dotView2;
    }

    public static ImageView getDotView3(UIScenceList list) {
        return list.dotView3;
    }

    public static ImageView getDotView4(UIScenceList list) {
        return list.dotView4;
    }

    public static ImageView getTitleView1(UIScenceList list) {
        return list.titleView1;
    }

    public static Animation getTitleAnimation(UIScenceList list) {
        return list.titleAnimation;
    }

    public static ImageView getTitleView2(UIScenceList list) {
        return list.titleView2;
    }

    public static ImageView getTitleView3(UIScenceList list) {
        return list.titleView3;
    }

    public static ImageView getTitleView4(UIScenceList list) {
        return list.titleView4;
    }

    public static ImageView getSceneBlack1(UIScenceList list) {
        return list.sceneBlack1;
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because inflating the layout constructs the UIScroll
        // that reads this value.
        density = getApplicationContext().getResources().getDisplayMetrics().density;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.scencelist);
        app = (AiQingApp) getApplicationContext();
        // Finishes every activity still tracked by the application, including UISence screens,
        // since each adds itself in onCreate. Null entries are skipped, and an exception from one
        // entry is swallowed so the rest still finish.
        Iterator<Activity> it = app.activities.iterator();
        while (it.hasNext()) {
            try {
                Activity activity = it.next();
                if (activity != null) activity.finish();
            } catch (Exception e) {

            }
        }
        // After the loop, a new list replaces the old one rather than clearing it, so this screen
        // becomes the only tracked activity.
        app.activities = new ArrayList<Activity>();
        app.activities.add(this);
        // initViews must follow setContentView and the assignment of app, since it looks up views
        // and reads unlock state from app.
        initViews();

        musicManager = SoundManager.getInstance();
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen. Every key but volume up and down reports handled, and the
        // result of super is discarded. The volume keys go on to adjust the music volume.
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the scene music whenever the screen leaves the foreground; musicManager is
        // assigned at the end of onCreate.
        musicManager.pauseScene();
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Runs on every resume, not only the first, so the ads are requested each time the screen
        // returns.
        AdManager.addBannerAd(this, (RelativeLayout) findViewById(R.id.indexall), true, 0);
        AdManager.showFullScreenAd(this);
    }
}
