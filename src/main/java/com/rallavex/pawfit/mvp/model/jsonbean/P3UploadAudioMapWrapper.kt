/*
 * Wraps a string-keyed map of P3AudioUploadInfo so that it serializes under the key map.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName
import com.rallavex.base.interfaces.Jsonable

class P3UploadAudioMapWrapper(@SerializedName("map") val map: Map<String, P3AudioUploadInfo>) :
    Jsonable
