/*
 * Shows the pause layout, hands its button to a close listener bound to this activity, and asks
 * AdManager for an interstitial each time it is created.
 */
package com.alvaren.shisanmei;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import unnamed.AdManager;
import unnamed.PauseCloseListener;

public class UIPause extends Activity {
    private View.OnClickListener clickListener = new PauseCloseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamepause);
        ((Button) findViewById(R.id.button1)).setOnClickListener(clickListener);
        AdManager.showInterstitial(this);
    }

}
