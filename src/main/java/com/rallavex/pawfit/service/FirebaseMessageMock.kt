/*
 * Generates random fake push responses for the current user's first enabled tracker pet and
 * applies them to stored messages. mock asks createMockResponse for a response up to 101 times.
 * For each one it picks a branch by the response's msg value, looks up the message for its
 * trackId, and rewrites the type, template and template values inside the callback.
 * createMockResponse always pairs msg 4 with FireBaseWarningResponse and msg 7 with
 * FireBaseSafeZoneResponse, and the casts in mock rely on that pairing. parseNextInt stands apart
 * from this flow.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.ext.getEnabledTrackerPets
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseSafeZoneResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseWarningResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import java.util.Random

@Deprecated("")
object FirebaseMessageMock {

    /**
     * A single shared Random picks the response kind, the safe zone and the in/out flag.
     */
    private val random = Random()

    fun mock(messageDataRepository: MessageDataRepository) {
        // The range 0..100 is inclusive, so there are 101 attempts. A null response (no user, no
        // enabled pets or no usable safe zone) only skips that attempt and does not end the loop.
        for (i in 0..100) {
            val response = createMockResponse() ?: continue
            when(response.msg) {
                4 -> {
                    // The flags are checked in the order power, disassemble, temperature, and each
                    // branch returns from the callback. Only the first flag that is set decides
                    // the type, and if none is set only receiveTime changes.
                    messageDataRepository.findMessageById(response.trackId) {
                        //接收时间设为一天前
                        it.receiveTime = System.currentTimeMillis() - 86400000
                        //对于电量不足
                        if ((response as FireBaseWarningResponse).isPower) {
                            it.msgTypeId = 201L
                            it.templateId = 400L
                            it.values = TemplateValues("PID" to it.pid)
                            return@findMessageById
                        }
                        //对于拆卸
                        if (response.isDisassemble) {
                            it.msgTypeId = 204L
                            it.templateId = 404L
                            // TIME reads receiveTime after it was moved back above, so it holds
                            // the earlier time and not the current one.
                            it.values = TemplateValues("PID" to it.pid, "TIME" to it.receiveTime)
                            return@findMessageById
                        }
                        //对于温度异常
                        if (response.isTemperature) {
                            it.msgTypeId = 203L
                            it.templateId = 403L
                            it.values = TemplateValues("PID" to it.pid, "TIME" to it.receiveTime, "TYPE_NUMBER_VALUE" to "0")
                        }
                    }
                }
                7 -> {
                    messageDataRepository.findMessageById(response.trackId) {
                        // In this branch receiveTime is the current time. It is assigned before
                        // values so that TIME below records it.
                        it.receiveTime = System.currentTimeMillis()
                        // From here on, response is smart-cast to FireBaseSafeZoneResponse. A msg
                        // 7 response of any other type would throw ClassCastException.
                        response as FireBaseSafeZoneResponse
                        //设置消息类型为安全区
                        it.msgTypeId = 202L
                        // An isOut of true selects template 401, and false selects 402.
                        if (response.isOut) {
                            it.templateId = 401L
                        } else {
                            it.templateId =
                                402L;
                        }
                        it.values = TemplateValues("PID" to it.pid,
                            "TIME" to it.receiveTime,
                            "SAFE_ZONE_ID" to response.zoneId,
                            "SAFE_ZONE_NAME" to "")
                    }
                }
            }

            }
    }

    fun createMockResponse(): FireBaseResponse? {
        // Returns null when there is no current user or the user has no enabled tracker pets.
        val user = AppUser.getCurrentUser() ?: return null
        //获取当前启用的宠物
        val pets = user.getEnabledTrackerPets()
        if (pets.isEmpty()) {
            return null
        }
        //获取第一个启用的宠物
        val firstPet = pets[0]
        // nextInt(4) yields 0 to 3 with equal chance. That gives three warning kinds with msg 4
        // and one safe-zone kind with msg 7.
        when(random.nextInt(4)) {
            0 -> {
                val response = FireBaseWarningResponse()
                response.trackId = firstPet.tid
                response.msg = 4
                response.setPower()
                return response
            }
            1 -> {
                val response = FireBaseWarningResponse()
                response.trackId = firstPet.tid
                response.msg = 4
                response.setDisassemble()
                return response
            }
            2 -> {
                val response = FireBaseWarningResponse()
                response.trackId = firstPet.tid
                response.msg = 4
                response.setTemperature()
                return response
            }
            3 -> {
                val response = FireBaseSafeZoneResponse()
                response.trackId = firstPet.tid
                response.msg = 7
                //从宠物的安全区ID中随机选取一个并查找安全区信息
                if (firstPet.safeZones.size == 0) return null
                val sid = firstPet.safeZones.elementAt(random.nextInt(firstPet.safeZones.size))
                // If the picked id has no matching zone on the user, the whole response is
                // dropped.
                val zone = user.getSafeZoneById(sid) ?: return null
                response.zoneId = zone.sid
                response.zoneName = zone.name
                response.isOut = random.nextBoolean()
                return response
            }
            else -> {

            }
        }
        return null
    }

    fun parseNextInt(int: String?) : Int {
        // "5" gives 6, and null gives 0. A non-numeric string throws NumberFormatException from
        // toInt.
        return int?.toInt()?.plus(1) ?: 0
    }
}
