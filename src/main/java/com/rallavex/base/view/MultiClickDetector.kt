package com.rallavex.base.view

class MultiClickDetector(
    private val requiredClicks: Int = 5,
    private val onTriggered: () -> Unit
) {
    private var clickCount = 0
    private var lastClickTime = 0L
    
    fun onClick() {
        val currentTime = System.currentTimeMillis()
        // 如果距离上次点击超过1秒，重置计数
        if (currentTime - lastClickTime > 1000) {
            clickCount = 0
        }
        clickCount++
        lastClickTime = currentTime
        
        // clickCount is reset here, so further clicks start a new sequence
        // before onTriggered fires again.
        if (clickCount >= requiredClicks) {
            clickCount = 0
            onTriggered()
        }
    }
}
