package app.db;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

/**
 * Thin binder over an SQLiteProgram. Indexes are 1-based, as in SQLite, and closing closes the
 * wrapped program.
 */
public class ProgramBinder implements Closeable {

	public final SQLiteProgram program;

	public ProgramBinder(final SQLiteProgram program) {
		this.program = program;
	}

	public final void bindBlob(int index, byte[] value) {
		program.bindBlob(index, value);
	}

    @Override
    public final void close() {
        this.program.close();
    }

	/**
	 * Argument order here is value then index, unlike the other bind methods.
	 */
	public final void bindDouble(double value, int index) {
		program.bindDouble(index, value);
	}

	public final void bindLong(int index, long value) {
		program.bindLong(index, value);
	}

	public final void bindNull(int index) {
		program.bindNull(index);
	}

	public final void bindString(int index, String value) {
		program.bindString(index, value);
	}
}
