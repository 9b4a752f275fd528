package co.ixnovik.ixnovik.features.login

import android.view.View
import android.widget.PopupMenu

/**
 * Shows the given popup menu on each click.
 */
class PopupMenuClickListener(private val popup: PopupMenu) : View.OnClickListener {
    override fun onClick(view: View) {
        popup.show()
    }
}
