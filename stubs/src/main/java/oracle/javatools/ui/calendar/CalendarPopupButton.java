// Stand-in for the IDE's calendar button: a button that drops down a CalendarPanel, closing on a day click.
package oracle.javatools.ui.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import oracle.javatools.icons.OracleIcons;

public class CalendarPopupButton extends JButton
{
    private final CalendarPanel m_calendar = new CalendarPanel();
    private final JPopupMenu m_popup = new JPopupMenu();

    public CalendarPopupButton()
    {
        super(OracleIcons.getIcon("calendar.png"));
        m_popup.add(m_calendar);
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_popup.show(CalendarPopupButton.this, 0, getHeight());
            }
        });
        m_calendar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_calendar.m_dayClicked)
                {
                    m_popup.setVisible(false);
                }
            }
        });
    }

    public CalendarPanel getCalendarPanel()
    {
        return m_calendar;
    }

    public Date[] getSelectedDates()
    {
        return m_calendar.getSelectedDates();
    }
}
