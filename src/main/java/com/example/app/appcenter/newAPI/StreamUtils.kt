/*
 * Reads a whole InputStream as text, one line at a time, using the platform default charset. It
 * always tries to close the stream afterwards.
 */
package com.example.app.appcenter.newAPI

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

fun readStream(inputStream: InputStream): String {

    val reader  = BufferedReader(InputStreamReader(inputStream))
    val stringBuilder = StringBuilder()
    try {
        var line : String? = reader.readLine()
        while (line != null){
            // Each line gets '\n' appended, so "a\r\nb" becomes "a\nb\n". Empty input gives an
            // empty string.
            stringBuilder.append(line).append('\n')
            line = reader.readLine()
        }
    }catch (e : IOException){
        // A read error stops the loop, and the text gathered so far is still returned.
        e.printStackTrace()
    } finally {
        try {
            // Only the underlying stream is closed. The reader just wraps it.
            inputStream.close()
        }catch (e :IOException){
            e.printStackTrace()
        }
    }
    return stringBuilder.toString()

}
