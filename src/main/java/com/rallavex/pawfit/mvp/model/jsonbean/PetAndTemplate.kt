/*
 * Pairs a pet id with a template id as a Jsonable value.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.interfaces.Jsonable

data class PetAndTemplate(val pid: Long, val temolateId: Long):Jsonable
