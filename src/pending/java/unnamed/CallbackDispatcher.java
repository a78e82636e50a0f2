package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.room.RoomDatabase;

import com.zenberia.app.base.BaseActivity;
import com.zenberia.app.ui.info.component.AppComponentFragment;
import com.zenberia.app.ui.install.progress.InstallProgressFragment;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.setting.PreferenceFragment;
import com.dual.sep.R;

import java.io.Serializable;

import kotlin.Pair;

/**
 * One object serving several callback interfaces; kind picks the branch and target is the captured
 * owner, cast differently per branch.
 */
public final class CallbackDispatcher implements ValueConsumer, ResultObserver, Preference.u52a, Transaction {
  public final int kind;
  public final Object target;

  public CallbackDispatcher(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  @Override // unnamed.ValueConsumer
  public final void accept(Object obj) {
    int i = this.kind;
    Object obj2 = this.target;
    // Only kind 6 has its own branch here; every other kind takes the default path, so its target
    // must be the request type or the cast fails.
    switch (i) {
      case 6: {
        PreferenceFragment fragment = (PreferenceFragment) obj2;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null pair is ignored. The first value goes through fragment.ࡢ to look up the
        // preference, the second is the text given to it; a missing preference is skipped.
        if (pair != null) {
          Preference preference = fragment.Ԩ(fragment.ࡢ(((Number) pair.getFirst()).intValue()));
          if (preference != null) {
            preference.ތ((CharSequence) pair.getSecond());
          }
        }
        return;
      }
      default: {
        com.permissionx.guolindev.request.u52c request = (com.permissionx.guolindev.request.u52c) obj2;
        ActivityResult result = (ActivityResult) obj;
        com.permissionx.guolindev.request.u52c.ޥ(request);
        return;
      }
    }
  }

  @Override // unnamed.ResultObserver
  public final void onResult(Object obj) {
    int i = this.kind;
    Object obj2 = this.target;
    // Kinds 1 to 3 handle load states; any other kind expects a MainActivity target and a
    // BoxUserInfo value.
    switch (i) {
      case 1: {
        BaseActivity activity = (BaseActivity) obj2;
        LoadState state = (LoadState) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Loading shows the indicator; Success and Error both hide it and show their message; any
        // other state does nothing.
        if (state instanceof LoadState.Loading) {
          activity.showLoading();
        } else if (state instanceof LoadState.Success) {
          activity.hideLoading();
          UiExtensions.showMessage(activity, ((LoadState.Success) state).message);
        } else if (state instanceof LoadState.Error) {
          activity.hideLoading();
          UiExtensions.showMessage(activity, ((LoadState.Error) state).message);
        }
        return;
      }
      case 2:
        AppComponentFragment.handleLoadState((AppComponentFragment) obj2, (LoadState) obj);
        return;
      case 3: {
        Fragment fragment = (InstallProgressFragment) obj2;
        LoadState state = (LoadState) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only success is handled; -1 equals Activity.RESULT_OK, and the extra marks the install
        // as done.
        if (state instanceof LoadState.Success) {
          UiExtensions.showFragmentMessage(fragment, fragment.ׯ(2131755119), null, null);
          Intent intent = new Intent();
          intent.putExtra(InstallProgressFragment.EXTRA_INSTALLED, true);
          fragment.ޝ().setResult(-1, intent);
        }
        return;
      }
      default: {
        MainActivity activity = (MainActivity) obj2;
        BoxUserInfo userInfo = (BoxUserInfo) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toolbar toolbar = activity.getToolbar();
        UserSettings settings = UserSettings.INSTANCE;
        // Title is the stored name for this user id, subtitle the app name.
        toolbar.setTitle(UserSettings.getUserName(userInfo.userId));
        activity.getToolbar().setSubtitle(activity.getString(R.string.app_name));
        PropertyRef<Object> property = UserSettings.properties[0];
        int userId = userInfo.userId;
        Integer integer = userId;
        // persists the selected user through the delegated property
        UserSettings.currentUserIdDelegate.setValue(settings, property, integer);
        activity.currentUserId = userId;
        return;
      }
    }
  }

  @Override // unnamed.Transaction
  public final Object perform(SupportStatement supportStatement) {
    RoomDatabase database = (RoomDatabase) this.target;
    SupportDatabase db = (SupportDatabase) supportStatement;
    database.Ϳ();
    SupportDatabase writable = database.Ϳ_4.ԫ();
    database.Ϳ_8.ԩ(writable);
    // With write-ahead logging a non-exclusive transaction is begun, otherwise an exclusive one;
    // nothing is returned.
    if (writable.isWriteAheadLoggingEnabled()) {
      writable.beginTransactionNonExclusive();
    } else {
      writable.beginTransaction();
    }
    return null;
  }

  @Override // androidx.preference.Preference.u52a
  public final void Ԫ(Preference preference, Serializable serializable) {
    SettingItem setting = (SettingItem) this.target;
    Intrinsics.checkNotNullParameter(setting, "$setting");
    Intrinsics.checkNotNullParameter(preference, "$noName_0");
    Integer type = setting.getType();
    // Anything other than Boolean.TRUE, null included, is reported as false.
    Boolean checked = Intrinsics.areEqual(serializable, Boolean.TRUE);
    setting.onChange.invoke(type, checked);
  }
}
