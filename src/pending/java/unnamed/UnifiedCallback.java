package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import androidx.preference.Preference;
import androidx.room.RoomDatabase;

import com.dual.sep.R;
import com.zenberia.app.ui.box.BoxAppFragment;
import com.zenberia.app.ui.info.component.AppComponentFragment;
import com.zenberia.app.ui.info.permission.AppPermissionFragment;
import com.zenberia.app.ui.local.LocalAppActivity;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.setting.PreferenceFragment;
import com.zenberia.app.ui.welcome.WelcomeActivity;
import com.github.nukc.stateview.StateView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One object serves several listener interfaces. The type of target must match the interface or
 * kind being used, or the cast throws ClassCastException.
 */
public final class UnifiedCallback implements ObjectDispatcher, UriCallback, Preference.OnPreferenceClickListener, ResultCallback3, ResultCallback2 {
    public final int kind;
    public final Object target;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingEntry setting = (SettingEntry) this.target;
        int i = PreferenceFragment.SETTING_FLAG;
        Intrinsics.checkNotNullParameter(setting, "$setting");
        Intrinsics.checkNotNullParameter(preference, "it");
        setting.action.invoke();
        return true;
    }

    @Override
    public Object onDatabaseOpen(Dao dao) {
        RoomDatabase database = (RoomDatabase) this.target;
        SupportDatabase it = (SupportDatabase) dao;
        database.Ԯ();
        return null;
    }

    @Override
    public void onResult(PermissionResult scope, ArrayList permissionArray) {
        WelcomeActivity activity = (WelcomeActivity) this.target;
        int i = WelcomeActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(scope, "scope");
        String string = activity.getString(R.string.permission_to_setting);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_to_setting)");
        String string2 = activity.getString(R.string.done);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.done)");
        scope.show(string, string2, activity.getString(2131755056), permissionArray);
    }

    public UnifiedCallback(int index, Object obj) {
        this.kind = index;
        this.target = obj;
    }

    @Override
    public final void handleUri(Object obj) {
        MainActivity.handleImportUri((MainActivity) this.target, (Uri) obj);
    }

    @Override
    public final void dispatch(Object obj) {
        // Kinds 1 to 3 have their own branch. Every other value, including 0, is treated as a
        // LocalAppState update.
        switch (kind) {
            case 1: {
                BoxAppFragment fragment = (BoxAppFragment) this.target;
                Result2 result = (Result2) obj;
                KProperty<Object>[] kPropertyArray = BoxAppFragment.delegates;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Result types other than these three are ignored.
                if (result instanceof Result2.Empty) {
                    fragment.showEmpty();
                } else if (result instanceof Result2.Success) {
                    // Success and Failure both hide loading and show their message in a snackbar.
                    fragment.hideLoading();
                    CommonUtils.showFragmentSnackbar(fragment, ((Result2.Success) result).message, null, null);
                } else if (result instanceof Result2.Failure) {
                    fragment.hideLoading();
                    CommonUtils.showFragmentSnackbar(fragment, ((Result2.Failure) result).message, null, null);
                }
                return;
            }
            case 2: {
                AppComponentFragment.handleComponentList((AppComponentFragment) this.target, (Result3) obj);
                return;
            }
            case 3: {
                AppPermissionState appPermissionState = (AppPermissionState) obj;
                AppPermissionFragment appPermissionFragment = (AppPermissionFragment) this.target;
                KProperty<Object>[] kPropertyArray = AppPermissionFragment.$$delegatedProperties;

                Intrinsics.checkNotNullParameter(appPermissionFragment, "this$0");
                if (appPermissionState instanceof AppPermissionState.Loading) {
                    StateView stateView = appPermissionFragment.getBinding().stateView;
                    stateView.Ԩ(stateView.ԫ);
                } else if (appPermissionState instanceof AppPermissionState.Loaded) {
                    if (!((Collection) ((AppPermissionState.Loaded) appPermissionState).items).isEmpty()) {
                        // 8 is View.GONE, so the list takes over from the state view.
                        appPermissionFragment.getBinding().stateView.setVisibility(8);
                        // 这里是分组操作
                        List<Object> permissionGroup = new ArrayList<>();
                        Iterable<PermissionItem> items = (Iterable) ((AppPermissionState.Loaded) appPermissionState).items;
                        // Groups items by sortKey. Within a group, items keep their arrival order.
                        LinkedHashMap<Integer, List<PermissionItem>> linkedHashMap = new LinkedHashMap<>();
                        for (PermissionItem item : items) {
                            Integer sortKey = item.sortKey;
                            List<PermissionItem> group = linkedHashMap.get(sortKey);
                            if (group == null) {
                                group = new ArrayList<>();
                                linkedHashMap.put(sortKey, group);
                            }
                            group.add(item);
                        }
                        // Groups are then ordered by ReverseIntComparator. Example: A(1), B(2),
                        // C(1) gives groups 1:[A, C] and 2:[B]; if 2 sorts first, the list becomes
                        // [2, B, 1, A, C].
                        TreeMap<Integer, List<PermissionItem>> permissionMap = new TreeMap<Integer, List<PermissionItem>>(new ReverseIntComparator());
                        permissionMap.putAll(linkedHashMap);

                        for (Map.Entry<Integer, List<PermissionItem>> entry : permissionMap.entrySet()) {
                            Integer sortKey = entry.getKey();
                            List<PermissionItem> items1 = entry.getValue();

                            // Each key goes in as a header entry, followed by its items.
                            permissionGroup.add(sortKey);
                            permissionGroup.addAll(items1);
                        }

                        PermissionAdapter permissionAdapter = appPermissionFragment.itemAdapter;
                        if (permissionAdapter != null) {
                            permissionAdapter.setItems(permissionGroup);
                        } else {
                            // Throws if the adapter was never set, so this must not run before the
                            // fragment initialises itemAdapter.
                            Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                            throw null;
                        }
                    } else {
                        // An empty list makes the same state view call as LocalAppState.Empty.
                        StateView stateView2 = appPermissionFragment.getBinding().stateView;
                        stateView2.Ԩ(stateView2.ԩ);
                    }
                }

                return;
            }
            default: {
                LocalAppState localAppState = (LocalAppState) obj;
                LocalAppActivity localAppActivity = (LocalAppActivity) this.target;
                LocalAppActivity.Companion companion = LocalAppActivity.Companion;
                Intrinsics.checkNotNullParameter(localAppActivity, "this$0");

                if (localAppState instanceof LocalAppState.Loading) {
                    StateView stateView = localAppActivity.getBinding3().stateView;
                    stateView.Ԩ(stateView.ԫ);
                } else if (localAppState instanceof LocalAppState.Empty) {
                    StateView stateView2 = localAppActivity.getBinding3().stateView;
                    stateView2.Ԩ(stateView2.ԩ);
                } else if (localAppState instanceof LocalAppState.Loaded) {
                    localAppActivity.getBinding3().stateView.setVisibility(8);
                    Iterable<LocalAppBean> iterable = (Iterable) ((LocalAppState.Loaded) localAppState).apps;

                    ArrayList<Object> list = new ArrayList<>(ListUtils.asCollection(iterable));

                    for (LocalAppBean appBean : iterable) {
                        LocalAppItem localAppItem = new LocalAppItem();
                        Intrinsics.checkNotNullParameter(appBean, "appBean");
                        localAppItem.bean = appBean;
                        list.add(localAppItem);
                    }

                    localAppActivity.getFastAdapter().setItems(list);
                    // The current search query is applied again after the items are replaced, so
                    // the new list stays filtered.
                    localAppActivity.getFastAdapter().filter(localAppActivity.searchQuery);
                }

                return;
            }
        }
    }
}
