package co.ixnovik.ixnovik.core

import co.ixnovik.ixnovik.common.AppConfig

/**
 * The production configuration; the app names no production host, so these are placeholder
 * hosts under the reserved .example domain.
 */
object ParseConfigProvider : AppConfig by UrlAppConfig("https://parse.example/parse/", "https://api.example/v1.2/")
