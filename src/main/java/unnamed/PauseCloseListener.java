/*
 * Plays sound 0 through the shared SoundManager and then finishes the pause activity on any click.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.alvaren.shisanmei.UIPause;

public class PauseCloseListener implements OnClickListener {
	final UIPause pause;

	public PauseCloseListener(UIPause pause) {
		this.pause = pause;
	}

	@Override
	public void onClick(View view) {
		SoundManager.getInstance().playSound(0);

		pause.finish();
	}
}
