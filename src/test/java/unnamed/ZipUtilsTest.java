/*
 * Tests ZipUtils.unzip on an archive with a plain entry, a nested entry, an entry whose file
 * already exists and an entry whose name climbs out with ../. New files must be written with any
 * folders they need, the existing file must keep its old content, and nothing may be written
 * outside the destination.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unzipExtractsKeepsExistingFilesAndSkipsEntriesOutsideTheFolder() throws Exception {
        File zipFile = temp.newFile("scene.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            String[][] entries = { { "a.txt", "new a" }, { "deep/b.txt", "b" }, { "kept.txt", "new" },
                    { "../escaped.txt", "x" } };
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        File out = new File(temp.getRoot(), "out");
        out.mkdirs();
        // kept.txt exists before unzipping, so its zip entry "new" must not replace "old".
        Files.write(new File(out, "kept.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));

        // The destination is passed as a path string that ends in the separator.
        ZipUtils.unzip(zipFile, out.getPath() + File.separator);

        assertEquals("new a", read(new File(out, "a.txt")));
        assertEquals("b", read(new File(out, "deep/b.txt")));
        assertEquals("old", read(new File(out, "kept.txt")));
        // out/../escaped.txt would resolve to the temporary root, so the file must not appear
        // there.
        assertFalse(new File(temp.getRoot(), "escaped.txt").exists());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
