/*
 * Binds the restore selection page. Each media kind (audio, emoji, file, GIF, photo, voice, video)
 * has a row container, a check box and a count label, and the page also has a text row, a next
 * button and a skip label. inflate fills all twenty-four view fields beside the root in one pass.
 * The three ids of a kind share one suffix, so adding a kind means a new triple of constructor
 * parameters and a matching triple of lookups at the same position.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout fragment_restore_selection (RestoreSelectionFragment): one row (cl_*) with check box and count per media kind. */
class FragmentRestoreSelectionBinding(
    val rootView: LinearLayout,
    val clText: ConstraintLayout,
    val clAudios: ConstraintLayout, val cbAudios: CheckBox, val tvAudiosCount: TextView,
    val clEmojis: ConstraintLayout, val cbEmojis: CheckBox, val tvEmojisCount: TextView,
    val clFiles: ConstraintLayout, val cbFiles: CheckBox, val tvFilesCount: TextView,
    val clGif: ConstraintLayout, val cbGif: CheckBox, val tvGifCount: TextView,
    val clPhotos: ConstraintLayout, val cbPhotos: CheckBox, val tvPhotosCount: TextView,
    val clVoice: ConstraintLayout, val cbVoice: CheckBox, val tvVoiceCount: TextView,
    val clVideo: ConstraintLayout, val cbVideo: CheckBox, val tvVideoCount: TextView,
    val btnNext: Button,
    val btnSkipped: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRestoreSelectionBinding {
            val v = inflater.inflate(R.layout.fragment_restore_selection, parent, attachToParent)
            // Arguments are positional and every triple is typed ConstraintLayout, CheckBox,
            // TextView, so swapping two kinds' triples still compiles; the rows must stay in the
            // constructor's order of audios, emojis, files, gif, photos, voice, video.
            return FragmentRestoreSelectionBinding(
                v as LinearLayout, v.findViewById(R.id.cl_text),
                v.findViewById(R.id.cl_audios), v.findViewById(R.id.cb_audios), v.findViewById(R.id.tv_audios_count),
                v.findViewById(R.id.cl_emojis), v.findViewById(R.id.cb_emojis), v.findViewById(R.id.tv_emojis_count),
                v.findViewById(R.id.cl_files), v.findViewById(R.id.cb_files), v.findViewById(R.id.tv_files_count),
                v.findViewById(R.id.cl_gif), v.findViewById(R.id.cb_gif), v.findViewById(R.id.tv_gif_count),
                v.findViewById(R.id.cl_photos), v.findViewById(R.id.cb_photos), v.findViewById(R.id.tv_photos_count),
                v.findViewById(R.id.cl_voice), v.findViewById(R.id.cb_voice), v.findViewById(R.id.tv_voice_count),
                v.findViewById(R.id.cl_video), v.findViewById(R.id.cb_video), v.findViewById(R.id.tv_video_count),
                v.findViewById(R.id.btn_next), v.findViewById(R.id.btn_skipped),
            )
        }
    }
}
