/*
 * Shows the setting's choices in a single-choice list and returns the tapped one to the caller.
 * Each change of the search query rebuilds the list from the full choices and checks the current
 * value again if it survives the filter.
 */
package com.zenberia.app.ui.setting.search

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.dual.sep.R
import com.ferfalk.simplesearchview.SimpleSearchView
import com.zenberia.app.base.BaseActivity

/**
 * Picks one of a setting's choices ("intent_list"), filtered by the search query; the current one
 * ("intent_select") is checked. The result carries the pick in "intent_select" and the setting's title.
 */
class SearchActivity : BaseActivity() {

    private lateinit var listView: ListView
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // This is 0 when the extra is missing, and it is sent back with the pick.
        val titleRes = intent.getIntExtra("intent_title", 0)
        initToolbar(titleRes, true)
        // A missing list gives an empty screen.
        val list = intent.getStringArrayExtra("intent_list").orEmpty().toList()
        val selected = intent.getStringExtra("intent_select")
        listView = findViewById(R.id.list_view)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, ArrayList<String>())
        listView.adapter = adapter
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        show(list, selected)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("intent_title", titleRes).putExtra("intent_select", adapter.getItem(position)))
            finish()
        }
        val searchView = findViewById<SimpleSearchView>(R.id.search_view)
        searchView.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // The match ignores case, and an empty query keeps every choice.
                show(list.filter { it.contains(newText, true) }, selected)
                return true
            }
        })
        searchView.showSearch(false)
    }

    private fun show(items: List<String>, selected: String?) {
        adapter.clear()
        adapter.addAll(items)
        // Checked positions are kept by index across refills, so they are cleared before the
        // current value is checked again.
        listView.clearChoices()
        // This is -1 when the current value is null or filtered out, and then no row is checked.
        val index = items.indexOf(selected)
        if (index >= 0) listView.setItemChecked(index, true)
    }
}
