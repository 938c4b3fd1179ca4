/*
 * Reaches the text field and the dialog through AiQingApp's static accessors, so both must exist
 * before the button is clicked.
 */
package unnamed;

import android.view.View;

import com.alvaren.shisanmei.AiQingApp;

/**
 * The app's name dialog button: stores the name typed in and closes the dialog.
 */
public class AppClickListener implements View.OnClickListener {
	final AiQingApp app;

	public AppClickListener(AiQingApp app) {
		this.app = app;
	}

	@Override
	public void onClick(View view) {
		app.setPlayerName(AiQingApp.getEditText(app).getText().toString());
		AiQingApp.getDialog(app).dismiss();
	}
}
