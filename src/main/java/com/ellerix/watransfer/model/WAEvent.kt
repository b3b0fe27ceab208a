/*
 * Declares the step, connection, media-kind and file-map types shared by the transfer code. Every
 * MediaModel parameter has a default, so Gson can use the no-argument constructor, and an entry
 * with no copyState key keeps 1.
 */
package com.ellerix.watransfer.model

/** UI steps the accessibility service performs in the messenger, or the return to this app. */
enum class WAEvent {
    CLICK_SETTING_BUTTON, CLICK_TO_SETTING, CLICK_SETTING_CHAT, CLICK_CHAT_BACKUP, CLICK_BACKUP_BTN,
    BACK_TO_HOME_WHEN_BACKUP_DIALOG_DISMISS, TO_APP
}

enum class ConnectState { CONNECTED, DISCONNECTED, ADD_DEVICE_FAILED }

enum class FileType {
    WHATSAPP_GIF, WHATSAPP_IMAGES, WHATSAPP_NOTES, WHATSAPP_DOCUMENT, WHATSAPP_STICKER, WHATSAPP_VIDEO, WHATSAPP_AUDIO
}

/** One entry of AndroidToIosFileMap.json (parsed by Gson). copyState 0 marks a file that was not copied. */
data class MediaModel(
    val an_device_path: String? = null,
    val local_path: String? = null,
    var copyState: Int = 1,
    val ios_type: Int? = null,
    val ios_domain: String? = null,
    val ios_device_path: String? = null,
    val hash: String? = null,
)
