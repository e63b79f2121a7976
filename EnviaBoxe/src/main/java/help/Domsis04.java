/*
 * Declares through JNA one native function taking and returning ints.
 */
package help;

import com.sun.jna.Library;

public interface Domsis04 extends Library{
    public int StartCtrlHelp(int classe, int param );
}
