/*
 * JNA stdcall library interface that declares no functions.
 */
package help;

import com.sun.jna.win32.StdCallLibrary;

public interface User32 extends StdCallLibrary {
}
