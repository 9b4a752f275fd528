package co.ixnovik.ixnovik.core

import co.ixnovik.ixnovik.common.AppConfig

/**
 * The staging and test configuration; the app names no staging host, so these are placeholder
 * hosts under the reserved .example domain.
 */
object DevConfigProvider : AppConfig by UrlAppConfig("https://parse.example/parse/", "https://api.example/v1.2/")
