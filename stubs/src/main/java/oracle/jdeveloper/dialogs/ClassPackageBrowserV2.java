// Stand-in for the IDE's class/package browser: picks one of the packages the class loader knows.
package oracle.jdeveloper.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.model.Project;

public class ClassPackageBrowserV2
{
    /** The package names known to this class loader (and its parents), sorted. */
    private static List<String> getPackageNames()
    {
        TreeSet<String> names = new TreeSet<String>();
        for (Package p : ClassPackageBrowserV2.class.getClassLoader().getDefinedPackages())
        {
            names.add(p.getName());
        }
        for (Package p : Package.getPackages())
        {
            names.add(p.getName());
        }
        return new ArrayList<String>(names);
    }

    /** A modal list of packages with a filter field; the chosen name, or null on cancel. */
    public String browseClassOrPackage(Component parent, Project project, int mode)
    {
        final List<String> all = getPackageNames();
        final DefaultListModel<String> model = new DefaultListModel<String>();
        final JList<String> list = new JList<String>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        final JTextField filter = new JTextField();
        final JEWTDialog dialog = JEWTDialog.createDialog(parent, "Browse Packages",
            JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
        final Runnable refill = new Runnable()
        {
            public void run()
            {
                model.clear();
                for (String name : all)
                {
                    if (name.startsWith(filter.getText().trim()))
                    {
                        model.addElement(name);
                    }
                }
            }
        };
        refill.run();
        filter.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                refill.run();
            }

            public void removeUpdate(DocumentEvent e)
            {
                refill.run();
            }

            public void changedUpdate(DocumentEvent e)
            {
                refill.run();
            }
        });
        list.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                dialog.setOKButtonEnabled(list.getSelectedValue() != null);
            }
        });
        list.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2 && list.getSelectedValue() != null)
                {
                    dialog.getRootPane().getDefaultButton().doClick();
                }
            }
        });
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(filter, BorderLayout.NORTH);
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        dialog.setContent(panel);
        dialog.setOKButtonEnabled(false);
        dialog.setPreferredSize(new Dimension(400, 450));
        return dialog.runDialog() ? list.getSelectedValue() : null;
    }
}
