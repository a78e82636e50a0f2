/*
 * Lets Gson handle calendars with one supplied TypeAdapter. Gson asks create about each type, and
 * the factory returns that shared adapter only when the type is one of the two calendar classes it
 * holds.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarAdapterFactory implements AdapterFactory {
    public final Class calendarClass;
    public final Class gregorianClass;
    public final TypeAdapter adapter;

    @Override
    public final String toString() {
        return "Factory[type=" + calendarClass.getName() + "+" + this.gregorianClass.getName() + ",adapter=" + this.adapter + "]";
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson registry, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // The match compares exact classes, so any other Calendar subclass gets null and Gson
        // moves on to its next factory.
        return rawType != this.calendarClass && rawType != this.gregorianClass ? null : this.adapter;
    }

    public CalendarAdapterFactory(TypeAdapter adapter) {
        super();
        this.calendarClass = Calendar.class;
        this.gregorianClass = GregorianCalendar.class;
        this.adapter = adapter;
    }
}
