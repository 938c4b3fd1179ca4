package unnamed;

import com.alvaren.shisanmei.UIScenceList;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

/**
 * Extracts tiyu.zip into its own directory on a worker thread. It posts 105 only on success.
 */
class TiyuUnzipThread extends Thread {
	final SceneListHandler handler;

	TiyuUnzipThread(SceneListHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			ZipUtils
					.unzip(
							new File(UIScenceList.getDifferDir(handler.sceneList), "tiyu.zip"),
							UIScenceList.getDifferDir(handler.sceneList).getAbsolutePath()
							+ File.separator);
			handler.sceneList.handler.sendEmptyMessage(105);
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
