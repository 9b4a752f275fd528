package co.ixnovik.ixnovik.core

import co.ixnovik.ixnovik.common.AppConfig

/**
 * The production configuration; the app names no production host, so these are the same
 * host-less defaults as DEVELOPMENT's.
 */
object ParseConfigProvider : AppConfig by UrlAppConfig("http://:5000/parse/", "http://:3000/v1.2/")
