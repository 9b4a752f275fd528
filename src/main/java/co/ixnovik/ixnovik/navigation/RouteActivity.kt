package co.ixnovik.ixnovik.navigation

import android.app.Activity
import android.os.Bundle
import co.ixnovik.ixnovik.core.di.CoreScope

/**
 * The launcher: no screen of its own. A link is resolved by the router and started; otherwise the
 * router sends the user to sign in, to set a profile, or home. Either way this activity finishes.
 */
class RouteActivity : Activity(), CoreScope {

    lateinit var navigator: IntentRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = intent.data?.let { navigator.resolve(this, it) }
        if (target != null) {
            startActivity(target)
            finish()
        } else {
            navigator.navigate(this)
        }
    }
}
