package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import com.zenberia.app.base.BaseActivity;
import com.zenberia.app.ui.info.component.AppComponentFragment;
import com.zenberia.app.ui.install.progress.InstallProgressFragment;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.setting.PreferenceFragment;
import com.dual.sep.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;

import kotlin.Pair;

/**
 * One object serving several callback interfaces; kind picks the branch and target is the captured
 * owner, cast differently per branch.
 */
public final class CallbackDispatcher implements ActivityResultCallback<Object>, Observer<Object>, Preference.OnPreferenceChangeListener {
  public final int kind;
  public final Object target;

  public CallbackDispatcher(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  @Override // androidx.activity.result.ActivityResultCallback
  public final void onActivityResult(Object obj) {
    int i = this.kind;
    Object obj2 = this.target;
    // Only kind 6 has its own branch here.
    switch (i) {
      case 6: {
        PreferenceFragment fragment = (PreferenceFragment) obj2;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null pair is ignored. The first value is a string id whose text is the key of the
        // preference, the second is the text given to it; a missing preference is skipped.
        if (pair != null) {
          Preference preference = fragment.findPreference(fragment.getString(((Number) pair.getFirst()).intValue()));
          if (preference != null) {
            preference.setSummary((CharSequence) pair.getSecond());
          }
        }
        return;
      }
      default: {
        // The return from the settings screen of a permission request: the permissionx library
        // (com.permissionx.guolindev) handles it itself, so no kind here is built for it.
        return;
      }
    }
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    int i = this.kind;
    Object obj2 = this.target;
    // Kinds 1 to 3 handle load states; any other kind expects a MainActivity target and a
    // BoxUserInfo value.
    switch (i) {
      case 1: {
        BaseActivity activity = (BaseActivity) obj2;
        Result2 state = (Result2) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Empty (the task runs) shows the indicator; Success and Failure both hide it and show their
        // message; any other state does nothing.
        if (state instanceof Result2.Empty) {
          activity.showLoading();
        } else if (state instanceof Result2.Success) {
          activity.hideLoading();
          activity.showSnackBar(((Result2.Success) state).message);
        } else if (state instanceof Result2.Failure) {
          activity.hideLoading();
          activity.showSnackBar(((Result2.Failure) state).message);
        }
        return;
      }
      case 2:
        ((AppComponentFragment) obj2).handleResult((Result2) obj);
        return;
      case 3: {
        Fragment fragment = (InstallProgressFragment) obj2;
        Result2 state = (Result2) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only success is handled; -1 equals Activity.RESULT_OK, and the extra marks the install
        // as done.
        if (state instanceof Result2.Success) {
          Snackbar.make(fragment.requireView(), fragment.getString(2131755119), Snackbar.LENGTH_SHORT).show();
          Intent intent = new Intent();
          intent.putExtra(InstallProgressFragment.RESULT_EXTRA, true);
          fragment.requireActivity().setResult(-1, intent);
        }
        return;
      }
      default: {
        MainActivity activity = (MainActivity) obj2;
        BoxUserInfo userInfo = (BoxUserInfo) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Title is the stored name for this user id (the activity's title, which its toolbar shows), subtitle
        // the app name.
        activity.setTitle(CaptureFormatter.format(userInfo.userId));
        activity.getToolbar().setSubtitle(activity.getString(R.string.app_name));
        int userId = userInfo.userId;
        // persists the selected user
        CaptureFormatter.setUserId(userId);
        activity.userId = userId;
        return;
      }
    }
  }

  @Override // androidx.preference.Preference.OnPreferenceChangeListener
  public final boolean onPreferenceChange(Preference preference, Object serializable) {
    SettingItem setting = (SettingItem) this.target;
    Intrinsics.checkNotNullParameter(setting, "$setting");
    Intrinsics.checkNotNullParameter(preference, "$noName_0");
    Integer type = setting.getType();
    // Anything other than Boolean.TRUE, null included, is reported as false.
    Boolean checked = Intrinsics.areEqual(serializable, Boolean.TRUE);
    setting.onChange.invoke(type, checked);
    return true;
  }
}
