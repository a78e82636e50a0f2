/*
 * Runnable that captures a MaterialCalendar and an int position at construction and, when run,
 * passes the position to calendar.Ԩ_5.߿.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarPageRunnable implements Runnable {
    public final MaterialCalendar calendar;
    public final int position;

    @Override
    public void run() {
        calendar.Ԩ_5.߿(position);
    }

    public CalendarPageRunnable(MaterialCalendar c, int p) {
        super();
        this.calendar = c;
        this.position = p;
    }
}
