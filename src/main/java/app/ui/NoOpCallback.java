package app.ui;

/**
 * Adds no members of its own.
 */
public final class NoOpCallback implements d4.p_2.a_2 {}
