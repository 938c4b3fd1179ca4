/*
 * Extracts the entries of a zip file into a target directory, creating that directory and any
 * parent folders as needed.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils
{
  public static void unzip(File paramFile, String paramString)
    throws IOException
  {
    File destDir = new File(paramString);
    if (!destDir.exists()) {
      destDir.mkdirs();
    }
    // Entries must stay inside the target directory
    String destPath = destDir.getCanonicalPath() + File.separator;
    ZipFile localZipFile = new ZipFile(paramFile);
    Enumeration localEnumeration = localZipFile.entries();
    while (localEnumeration.hasMoreElements())
    {
      ZipEntry localZipEntry = (ZipEntry)localEnumeration.nextElement();
      InputStream localInputStream = localZipFile.getInputStream(localZipEntry);
      // The canonical path resolves any .. in the entry name. The trailing separator on destPath
      // means a sibling such as /data/ab does not pass as lying inside /data/a.
      File localFile = new File(paramString + File.separator + localZipEntry.getName());
      if (!localFile.getCanonicalPath().startsWith(destPath))
      {
        localInputStream.close();
        continue;
      }
      // Entries that already exist on disk are skipped, so existing files are never overwritten.
      if (!localFile.exists())
      {
        File localFile2 = localFile.getParentFile();
        if (!localFile2.exists()) {
          localFile2.mkdirs();
        }
        if (!localZipEntry.isDirectory())
        {
          localFile.createNewFile();
          FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
          byte[] arrayOfByte = new byte[1024];
          // Copies in 1024-byte chunks until read returns -1 or 0.
          for (;;)
          {
            int i = localInputStream.read(arrayOfByte);
            if (i <= 0) {
              break;
            }
            localFileOutputStream.write(arrayOfByte, 0, i);
          }
          localFileOutputStream.close();
        }
        // For a directory entry, this creates the directory itself.
        localFile.mkdir();
      }
      localInputStream.close();
    }
    localZipFile.close();
  }
}
