/*
 * One callback object serves several screens. The constructor's kind picks a branch in dispatch,
 * and target is the screen that branch casts to and updates. The three listener methods ignore
 * kind and cast target directly, so an instance needs a target of the type the called method
 * expects, or the cast throws. dispatch turns a loading result into UI changes: snackbars, loading
 * and empty views, or a new adapter list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import androidx.preference.Preference;

import com.dual.sep.R;
import com.zenberia.app.ui.box.BoxAppFragment;
import com.zenberia.app.ui.info.component.AppComponentFragment;
import com.zenberia.app.ui.info.permission.AppPermissionFragment;
import com.zenberia.app.ui.local.LocalAppActivity;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.setting.PreferenceFragment;
import com.zenberia.app.ui.welcome.WelcomeActivity;
import com.github.nukc.stateview.StateView;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class UnifiedCallback implements Preference.OnPreferenceClickListener, ForwardToSettingsCallback, ExplainReasonCallback {
    /**
     * Selects the dispatch branch. It has no effect on the listener methods.
     */
    public final int kind;
    /**
     * Fragment or activity the callback acts on. Its runtime type must match whichever method is
     * invoked.
     */
    public final Object target;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        PreferenceClickItem setting = (PreferenceClickItem) this.target;
        int i = PreferenceFragment.SETTING_FLAG;
        // A null target or preference throws here, before the action runs.
        Intrinsics.checkNotNullParameter(setting, "$setting");
        Intrinsics.checkNotNullParameter(preference, "it");
        setting.action.invoke();
        // Returning true tells the preference framework the click was handled.
        return true;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> permissionArray) {
        WelcomeActivity activity = (WelcomeActivity) this.target;
        int i = WelcomeActivity.WAIT_FETCH_CONFIG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(scope, "scope");
        // The localized message and the done label become the dialog's text and positive button.
        // The last string is read by a raw resource id.
        String string = activity.getString(R.string.permission_to_setting);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_to_setting)");
        String string2 = activity.getString(R.string.done);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.done)");
        scope.showForwardToSettingsDialog(permissionArray, string, string2, activity.getString(2131755056));
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        MainActivity activity = (MainActivity) this.target;
        // Builds the reason dialog from three activity strings, with done as the positive label.
        scope.showRequestReasonDialog(deniedList, activity.getString(2131755238), activity.getString(R.string.done), activity.getString(2131755056));
    }

    public UnifiedCallback(int index, Object obj) {
        this.kind = index;
        this.target = obj;
    }

    /**
     * Routes one emitted state to the screen in target. obj must be the state type that the chosen
     * branch casts to.
     */
    public final void dispatch(Object obj) {
        // Kinds 1 to 3 have their own branch. Every other value, including 0, is treated as a
        // LocalAppsState update.
        switch (kind) {
            case 1: {
                BoxAppFragment fragment = (BoxAppFragment) this.target;
                Result2 result = (Result2) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only these three result types change the UI. Any other type returns without
                // hiding the loading view.
                if (result instanceof Result2.Empty) {
                    fragment.showEmpty();
                } else if (result instanceof Result2.Success) {
                    // Success and failure both hide loading and show their message in a snackbar.
                    // They differ only in which message field is read.
                    fragment.hideLoading();
                    CommonUtils.showFragmentSnackbar(fragment, ((Result2.Success) result).message, null, null);
                } else if (result instanceof Result2.Failure) {
                    fragment.hideLoading();
                    CommonUtils.showFragmentSnackbar(fragment, ((Result2.Failure) result).message, null, null);
                }
                return;
            }
            case 2: {
                ((AppComponentFragment) this.target).handleComponentList((Result3) obj);
                return;
            }
            case 3: {
                PermissionState appPermissionState = (PermissionState) obj;
                AppPermissionFragment appPermissionFragment = (AppPermissionFragment) this.target;

                Intrinsics.checkNotNullParameter(appPermissionFragment, "this$0");
                // Loading and Loaded are the handled states. Any other state leaves the view
                // untouched.
                if (appPermissionState instanceof PermissionState.Loading) {
                    appPermissionFragment.getBinding().stateView.showLoading();
                } else if (appPermissionState instanceof PermissionState.Loaded) {
                    // An empty permission list shows the empty view instead of building groups.
                    if (!((Collection) ((PermissionState.Loaded) appPermissionState).getPermissions()).isEmpty()) {
                        // Hides the state view so the grouped list can show.
                        appPermissionFragment.getBinding().stateView.setVisibility(8);
                        // 这里是分组操作
                        List<Object> permissionGroup = new ArrayList<>();
                        Iterable<PermissionItem> items = (Iterable) ((PermissionState.Loaded) appPermissionState).getPermissions();
                        // Groups items by their state. Within a group, items keep their arrival order.
                        LinkedHashMap<Integer, List<PermissionItem>> linkedHashMap = new LinkedHashMap<>();
                        for (PermissionItem item : items) {
                            // The group key comes from getPermissionType and must not be null. The
                            // reverse-ordered TreeMap below cannot compare a null key.
                            Integer sortKey = item.getPermissionType();
                            List<PermissionItem> group = linkedHashMap.get(sortKey);
                            if (group == null) {
                                group = new ArrayList<>();
                                linkedHashMap.put(sortKey, group);
                            }
                            group.add(item);
                        }
                        // Groups are then ordered by descending key. Example: A(1), B(2),
                        // C(1) gives groups 1:[A, C] and 2:[B]; 2 sorts first, so the list becomes
                        // [2, B, 1, A, C].
                        TreeMap<Integer, List<PermissionItem>> permissionMap = new TreeMap<Integer, List<PermissionItem>>(Collections.reverseOrder());
                        permissionMap.putAll(linkedHashMap);

                        for (Map.Entry<Integer, List<PermissionItem>> entry : permissionMap.entrySet()) {
                            Integer sortKey = entry.getKey();
                            List<PermissionItem> items1 = entry.getValue();

                            // Each key is added as a header element just before its items, so the
                            // adapter list mixes Integer headers and permission items.
                            permissionGroup.add(sortKey);
                            permissionGroup.addAll(items1);
                        }

                        ModelAdapter permissionAdapter = appPermissionFragment.itemAdapter;
                        if (permissionAdapter != null) {
                            permissionAdapter.setNewList(permissionGroup, false);
                        } else {
                            // Reaching here means the adapter was read before the fragment set it.
                            // This call throws, so the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                            throw null;
                        }
                    } else {
                        appPermissionFragment.getBinding().stateView.showEmpty();
                    }
                }

                return;
            }
            default: {
                LocalAppsState localAppState = (LocalAppsState) obj;
                LocalAppActivity localAppActivity = (LocalAppActivity) this.target;
                LocalAppActivity.Companion companion = LocalAppActivity.Companion;
                Intrinsics.checkNotNullParameter(localAppActivity, "this$0");

                // Loading and Empty map to the state view. Only Success hides it and fills the
                // list, and any other state does nothing.
                if (localAppState instanceof LocalAppsState.Loading) {
                    StateView stateView = localAppActivity.getBinding().stateView;
                    stateView.showLoading();
                } else if (localAppState instanceof LocalAppsState.Empty) {
                    StateView stateView2 = localAppActivity.getBinding().stateView;
                    stateView2.showEmpty();
                } else if (localAppState instanceof LocalAppsState.Success) {
                    localAppActivity.getBinding().stateView.setVisibility(8);
                    Iterable<LocalAppBean> iterable = (Iterable) ((LocalAppsState.Success) localAppState).apps;

                    ArrayList<ImageTextItem> list = new ArrayList<>();

                    // Each app bean is wrapped in a new list item whose model is the bean, and the
                    // items keep the apps' order.
                    for (LocalAppBean appBean : iterable) {
                        ImageTextItem localAppItem = new ImageTextItem();
                        Intrinsics.checkNotNullParameter(appBean, "appBean");
                        localAppItem.model = appBean;
                        list.add(localAppItem);
                    }

                    localAppActivity.getItemAdapter().set(list);
                    // Reapplying the current search query after set keeps the visible list
                    // filtered when new data arrives.
                    localAppActivity.getItemAdapter().filter(localAppActivity.getSearchQuery());
                }

                return;
            }
        }
    }
}
