/*
 * Declares an empty public class with no members and no superclass beyond Object.
 */
package co.valrifen.android.main.newmain.more;

public class MoreFragment {
}
