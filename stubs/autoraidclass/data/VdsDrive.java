/*
 * Stand-in for a drive of the autoraidclass library, which no registry serves. Status -1 is a
 * cell that no drive fills, 0 an empty slot, 1 online, 2 failed.
 */
package autoraidclass.data;

import autoraidclass.vds.VdsSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VdsDrive
{
    static final String[] STATUS_STRINGS = {"Not Used", "Empty", "Online", "Failed"};

    public int index;

    public int color;

    public int diskDirection;

    public boolean selected;

    public List lunIds = new ArrayList();

    VdsSystem system;

    int slot;

    int status;

    long size;

    boolean hotSpare;

    public VdsDrive( VdsSystem system, int index )
    {
        this(system, index, -1, -1, 0, false);
    }

    public VdsDrive( VdsSystem system, int index, int slot, int status, long size, boolean hotSpare )
    {
        this.system = system;
        this.index = index;
        this.slot = slot;
        this.status = status;
        this.size = size;
        this.hotSpare = hotSpare;
    }

    public int getSlotNumber()
    {
        return slot;
    }

    public String getName()
    {
        return system + " Drive " + index;
    }

    public int getStatus()
    {
        return status;
    }

    public String getStatusString()
    {
        return STATUS_STRINGS[status + 1];
    }

    public long getSize()
    {
        return size;
    }

    public boolean isHotSpare()
    {
        return hotSpare;
    }

    public boolean hasLun()
    {
        return !lunIds.isEmpty();
    }

    public boolean belongToLun( byte[] lunId )
    {
        for (int i = 0; i < lunIds.size(); i++)
        {
            if (Arrays.equals((byte[]) lunIds.get(i), lunId))
            {
                return true;
            }
        }
        return false;
    }

    public byte[][] getLunIds()
    {
        return (byte[][]) lunIds.toArray(new byte[0][]);
    }
}
