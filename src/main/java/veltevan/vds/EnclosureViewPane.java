/*
 * Shows the drives of one VdsSystem as grids of tray icons, one tab per enclosure, and keeps
 * selection and colour state on the VdsDrive objects themselves. initIndexMap defines each tab's
 * grid and which drive-list position fills each cell. reInit then builds the arrow images, the
 * disks grid and one non-editable JTable per tab, whose renderer picks an icon from each drive's
 * status, colour and direction. Clicking the arrow label turns a tab by 90 degrees, and the
 * ancestor listener rebuilds any table whose rotation differs from the one it was built for.
 */
package veltevan.vds;

import autoraidclass.data.VdsDrive;
import autoraidclass.vds.VdsSystem;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import veltevan.MainFrame;
import veltevan.VdsMainFrame;

public class EnclosureViewPane extends JPanel
{
    VdsMainFrame parent;

    VdsSystem selVds;

    /**
     * Drives per tab, row and column in unrotated order. After drives2Array no entry is null,
     * because cells without a real drive hold placeholder VdsDrive objects.
     */
    VdsDrive disks[][][];

    /**
     * The adapter installed most recently; it is reattached whenever a table is rebuilt or
     * refreshed.
     */
    MouseInputAdapter mouseInputAdapter;

    DefDriveTableInputAdapter defAdapter;

    JTable[] driveTables;

    JPanel[] drivePanes;

    JPanel[] frontPanes;

    MyTableCellRender tableRender;

    /**
     * Drive-list position for each tab, row and column.
     */
    int[][][] indexMap;

    String[] tabTitle;

    int numOfTab;

    int[] numOfRow;

    int[] numOfCol;

    /**
     * Current rotation per tab in degrees: 0, 90, 180 or 270. builtAngle holds the rotation each
     * table was last built for; a mismatch triggers a rebuild.
     */
    int[] rotateAngle;

    int[] builtAngle;

    /**
     * Direction (rotateAngle / 90) last computed in drives2Array for the tab being filled.
     */
    int diskDirection;

    /**
     * Clickable arrow label per tab, drawn from biDir, which holds four pre-rotated images indexed
     * by direction.
     */
    JLabel[] labDir;

    BufferedImage[] biDir;

    JTabbedPane jTabbedPane = new JTabbedPane();

    PaneLayout paneLayout1 = new PaneLayout();

    TitledBorder titledBorder1;

    /**
     * One model per tab; an entry stays null for a tab whose table was never built.
     */
    MyTableModel[] tableModels;

    /**
     * Removing before adding stops repeated calls, such as those from refresh and each rebuild,
     * from stacking the same listener twice; AWT ignores removal of a listener that is not
     * registered. Tabs without a table are skipped, but ada is still remembered.
     */
    public void addMouseListenerOnDrives( MouseInputAdapter ada, int i )
    {
        mouseInputAdapter = ada;
        if (driveTables[i] != null)
        {
            driveTables[i].removeMouseListener(ada);
            driveTables[i].addMouseListener(ada);
        }
    }

    public void addMouseListenerOnDrives( MouseInputAdapter ada )
    {
        for (int i = 0; i < driveTables.length; i++)
            addMouseListenerOnDrives(ada, i);
    }


    /**
     * A cell whose mapped index is at or past the list size stays null in the first pass and gets
     * a placeholder VdsDrive carrying that index in the second. For example, with 10 drives and
     * the 4 by 4 map, the cells mapped to 10 through 15 become placeholders.
     */
    private void drives2Array( Collection collection )
    {
        LinkedList list = new LinkedList(collection);

        // builtAngle restarts at 0, so any tab whose rotateAngle is not 0 is rebuilt on the next
        // ancestorAdded.
        builtAngle = new int[numOfTab];

        disks = new VdsDrive[numOfTab][][];
        for (int i = 0; i < disks.length; i++)
        {
            disks[i] = new VdsDrive[numOfRow[i]][numOfCol[i]];
        }

        VdsDrive disk = null;
        for (int i = 0; i < disks.length; i++)
        {
            // Each real drive is tagged with its tab's current direction so the renderer picks
            // icons facing that way.
            diskDirection = rotateAngle[i] / 90;
            for (int j = 0; j < disks[i].length; j++)
            {
                for (int k = 0; k < disks[i][j].length; k++)
                {
                    if (list.size() > indexMap[i][j][k])
                    {
                        disk = (VdsDrive) list.get(indexMap[i][j][k]);
                        disk.diskDirection = diskDirection;
                        disks[i][j][k] = disk;
                    }
                }
            }
        }

        for (int i = 0; i < disks.length; i++)
        {
            for (int j = 0; j < disks[i].length; j++)
            {
                for (int k = 0; k < disks[i][j].length; k++)
                {
                    if (disks[i][j][k] == null)
                    {
                        disks[i][j][k] = new VdsDrive(selVds, indexMap[i][j][k]);
                    }
                }
            }
        }
    }

    /**
     * The event is never read, which lets labRotate_mouseClicked call this method with null.
     */
    void frontPane_ancestorAdded( AncestorEvent e )
    {
        for (int i = 0; i < disks.length; i++)
        {
            if (rotateAngle[i] != builtAngle[i])
            {
                builtAngle[i] = rotateAngle[i];
                initTableModel(i);
                addMouseListenerOnDrives(mouseInputAdapter, i);
            }
            // rotateAngle is always a multiple of 90 below 360, so idx stays within 0 to 3 and
            // fits biDir.
            int idx = rotateAngle[i] / 90;
            if (labDir[i] != null)
                labDir[i].setIcon(new ImageIcon(biDir[idx]));
        }
        this.revalidate();
        this.repaint();
    }

    public int getNumOfViews()
    {
        return disks.length;
    }

    /**
     * Rebuilds everything for selVds, so reInit can rerun it; removeAll and the fresh arrays drop
     * the previous tabs, tables and models.
     */
    private void init()
    {
        // Each pass rotates the same icon about its top-left corner by i quarter turns (0, pi/2,
        // pi, 3pi/2 radians) with nearest-neighbour interpolation, giving biDir[i].
        for (int i = 0; i < 4; i++)
        {
            // Load the image into a BufferedImage.
            BufferedImage bi;

            ImageIcon icon = parent.getImageIcon("enclosureRotate");
            bi = new BufferedImage(icon.getIconWidth(),
                                   icon.getIconHeight(),
                                   BufferedImage.TYPE_INT_RGB);
            Graphics2D g2d = bi.createGraphics();
            g2d.drawImage(icon.getImage(), 0, 0, null);

            g2d.setBackground(VdsMainFrame.secondBackground);

            // Create the ParameterBlock.
            ParameterBlock pb = new ParameterBlock();
            pb.addSource(bi);
            pb.add(0.0f);
            pb.add(0.0f);
            pb.add( (float) (i * 90 * Math.PI / 180));
            pb.add(Interpolation.getInstance(Interpolation.INTERP_NEAREST));

            // Create the render rotate image.
            PlanarImage renderedImage = JAI.create("Rotate", pb, null);
            biDir[i] = renderedImage.getAsBufferedImage();
        }

        // Must come before the tables are made, since initTableModel reads disks.
        drives2Array(selVds.drives);

        tableRender = new MyTableCellRender(this);
        // Fresh, all-null arrays make initTableModel create a new model and JTable for every tab.
        tableModels = new MyTableModel[disks.length];
        labDir = new JLabel[disks.length];

        Vector titles = new Vector(disks.length);
        for (int i = 0; i < disks.length; i++)
        {
            titles.addElement("Enclosure(" + i + ")");
        }

        tabTitle = new String[titles.size()];
        titles.toArray(tabTitle);

        jTabbedPane.removeAll();

        driveTables = new JTable[disks.length];
        frontPanes = new JPanel[disks.length];
        drivePanes = new JPanel[disks.length];
        for (int i = 0; i < disks.length; i++)
        {
            JPanel pane = new JPanel();
            pane.setBackground(VdsMainFrame.secondBackground);
            pane.setLayout(new BorderLayout(5, 5));

            frontPanes[i] = new JPanel();
            frontPanes[i].setLayout(new BorderLayout(0, 0));
            frontPanes[i].setBackground(MainFrame.frontViewBackground);

            JPanel drivePane = drivePanes[i] = new JPanel();
            drivePane.setLayout(new VerticalFlowLayout(1, false, false));
            drivePane.setBackground(MainFrame.frontViewBackground);

            // frontPanes[i] and drivePanes[i] are created first because initTableModel places the
            // table inside them.
            initTableModel(i);
            pane.add(frontPanes[i], BorderLayout.WEST);
            // The listener fires when the drive pane joins a showing hierarchy, such as when its
            // tab is displayed, and that is when pending rotations are applied.
            drivePane.addAncestorListener(new EnclosureViewPane_frontPane_ancestorAdapter(this));

            labDir[i] = new JLabel();
            labDir[i].setBackground(VdsMainFrame.secondBackground);
            // Starts with the unrotated arrow; frontPane_ancestorAdded later swaps in the image
            // for the tab's angle.
            labDir[i].setIcon(new ImageIcon(biDir[0]));
            labDir[i].addMouseListener(new MouseAdapter()
            {
                public void mouseClicked( MouseEvent e )
                {
                    labRotate_mouseClicked(e);
                }
            });

            pane.add(labDir[i], BorderLayout.CENTER);

            jTabbedPane.add(pane, tabTitle[i]);
        }
    }

    /**
     * Sets up a single 4 by 4 tab and resets rotation to 0. Indexes run row by row from 0, so row
     * 2, column 1 maps to 2*4+1 = 9. The counter is not reset between tabs, so any further tab
     * would continue the numbering.
     */
    public void initIndexMap()
    {
        numOfTab = 1;
        rotateAngle = new int[numOfTab];
        numOfRow = new int[numOfTab];
        numOfCol = new int[numOfTab];

        numOfRow[0] = 4;
        numOfCol[0] = 4;

        int index = 0;
        indexMap = new int[numOfTab][][];
        for (int i = 0; i < numOfTab; i++)
        {
            indexMap[i] = new int[numOfRow[i]][numOfCol[i]];

            for (int j = 0; j < numOfRow[i]; j++)
            {
                for (int k = 0; k < numOfCol[i]; k++)
                {
                    indexMap[i][j][k] = index++;
                }
            }
        }
    }

    /**
     * Builds or reloads tab i's table from disks[i] turned by rotateAngle[i], with cells sized
     * from the empty-tray icon, then places the table in the tab's panes.
     */
    void initTableModel( int i )
    {
        int width = parent.desk.imgTrayEmpty[0].getIconWidth();
        int height = parent.desk.imgTrayEmpty[0].getIconHeight();
        int dir = rotateAngle[i] / 90 % 4;
        // Sideways directions swap cell width and height
        if (dir != 0 && dir != 2)
        {
            int tmp = width;
            width = height;
            height = tmp;
        }

        if (disks[i] != null && disks[i].length > 0)
        {
            VdsDrive rotated[][] = null;
            // Each case also sets every drive's diskDirection so the icons face the same way as
            // the grid.
            switch (rotateAngle[i] / 90)
            {
                case 0:
                    rotated = disks[i];
                    for (int j = 0; j < disks[i].length; j++)
                    {
                        for (int k = 0; k < disks[i][j].length; k++)
                        {
                            disks[i][j][k].diskDirection = dir;
                        }
                    }
                    break;
                // Quarter turn: cell (j, k) moves to (k, rows - 1 - j), so (0, 0) lands at (0, 3)
                // and the grid becomes columns by rows.
                case 1:
                    rotated = new VdsDrive[disks[i][0].length][disks[i].length];

                    for (int j = 0; j < disks[i].length; j++)
                    {
                        for (int k = 0; k < disks[i][j].length; k++)
                        {
                            rotated[k][disks[i].length - 1 - j] = disks[i][j][k];
                            disks[i][j][k].diskDirection = dir;
                        }
                    }
                    break;
                // Half turn: (j, k) moves to (rows - 1 - j, cols - 1 - k), so (0, 0) lands at (3,
                // 3).
                case 2:
                    rotated = new VdsDrive[disks[i].length][disks[i][0].length];
                    for (int j = 0; j < disks[i].length; j++)
                    {
                        for (int k = 0; k < disks[i][j].length; k++)
                        {
                            rotated[ (disks[i].length - 1 - j)][ (disks[i][0].length - 1 -
                                k)] = disks[i][j][k];
                            disks[i][j][k].diskDirection = dir;
                        }
                    }
                    break;
                // Three-quarter turn: (j, k) moves to (cols - 1 - k, j), so (0, 0) lands at (3,
                // 0).
                case 3:
                    rotated = new VdsDrive[disks[i][0].length][disks[i].length];
                    for (int j = 0; j < disks[i].length; j++)
                    {
                        for (int k = 0; k < disks[i][j].length; k++)
                        {
                            rotated[ (disks[i][0].length - 1 - k)][j] = disks[i][j][k];
                            disks[i][j][k].diskDirection = dir;
                        }
                    }
                    break;
                default:
                    break;
            }

            // An existing model is reloaded in place, so its JTable and listeners are kept.
            if (tableModels[i] != null)
            {
                // rotated[0] only sets the column count. No header appears because the table is
                // added without a scroll pane.
                tableModels[i].setDataVector(rotated, rotated[0]);
                tableModels[i].fireTableDataChanged();
            }
            else
            {
                tableModels[i] = new MyTableModel(this, rotated, rotated[0]);
                driveTables[i] = new JTable(tableModels[i]);
            }
            driveTables[i].setCellSelectionEnabled(true);
            driveTables[i].setRowHeight(height);
            DefaultTableColumnModel tcm = (DefaultTableColumnModel) driveTables[i].
                getColumnModel();

            // Min, max and preferred widths are all set, so each column stays exactly one tray
            // icon wide.
            for (int j = 0; j < tcm.getColumnCount(); j++)
            {
                TableColumn tm = tcm.getColumn(j);
                tm.setCellRenderer(tableRender);
                tm.setPreferredWidth(width);
                tm.setMaxWidth(width);
                tm.setMinWidth(width);
            }
        }

        // Clearing the panes first keeps a rebuilt table from being added beside the old one.
        if (driveTables[i] != null)
        {
            drivePanes[i].removeAll();
            drivePanes[i].add(driveTables[i]);

            frontPanes[i].removeAll();
            frontPanes[i].add(drivePanes[i], BorderLayout.CENTER);
        }
    }

    /**
     * Default click handler: a left click toggles the clicked drive and first clears all other
     * drives unless multiSelected is set.
     */
    static class DefDriveTableInputAdapter
        extends MouseInputAdapter
    {
        private final EnclosureViewPane pane;

        DefDriveTableInputAdapter(EnclosureViewPane pane)
        {
            this.pane = pane;
        }
        
        public void mouseClicked( MouseEvent e )
        {
            JTable table = (JTable) e.getSource();
            if (e.getButton() == MouseEvent.BUTTON1)
            {
                int row = table.rowAtPoint(new Point(e.getX(), e.getY()));
                int col = table.columnAtPoint(new Point(e.getX(), e.getY()));
                VdsDrive value = (VdsDrive) table.getValueAt(row, col);
                // Captured before unSelectedAllDrives, which also clears this drive; otherwise
                // clicking a selected drive would reselect it instead of clearing it.
                boolean wasSelected = value.selected;
                
                if (!pane.multiSelected)
                {
                    pane.unSelectedAllDrives();
                }
                value.selected = !wasSelected;
                table.repaint();
            }
        }

    }

    /**
     * When false, selected drives are drawn without the highlight frame and view mode 3 does not
     * select drives.
     */
    public boolean showSelected = true;

    /**
     * View mode used by setDriveGroup: 0 clears colours, and 3 colours the drives that have a LUN.
     */
    int mode = 0;

    public boolean multiSelected = false; //Multi Selected flag

    int maxColor = 0;

    /**
     * Prepares the index map, default adapter, first system and layout but builds no tables, so
     * reInit must run before any method that walks disks. Exceptions are printed and leave the
     * pane partly set up.
     */
    public EnclosureViewPane( VdsMainFrame parent )
    {
        // One arrow image per rotation, indexed by rotateAngle / 90.
        biDir = new BufferedImage[4]; //Four rotate directions

        numOfTab = 1;
        try
        {
            this.parent = parent;
            maxColor = parent.desk.imgTray.length - 1;
            initIndexMap();
            defAdapter = new DefDriveTableInputAdapter(this);
            mouseInputAdapter = defAdapter;
            selVds = (VdsSystem)parent.vds.vdss.get(0);
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Mode 0 gives every drive colour 0. Mode 3 gives drives with a LUN colour 1 and, when
     * showSelected is on, selects them; the rest get colour 0. Other modes leave drives untouched,
     * and mode 3 never clears selected flags.
     */
    private int setDriveGroup( int mode )
    {

        groupMap.clear();

        for (int i = 0; i < disks.length; i++)
        {
            for (int j = 0; j < disks[i].length; j++)
            {
                for (int k = 0; k < disks[i][j].length; k++)
                {
                    if (mode == 0)
                    {
                        disks[i][j][k].color = 0;
                    }
                    else if (mode == 3)
                    {
                        if (disks[i][j][k].hasLun())
                        {
                            disks[i][j][k].color = 1;
                            if (showSelected)
                            {
                                disks[i][j][k].selected = true;
                            }
                        }
                        else
                        {
                            disks[i][j][k].color = 0;
                        }
                    }
                }
            }
        }
        return groupMap.size();
    }

    /**
     * Adds drives in slotId to the selection with colour 1 and leaves every other drive as it is.
     */
    public void setMultiSelectedSlot(int slotId)
    {
        for (int i = 0; i < disks.length; i++)
        {
            for (int j = 0; j < disks[i].length; j++)
            {
                for (int k = 0; k < disks[i][j].length; k++)
                {                   
                    if (disks[i][j][k].getSlotNumber()==slotId)
                    {
                        disks[i][j][k].selected = true;
                        disks[i][j][k].color = 1;
                        
                    }
                }
            }
        }
        
    }
    /**
     * The matching drive gets colour 1 even when it is being deselected. With singleSel and
     * selected both true, every other drive is cleared and gets colour 0. Returns the tab of the
     * last match, or 0 when nothing matches.
     */
    public int setSelectedByIndex( int index, boolean selected, boolean singleSel )
    {
        int tabNum = 0;

        for (int i = 0; i < disks.length; i++)
        {
            for (int j = 0; j < disks[i].length; j++)
            {
                for (int k = 0; k < disks[i][j].length; k++)
                {                   
                    if (disks[i][j][k].index == index)
                    {
                        disks[i][j][k].selected = selected;
                        disks[i][j][k].color = 1;
                        
                        tabNum = i;
                    }
                    else if (singleSel && selected)
                    {
                        disks[i][j][k].selected = false;
                        disks[i][j][k].color = 0;
                    }
                }
            }
        }
        
       return  tabNum;
    }

    public void setSelectedByLUN( byte[] lunId )
    {
        // Walking backwards means the final setViewTab call, which wins, is for the
        // lowest-numbered tab holding a member of the LUN.
        for (int i = disks.length-1; i >= 0 ; i--)
        {
           for (int j = disks[i].length-1; j >=0 ; j--)
            {
                for (int k = disks[i][j].length - 1; k >= 0; k--)
                {
                    if (disks[i][j][k].belongToLun(lunId))
                    {
                        disks[i][j][k].selected = true;
                        disks[i][j][k].color = 1;
                        setViewTab(i);
                    }
                    else
                    {
                        disks[i][j][k].selected = false;
                        disks[i][j][k].color = 0;
                    }
                }
            }
        }

    }

    /**
     * Exclusive selection: only drives in slotId stay selected, with colour 1.
     */
    public void setSelectedBySlot(int slotId){
        for (int i = 0; i < disks.length; i++) {
          for (int j = 0; j < disks[i].length; j++) {
              for (int k = 0; k < disks[i][j].length; k++) {
                if(disks[i][j][k].getSlotNumber()==slotId){
                  disks[i][j][k].selected = true;
                  disks[i][j][k].color=1;
                }
                else{
                  disks[i][j][k].selected = false;
                  disks[i][j][k].color = 0;
                }
              }
            }
          }
    }

    /**
     * The renderer calls this with the stored mode for every cell it paints, so modes 0 and 3
     * recompute colours at each repaint and override colours set by the selection methods.
     */
    public void setViewMode( int mode )
    {

        this.mode = mode;
        setDriveGroup(mode);
    }

    public void setViewTab( int index )
    {
        jTabbedPane.setSelectedIndex(index);
    }

    /**
     * Clears only the selected flags; colours stay as they are.
     */
    public void unSelectedAllDrives(){
      for (int i = 0; i < disks.length; i++) {
          for (int j = 0; j < disks[i].length; j++) {
              for (int k = 0; k < disks[i][j].length; k++) {
                  disks[i][j][k].selected = false;
              }
          }
      }
    }

    /**
     * slots holds Integer slot numbers; contains compares with equals, so boxing each drive's slot
     * number matches them.
     */
    public void unSelectedDrives(ArrayList slots){
      for (int i = 0; i < disks.length; i++) {
          for (int j = 0; j < disks[i].length; j++) {
              for (int k = 0; k < disks[i][j].length; k++) {
                  Integer slot = new Integer(disks[i][j][k].getSlotNumber());
                  if(slots.contains(slot)){
                    disks[i][j][k].selected = false;
                  }
              }
          }
      }
    }
    /**
     * Needs init first, since tableModels is made there. The caught NullPointerException skips
     * tabs whose model was never built, such as a tab with no rows.
     */
    public void refresh()
    {
        for (int i = 0; i < tableModels.length; i++)
        {
            try
            {
                tableModels[i].fireTableDataChanged();
            }
            catch (NullPointerException nullEx)
            {}

            addMouseListenerOnDrives(mouseInputAdapter, i);
        }
    }

    /**
     * Emptied by setDriveGroup, which returns its size.
     */
    HashMap groupMap = new HashMap();

    /**
     * Toggles one drive and gives the same state to every drive of lunid, which defaults to the
     * drive's first LUN; a drive with no LUN and a null lunid is toggled alone.
     */
    private void selectGroup( VdsDrive one, byte[] lunid )
    {
        one.selected = !one.selected;

        byte[][] ids;
        if (lunid == null)
        {
            ids = one.getLunIds();
            if (ids.length > 0)
                lunid = ids[0];
        }

        if (lunid != null)
        {
            for (int i = 0; i < disks.length; i++)
            {
                for (int j = 0; j < disks[i].length; j++)
                {
                    for (int k = 0; k < disks[i][j].length; k++)
                    {
                        if (disks[i][j][k].belongToLun(lunid))
                        {
                            disks[i][j][k].selected = one.selected;
                        }
                    }
                }
            }
        }
    }

    /**
     * Cells hold VdsDrive objects; returning false from isCellEditable keeps clicks from opening
     * an editor.
     */
    static class MyTableModel
        extends DefaultTableModel
    {
        private final EnclosureViewPane pane;

        public MyTableModel( EnclosureViewPane pane, Object[][] data, Object[] col )
        {
            super(data, col);
            this.pane = pane;
        }

        public boolean isCellEditable( int row, int column )
        {
            return false;
        }
    }

    static class MyTableCellRender
        extends DefaultTableCellRenderer
    {
        private final EnclosureViewPane pane;

        MyTableCellRender(EnclosureViewPane pane)
        {
            this.pane = pane;
        }

        /**
         * Frames a copy of the icon with two cyan rectangles inset 2 and 3 pixels. For a 40 by 30
         * icon they span x 2 to 37 and 3 to 36, leaving margins of 2 and 3 pixels on every side.
         */
        ImageIcon drawSelected( ImageIcon image )
        {
            int w = image.getIconWidth();
            int h = image.getIconHeight();
            BufferedImage buf = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics g = buf.getGraphics();
            g.drawImage(image.getImage(), 0, 0, null);
            g.setColor(Color.CYAN);
            g.drawRect(2, 2, w - 5, h - 5);
            g.drawRect(3, 3, w - 7, h - 7);
            return new ImageIcon(buf);
        }

		/**
		 * Size is shown only for status above 0, converted by shifting bytes right 20, so
		 * 1073741824 bytes reads 1024 MB.
		 */
		public String getInfoString(VdsDrive drive){
              String ret = "<html>Index:" + drive.index + ", " + drive.getName() + "<br>";
              ret += "Slot:" + drive.getSlotNumber() + ", Status:" + drive.getStatusString();
              if(drive.getStatus()>0){
                ret += ", Size:" + (drive.getSize() >> 20) + " MB";
              }
              ret += "</html>";
       		  return ret;
        }

        public Component getTableCellRendererComponent( JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column )
        {
          VdsDrive d = (VdsDrive) value;
		  // Recomputes colours from the stored mode before the icon is chosen.
		  pane.setViewMode(pane.mode);
		  setToolTipText(getInfoString(d));
          // Status -1 and status 0 both use the empty-tray icon and replace the info tooltip. Any
          // positive status indexes imgTray by status - 1, so status 1 uses entry 0.
          if (d.getStatus() == -1)
          {
            setIcon(pane.parent.desk.imgTrayEmpty[d.diskDirection]);
            setToolTipText("Not Used");
          }
          else if (d.getStatus() == 0)
          {
              if (d.selected && pane.showSelected)
              {
                  setIcon(drawSelected(pane.parent.desk.imgTrayEmpty[d.diskDirection]));
              }
              else
              {
                  setIcon(pane.parent.desk.imgTrayEmpty[d.diskDirection]);
              }
            setToolTipText("Empty Drive");
          }
          else
          {
            if (d.selected && pane.showSelected)
            {
              setIcon(drawSelected(pane.parent.desk.imgTray[d.color][d.diskDirection][d.getStatus()-1]));
            }
            else if (d.isHotSpare() && d.getStatus() > 0)
            {
              setIcon(pane.parent.desk.imgTray[0][d.diskDirection][d.getStatus() - 1]);
            }
            else
            {
              setIcon(pane.parent.desk.imgTray[d.color][d.diskDirection][d.getStatus()-1]);
            }

          }

          // The superclass call applies the table's selection colours and sets the label text from
          // the drive's toString, keeping the icon chosen above.
          return super.getTableCellRendererComponent(table, value, isSelected,
            hasFocus, row, column);
       }   
    }

    /**
     * Makes the tabbed pane the single root of the PaneLayout and styles it.
     */
    void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder("");
        this.setLayout(paneLayout1);
        jTabbedPane.setBackground(VdsMainFrame.secondBackground);
        jTabbedPane.setFont(new Font("SansSerif", Font.BOLD, 15));
        jTabbedPane.setForeground(SystemColor.textHighlight);
        jTabbedPane.setAlignmentY(0.5f);
        this.setBackground(MainFrame.mainBackground);
        this.add(jTabbedPane, new PaneConstraints("jTabbedPane", "jTabbedPane",
            "Root", 0.5f));
    }

    /**
     * Turns the selected tab by 90 degrees, wrapping 270 back to 0, and applies the rotation at
     * once instead of waiting for an ancestor event.
     */
    void labRotate_mouseClicked( MouseEvent e )
    {
        int i = jTabbedPane.getSelectedIndex();
        rotateAngle[i] = (rotateAngle[i] + 90) % 360;
        frontPane_ancestorAdded(null);
    }

    FlowLayout flayViewPane = new FlowLayout();

	/**
	 * Order matters: init rebuilds grids and tables for sys, old selection flags on the drives are
	 * then cleared, and refresh reloads the tables and reattaches the adapter.
	 */
	public void reInit( VdsSystem sys ) {
		selVds = sys;
        init();
        unSelectedAllDrives();
        refresh();
	}

    /**
     * Forwards only ancestorAdded; moves and removals need no action.
     */
    class EnclosureViewPane_frontPane_ancestorAdapter
        implements AncestorListener
    {
        EnclosureViewPane adaptee;

        EnclosureViewPane_frontPane_ancestorAdapter(EnclosureViewPane
            adaptee)
        {
            this.adaptee = adaptee;
        }

        public void ancestorAdded(AncestorEvent e)
        {
            adaptee.frontPane_ancestorAdded(e);
        }

        public void ancestorMoved(AncestorEvent e)
        {
        }

        public void ancestorRemoved(AncestorEvent e)
        {
        }
    }

}
