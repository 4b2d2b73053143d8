/*
 * Builds the Create LUN form and keeps it in step with the chosen system. Choosing a system
 * refills the drive tables from that system and asks the main frame to show it in the enclosure
 * view; the constructor does this once for the first system. Create starts a CreateLunWorker with
 * a new progress dialog and hands it this whole pane, and getSelLunTypeValue and getHintByte turn
 * the type box and hint boxes into the numbers a LUN stores.
 */
package veltevan.vds;

import autoraidclass.data.VdsDrive;
import autoraidclass.vds.VdsSystem;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import veltevan.VdsMainFrame;
import veltevan.view.MessageDialog;
import veltevan.view.ProgressDialog;

/**
 * The settings of a new LUN: its system, drives, size, type, hosts and hints. Create hands them
 * to a CreateLunWorker.
 */
public class CreateLunPane extends JPanel
{
    /**
     * Must stay index-aligned with LUN_TYPE_VALUES: getSelLunTypeValue maps a name to the value at
     * the same position, so "RAID 5" at position 3 gives 18.
     */
    static final String[] LUN_TYPE_NAMES = {"Simple", "Stripe (RAID 0)", "Mirror (RAID 1)", "RAID 5"};

    /**
     * The disk service's LUN type value of each name in LUN_TYPE_NAMES.
     */
    static final int[] LUN_TYPE_VALUES = {10, 12, 13, 18};

    /**
     * One check box is built per name, and getHintByte emits its bytes in this order, so
     * reordering names changes which byte each hint sets.
     */
    static final String[] HINT_NAMES = {"Fast crash recovery", "Mostly reads",
        "Optimize for sequential reads", "Write-through caching"};

    VdsMainFrame parent;

    /**
     * Set by systemCbx_actionPerformed each time a system is chosen, including once from the
     * constructor.
     */
    VdsSystem selVds;

    JComboBox systemCbx;

    DriveSelPane driveSelPane = new DriveSelPane();

    JTextField sizeTxt = new JTextField(8);

    JComboBox typeCbx = new JComboBox(LUN_TYPE_NAMES);

    MaskListPane maskListPane = new MaskListPane();

    JCheckBox[] hintChks = new JCheckBox[HINT_NAMES.length];

    JButton createBtn = new JButton("Create");

    MessageDialog msg;

    public CreateLunPane( VdsMainFrame parent )
    {
        this.parent = parent;
        msg = new MessageDialog(parent);
        // The combo box gets its own Vector copy of the system list, so systems added to vds.vdss
        // later do not appear in it; at least one system is needed, since the handler run below
        // reads the selected system's drives.
        systemCbx = new JComboBox(new Vector(parent.vds.vdss));
        this.setLayout(new VerticalFlowLayout(0, true, false));
        this.setBorder(new TitledBorder(parent.getProperty("createLunTitle")));

        JPanel systemPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        systemPane.add(new JLabel("System:"));
        systemPane.add(systemCbx);
        this.add(systemPane);
        this.add(driveSelPane);
        JPanel sizePane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sizePane.add(new JLabel("Size (MB):"));
        sizePane.add(sizeTxt);
        sizePane.add(new JLabel("Type:"));
        sizePane.add(typeCbx);
        this.add(sizePane);
        this.add(maskListPane);
        JPanel hintPane = new JPanel(new GridLayout(0, 2));
        for (int i = 0; i < hintChks.length; i++)
        {
            hintChks[i] = new JCheckBox(HINT_NAMES[i]);
            hintPane.add(hintChks[i]);
        }
        this.add(hintPane);
        this.add(createBtn);

        systemCbx.addActionListener(new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                systemCbx_actionPerformed(e);
            }
        });
        createBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                createBtn_actionPerformed(e);
            }
        });
        // The listener was added after the combo box chose its first item, so no event has fired
        // yet; calling the handler by hand fills the drive table and the enclosure view for that
        // first system.
        systemCbx_actionPerformed(null);
    }

    int getSelLunTypeValue( String name )
    {
        // indexOf gives -1 for a name not in LUN_TYPE_NAMES and the lookup then throws
        // ArrayIndexOutOfBoundsException; the type box only offers these names.
        return LUN_TYPE_VALUES[Arrays.asList(LUN_TYPE_NAMES).indexOf(name)];
    }

    /**
     * One byte a hint, in the order shown: 1 when its box is checked, 0 when not.
     */
    byte[] getHintByte()
    {
        byte[] hint = new byte[hintChks.length];
        for (int i = 0; i < hint.length; i++)
        {
            // For example, checking the first and third boxes gives {1, 0, 1, 0}.
            hint[i] = (byte) (hintChks[i].isSelected() ? 1 : 0);
        }
        return hint;
    }

    /**
     * Takes the chosen system, offers its drives of positive status, empties the new LUN's drives
     * and shows the system in the enclosure view.
     */
    void systemCbx_actionPerformed( ActionEvent e )
    {
        selVds = (VdsSystem) systemCbx.getSelectedItem();
        // Both tables are emptied, so drives picked on another system are dropped rather than
        // carried over.
        driveSelPane.leftDataModel.setRowCount(0);
        driveSelPane.rightDataModel.setRowCount(0);
        Iterator it = selVds.drives.iterator();
        while (it.hasNext())
        {
            VdsDrive drive = (VdsDrive) it.next();
            // Drives of status 0 or less are not offered.
            if (drive.getStatus() > 0)
            {
                // The row follows DriveSelPane's columns Index, Slot and Size (MB); shifting right
                // by 20 bits gives whole megabytes, so 104857600 bytes shows as 100.
                driveSelPane.leftDataModel.addRow(new Object[] {Integer.valueOf(drive.index),
                    Integer.valueOf(drive.getSlotNumber()), Long.valueOf(drive.getSize() >> 20)});
            }
        }
        // false: the system is only redrawn in the enclosure view, not re-read.
        parent.refreshVdsSystem(selVds, false);
    }

    void createBtn_actionPerformed( ActionEvent e )
    {
        // Each click builds a new worker and dialog; start runs construct on a new thread, so the
        // event thread is not held while the LUN is made.
        new CreateLunWorker(this, new ProgressDialog(parent, parent.getProperty("createLunTitle"),
            parent.getProperty("createLunProgress"))).start();
    }
}
