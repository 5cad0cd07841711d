/*
 * Turns a JSON array response into Inquire models. Gson deserializes it as a list of
 * InquireResponse, and each element is then converted with Inquire.fromResponse. A new Gson that
 * serializes nulls is created on every call.
 */
package app.util

import app.browse.ApiService
import app.data.ResponseParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.online.homify.model.Inquire
import com.online.homify.model.InquireResponse
import java.lang.reflect.Type

class ItemListParser(private val dataSource: ApiService?) : ResponseParser<Inquire> {

    override fun parse(response: JsonElement, type: Type): List<Inquire> {
        val listing = object : TypeToken<List<InquireResponse>>() {}.type
        val gson: Gson = GsonBuilder().serializeNulls().create()

        return gson
            .fromJson<List<InquireResponse>>(response, listing)
            .map { Inquire.fromResponse(it) }
    }

}
