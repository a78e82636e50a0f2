package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Serves one adapter for exactly Calendar and GregorianCalendar.
 */
public final class CalendarAdapterFactory implements AdapterFactory {
    public final Class calendarClass;
    public final Class gregorianClass;
    public final ValueAdapter adapter;

    @Override
    public final String toString() {
        return "Factory[type=" + calendarClass.getName() + "+" + this.gregorianClass.getName() + ",adapter=" + this.adapter + "]";
    }

    @Override
    public final <T> ValueAdapter<T> create(AdapterRegistry registry, TypeInfo<T> type) {
        Class<? super T> rawType = type.rawType;
        return rawType != this.calendarClass && rawType != this.gregorianClass ? null : this.adapter;
    }

    public CalendarAdapterFactory(ValueAdapter adapter) {
        super();
        this.calendarClass = Calendar.class;
        this.gregorianClass = GregorianCalendar.class;
        this.adapter = adapter;
    }
}
