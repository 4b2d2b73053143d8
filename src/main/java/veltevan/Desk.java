package veltevan;

import javax.swing.ImageIcon;

/**
 * The tray images of the enclosure view. imgTrayEmpty is indexed by direction 0 to 3, imgTray by
 * [colour 0-1][direction 0-3][status-1]; directions 1 and 3 are direction 0 turned on its side.
 */
public class Desk
{
    public ImageIcon[] imgTrayEmpty = new ImageIcon[4];

    public ImageIcon[][][] imgTray = new ImageIcon[2][4][2];

    public Desk( VdsMainFrame frame )
    {
        for (int dir = 0; dir < 4; dir++)
        {
            imgTrayEmpty[dir] = frame.getImageIcon("trayEmpty" + dir);
            for (int color = 0; color < imgTray.length; color++)
            {
                for (int status = 1; status <= imgTray[color][dir].length; status++)
                {
                    imgTray[color][dir][status - 1] = frame.getImageIcon("tray" + color + dir + status);
                }
            }
        }
    }
}
