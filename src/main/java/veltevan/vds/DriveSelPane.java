package veltevan.vds;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The system's drives on the left and the new LUN's drives on the right; the buttons move the
 * selected rows across. Column 0 holds the drive index as an Integer.
 */
public class DriveSelPane extends JPanel
{
    static final String[] COLUMN_NAMES = {"Index", "Slot", "Size (MB)"};

    DefaultTableModel leftDataModel = new DefaultTableModel(COLUMN_NAMES, 0);

    DefaultTableModel rightDataModel = new DefaultTableModel(COLUMN_NAMES, 0);

    JTable leftTable = new JTable(leftDataModel);

    JTable rightTable = new JTable(rightDataModel);

    JButton addBtn = new JButton(">>");

    JButton removeBtn = new JButton("<<");

    public DriveSelPane()
    {
        this.setLayout(new BorderLayout(5, 5));
        JPanel buttonPane = new JPanel(new VerticalFlowLayout(1, false, false));
        buttonPane.add(addBtn);
        buttonPane.add(removeBtn);
        this.add(tablePane(leftTable), BorderLayout.WEST);
        this.add(buttonPane, BorderLayout.CENTER);
        this.add(tablePane(rightTable), BorderLayout.EAST);

        addBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                moveRows(leftTable, rightDataModel);
            }
        });
        removeBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                moveRows(rightTable, leftDataModel);
            }
        });
    }

    JScrollPane tablePane( JTable table )
    {
        // No editor, so column 0 keeps its Integer.
        table.setDefaultEditor(Object.class, null);
        JScrollPane pane = new JScrollPane(table);
        pane.setPreferredSize(new Dimension(200, 160));
        return pane;
    }

    void moveRows( JTable from, DefaultTableModel to )
    {
        DefaultTableModel fromModel = (DefaultTableModel) from.getModel();
        int[] rows = from.getSelectedRows();
        for (int i = 0; i < rows.length; i++)
        {
            // Each earlier row is already gone, so the rest sit i places higher.
            to.addRow((Vector) fromModel.getDataVector().get(rows[i] - i));
            fromModel.removeRow(rows[i] - i);
        }
    }
}
