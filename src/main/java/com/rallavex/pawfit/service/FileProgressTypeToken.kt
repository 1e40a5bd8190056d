/*
 * A TypeToken subclass lets Gson deserialize JSON into FileProgressResponse.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FileProgressResponse

class FileProgressTypeToken : TypeToken<FileProgressResponse>() {
}
