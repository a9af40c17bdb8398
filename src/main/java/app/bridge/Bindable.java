package app.bridge;

import app.db.ProgramBinder;

/**
 * A SQL string together with the step that binds its parameters onto a ProgramBinder.
 */
public interface Bindable {
    String getSql();

    void bindParams(ProgramBinder binder);
}
