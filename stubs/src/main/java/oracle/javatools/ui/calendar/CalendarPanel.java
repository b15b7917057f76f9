// Stand-in for the IDE's calendar: a month of day buttons and an optional time field; fires on selection.
package oracle.javatools.ui.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A click on a day selects that day at the time shown below; changing the time moves a selected
 * date too. Either fires an ActionEvent whose command is SELECTION_CHANGED_COMMAND.
 */
public class CalendarPanel extends JPanel
{
    public static final String SELECTION_CHANGED_COMMAND = "SELECTION_CHANGED_COMMAND";

    private final List<ActionListener> m_listeners = new ArrayList<ActionListener>();
    private final Calendar m_month = Calendar.getInstance();
    private final JLabel m_monthLabel = new JLabel("", SwingConstants.CENTER);
    private final JPanel m_days = new JPanel(new GridLayout(0, 7, 1, 1));
    private final JSpinner m_time = new JSpinner(new SpinnerDateModel());
    private Date m_selected;
    boolean m_dayClicked;

    public CalendarPanel()
    {
        super(new BorderLayout(0, 4));
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        m_month.set(Calendar.DAY_OF_MONTH, 1);

        JPanel top = new JPanel(new BorderLayout());
        top.setOpaque(false);
        top.add(navButton("<", -1), BorderLayout.WEST);
        top.add(m_monthLabel, BorderLayout.CENTER);
        top.add(navButton(">", 1), BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(m_days, BorderLayout.CENTER);

        m_time.setEditor(new JSpinner.DateEditor(m_time, "h:mm a"));
        m_time.setVisible(false);
        m_time.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                if (m_selected != null)
                {
                    select(dayOf(m_selected), false);
                }
            }
        });
        add(m_time, BorderLayout.SOUTH);
        fillDays();
    }

    public void setShowTime(boolean show)
    {
        m_time.setVisible(show);
    }

    public void setEditTime(boolean edit)
    {
        m_time.setEnabled(edit);
    }

    public void addActionListener(ActionListener listener)
    {
        m_listeners.add(listener);
    }

    /** The selected date (with its time), or none. */
    public Date[] getSelectedDates()
    {
        return m_selected == null ? new Date[0] : new Date[] { m_selected };
    }

    private static Calendar dayOf(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private JButton navButton(String text, final int delta)
    {
        JButton b = new JButton(text);
        b.setMargin(new Insets(0, 4, 0, 4));
        b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_month.add(Calendar.MONTH, delta);
                fillDays();
            }
        });
        return b;
    }

    private void select(Calendar day, boolean dayClicked)
    {
        Calendar time = dayOf((Date)m_time.getValue());
        day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        m_selected = day.getTime();
        fillDays();
        m_dayClicked = dayClicked;
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, SELECTION_CHANGED_COMMAND);
        for (ActionListener l : new ArrayList<ActionListener>(m_listeners))
        {
            l.actionPerformed(event);
        }
        m_dayClicked = false;
    }

    private void fillDays()
    {
        m_monthLabel.setText(new SimpleDateFormat("MMMM yyyy").format(m_month.getTime()));
        m_days.removeAll();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int first = m_month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++)
        {
            JLabel l = new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER);
            l.setForeground(Color.GRAY);
            m_days.add(l);
        }
        int offset = (m_month.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        for (int i = 0; i < offset; i++)
        {
            m_days.add(new JLabel());
        }
        Calendar selected = m_selected == null ? null : dayOf(m_selected);
        int days = m_month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++)
        {
            final Calendar day = (Calendar)m_month.clone();
            day.set(Calendar.DAY_OF_MONTH, d);
            JButton b = new JButton(String.valueOf(d));
            b.setMargin(new Insets(1, 2, 1, 2));
            if (selected != null && selected.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                selected.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR))
            {
                b.setForeground(Color.BLUE);
                b.setBackground(new Color(0xBC, 0xCE, 0xE4));
            }
            b.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    select((Calendar)day.clone(), true);
                }
            });
            m_days.add(b);
        }
        m_days.revalidate();
        m_days.repaint();
    }
}
