package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bridge.BridgeHolder;
import app.bridge.Bindable;
import app.bridge.SqlDatabase;

/**
 * Adapts an Android SQLiteDatabase to SqlDatabase. Transaction, path and close calls pass straight
 * through to the wrapped database.
 */
public final class DatabaseWrapper implements SqlDatabase {

	public static final String[] EMPTY_ARGS = new String[0];

	public final SQLiteDatabase db;

	public DatabaseWrapper(SQLiteDatabase db) {
		this.db = db;
	}

    @Override
	public final void beginTransaction() {
		db.beginTransaction();
	}

	@Override
	public final void close() {
		db.close();
	}

	@Override
	public final void endTransaction() {
		db.endTransaction();
	}

	@Override
	public final void execSql(String sql) {
		db.execSQL(sql);
	}

	@Override
	public final String getPath() {
		return db.getPath();
	}

	@Override
	public final Cursor rawQuery(String sql) {
		return query(new BridgeHolder(sql));
	}

	/**
	 * Parameters are bound inside the cursor factory, so the SQL is sent with no arguments and
	 * values come only from the Bindable.
	 */
	public final Cursor query(final Bindable bindable) {
		SQLiteDatabase.CursorFactory factory = new QueryCursorFactory(bindable);
		return db.rawQueryWithFactory(factory, bindable.getSql(), EMPTY_ARGS, null);
	}

	@Override
	public final void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

}
