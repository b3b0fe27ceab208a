/*
 * Exposes the transfer-direction screen: the back button and three LinearLayout rows, iPhone to
 * iPhone, Android to iPhone and iPhone to Android, each resolved by id after a parentless inflate.
 */
package com.ellerix.waitransorgo.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ellerix.waitransorgo.R

/** Binding of layout activity_transfer_list (TransferListActivity): one row per transfer direction. */
class ActivityTransferListBinding(
    val rootView: LinearLayout,
    val ivBack: ImageView,
    val llIphone2iphone: LinearLayout,
    val llAndroid2iphone: LinearLayout,
    val llIphone2android: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTransferListBinding {
            val v = inflater.inflate(R.layout.activity_transfer_list, null, false)
            // The three rows share a type, so argument order alone decides which row becomes which
            // field.
            return ActivityTransferListBinding(v as LinearLayout, v.findViewById(R.id.iv_back), v.findViewById(R.id.ll_iphone2iphone),
                v.findViewById(R.id.ll_android2iphone), v.findViewById(R.id.ll_iphone2android))
        }
    }
}
