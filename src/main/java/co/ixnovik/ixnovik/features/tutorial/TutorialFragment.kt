package co.ixnovik.ixnovik.features.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.databinding.TutorialFragmentBinding

/**
 * One tutorial slide: its title, its image or greeting, and on the last slide the action button.
 * A tap asks TutorialActivity for the next slide.
 */
class TutorialFragment : Fragment() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_ACTION = "action"
        private const val KEY_DRAWABLE = "drawable"
        private const val KEY_GREETING = "greeting"
        private const val KEY_LAST = "last"

        fun newInstance(slide: Slide, isLast: Boolean) = TutorialFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TITLE, slide.titleRes)
                putInt(KEY_ACTION, slide.actionRes ?: 0)
                putInt(KEY_DRAWABLE, (slide as? ImageSlide)?.drawableRes ?: 0)
                putInt(KEY_GREETING, (slide as? GreetingSlide)?.greetingRes ?: 0)
                putBoolean(KEY_LAST, isLast)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TutorialFragmentBinding.inflate(inflater, container, false)
        val args = requireArguments()
        binding.titleText.setText(args.getInt(KEY_TITLE))
        val drawable = args.getInt(KEY_DRAWABLE)
        if (drawable != 0) {
            binding.image.setImageResource(drawable)
            binding.descriptionText.visibility = View.GONE
        } else {
            binding.descriptionText.setText(args.getInt(KEY_GREETING))
            binding.image.visibility = View.GONE
        }
        val action = args.getInt(KEY_ACTION)
        binding.button.visibility = if (args.getBoolean(KEY_LAST) && action != 0) View.VISIBLE else View.GONE
        if (action != 0) binding.button.setText(action)

        val showNext = View.OnClickListener {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(TutorialActivity.showNextIntent())
        }
        binding.button.setOnClickListener(showNext)
        binding.container.setOnClickListener(showNext)
        binding.image.setOnClickListener(showNext)
        return binding.root
    }
}
