/*
 * Collects host names typed into the text field into a list and gives them back joined with ';'
 * for the new LUN's unmask list. Blank input is dropped, the field is cleared on every Add, and
 * reset empties the list.
 */
package veltevan.vds;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The hosts, by WWN or iSCSI name, that a new LUN is unmasked to.
 */
public class MaskListPane extends JPanel
{
    DefaultListModel hostModel = new DefaultListModel();

    JList hostList = new JList(hostModel);

    JTextField hostTxt = new JTextField(16);

    JButton addBtn = new JButton("Add");

    public MaskListPane()
    {
        this.setLayout(new BorderLayout(5, 5));
        this.setBorder(new TitledBorder("Unmask to hosts (WWN or iSCSI name)"));
        hostList.setVisibleRowCount(3);
        this.add(new JScrollPane(hostList), BorderLayout.CENTER);
        JPanel addPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        addPane.add(hostTxt);
        addPane.add(addBtn);
        this.add(addPane, BorderLayout.SOUTH);

        addBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                addBtn_actionPerformed(e);
            }
        });
    }

    void addBtn_actionPerformed( ActionEvent e )
    {
        // The trimmed text is tested and stored, so " hostA " is kept as "hostA"; duplicates are
        // not checked and are added again.
        if (hostTxt.getText().trim().length() > 0)
        {
            hostModel.addElement(hostTxt.getText().trim());
        }
        // Cleared even when nothing was added, so whitespace-only input simply vanishes.
        hostTxt.setText("");
    }

    /**
     * The hosts joined by ';', or "" for none.
     */
    public String getUnmaskListString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < hostModel.size(); i++)
        {
            // The separator goes before every host but the first, so hostA and hostB give
            // "hostA;hostB".
            if (i > 0)
            {
                sb.append(';');
            }
            sb.append(hostModel.get(i));
        }
        return sb.toString();
    }

    /**
     * Only the list is cleared; the text field keeps whatever is typed.
     */
    public void reset()
    {
        hostModel.clear();
    }
}
