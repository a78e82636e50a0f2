/*
 * Puts a three-line error on the holder's TextInputLayout: the invalid-format message, the
 * expected pattern, and today's date formatted with the holder's DateFormat as an example. It then
 * calls the holder's Ϳ method.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.R$string;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Date;

public final class ErrorDisplayTask implements Runnable {

    public final com.google.android.material.datepicker.u37f holder;
    public final String pattern;
    public ErrorDisplayTask(com.google.android.material.datepicker.u37f holder, String pattern) {
        this.holder = holder;
        this.pattern = pattern;
    }

    @Override
    public final void run() {
        com.google.android.material.datepicker.u37f schedule = this.holder;
        TextInputLayout currDate = schedule.Ϳ_3;
        DateFormat endDate = schedule.Ϳ_2;
        Context context = currDate.getContext();
        String invalidDate = context.getString(R$string.mtrl_picker_invalid_format);
        String format = String.format(context.getString(R$string.mtrl_picker_invalid_format_use), this.pattern);
        // The example date comes from Clock's today calendar, so it shows the current date in the
        // expected format.
        String example = String.format(context.getString(R$string.mtrl_picker_invalid_format_example), endDate.format(new Date(Clock.getTodayCalendar().getTimeInMillis())));
        currDate.setError(invalidDate + "\n" + format + "\n" + example);
        schedule.Ϳ();
    }
}
