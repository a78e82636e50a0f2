/*
 * Builds a tabbed screen whose tabs and pager pages both come from one ordered map, so tab titles
 * and page ids line up by position. Listeners that receive this fragment are attached to tab
 * selection and to page changes. Each time the fragment becomes visible, it marks the app
 * component page as selected in the host view model.
 */
package com.zenberia.app.ui.info.component

import android.os.Bundle
import android.view.View
import com.dual.sep.R
import com.zenberia.app.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dual.sep.databinding.FragmetnAppComponentHostBinding
import com.zenberia.app.ui.info.hostViewModel
import unnamed.TagPagerAdapter
import unnamed.TabSyncListener
import unnamed.TabSyncPageCallback

class AppComponentHostFragment : BaseFragment(
    R.layout.fragmet_app_component_host
) {

    private val bindingProperty = viewBinding<AppComponentHostFragment, FragmetnAppComponentHostBinding>(FragmetnAppComponentHostBinding::bind)

    val binding: FragmetnAppComponentHostBinding by bindingProperty

    // Tab title resource -> page id handed to the pager adapter
    private val tagMapping = linkedMapOf(
        R.string.permision to 97,
        R.string.activity to 115,
        R.string.Receiver to 98,
        R.string.service to 99,
        R.string.provider to 112,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map is a linkedMapOf, so its keys keep insertion order and tab i matches entry i.
        tagMapping.keys.forEach { resId ->
            binding.tabLayout.newTab().run {
                setText(resId)
                binding.tabLayout.addTab(this)
            }
        }

        binding.tabLayout.addOnTabSelectedListener(
            TabSyncListener(
                this,
            )
        )

        // The values keep the same order as the keys, so pager page i gets the id of tab i.
        binding.viewPager.adapter = TagPagerAdapter(
            childFragmentManager,
            lifecycle,
            tagMapping.values.toList()
        )

        binding.viewPager.registerOnPageChangeCallback(
            TabSyncPageCallback(
                this,
            )
        )
    }

    override fun onResume() {
        super.onResume()
        hostViewModel().selectPage(R.string.app_component)
    }

    /**
     * A show or hide transaction does not trigger onResume, so a fragment that is shown again also
     * reselects its page here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            hostViewModel().selectPage(R.string.app_component)
        }
    }

}
