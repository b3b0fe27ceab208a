/*
 * Holds the chosen country and wires the phone page's controls to shared dispatchers selected by
 * numbers. A country arrives only through onActivityResult with request code 16, and showCountry
 * draws it. Other code reads it through selectedCountryCode and isValidCountryCode. Every edit of
 * the number clears the phone layout's selected state.
 */
package app.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.base.BindingFragment
import app.dialog2.ClickDispatcher
import app.dialog2.ClickListener
import app.dialog2.ViewClickDispatcher
import com.ellerix.waitransorgo.databinding.PhoneBinding
import com.ellerix.watransfer.data.bean.CountryCodeBean
import com.ellerix.watransfer.ui.transfer.decrypt.CountrySelectActivity

/**
 * WhatsApp phone-number page of the decrypt host (step 0): country (ClickListener 12 -> CountrySelectActivity, result 16),
 * next (ViewClickDispatcher 14: checks, then the two-step dialog), a tap outside the fields hides the keyboard (ClickDispatcher 13).
 */
class PhoneNumberFragment : BindingFragment<PhoneBinding>() {
    /**
     * Null until a result with request code 16 delivers a country.
     */
    private var country: CountryCodeBean? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = PhoneBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.llCountry.setOnClickListener(ClickListener(this, 12))
        binding.btnNext.setOnClickListener(ViewClickDispatcher(this, 14))
        binding.root.setOnClickListener(ClickDispatcher(this, 13))
        binding.edtPhone.doAfterTextChanged { binding.layoutPhone.isSelected = false }
        // Runs on every setup, so a rebuilt view shows a country the fragment still holds.
        showCountry()
    }

    /** Phone code of the chosen country, "" until one is chosen. */
    fun selectedCountryCode(): String = country?.phone_code.orEmpty()

    val isValidCountryCode: Boolean
        get() = selectedCountryCode().let { it.length in 1..4 && it.all(Char::isDigit) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled result or missing data leave the country unchanged.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null) {
            country = CountrySelectActivity.countryOf(data)
            showCountry()
        }
    }

    private fun showCountry() {
        binding.tvCountry.text = country?.english_name
        // With no country both texts are set to null, which clears them; code 44 shows "+44".
        binding.tvCode.text = country?.let { "+" + it.phone_code }
    }
}
