/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package co.valrifen.android.main.newmain.devices;

public class DevicesFragment {
}
