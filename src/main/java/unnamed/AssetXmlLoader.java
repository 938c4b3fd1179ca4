/*
 * Reads an XML file from the app's assets by its path and parses it into a DOM Document.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class AssetXmlLoader
{
  public static Document loadAssetXml(Context paramContext, String paramString)
  {
    // Stays null if opening or parsing fails, so callers get null for a missing asset or for
    // malformed XML.
    Document localDocument = null;
    InputStream localInputStream = null;
    try
    {
      localInputStream = paramContext.getResources().getAssets().open(paramString);
      localDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(localInputStream);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      // The stream is closed whether or not parsing succeeded, and an error while closing is only
      // printed.
      try
      {
        if (localInputStream != null) {
          localInputStream.close();
        }
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
    return localDocument;
  }
}
