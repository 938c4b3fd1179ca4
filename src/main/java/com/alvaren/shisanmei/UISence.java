/*
 * Shows the result screen chosen by the istate intent extra. 10003 gives the game-over layout and
 * 106 the level-passed layout. Any other value, including a missing extra read as 100, gives the
 * scene-passed layout with the score extra in tvScore. Each branch wires its two buttons to one
 * shared listener. The activity adds itself to the application's activity list, so UIScenceList
 * can finish it later.
 */
package com.alvaren.shisanmei;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.SenceButtonListener;
import unnamed.SenceHandler;

public class UISence extends UIParent {
    private int curLevel;
    private AiQingApp app;

    /** 异步消息处理器 */
    public Handler handler = new SenceHandler(this);
    private int[] stateCodes = { 11001, 11002 };
    private int[] scoreValues = { 400, 100 };
    private TextView scoreView;
    private String score;
    private String sceneName;

    View.OnClickListener clickListener = new SenceButtonListener(this);
    Dialog dialog = null;

    public static AiQingApp getApp(UISence sence) {
        return sence.app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (AiQingApp) getApplicationContext();
        app.activities.add(this);
        Intent intent = getIntent();
        // A missing icurlevel reads as 0, and a missing scene extra as null.
        curLevel = intent.getIntExtra("icurlevel", 0);
        sceneName = intent.getStringExtra("scene");

        // istate is read twice with the same default, so both checks see the same value.
        if (intent.getIntExtra("istate", 100) == 10003) {
            Log.v("fd", "game over is here");
            setContentView(R.layout.game_over);
            Button button1 = (Button) findViewById(R.id.btnMenu);
            Button button2 = (Button) findViewById(R.id.btnNextScene);
            button1.setOnClickListener(clickListener);
            button2.setOnClickListener(clickListener);
        } else if (intent.getIntExtra("istate", 100) == 106) {
            Log.v("fd", "pass level is here");
            setContentView(R.layout.pass_levle);
            Button button1 = (Button) findViewById(R.id.button1);
            Button button2 = (Button) findViewById(R.id.btnLastLevel);
            button1.setOnClickListener(clickListener);
            button2.setOnClickListener(clickListener);
        } else {
            Log.v("fd", "pass scene is here");
            setContentView(R.layout.pass_scene);
            // score arrives as a String extra and is shown unchanged.
            score = intent.getStringExtra("score");
            Button button1 = (Button) findViewById(R.id.btnPlayAgain);
            Button button2 = (Button) findViewById(R.id.btnScene);
            scoreView = (TextView) findViewById(R.id.tvScore);
            scoreView.setText(score);
            button1.setOnClickListener(clickListener);
            button2.setOnClickListener(clickListener);
        }
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed and super is never called, so Back and the volume keys do nothing
        // on this screen.
        return true;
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
}
