/*
 * Deletes the locally stored voice files that belong to the fragment's current pet.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.common.util.ClearVoiceFileUtils

/**
 * 清除语音文件
 *
 */
internal fun clearVoiceFiles(fragment: BaseP3SettingWifiWithBindingFragment){
    ClearVoiceFileUtils.clearLocalVoiceFiles(fragment.pet)
}
