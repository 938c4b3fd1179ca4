/*
 * Handler for the rank screen that only defers to the base Handler and acts on no message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvaren.shisanmei.UIRank;

public class RankHandler extends Handler {
	final UIRank rank;

	public RankHandler(UIRank rank) {
		super();
		this.rank = rank;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
