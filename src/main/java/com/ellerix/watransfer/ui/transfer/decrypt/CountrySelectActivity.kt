/*
 * Loads the bundled country list once, shows it in a RecyclerView and narrows it through filter on
 * each edit of the search box; a picked row ends the screen with an OK result, which countryOf
 * turns back into a bean on the caller's side.
 */
package com.ellerix.watransfer.ui.transfer.decrypt

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import app.dialog2.ClickListener
import app.dialog2.ViewClickDispatcher
import app.ui.adapter.ActionClickListener
import app.ui.adapter.CountryCodeAdapter
import com.ellerix.waitransorgo.R
import com.ellerix.waitransorgo.databinding.CountrySelectBinding
import com.ellerix.watransfer.data.bean.CountryCodeBean
import com.google.gson.Gson

/**
 * Country list of the phone-number page (the picked country goes back as the result, [EXTRA_NAME] / [EXTRA_CODE]). The list
 * (res/raw/country_code.json) is filtered as the search text changes; clear (ClickDispatcher 12), search icon -> select
 * (ViewClickDispatcher 13 -> btnSelect: the first match, ActionClickListener 0), a row (countrySelectListener), back (ClickListener 11).
 */
class CountrySelectActivity : BindingActivity<CountrySelectBinding>() {
    private val adapter = CountryCodeAdapter()
    private var countries: List<CountryCodeBean> = emptyList()

    override fun createBinding() = CountrySelectBinding.inflate(layoutInflater)

    override fun setUpContent(savedInstanceState: Bundle?) {
        // use closes the reader even if Gson throws on bad JSON.
        countries = resources.openRawResource(R.raw.country_code).bufferedReader()
            .use { Gson().fromJson(it, Array<CountryCodeBean>::class.java).toList() }
        adapter.countrySelectListener = { pick(it) }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        binding.ivBack.setOnClickListener(ClickListener(this, 11))
        binding.ivClear.setOnClickListener(ClickDispatcher(this, 12))
        binding.ivSearch.setOnClickListener(ViewClickDispatcher(this, 13))
        binding.etSearch.doAfterTextChanged { filter(it?.toString().orEmpty()) }
        // The keyboard action clicks btnSelect, so it acts on whatever first match filter last
        // bound; it returns performClick's result.
        binding.etSearch.setOnEditorActionListener { _, _, _ -> binding.btnSelect.performClick() }
        // An empty query shows the full list before the user types anything.
        filter("")
    }

    /** Shows the countries whose name contains [text] or whose code starts with it (a leading "+" is ignored). */
    fun filter(text: String) {
        val query = text.trim().removePrefix("+")
        // Example: " +44" trims to "+44", loses the plus and keeps codes starting with "44" plus
        // names containing it, ignoring case.
        val list = countries.filter { query.isEmpty() || it.english_name.contains(query, true) || it.phone_code.startsWith(query) }
        adapter.setItems(list)
        // Follows the raw text, so a lone "+" still shows the clear icon even though it matches
        // every country.
        binding.ivClear.isVisible = text.isNotEmpty()
        // With no match the listener becomes null and the button does nothing.
        binding.btnSelect.setOnClickListener(list.firstOrNull()?.let { ActionClickListener(adapter, it, 0) })
    }

    private fun pick(country: CountryCodeBean) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_NAME, country.english_name).putExtra(EXTRA_CODE, country.phone_code))
        finish()
    }

    companion object {
        const val EXTRA_NAME = "english_name"
        const val EXTRA_CODE = "phone_code"

        /** The country a result of this screen carries, or null. */
        fun countryOf(data: Intent): CountryCodeBean? =
            data.getStringExtra(EXTRA_CODE)?.let { CountryCodeBean(data.getStringExtra(EXTRA_NAME).orEmpty(), it) }
    }
}
