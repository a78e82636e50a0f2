/*
 * Shows the box users in a two-column grid and returns the chosen user to the caller as the
 * "userID" extra of a RESULT_OK intent, then finishes. The view model supplies the user list and
 * deletion results. Item clicks and back presses both end in returnSelectedUser. The adapters and
 * selectHelper are wired in onCreate, so they must not be used before it runs.
 */
package com.zenberia.app.ui.tab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.dual.sep.R
import com.dual.sep.databinding.ActivityUserSelectBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.DiffCallback
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension
import com.zenberia.app.base.BaseActivity
import com.zenberia.app.ui.box.CallbackRouter
import com.zenberia.app.ui.install.select.InstallSelectClickListener
import com.zenberia.util.CaptureUtil
import unnamed.CaptureItem
import unnamed.RecyclerTouchListener
import unnamed.Result2

class UserSelectActivity : BaseActivity() {

    val binding: ActivityUserSelectBinding by viewBinding(ActivityUserSelectBinding::bind)

    val viewModel: UserSelectViewModel by viewModels()

    val itemAdapter = ItemAdapter<CaptureItem>()
    val fastAdapter by lazy { FastAdapter.with(itemAdapter) }
    /**
     * Assigned in onCreate from the lazily built fastAdapter; reading it earlier throws.
     */
    lateinit var selectHelper: SelectExtension<CaptureItem>

    val recyclerViewGestureDetector by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // No id is passed, so the screen ends with the current selection rather than with
            // anything under the tap.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                returnSelectedUser(null)
                return true
            }
        })
    }

    /**
     * Both checks compare only userId, so an item whose other data changes counts as unchanged and
     * is not redrawn; two items with no item data compare equal, since null == null.
     */
    val itemCallback = object : DiffCallback<CaptureItem> {
        override fun getChangePayload(oldItem: CaptureItem, oldItemPosition: Int, newItem: CaptureItem, newItemPosition: Int): Any? {
            return null
        }
        override fun areItemsTheSame(oldItem: CaptureItem, newItem: CaptureItem): Boolean {
           return oldItem.item?.userId == newItem.item?.userId
        }
        override fun areContentsTheSame(oldItem: CaptureItem, newItem: CaptureItem): Boolean {
            return oldItem.item?.userId == newItem.item?.userId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any binding access, because the binding delegate binds to this content
        // view.
        setContentView(R.layout.activity_user_select)
        initToolbar(R.string.app_name)

        binding.fab.setOnClickListener { viewModel.addUser() }

        // placeholder and error use the same drawable
        binding.image.load(CaptureUtil.pageFile(-1)) {
            placeholder(2131165280)
            error(2131165280)
        }

        binding.image.setOnClickListener(InstallSelectClickListener(1, this))

        binding.recyclerView.setOnTouchListener(RecyclerTouchListener(this))

        selectHelper = fastAdapter.getSelectExtension().also {
            it.apply {
                isSelectable = true
                // Several items can be selected, and a click does not clear an item once it is
                // selected.
                allowDeselection = false
                multiSelect = true
           }
        }

        binding.recyclerView.apply {  
            adapter = fastAdapter
            layoutManager = GridLayoutManager(this@UserSelectActivity, 2)
        }

        // A click returns that item's user id at once; if the item carries no id, the selection is
        // used instead.
        fastAdapter.onClickListener = { _, _, item, _ ->
            returnSelectedUser(item.item?.userId)
            true
        }

        fastAdapter.addEventHook(UserSelectAdapter(this))

        viewModel.userList.observe(this, CallbackRouter(5, this))
        // resultObserver is a property set at construction, so it already exists when onCreate
        // runs, even though it is declared below.
        viewModel.result.observe(this, resultObserver)
    }

    /** Shows the message of a finished task. */
    val resultObserver = Observer<Any> {
        if (it is Result2.Success) {
            showSnackBar(it.message)
        }
    }

    fun returnSelectedUser(userId: Int?) {
        // An explicit id wins, so returnSelectedUser(3) returns 3 whatever is selected; with null
        // it falls back to the first selected item's id, or null when nothing is selected.
        val result = userId ?: selectHelper.selectedItems.firstOrNull()?.item?.userId
        val i = Intent().apply {
            putExtra("userID", result)
        }

        setResult(Activity.RESULT_OK, i)
        finish()
    }

    companion object {}

    /**
     * Back goes through the same path, so leaving this way still reports RESULT_OK, with the
     * selected id if there is one.
     */
    override fun onBackPressed() {
        returnSelectedUser(null)
    }
}
