/*
 * Orders files by last-modified time, newest first: comparing a file stamped 200 with one stamped
 * 100 returns -1.
 */
package app.ui;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator<File> {

	public NewestFirstComparator() {}

	@Override
	public final int compare(File file1, File file2) {
		if (file1.lastModified() > file2.lastModified()) {
			return -1;
		} else if (file1.lastModified() < file2.lastModified()) {
			return 1;
		} else {
			return 0;
		}
	}

}
