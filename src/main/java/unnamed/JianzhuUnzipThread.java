/*
 * Unpacks jianzhu.zip into the scene list's differ directory on its own thread, then posts 106 so
 * the handler enables the building button. A zip or I/O error only prints a stack trace and posts
 * nothing.
 */
package unnamed;

import com.alvaren.shisanmei.UIScenceList;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

class JianzhuUnzipThread extends Thread {
	final SceneListHandler handler;

	JianzhuUnzipThread(SceneListHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			ZipUtils
					.unzip(
							new File(UIScenceList.getDifferDir(handler.sceneList), "jianzhu.zip"),
							UIScenceList.getDifferDir(handler.sceneList).getAbsolutePath()
									+ File.separator);
			handler.sceneList.handler.sendEmptyMessage(106);
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
