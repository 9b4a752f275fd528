package co.ixnovik.ixnovik.core

import co.ixnovik.ixnovik.common.AppConfig

/**
 * The staging and test configuration; the app names no staging host, so these are the same
 * host-less defaults as DEVELOPMENT's.
 */
object DevConfigProvider : AppConfig by UrlAppConfig("http://:5000/parse/", "http://:3000/v1.2/")
