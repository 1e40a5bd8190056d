/*
 * Wraps a WalkShareResponse so it can be passed along as one message object.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class ShareWalkPetMessage(val resp: WalkShareResponse) {
}
