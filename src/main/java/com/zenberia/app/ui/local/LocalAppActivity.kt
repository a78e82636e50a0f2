/*
 * Shows the app list loaded by LocalAppsViewModel in a RecyclerView and sends a tapped, supported
 * app's package to BoxInstallActivity. onCreate sets up the adapter, click handling, filter and
 * search listener before it requests the list and observes the result, so the observer always
 * fills a bound adapter. itemAdapter holds the rows, fastAdapter wraps it for the RecyclerView,
 * and the selection extension's isSelectable flag switches a selection mode that suppresses
 * single-tap installs. Back presses close the search first, then selection mode, and only then
 * finish with RESULT_OK.
 */
package com.zenberia.app.ui.local

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dual.sep.R
import com.dual.sep.databinding.ActivityLocalAppsBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension
import com.zenberia.app.base.BaseActivity
import com.zenberia.app.ui.box.CallbackRouter
import com.zenberia.app.ui.install.BoxInstallActivity
import com.zenberia.app.ui.install.progress.InstallProgressFragment
import java.util.concurrent.atomic.AtomicInteger
import unnamed.FabClickListener
import unnamed.ImageTextItem
import unnamed.LaunchContract
import unnamed.SearchQueryListener
import unnamed.SelectionListener
import unnamed.UnifiedCallback

class LocalAppActivity : BaseActivity() {

    val binding by viewBinding(viewBinder = { activity: ComponentActivity ->
        ActivityLocalAppsBinding.bind(findRootView(activity))
    })
    private val viewModel: LocalAppsViewModel by viewModels()
    val itemAdapter = ItemAdapter<ImageTextItem>()
    val fastAdapter: FastAdapter<ImageTextItem> by lazy { FastAdapter.with(itemAdapter) }
    /**
     * Taken lazily from fastAdapter, so it acts on the same adapter the RecyclerView shows.
     */
    val adapterSelectHelper: SelectExtension<ImageTextItem>
            by lazy { fastAdapter.getSelectExtension() }
    var searchQuery: String? = null
    private val requestCounter = AtomicInteger(0)

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val resultLauncher = registerCallback(
        CallbackRouter(
            4,
            this
        )::handleResult, LaunchContract()
    )

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_apps)
        initToolbar(R.string.pref_create_shortcut_title, true)

        binding.fab.setOnClickListener(FabClickListener(this, 0))

        // Selection mode starts off; once enabled, several rows can be selected, a tap on a
        // selected row does not deselect it, and long clicks never select.
        adapterSelectHelper.isSelectable = false
        adapterSelectHelper.multiSelect = true
        adapterSelectHelper.allowDeselection = false
        adapterSelectHelper.selectOnLongClick = false
        adapterSelectHelper.selectionListener = SelectionListener(this)

        // Unsupported apps consume the click and only show a hint
        fastAdapter.onPreClickListener = { _, _, item, _ ->
            (item.model?.isSupport != true).also {
                if (it) showSnackBar(
                    getString(R.string.do_not_support_key_not_found)
                )
            }
        }
        fastAdapter.onClickListener = { _, _, item, _ ->
            if (item.model?.isSupport == true) {
                // While selection mode is on, a tap only changes the selection; otherwise it
                // installs that single package.
                if (!adapterSelectHelper.isSelectable)
                    item.model?.let { startInstall(arrayListOf(it.packageName)) }
            } else
                showSnackBar(
                    getString(R.string.do_not_support_key_not_found)
                )
            true
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = fastAdapter

        // Matches whole values only, ignoring case: the constraint "foo" keeps a row named "Foo"
        // or with package "foo" but not "foobar". Rows without a model always stay visible.
        itemAdapter.itemFilter.filterPredicate = { item, constraint ->
            item.model?.let {
                it.packageName.equals(constraint.toString(), true)
                        || it.name.equals(constraint.toString(), true)
            } ?: true
        }
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))

        viewModel.getLocalAppList()
        viewModel.result.observe(this, UnifiedCallback(4, this)::dispatch)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 113 is the request code startInstall uses. Only a result carrying RESULT_EXTRA set to
        // true closes this screen, returning the activity's own launch intent as the result data.
        if (requestCode == 113 && data?.getBooleanExtra(InstallProgressFragment.RESULT_EXTRA, false) == true) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        if (binding.searchView.isSearchOpen) {
            binding.searchView.closeSearch()
            searchQuery = null
            // Passing null clears the filter and restores the full list.
            itemAdapter.filter(null)
            return
        } else if (adapterSelectHelper.isSelectable) {
            // Leaving selection mode clears every selection and redraws all rows, then restores
            // the normal title and FAB icon.
            adapterSelectHelper.isSelectable = false
            adapterSelectHelper.deselect()
            fastAdapter.notifyAdapterDataSetChanged()
            toolbar.setTitle(R.string.pref_create_shortcut_title)
            binding.fab.setImageResource(R.drawable.ic_box_create_shortcut)
            return
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.local_app_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                binding.searchView.showSearch(true)
                return true
            }
            R.id.action_install_apk_or_xapk -> resultLauncher.launch(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.searchView.closeSearch()
    }


    fun startInstall(pkgList: ArrayList<String>) {
        // The user ID and package list go out as the "userID" and "pkgList" extras, and the result
        // returns to onActivityResult under request code 113.
        val userID = currentUserId(this)

        val intent = Intent(this, BoxInstallActivity::class.java)
        intent.putExtra("userID", userID)
        intent.putStringArrayListExtra("pkgList", pkgList)

        startActivityForResult(intent, 113)
    }

}
