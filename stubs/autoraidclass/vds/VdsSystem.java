/*
 * Stand-in for a RAID system of the autoraidclass library, which no registry serves: its drives
 * and the LUNs made on it, in memory.
 */
package autoraidclass.vds;

import autoraidclass.data.VdsDrive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class VdsSystem
{
    public List drives = new ArrayList();

    /**
     * One Object[] a LUN: id, drive indexes, size in bytes, type, unmask list and hints.
     */
    public List luns = new ArrayList();

    String name;

    public VdsSystem( String name )
    {
        this.name = name;
    }

    public VdsDrive getDriveByIndex( int index )
    {
        return (VdsDrive) drives.get(index);
    }

    public void createLun( ArrayList drives, long sizeInBytes, int type, String unmaskList,
                           byte[] hints ) throws Exception
    {
        if (drives.isEmpty())
        {
            throw new Exception("No drive is chosen for the LUN.");
        }
        int[] indexes = new int[drives.size()];
        for (int i = 0; i < indexes.length; i++)
        {
            VdsDrive drive = (VdsDrive) drives.get(i);
            if (drive.getStatus() <= 0)
            {
                throw new Exception(drive.getName() + " is " + drive.getStatusString() + ".");
            }
            indexes[i] = drive.index;
        }
        byte[] id = new byte[16];
        new Random().nextBytes(id);
        for (int i = 0; i < drives.size(); i++)
        {
            ((VdsDrive) drives.get(i)).lunIds.add(id);
        }
        luns.add(new Object[] {id, indexes, Long.valueOf(sizeInBytes), Integer.valueOf(type),
            unmaskList, hints});
        System.out.println("LUN " + Arrays.toString(id) + " on " + name + ": drives "
            + Arrays.toString(indexes) + ", " + sizeInBytes + " bytes, type " + type
            + ", unmasked to \"" + unmaskList + "\", hints " + Arrays.toString(hints));
    }

    /**
     * The in-memory stand-in has nothing to re-read.
     */
    public void refresh()
    {
    }

    public String toString()
    {
        return name;
    }
}
