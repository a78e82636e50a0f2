/*
 * Builds an app's manage section as a list of clickable preference items. Three items swap the
 * activity's fragment container to a component, permission or feature page using one repeated
 * transaction pattern. The other two pass the current appBean to ShortcutUtil, or to an export
 * activity started through ExportContract whose result goes to a CallbackRouter. The appBean and
 * view model both come from the host AppInfoActivity, so the fragment only works inside it.
 */
package com.zenberia.app.ui.info

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.dual.sep.R
import com.zenberia.app.ui.box.BoxAppViewModel
import com.zenberia.app.ui.box.CallbackRouter
import com.zenberia.app.ui.info.component.AppComponentHostFragment
import com.zenberia.app.ui.info.feature.FeatureFragment
import com.zenberia.app.ui.info.permission.AppPermissionFragment
import com.zenberia.app.ui.setting.PreferenceFragment
import com.zenberia.util.ShortcutUtil
import unnamed.ExportContract
import unnamed.PreferenceClickItem
import unnamed.PreferenceHeader
import unnamed.PreferenceItem

class AppInfoPreferenceFragment : PreferenceFragment() {

    /**
     * Lazy so requireActivity runs only after attachment; the cast throws if the host is a
     * different activity.
     */
    private val appInfoActivity by lazy { requireActivity() as AppInfoActivity }

    private val appBean by lazy { appInfoActivity.appBean }

    /**
     * Activity-scoped, so it is the same BoxAppViewModel instance the other info fragments use.
     */
    val appViewModel by activityViewModels<BoxAppViewModel>()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started; registering inside a click handler would throw.
     */
    private val launcher = registerForActivityResult(
        ExportContract(),
        CallbackRouter(1, this)::handleResult
    )

    override fun createItems(): Array<PreferenceItem> {
        return arrayOf(
            PreferenceHeader(R.string.info_preference_section_manage),
            @Suppress("DEPRECATION")
            PreferenceClickItem(
                R.string.info_preference_summary_data_info,
                R.string.info_preference_title_data_info
            ) {
                // Clears the container down to one page: every fragment that is not an
                // AppComponentHostFragment is queued for removal, and a matching one is
                // remembered. For example, with a hidden AppComponentHostFragment and an
                // AppPermissionFragment present, the permission page is removed and the hidden
                // page is shown in the same commit. With neither present, all fragments are
                // removed and a new instance goes into dynamic_root.
                requireActivity().supportFragmentManager.apply {
                    val transaction = beginTransaction()
                    val fragments = fragments
                    var target: Fragment? = null
                    fragments.forEach { fragment ->
                        if (fragment is AppComponentHostFragment) {
                            target = fragment
                        } else {
                            transaction.remove(fragment)
                        }
                    }
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    // Copied to a val so it can be smart-cast, since target is a var modified
                    // inside the lambda.
                    val found = target
                    // Only the add branch goes on the back stack under the class name, so Back
                    // undoes that add and the removals with it; the show branch is not undoable
                    // this way.
                    if (found != null && found.isHidden) transaction.show(found) else transaction.add(
                        R.id.dynamic_root,
                        found ?: AppComponentHostFragment()
                    ).addToBackStack(AppComponentHostFragment::class.java.name)
                    transaction.commit()
                }
            },
            PreferenceClickItem(
                R.string.info_preference_summary_permissions,
                R.string.info_preference_title_permissions
            ) {
                // Same pattern as the data-info item, keeping only an AppPermissionFragment.
                requireActivity().supportFragmentManager.apply {
                    val transaction = beginTransaction()
                    val fragments = fragments
                    var target: Fragment? = null
                    fragments.forEach { fragment ->
                        if (fragment is AppPermissionFragment) {
                            target = fragment
                        } else {
                            transaction.remove(fragment)
                        }
                    }
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    val found = target
                    if (found != null && found.isHidden) transaction.show(found) else transaction.add(
                        R.id.dynamic_root,
                        found ?: AppPermissionFragment()
                    ).addToBackStack(AppPermissionFragment::class.java.name)
                    transaction.commit()
                }
            },

            PreferenceClickItem(
                R.string.info_preference_summary_features,
                R.string.info_preference_title_features
            ) {
                // Same pattern, keeping only a FeatureFragment.
                requireActivity().supportFragmentManager.apply {
                    val transaction = beginTransaction()
                    val fragments = fragments
                    var target: Fragment? = null
                    fragments.forEach { fragment ->
                        if (fragment is FeatureFragment) {
                            target = fragment
                        } else {
                            transaction.remove(fragment)
                        }
                    }
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    val found = target
                    if (found != null && found.isHidden) transaction.show(found) else transaction.add(
                        R.id.dynamic_root,
                        found ?: FeatureFragment()
                    ).addToBackStack(FeatureFragment::class.java.name)
                    transaction.commit()
                }
            },


            PreferenceClickItem(
                R.string.info_preference_summary_shortcut,
                R.string.info_preference_title_shortcut
            ) {
                ShortcutUtil.createShortcut(requireContext(), appBean)
            },

            PreferenceClickItem(
                R.string.info_preference_summary_apk_export,
                R.string.info_preference_title_apk_export
            ) {
                // The export outcome is not returned here; it arrives in
                // CallbackRouter.handleResult.
                launcher.launch(appBean)
            }
        )
    }

    companion object {
        const val DEFAULT_STATE = 0x000
    }
}
