/*
 * Runs an onboarding-style pager with one page per AnimationViewItem, each page showing a title, a
 * description and a recoloured Lottie animation, plus a row of dots and left/right buttons. The
 * items arrive in the "animations" argument and pass through AnimationViewModel, so onViewCreated
 * sets up the view model, then calls populatePages to build pages and dots, then setupPager to
 * attach the adapter. onPageSelected moves the selected dot, switches the right button between
 * Next and Done, and starts that page's animation. Each animation's playback state is kept as a
 * string tag on its Lottie view by TagAnimatorListener and read back by updateAnimationState.
 */
package nz.co.torlalio.common.ui

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import app.ui.binding.OnboardingBinding
import javax.inject.Inject
import kotlin.collections.first
import nz.co.torlalio.R
import nz.co.torlalio.common.model.AnimationViewItem
import nz.co.torlalio.common.model.ViewPagerAdapter
import util.ActivityUtils
import app.booking.AnimationViewModel

class AnimationViewPagerFragment: Fragment(), View.OnClickListener, ViewPager.OnPageChangeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AnimationViewModel
    private lateinit var binding: OnboardingBinding
    private var listener: PagerNavigationListener? = null
    /**
     * Index of the dot currently drawn as selected; onPageSelected clears this dot before
     * selecting the new one and then updates it.
     */
    private var currentPosition = 0

    /**
     * Nothing here adds entries; clearViewCache empties it when the view is destroyed.
     */
    val viewCache: MutableMap<Any, Any> = mutableMapOf()
    private var viewList = ArrayList<View>()
    private var dotViews = ArrayList<View>()

    /**
     * Layer names matched by Lottie key paths when recolouring each animation.
     */
    private val mainColorKey = "Main"
    private val secondaryColorKey = "Secondary"
    /**
     * Values written to a Lottie view's tag by TagAnimatorListener and compared in
     * updateAnimationState.
     */
    private val startTag = "start"
    private val endTag = "end"
    private val cancelTag = "cancel"

    interface PagerNavigationListener {
        fun onPrevious()
        fun onDone()
    }

    /**
     * Create a custom dot view for the pager navigation
     */
    private fun createDotView(): View {
        val dot = View(requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The MATCH_PARENT/WRAP_CONTENT sizes above are replaced by a square of dot_size, and the
        // left margin of one dot size spaces the dots apart.
        val size = resources.getDimensionPixelSize(R.dimen.dot_size)
        layoutParams.width = size
        layoutParams.height = size
        layoutParams.setMargins(size, 0, 0, 0)
        dot.layoutParams = layoutParams
        dot.setBackgroundResource(R.drawable.ic_dot_unselected)
        return dot
    }

    /**
     * Must run after populatePages, because the adapter is built from viewList as it stands now.
     */
    private fun setupPager() {
        binding.leftButton.setOnClickListener(this)
        binding.rightButton.setOnClickListener(this)
        binding.let {
            val adapter = ViewPagerAdapter(viewList)
            it.viewPager.adapter = adapter
            it.viewPager.addOnPageChangeListener(this)
        }

        // Called by hand so the first dot, the button labels and the first animation are set up
        // without waiting for a page change.
        onPageSelected(0)
    }

    /**
     * Builds one page and one dot per item, in the same order, so a pager position indexes both
     * viewList and dotViews.
     */
    private fun populatePages() {
        viewList.clear()
        dotViews.clear()
        (viewModel.animationViewItems as ArrayList<AnimationViewItem>).forEach {
            val layout = layoutInflater.inflate(R.layout.animation_view_pager_item, null)
            val tvTitle = layout.findViewById<TextView>(R.id.tv_title)!!
            tvTitle.text = ActivityUtils.getString(context!!, it.titleStringId)
            val tvDescription = layout.findViewById<TextView>(R.id.tv_description)!!
            tvDescription.text = ActivityUtils.getString(context!!, it.descriptionStringId)
            val lottieView = layout.findViewById<LottieAnimationView>(R.id.lottie_animation)!!
            lottieView.setAnimation(it.imageUrl)

            // The "**" wildcard matches content named Main at any depth, and both fill and stroke
            // are set to the Main colour resource.
            val keyPath = com.airbnb.lottie.model.KeyPath("**", mainColorKey)
            val mainColor = ContextCompat.getColor(context!!, R.color.Main)
            val color = com.airbnb.lottie.value.LottieValueCallback(mainColor)
            lottieView.addValueCallback(keyPath, com.airbnb.lottie.LottieProperty.COLOR, color)
            lottieView.addValueCallback(keyPath, com.airbnb.lottie.LottieProperty.STROKE_COLOR, color)

            val secondaryKeyPath = com.airbnb.lottie.model.KeyPath("**", secondaryColorKey)

            val secondaryColor = com.airbnb.lottie.value.LottieValueCallback(
                ContextCompat.getColor(context!!, R.color.Secondary)
            )
            lottieView.addValueCallback(secondaryKeyPath, com.airbnb.lottie.LottieProperty.COLOR, secondaryColor)
            lottieView.addValueCallback(secondaryKeyPath, com.airbnb.lottie.LottieProperty.STROKE_COLOR, secondaryColor)
            // Add a listener to set the view's tag when the animation begins and ends
            lottieView.addAnimatorListener(TagAnimatorListener(lottieView, this))
            viewList.add(layout)

            val dotView = createDotView()
            binding.dotViewContainer.addView(dotView)
            dotViews.add(dotView)
        }

        // Gives the first dot a right margin as well, so it becomes (size, 0, size, 0) while every
        // other dot keeps (size, 0, 0, 0).
        if(dotViews.size > 0) {
            val firstItem: View = dotViews.first()
            val layoutParams = firstItem.layoutParams as LinearLayout.LayoutParams
            val size = resources.getDimensionPixelSize(R.dimen.dot_size)
            layoutParams.setMargins(size, 0, size, 0)
            firstItem.layoutParams = layoutParams
        }
    }

    /**
     * Records each animation's playback state on its view's tag; it holds the fragment only to
     * read the tag strings.
     */
    private class TagAnimatorListener(
        private val view: LottieAnimationView,
        private val fragment: AnimationViewPagerFragment
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            view.tag = fragment.startTag
        }

        override fun onAnimationEnd(animation: Animator) {
            view.tag = fragment.endTag
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No-op
        }

        override fun onAnimationCancel(animation: Animator) {
            view.tag = fragment.cancelTag
        }
    }

    /**
     * Start the specified Lottie animation view, or show its last frame if it was cancelled.
     *
     * @param position The position of the Lottie animation view whose playback state needs to be updated.
     */
    private fun updateAnimationState(position: Int) {
        // Ignores positions outside the item range, so an empty list never indexes viewList.
        if (position < 0 || position >= viewModel.animationCount) {
            return
        }

        val lottieView = viewList[position].findViewById<LottieAnimationView>(R.id.lottie_animation)!!

        val currentState = lottieView.tag

        // Check if the lottieView has a tag indicating its current state
        if (currentState == cancelTag) {
            // Update the animation frame to the last frame and exit the function
            lottieView.setProgress(1f)
        } else if (currentState != startTag && currentState != endTag) {
            // Start the animation
            lottieView.playAnimation()
        }
    }

    /**
     * Sets the listener to handle the calling fragment
     * navigating to different pages of this Fragment.
     */
    fun setListener(listener: PagerNavigationListener) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory, which onViewCreated needs before it can build the view model.
        dagger.android.support.AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment returns the root and the host attaches
        // it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_animation_view_pager,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        val animCount = viewModel.animationCount

        // With no items dotViews is empty, so this returns before indexing it and leaves only
        // Done, so the user can still leave.
        if (animCount == 0) {
            binding.leftButton.visibility = View.INVISIBLE
            binding.rightButton.setText(R.string.DoneButton)
            return
        }

        dotViews[currentPosition].setBackgroundResource(R.drawable.ic_dot_unselected)
        dotViews[position].setBackgroundResource(R.drawable.ic_dot_selected)

        currentPosition = position

        // Example with 3 animations: position 2 hides the left button and shows Done, while
        // positions 0 and 1 show Next.
        if (position == animCount - 1) {
            binding.leftButton.visibility = View.INVISIBLE
            binding.rightButton.setText(R.string.DoneButton)
        } else {
            binding.leftButton.visibility = View.VISIBLE
            binding.rightButton.setText(R.string.NextButton)
        }

        updateAnimationState(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment through the injected factory.
        viewModel = ViewModelProviders.of(
            this, viewModelFactory).get(AnimationViewModel::class.java)

        // Without arguments, the view model's items are left as they are.
        arguments?.let { bundle ->
            val animations = bundle.getSerializable("animations") as ArrayList<AnimationViewItem>
            viewModel.setAnimationViewItemsOrEmpty(animations)
        }

        populatePages()
        setupPager()
    }

    override fun onClick(v: View?) {
        v?.let {
            when(it.id) {
                R.id.left -> listener?.onPrevious()
                R.id.right -> {
                    // Whether pressing finishes or advances depends on the label that
                    // onPageSelected last set. Advancing sets the pager's item, which calls
                    // onPageSelected again.
                    if(getString(R.string.DoneButton) == (it as Button).text) {
                        listener?.onDone()
                    } else {
                        binding.viewPager.currentItem = currentPosition + 1
                    }
                }
                else -> {}
            }
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
