/*
 * Formats one byte as two lowercase hex digits, so 10 gives 0a and -1 gives ff.
 */
package com.dalterel.hkt_health.app.home.myStep

object ByteHexFormatter : Function1<Byte, String> {
    override fun invoke(value: Byte): String {
        return String.format("%02x", value)
    }
}
