/*
 * Background thread that extracts qiche.zip from the scene list's differ directory into that same
 * directory, then posts a message to the scene list's handler.
 */
package unnamed;

import com.alvaren.shisanmei.UIScenceList;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

/**
 * Unpacks qiche.zip into its own directory and reports completion with message 107.
 */
class QicheUnzipThread extends Thread
{
  QicheUnzipThread(SceneListHandler paramSceneListHandler)
  {
	  super();
	  holder = paramSceneListHandler;
  }
  
  public void run()
  {
    try
    {
      // The archive's location and the extraction target both come from UIScenceList.getDifferDir;
      // the target is given a trailing separator.
      File localFile = new File(UIScenceList.getDifferDir(holder.sceneList), "qiche.zip");
      ZipUtils.unzip(localFile, UIScenceList.getDifferDir(holder.sceneList).getAbsolutePath() + File.separator);
      // Message 107 is sent only after a full unzip. On a zip or IO error the error is printed and
      // no message goes out.
      holder.sceneList.handler.sendEmptyMessage(107);
      return;
    }
    catch (ZipException localZipException)
    {
      localZipException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
  
  final SceneListHandler holder;
}
