/*
 * Checks that NewestFirstComparator orders files by last-modified time, latest first: three empty
 * temp files stamped 1, 2 and 3 million ms are sorted from the mixed order mid, old, new.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** The saved-photos strip lists the newest picture first. */
public class NewestFirstComparatorTest {

    @Test
    public void sortsNewestFirst() throws Exception {
        File dir = Files.createTempDirectory("saved").toFile();
        File old = new File(dir, "old.jpg");
        File mid = new File(dir, "mid.jpg");
        File newest = new File(dir, "new.jpg");
        for (File f : new File[] {old, mid, newest}) f.createNewFile();
        old.setLastModified(1_000_000L);
        mid.setLastModified(2_000_000L);
        newest.setLastModified(3_000_000L);

        File[] files = {mid, old, newest};
        Arrays.sort(files, new NewestFirstComparator());

        assertArrayEquals(new File[] {newest, mid, old}, files);
    }
}
