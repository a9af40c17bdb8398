package app.db;

import android.database.sqlite.SQLiteStatement;

/**
 * Keeps the statement typed as SQLiteStatement so update and delete can execute.
 */
public final class StatementWrapper extends ProgramBinder {

	public final SQLiteStatement statement;

	public StatementWrapper(final SQLiteStatement statement) {
		super(statement);
		this.statement = statement;
	}

	public final int executeUpdateDelete() {
		return statement.executeUpdateDelete();
	}
}
