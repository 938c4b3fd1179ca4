/*
 * Dialog key listener that returns true for every key, so no key press, back included, reaches the
 * dialog's own handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

import com.alvaren.shisanmei.UIMain;

public class MainKeyListener implements OnKeyListener {
	final UIMain main;

	public MainKeyListener(UIMain main) {
		this.main = main;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}
}
