/*
 * Pairs a country's English name with its phone code; there is one entry per country.
 */
package com.ellerix.watransfer.data.bean

data class CountryCodeBean(val english_name: String, val phone_code: String)
