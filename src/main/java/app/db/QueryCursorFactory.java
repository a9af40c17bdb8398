package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.bridge.Bindable;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

	public final Bindable bindable;

	public QueryCursorFactory(Bindable bindable) {
		this.bindable = bindable;
	}

	@Override
	public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
		// Parameters are bound on the query before the cursor is built from it, so the cursor
		// reads bound values.
		bindable.bindParams(new ProgramBinder(query));
		return new SQLiteCursor(masterQuery, editTable, query);
	}
}
