// Plain stand-in for the AWS S3 TransferUtility (a host service): one transfer, whose listener
// hears the states that have already come and those still to come.
package com.amazonaws.mobileconnectors.s3.transferutility

class TransferObserver internal constructor(val id: Int, val key: String) {
    private var listener: TransferListener? = null
    private val events = ArrayList<(TransferListener) -> Unit>()
    var state: TransferState = TransferState.WAITING
        private set

    fun setTransferListener(listener: TransferListener?) {
        this.listener = listener
        if (listener != null) events.forEach { it(listener) }
    }

    fun cleanTransferListener() {
        listener = null
    }

    internal fun emit(event: (TransferListener) -> Unit, newState: TransferState? = null) {
        if (newState != null) state = newState
        events.add(event)
        listener?.let(event)
    }
}
