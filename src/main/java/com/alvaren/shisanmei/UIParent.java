/*
 * Base activity whose empty onSetup hook subclasses may override.
 */
package com.alvaren.shisanmei;

import android.app.Activity;

public class UIParent extends Activity {
	public void onSetup() {
	}

}
