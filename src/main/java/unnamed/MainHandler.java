/*
 * Acts only on message 1001, which initialises AdManager and adds a banner to the indexall layout;
 * every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.alvaren.shisanmei.R;
import com.alvaren.shisanmei.UIMain;

public class MainHandler extends Handler {
	final UIMain main;

	public MainHandler(UIMain main) {
		super();
		this.main = main;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1001:
			AdManager.initAds(main);
			AdManager.addBannerAd(main, (RelativeLayout) main
					.findViewById(R.id.indexall), true, 0);
			break;
		default:
			break;
		}
	}
}
