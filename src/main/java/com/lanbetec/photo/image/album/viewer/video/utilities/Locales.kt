/*
 * Defines a fixed set of Locale values, each keyed by an ISO language code and mostly by a country
 * code too. Each one is built on first access through a lazy delegate. Only five are public
 * (english, hindi, spanish, portuguese and urdu); the rest can be read only inside this object.
 */
package com.lanbetec.photo.image.album.viewer.video.utilities

import java.util.Locale

/**
 * Utility object for defining and accessing predefined Locale objects for various languages.
 * Each locale is lazily initialized.
 */
object Locales {

    /**
     * The lazy delegate defaults to synchronized mode, so the first read on any thread builds one
     * Locale, and every later read returns that same instance. The public properties declare the
     * Locale type explicitly so callers see a stable type.
     */
    val english: Locale by lazy { Locale("en", "US") }
    private val french by lazy { Locale("fr", "FR") }
    val hindi: Locale by lazy { Locale("hi", "IN") }
    val spanish: Locale by lazy { Locale("es", "ES") }
    private val arabic by lazy { Locale("ar", "SA") }
    /**
     * rtl and arabic share the language ar but differ in country (AE versus SA), so the two Locale
     * objects are not equal to each other.
     */
    private val rtl by lazy { Locale("ar", "AE") }
    /**
     * The one-argument constructor leaves the country empty, so this locale carries only a
     * language; gujarati below is built the same way.
     */
    private val russian by lazy { Locale("ru") }
    private val japanese by lazy { Locale("ja", "JP") }
    private val polish by lazy { Locale("pl", "PL") }
    private val german by lazy { Locale("de", "DE") }
    private val korean by lazy { Locale("ko", "KR") }
    private val bengali by lazy { Locale("bn", "IN") }
    private val hebrew by lazy { Locale("he", "IL") }
    private val malay by lazy { Locale("ms", "MY") }
    private val italian by lazy { Locale("it", "IT") }
    val portuguese: Locale by lazy { Locale("pt", "PT") }
    private val persian by lazy { Locale("fa", "IR") }
    private val turkish by lazy { Locale("tr", "TR") }
    private val ukrainian by lazy { Locale("uk", "UA") }
    private val thai by lazy { Locale("th", "TH") }
    private val indonesian by lazy { Locale("id", "ID") }
    private val vietnamese by lazy { Locale("vi", "VN") }
    private val dutch by lazy { Locale("nl", "NL") }
    private val romanian by lazy { Locale("ro", "RO") }
    private val greek by lazy { Locale("el", "GR") }
    private val hungarian by lazy { Locale("hu", "HU") }
    private val danish by lazy { Locale("da", "DK") }
    private val finnish by lazy { Locale("fi", "FI") }
    /**
     * Both Norwegian entries share the country NO and differ only in language code, nb versus nn.
     */
    private val norwegianBokmal by lazy { Locale("nb", "NO") }
    private val norwegianNynorsk by lazy { Locale("nn", "NO") }
    private val bulgarian by lazy { Locale("bg", "BG") }
    private val swedish by lazy { Locale("sv", "SE") }
    private val irish by lazy { Locale("ga", "IE") }
    private val belarus by lazy { Locale("be", "BY") }
    private val zulu by lazy { Locale("zu", "ZA") }
    private val macedonian by lazy { Locale("mk", "MK") }
    private val tamil by lazy { Locale("ta", "IN") }
    private val marathi by lazy { Locale("mr", "IN") }
    private val albanian by lazy { Locale("sq", "AL") }
    private val latvian by lazy { Locale("lv", "LV") }
    private val slovenian by lazy { Locale("sl", "SI") }
    private val lithuanian by lazy { Locale("lt", "LT") }
    private val slovak by lazy { Locale("sk", "SK") }
    private val kannada by lazy { Locale("kn", "IN") }
    private val estonian by lazy { Locale("et", "EE") }
    val urdu: Locale by lazy { Locale("ur", "PK") }
    private val afrikaans by lazy { Locale("af", "ZA") }
    private val armenian by lazy { Locale("hy", "AM") }
    private val malagasy by lazy { Locale("mg", "MG") }
    private val georgian by lazy { Locale("ka", "GE") }
    private val telugu by lazy { Locale("te", "IN") }
    private val malayalam by lazy { Locale("ml", "IN") }
    /**
     * The Locale constructor does not check codes, so three-letter codes such as luo, haw, fil,
     * har and raj are accepted as given.
     */
    private val luo by lazy { Locale("luo", "KE") }
    private val hawaiian by lazy { Locale("haw", "US") }
    private val filipino by lazy { Locale("fil", "PH") }
    private val gujarati by lazy { Locale("gu") }
    private val nepali by lazy { Locale("ne", "NP") }
    private val punjabi by lazy { Locale("pa", "IN") }
    private val icelandic by lazy { Locale("is", "IS") }
    private val haryanvi by lazy { Locale("har", "IN") }
    private val rajasthani by lazy { Locale("raj", "IN") } // Use ISO 639-3 code
    private val odia by lazy { Locale("or", "IN") }
}
