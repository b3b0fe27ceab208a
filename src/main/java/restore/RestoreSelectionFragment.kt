/*
 * Lets the user choose which media categories to restore and shows how many items each category
 * holds. setUpContent copies the stored choices from RestoreSelection into the check boxes,
 * colours each row and wires listeners. A row click forwards to its check box, and the check box
 * listener writes the new state back to RestoreSelection. Counts come from LiveData in the
 * fragment-scoped SelectionViewModel; each is observed per text view and filled by loadCounts on
 * an IO coroutine.
 */
package restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.base.BindingFragment
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.model.FileType
import com.ellerix.waitransorgo.databinding.FragmentRestoreSelectionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog2.ViewClickDispatcher
import app.util.AnalyticsTracker
import util.RestoreSelection
import util.setBackground

class RestoreSelectionFragment : BindingFragment<FragmentRestoreSelectionBinding>(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment; created
     * on first access.
     */
    val viewModel: SelectionViewModel by lazy {
        ViewModelProvider(this).get(SelectionViewModel::class.java)
    }
    /**
     * Scoped to the host activity, so other fragments in the same activity see the same instance;
     * first access throws if the fragment is not attached.
     */
    val activityViewModel: RestoreViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RestoreViewModel::class.java)
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        AnalyticsTracker.track("view_SelectFile")
        // Check states are restored before any listener is registered below, so these assignments
        // do not reach onCheckedChanged.
        binding.cbAudios.isChecked = RestoreSelection.audios
        binding.cbFiles.isChecked = RestoreSelection.files
        binding.cbEmojis.isChecked = RestoreSelection.emojis
        binding.cbGif.isChecked = RestoreSelection.gif
        binding.cbPhotos.isChecked = RestoreSelection.photos
        binding.cbVoice.isChecked = RestoreSelection.voice
        binding.cbVideo.isChecked = RestoreSelection.video
        // The text row is only coloured; it gets no click listener and has no check box here.
        setBackground(R.color.select_text_bg, binding.clText)
        setBackground(R.color.select_audio_bg, binding.clAudios)
        binding.clAudios.setOnClickListener(this)
        binding.cbAudios.setOnCheckedChangeListener(this)
        setBackground(R.color.select_emoji_bg, binding.clEmojis)
        binding.clEmojis.setOnClickListener(this)
        binding.cbEmojis.setOnCheckedChangeListener(this)
        setBackground(R.color.select_file_bg, binding.clFiles)
        binding.clFiles.setOnClickListener(this)
        binding.cbFiles.setOnCheckedChangeListener(this)
        setBackground(R.color.select_gif_bg, binding.clGif)
        binding.clGif.setOnClickListener(this)
        binding.cbGif.setOnCheckedChangeListener(this)
        setBackground(R.color.select_photo_bg, binding.clPhotos)
        binding.clPhotos.setOnClickListener(this)
        binding.cbPhotos.setOnCheckedChangeListener(this)
        setBackground(R.color.select_voice_bg, binding.clVoice)
        binding.clVoice.setOnClickListener(this)
        binding.cbVoice.setOnCheckedChangeListener(this)
        setBackground(R.color.select_video_bg, binding.clVideo)
        binding.clVideo.setOnClickListener(this)
        binding.cbVideo.setOnCheckedChangeListener(this)
        // The choices already live in RestoreSelection, so the navigation passes no arguments.
        binding.btnNext.setOnClickListener {
            findNavController().navigate(R.id.nav_backup_restore_selection_fragment)
        }
        binding.btnSkipped.setOnClickListener(ViewClickDispatcher(this, 16))
        // Each observer is tied to one text view; a type with no LiveData in counts leaves that
        // view's text unchanged.
        observeCount(FileType.WHATSAPP_GIF, binding.tvGifCount)
        observeCount(FileType.WHATSAPP_IMAGES, binding.tvPhotosCount)
        observeCount(FileType.WHATSAPP_NOTES, binding.tvVoiceCount)
        observeCount(FileType.WHATSAPP_DOCUMENT, binding.tvFilesCount)
        observeCount(FileType.WHATSAPP_STICKER, binding.tvEmojisCount)
        observeCount(FileType.WHATSAPP_VIDEO, binding.tvVideoCount)
        observeCount(FileType.WHATSAPP_AUDIO, binding.tvAudiosCount)
        // Load the per-type counts off the main thread
        // Launched in the view model's scope, so loading is cancelled only when that view model is
        // cleared, not when this view goes away.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadCounts()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRestoreSelectionBinding.inflate(inflater, container, false)

    fun observeCount(type: FileType, tv: TextView) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not pile up observers on the same LiveData.
        viewModel.counts[type]?.observe(viewLifecycleOwner) { count ->
            tv.text = count.toString()
        }
    }

    /**
     * The button is matched by identity against the bound check boxes; any other button changes
     * nothing. This runs both for direct taps and for performClick calls from onClick.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView) {
            binding.cbAudios -> RestoreSelection.audios = isChecked
            binding.cbEmojis -> RestoreSelection.emojis = isChecked
            binding.cbFiles -> RestoreSelection.files = isChecked
            binding.cbGif -> RestoreSelection.gif = isChecked
            binding.cbPhotos -> RestoreSelection.photos = isChecked
            binding.cbVideo -> RestoreSelection.video = isChecked
            binding.cbVoice -> RestoreSelection.voice = isChecked
        }
    }

    // A click on a row toggles the row's check box
    override fun onClick(v: View?) {
        // Only row clicks set this flag; tapping the check box itself goes straight to
        // onCheckedChanged and leaves it unchanged.
        activityViewModel.firstRun.set(true)
        when (v) {
            // performClick toggles the check box, which calls onCheckedChanged and so updates
            // RestoreSelection.
            binding.clAudios -> binding.cbAudios.performClick()
            binding.clEmojis -> binding.cbEmojis.performClick()
            binding.clFiles -> binding.cbFiles.performClick()
            binding.clGif -> binding.cbGif.performClick()
            binding.clPhotos -> binding.cbPhotos.performClick()
            binding.clVideo -> binding.cbVideo.performClick()
            binding.clVoice -> binding.cbVoice.performClick()
        }
    }

    /**
     * Exposes the platform's cancelled result code as a compile-time constant reachable without an
     * instance.
     */
    companion object {
        const val defaultCode = android.app.Activity.RESULT_CANCELED
    }
}
