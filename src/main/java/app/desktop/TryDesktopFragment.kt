/*
 * Page that points the user to the desktop version. Its button goes through ClickDispatcher code
 * 11, and opening the page refreshes DeviceHelper's connection state.
 */
package app.desktop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BindingFragment
import app.device.DeviceHelper
import app.dialog2.ClickDispatcher
import com.ellerix.waitransorgo.databinding.FragmentTryDesktopBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The backup is encrypted and cannot be read on the phone (decrypt host step 3): connect (ClickDispatcher 11) shows how to use
 * the desktop version; the device state it reports is refreshed when the page opens.
 */
class TryDesktopFragment : BindingFragment<FragmentTryDesktopBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTryDesktopBinding.inflate(inflater, container, false)

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding.btnConnect.setOnClickListener(ClickDispatcher(this, 11))
        // refresh blocks on the device layer, so it runs on IO inside the fragment's lifecycle
        // scope; observers get the result through DeviceHelper.connectState.
        lifecycleScope.launch(Dispatchers.IO) { DeviceHelper.refresh() }
    }
}
