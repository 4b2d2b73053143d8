/*
 * Stand-in for the host of the autoraidclass library, which no registry serves: this machine,
 * which sees the LUNs.
 */
package autoraidclass.vds;

public class VdsHostSystem
{
    /**
     * The in-memory stand-in has nothing to re-read.
     */
    public void refresh()
    {
    }
}
