// Plain stand-in for the AWS S3 TransferUtility (a host service): a transfer's states.
package com.amazonaws.mobileconnectors.s3.transferutility

enum class TransferState {
    WAITING, IN_PROGRESS, PAUSED, RESUMED_WAITING, COMPLETED, CANCELED, FAILED,
    WAITING_FOR_NETWORK, PART_COMPLETED, PENDING_CANCEL, PENDING_PAUSE, PENDING_NETWORK_DISCONNECT, UNKNOWN
}
