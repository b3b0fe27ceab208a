/*
 * Response converter that reads the whole body into a string and parses it with fastjson into the
 * requested type.
 */
package com.ellerix.common.data.api.adapter

import com.alibaba.fastjson.JSON

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

class JsonResponseBodyConverter(private val type: Type) : Converter<ResponseBody, Any> {
    override fun convert(value: ResponseBody): Any {
        return JSON.parseObject(value.string(), type)
    }

}
