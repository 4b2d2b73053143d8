/*
 * Stand-in for the disk service of the autoraidclass library, which no registry serves; the RAID
 * hardware is not rebuilt. The systems and their drives are read from a device file, named by the
 * system property vds.file (default stubs/vds.txt), and kept in memory. One item a line, '#'
 * starts a comment: "system NAME" starts a system, "drive SLOT STATUS SIZE_MB [spare]" adds a
 * drive to the last system. STATUS: 0 empty slot, 1 online, 2 failed.
 */
package autoraidclass.vds;

import autoraidclass.data.VdsDrive;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class Vds
{
    public List vdss = new ArrayList();

    public List vdsHosts = new ArrayList();

    public Vds() throws Exception
    {
        vdsHosts.add(new VdsHostSystem());
        BufferedReader in = new BufferedReader(new FileReader(System.getProperty("vds.file",
            "stubs/vds.txt")));
        try
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
                if (words[0].equals("system"))
                {
                    vdss.add(new VdsSystem(words[1]));
                }
                else if (words[0].equals("drive"))
                {
                    VdsSystem sys = (VdsSystem) vdss.get(vdss.size() - 1);
                    sys.drives.add(new VdsDrive(sys, sys.drives.size(), Integer.parseInt(words[1]),
                        Integer.parseInt(words[2]), Long.parseLong(words[3]) << 20,
                        words.length > 4 && words[4].equals("spare")));
                }
            }
        }
        finally
        {
            in.close();
        }
    }
}
