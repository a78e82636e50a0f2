/*
 * On each click, sets the enabled state of the picker's Ϳ field from a chain of picker calls,
 * toggles its Ϳ_31 field, passes that field to ࡧ, and then calls ࡥ, in that order.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.u588;

public final class ToggleClickListener implements View.OnClickListener {
    public final u588 picker;

    public ToggleClickListener(u588 picker) {
        this.picker = picker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.picker.Ϳ.setEnabled(this.picker.ࡡ().ԯ());
        this.picker.Ϳ_31.toggle();
        u588 datePickerController = this.picker;
        datePickerController.ࡧ(datePickerController.Ϳ_31);
        this.picker.ࡥ();
    }
}
