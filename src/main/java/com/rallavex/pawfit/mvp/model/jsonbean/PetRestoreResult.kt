/*
 * Picks one follow-up action from up to three optional restore stores, with registerStore taking
 * precedence over profileBindStore and bindRecordStore deciding between bind and dialog; returns
 * null when all three are null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class PetRestoreResult(
    private val registerStore: PetRegisterStore?,
    private val profileBindStore: PetProfileBindStore?,
    private val bindRecordStore: BindRecordStore?,
) {

    /**
     * 从三个恢复来源中按优先级获取要展示的后续动作。
     *
     * 优先级：
     * 1. registerStore：有绑定记录时跳转注册绑定，否则展示注册弹窗
     * 2. profileBindStore：有绑定记录时跳转档案绑定，否则展示档案绑定弹窗
     * 3. bindRecordStore：跳转档案绑定
     */
    fun resolveAction(): RestoreAction? {
        // registerStore wins even when the other two stores are present.
        if (registerStore != null) {
            return if (bindRecordStore != null) {
                RestoreAction.ToRegisterBindAction(registerStore.getPidValue())
            } else {
                RestoreAction.ShowRegisterDialogAction(registerStore.getPidValue())
            }
        }
        if (profileBindStore != null) {
            return if (bindRecordStore != null) {
                // In this branch the pid comes from bindRecordStore, not profileBindStore.
                RestoreAction.ToProfileBindAction(bindRecordStore.pid)
            } else {
                RestoreAction.ShowProfileDialogAction(profileBindStore.pid)
            }
        }
        if (bindRecordStore != null) {
            return RestoreAction.ToProfileBindAction(bindRecordStore.pid)
        }
        return null
    }


    /**
     * Each of the four subclasses only forwards its Long to the base; callers tell actions apart
     * by type and read the value through getRequestTime.
     */
    sealed class RestoreAction(private val requestTime: Long) {
        class ToRegisterBindAction(requestTime: Long) : RestoreAction(requestTime)
        class ToProfileBindAction(requestTime: Long) : RestoreAction(requestTime)
        class ShowProfileDialogAction(requestTime: Long) : RestoreAction(requestTime)
        class ShowRegisterDialogAction(requestTime: Long) : RestoreAction(requestTime)

        fun getRequestTime(): Long {
            return requestTime
        }
    }
}
