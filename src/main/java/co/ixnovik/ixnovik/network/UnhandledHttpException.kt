package co.ixnovik.ixnovik.network

class UnhandledHttpException(message: String, cause: Throwable) : RuntimeException(message, cause)
