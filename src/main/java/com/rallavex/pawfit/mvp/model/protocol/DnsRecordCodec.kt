package com.rallavex.pawfit.mvp.model.protocol

import okio.Buffer
import okio.ByteString
import java.io.EOFException
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * DNS wire format (RFC 1035) for the DNS-over-HTTPS lookups of RetrofitCreator: one question out,
 * the A (and AAAA) answers back.
 */
object DnsRecordCodec {
    private const val TYPE_A = 1
    private const val TYPE_AAAA = 28
    private const val CLASS_IN = 1

    /** A recursive query for [host] with record [type], id 0. */
    fun encodeQuery(host: String, type: Int): ByteString {
        val buffer = Buffer()
        buffer.writeShort(0) // id
        buffer.writeShort(0x0100) // flags: recursion desired
        buffer.writeShort(1) // one question
        buffer.writeShort(0)
        buffer.writeShort(0)
        buffer.writeShort(0)
        for (label in host.trimEnd('.').split('.')) {
            val bytes = label.toByteArray(Charsets.UTF_8)
            require(bytes.isNotEmpty() && bytes.size < 64) { "bad label in $host" }
            buffer.writeByte(bytes.size)
            buffer.write(bytes)
        }
        buffer.writeByte(0)
        buffer.writeShort(type)
        buffer.writeShort(CLASS_IN)
        return buffer.readByteString()
    }

    /** The addresses in the answer section of [response]; an error code is an UnknownHostException. */
    fun decodeAnswers(hostname: String, response: ByteString): List<InetAddress> {
        val buffer = Buffer().write(response)
        buffer.readShort() // id
        val flags = buffer.readShort().toInt() and 0xffff
        require(flags shr 15 != 0) { "not a response" }
        val rcode = flags and 0xf
        if (rcode == 3) throw UnknownHostException("$hostname: NXDOMAIN")
        if (rcode != 0) throw UnknownHostException("$hostname: DNS error $rcode")
        val questions = buffer.readShort().toInt() and 0xffff
        val answers = buffer.readShort().toInt() and 0xffff
        buffer.readShort()
        buffer.readShort()
        repeat(questions) {
            skipName(buffer)
            buffer.readInt() // type and class
        }
        val result = ArrayList<InetAddress>()
        repeat(answers) {
            skipName(buffer)
            val type = buffer.readShort().toInt() and 0xffff
            buffer.readShort() // class
            buffer.readInt() // ttl
            val length = (buffer.readShort().toInt() and 0xffff).toLong()
            if ((type == TYPE_A && length == 4L) || (type == TYPE_AAAA && length == 16L)) {
                result.add(InetAddress.getByAddress(hostname, buffer.readByteArray(length)))
            } else {
                buffer.skip(length)
            }
        }
        return result
    }

    private fun skipName(buffer: Buffer) {
        while (true) {
            if (buffer.exhausted()) throw EOFException()
            val length = buffer.readByte().toInt() and 0xff
            when {
                length == 0 -> return
                length and 0xc0 == 0xc0 -> {
                    buffer.readByte() // a pointer ends the name
                    return
                }
                else -> buffer.skip(length.toLong())
            }
        }
    }
}
