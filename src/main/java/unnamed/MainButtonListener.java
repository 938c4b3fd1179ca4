/*
 * Plays click sound 0 for every view, then acts by id. Start opens the scene list, the positive
 * button or id 1001 cancels the dialog when one exists, and exit shows the exit dialog through
 * AdManager.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.alvaren.shisanmei.R;
import com.alvaren.shisanmei.UIMain;
import com.alvaren.shisanmei.UIScenceList;

public class MainButtonListener implements OnClickListener {
	final UIMain main;
	/**
	 * Holds the last intent built, and only the start button assigns it.
	 */
	Intent intent;

	public MainButtonListener(UIMain main) {
		this.main = main;
		intent = null;
	}

	@Override
	public void onClick(View view) {
		UIMain.getMusicManager(main).playSound(0);
		switch (view.getId()) {
		case R.id.btn_start:

			Log.i("fd", "WelcomeAct.btn_start.. ");
			intent = new Intent(main, UIScenceList.class);
			main.startActivity(intent);

			break;
		case 1001:
		case R.id.btnPositive:
			Log.i("fd", "WelcomeAct.btnPositive.. ");
			if (UIMain.getDialog(main) != null)
				UIMain.getDialog(main).cancel();
			break;
		case R.id.btn_exit:
			AdManager.showExitDialog(main);
			break;
		}
	}
}
