/*
 * Empty class with no fields or methods, so it holds no state.
 */
package co.valrifen.android.main.newmain;

public class MainModel {}
