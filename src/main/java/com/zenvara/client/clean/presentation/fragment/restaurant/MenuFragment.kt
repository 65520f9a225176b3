package com.zenvara.client.clean.presentation.fragment.restaurant

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.florent37.viewanimator.ViewAnimator
import com.zenvara.client.BaseActivity
import com.zenvara.client.R
import com.zenvara.client.RestaurantActivity
import com.zenvara.client.adapters.restaurant.CategoryAdapter
import com.zenvara.client.adapters.restaurant.CoverPagerAdapter
import com.zenvara.client.adapters.restaurant.menu.MenuAdapter
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.fragment.addBadgeToFlowContainer
import com.zenvara.client.clean.presentation.fragment.composeTextBadge
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.clean.util.ShareLinkUtil
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.asGradientDrawable
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.fadeIn
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.resetStatusBarColor
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.ext.setTransparentStatusBar
import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.ImagesContainer
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.Schedule
import com.zenvara.client.core.models.restaurant.PreparationTime
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantBadge
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.ui.SimpleTransitionListener
import com.zenvara.client.core.ui.TapConsumeGestureListener
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.ext.getRecyclerView
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.ext.isAtEndState
import com.zenvara.client.ext.observeOnce
import com.zenvara.client.ext.scrollToPositionSmooth
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.parseHexColor
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.menu.MenuButtonState
import com.zenvara.client.features.menu.MenuScreenVM
import com.zenvara.client.features.restaurant.models.MenuAvailabilityBundle
import com.zenvara.client.features.restaurant.models.RestaurantInfo
import com.zenvara.client.features.restaurant.models.RestaurantInfoBundle
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.FullScreenLoader
import com.zenvara.client.utils.SystemUiNavListener
import com.zenvara.client.utils.zip
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.binding.FragmentMenuBinding
import app.binding.ViewBadgeItemBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import cache.ImageCacheCleaner
import images.ImageUrlBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import shimmer.ShimmerLayout
import transformation.GradientTransformation
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale

class MenuFragment : Fragment() {

    private val restaurantVM by activityViewModel<RestaurantActivityVM>()
    private val menuVM by activityViewModel<MenuVM>()
    private val orderVM by activityViewModel<OrderVM>()
    internal val menuScreenVM by viewModel<MenuScreenVM>()

    private lateinit var categoriesAdapter: CategoryAdapter
    private lateinit var menuAdapter: MenuAdapter
    private var postponedCategoryPosition: Int = -1

    internal lateinit var binding: FragmentMenuBinding

    private val shimmer by lazyNone { ShimmerLayout(MenuFragmentShimmerWidthProvider(this)) }

    private val coversViewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            restaurantVM.currentCoverItem.postValue(position)
        }
    }

    private var distance: RestaurantDistance? = null
    private var isImageChangedBySmallVP = false

    internal var previousProgress: Int = 0
    internal var cartIsShowed = false
    var animations: MutableList<ViewAnimator> = mutableListOf()
    var previousState: MenuButtonState? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        (requireActivity() as BaseActivity).systemBarsInsets.onEach { barsInsets ->
            binding.vStatusBarPlaceholder.setMargins(top = barsInsets?.top)
        }.launchIn(lifecycleScope)

        with(binding.restDataSkeleton) {
            vTitle.setShimmer(shimmer)
            vSubtitle.setShimmer(shimmer)
            vBadge.setShimmer(shimmer)
            vCover.setShimmer(shimmer)
            root.visibility = View.VISIBLE
        }

        with(binding.menuSkeleton) {
            categorySkeleton.setShimmer(shimmer)
            selectorBackSkeleton.setShimmer(shimmer)
            item1.cover.setShimmer(shimmer)
            item1.position.setShimmer(shimmer)
            item1.text.setShimmer(shimmer)
            item1.text2.setShimmer(shimmer)
            item1.text3.setShimmer(shimmer)
            item2.cover.setShimmer(shimmer)
            item2.position.setShimmer(shimmer)
            item2.text.setShimmer(shimmer)
            item2.text2.setShimmer(shimmer)
            item2.text3.setShimmer(shimmer)
            item3.cover.setShimmer(shimmer)
            item3.position.setShimmer(shimmer)
            item3.text.setShimmer(shimmer)
            item3.text2.setShimmer(shimmer)
            item3.text3.setShimmer(shimmer)

            root.visibility = View.VISIBLE
        }

        val id = requireActivity().intent.getIntExtra("id", 0)
        val slug = requireActivity().intent.getStringExtra("slug")
        restaurantVM.getDistance(id, slug)

        restaurantVM.onRestaurantLoaded.zip(menuVM.menus).observeOnce(viewLifecycleOwner) { (rest, menuList) ->
            menuVM.onScreenRestaurantMenuShown(rest.title)
            setupRestaurant(rest)
            setupMenu(menuList)
            menuScreenVM.fetchRewardMiniBannerData(rest, menuList)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            menuVM.isMoreMenusAvailable.collectLatest { isAvailable ->
                binding.ivSelector.visibility = if (isAvailable) View.VISIBLE else View.GONE
            }
        }

        val infoAction = {
            if (::restaurant.isInitialized) {
                val sortedMenus = menuVM.sortMenus(menuVM.menus.value ?: emptyList(), restaurant)

                val timezone = sortedMenus.firstOrNull()?.timeZoneId ?: ZoneId.systemDefault()
                val now = ZonedDateTime.now(timezone)

                val scheduleAll = ArrayList<Schedule>()
                sortedMenus.forEach { menu ->
                    menu.schedule.also { scheduleAll.addAll(it) }
                }

                val processor = menuVM.scheduleFormatter.processor
                val nextSchedule = processor.getFirstOrLastActiveSchedule(now, scheduleAll)
                    ?: menuVM.scheduleFormatter.processor.getNextDaySchedule(now, scheduleAll, emptyList())

                val menuWorkingHours = sortedMenus
                    .map { menu ->
                        menu.title to menuVM.scheduleFormatter.getWorkingTimeFull(
                            menu.schedule,
                            restaurant.dayOffs,
                            timezone
                        ).map {
                            it.first
                        }
                    }

                findNavController().navigateSafely(
                    MenuFragmentDirections.navActionMenuToRestInfo(
                        RestaurantInfoBundle(
                            info = RestaurantInfo.fromRestaurant(restaurant, distance),
                            menuAvailabilityBundle = nextSchedule?.let {
                                MenuAvailabilityBundle(
                                    it,
                                    menuWorkingHours
                                )
                            }
                        )
                    )
                )
            }
        }
        binding.vInfoClickArea.setDebouncedClickListener(infoAction)
        binding.ivInfo.setDebouncedClickListener(infoAction)
        binding.ivInfoToolbar.setDebouncedClickListener(infoAction)

        binding.ivShare.setDebouncedClickListener {
            if (::restaurant.isInitialized) {
                if (!restaurant.images?.small.isNullOrEmpty()) {
                    (binding.vpCovers.adapter as? CoverPagerAdapter)?.getCurrentDrawable()?.let {
                        shareRestLink(restaurant, it)
                    } ?: run {
                        binding.cvLoader.visibility = View.VISIBLE
                        binding.cvLoader.setContent { FullScreenLoader() }
                        Glide.with(this)
                            .load(restaurant.images?.small?.first()).into(
                                object : CustomTarget<Drawable>() {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        binding.cvLoader.visibility = View.GONE
                                        shareRestLink(restaurant, resource)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        binding.cvLoader.visibility = View.GONE
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        binding.cvLoader.visibility = View.GONE
                                        shareRestLink(restaurant, null)
                                    }
                                }
                            )
                    }
                    AnalyticsAgentHub.dispatch(Event.OrderViewedEvent)
                }
            }
        }

        initCategories()

        binding.vSelectorBack.setDebouncedClickListener {
            if (::restaurant.isInitialized) {
                findNavController().navigateSafely(
                    MenuFragmentDirections.navActionMenuToSelector(
                        restaurant.id,
                        restaurant.tzOffset
                    )
                )
            }
        }

        binding.motionLayout.addViewsForState(
            R.id.expanded,
            binding.vpCovers,
            binding.vInfoClickArea, binding.flBadges, binding.flYelp
        )

        val intent = requireActivity().intent
        val restaurantItem =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("restaurant", RestaurantItem::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("restaurant") as? RestaurantItem
            })

        restaurantItem?.let { rest ->
            val priceRating = buildString {
                append("\$")
                repeat(rest.priceRating - 1) {
                    append("\$")
                }
            }
            val keywords = rest.badges?.filter {
                it.isType
            }?.map {
                it.title.lowercase(Locale.getDefault()).capitalize()
            }?.takeIf {
                it.isNotEmpty()
            }?.joinToString()?.let { "⬝ $it " } ?: ""
            setRestaurantData(rest.title, "$priceRating ⬝ ${rest.category} $keywords")

            val cropPreload = intent.getStringExtra("cover_adaptive_dimens").orEmpty()
            setPreloadedCover(rest.image, cropPreload)

            rest.badges?.also {
                setBadges(it)
            }

            this.distance = rest.distance
            setTravelTimeBadge(rest.distance)
            setPreparationTimeBadge(rest.preparationTime)
            loadYelpData(null)

            intent.removeExtra("restaurant")
        }
        restaurantItem ?: binding.motionLayout.setTransition(R.xml.motion_menu)

        binding.ivMenuSearch.setDebouncedClickListener {
            if (!::restaurant.isInitialized) return@setDebouncedClickListener
            menuVM.onMenuSearchClick(restaurant.title)
            AnalyticsAgentHub.dispatch(Event.BonusViewedEvent)
            if (categoriesAdapter.items.isNotEmpty()) {
                menuVM.selectedCategoryId =
                    categoriesAdapter.items[categoriesAdapter.selectedPosition].id
            }
            findNavController().navigateSafely(MenuFragmentDirections.navActionMenuToSearch())
        }

        setupBottomView()
        return binding.root
    }

    fun renderEmptyCartButton(state: MenuButtonState.EmptyCart): Boolean = with(binding) {
        cartIsShowed = false
        flBottomContainer.post {
            if (view == null) return@post
            val bottomMargin = if (state.isAnotherRestaurant) margin + panelHeight else margin
            clPromo.setMargins(bottom = bottomMargin)
            btnPromo.text = state.buttonTitle
            setupPromoDialog(state.dialogTitle, state.dialogDescription)
            clProgress.visibility = View.GONE
            animations.add(
                ViewAnimator.animate(clPromo)
                    .duration(500L)
                    .interpolator(AccelerateDecelerateInterpolator())
                    .fadeIn()
                    .translationY(200f, 0f)
                    .onStop { clPromo.visibility = View.VISIBLE }
                    .start()
            )
        }
    }

    fun renderMaxedPromoButton(state: MenuButtonState.MaxedPromo): Boolean = with(binding) {
        cartIsShowed = false
        flBottomContainer.post {
            if (view == null) return@post
            clPromo.setMargins(bottom = panelHeight + margin)
            btnPromo.text = state.buttonTitle
            setupPromoDialog(state.dialogTitle, state.dialogDescription)
            clPromo.visibility = View.VISIBLE
            clProgress.visibility = View.GONE
            animations.add(
                ViewAnimator.animate(clPromo)
                    .duration(500L)
                    .alpha(0f, 1f)
                    .duration(500L)
                    .interpolator(AccelerateDecelerateInterpolator())
                    .onStop { clPromo.visibility = View.VISIBLE }
                    .start()
            )
        }
    }

    fun renderProgressPromoButton(state: MenuButtonState.ProgressPromo): Boolean = with(binding) {
        flBottomContainer.post {
            if (view == null) return@post
            clPromo.setMargins(bottom = panelHeight + margin)
            Logger.debug("AAPL [renderProgressPromoButton] clPromo.isVisible=${clPromo.visibility == View.VISIBLE}")
            if (cartIsShowed && clPromo.visibility == View.GONE) {
                clPromo.visibility = View.VISIBLE
            }
            setupPromoDialog(state.dialogTitle, state.dialogDescription)
            pbPromo.setProgress(previousProgress)
            InMemorySettings.cartShowed.observe(viewLifecycleOwner) {
                cartIsShowed = true
                clPromo.visibility = View.VISIBLE
            }
        }
    }

    fun renderUnauthPromoButton(state: MenuButtonState.Unauth): Boolean = with(binding) {
        cartIsShowed = false
        flBottomContainer.postDelayed({
            if (view == null) return@postDelayed
            btnPromo.text = state.buttonTitle
            setupPromoDialog(state.dialogTitle, state.dialogDescription)
            clPromo.visibility = View.VISIBLE
            clProgress.visibility = View.GONE
            clPromo.fadeIn(1000L)
        }, 1000L)
    }

    fun shareRestLink(restaurant: Restaurant, drawable: Drawable?) {
        val activity = requireActivity()

        ShareLinkUtil(activity).share(
            getString(R.string.share_restaurant_text, restaurant.slug),
            getString(R.string.restaurant_on_allset, restaurant.title),
            getString(R.string.share_link),
            drawable
        )
    }

    private fun initPromoButton(isMenuAvailable: Boolean) {
        restaurantVM.onRestaurantLoaded.observe(viewLifecycleOwner) { rest ->
            menuScreenVM.run {
                checkMenuButtonState(rest, isMenuAvailable)
                menuButton.observe(viewLifecycleOwner) { state ->
                    if (state == previousState) return@observe
                    previousState = state
                    when (state) {
                        is MenuButtonState.EmptyCart -> renderEmptyCartButton(state)
                        is MenuButtonState.MaxedPromo -> renderMaxedPromoButton(state)
                        is MenuButtonState.ProgressPromo -> renderProgressPromoButton(state)
                        is MenuButtonState.Unauth -> renderUnauthPromoButton(state)
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun loadYelpData(id: String?) {
        if (::restaurant.isInitialized && id.isNullOrEmpty()) {
            binding.flYelp.visibility = View.GONE
        } else {
            with(childFragmentManager.beginTransaction()) {
                childFragmentManager.findFragmentByTag(YELP_TAG)?.let {
                    remove(it)
                }
                replace(R.id.flYelp, YelpFragment.newInstance(id), YELP_TAG).commit()
            }
        }
    }

    private fun setupBottomView() {
        binding.cvBottom.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@MenuFragment)
            )
            setContent {
                AppTheme {
                    BottomPanelContent(this@MenuFragment)()
                }
            }
        }
    }

    private fun setupPromoDialog(title: String, description: String) {
        binding.btnPromo.setDebouncedClickListener {
            GenericDialog.newInstance(
                title,
                description,
                leftButton = null,
                rightButton = getString(R.string.got_it)
            ).withOnKeyListener { dialog, _ ->
                dialog.dismiss()
            }.show(childFragmentManager, null)
        }
    }

    internal lateinit var restaurant: Restaurant

    private fun setupRestaurant(restaurant: Restaurant) {
        val slug = requireActivity().intent.getStringExtra("slug")

        this.restaurant = restaurant
        if (slug != null) {
            menuVM.getMenuByRestaurantId(restaurant)
        }
        val title = restaurant.title
        val priceRating = buildString {
            append("\$")
            repeat(restaurant.priceRating.toInt() - 1) {
                append("\$")
            }
        }

        val keywords = restaurant.badges?.filter {
            it.isType
        }?.map {
            it.title.lowercase(Locale.getDefault()).capitalize()
        }?.takeIf {
            it.isNotEmpty()
        }?.joinToString()?.let { "⬝ $it " } ?: ""
        val addressAndCategory =
            "$priceRating ⬝ ${restaurant.categories.joinToString()} $keywords⬝ ${restaurant.neighbourhood}"
        setRestaurantData(title, addressAndCategory)
        initCovers(restaurant.images)

        restaurant.badges?.let { setBadges(it) }
        loadYelpData(restaurant.yelpId)
        setPreparationTimeBadge(restaurant.preparationTime)

        restaurantVM.onDistanceLoaded.observeOnce(viewLifecycleOwner) { distance ->
            this.distance = distance
            setTravelTimeBadge(distance)
            setPreparationTimeBadge(restaurant.preparationTime)
        }
    }

    private fun setRestaurantData(title: String, subTitle: String) {
        with(binding) {
            restDataSkeleton.root.visibility = View.GONE
            ivMenuSearch.visibility = View.VISIBLE
            ivInfo.visibility = View.VISIBLE
            tvTitle.text = title
            tvTitleToolbar.text = title
            tvSubTitle.text = subTitle
        }
    }

    private fun setBadges(badges: List<RestaurantBadge>) {
        if (binding.flBadges.childCount != 0) return

        val inflater = LayoutInflater.from(context)
        badges.filter { !it.isType }.forEach { badge ->
            val badgeBinding = ViewBadgeItemBinding.inflate(inflater)
            badgeBinding.root.setDebouncedClickListener {
                GenericDialog.newInstance(
                    badge.title,
                    badge.description,
                    leftButton = null,
                    rightButton = getString(R.string.got_it)
                ).show(childFragmentManager, null)
            }
            with(badgeBinding.label) {
                text = badge.title
                setTextColor(badge.textColor.parseHexColor())
            }
            badgeBinding.root.background.asGradientDrawable().setColor(badge.color.parseHexColor())
            val params = FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = 8.dpToPx()
            params.rightMargin = 4.dpToPx()
            binding.flBadges.addView(badgeBinding.root, params)
        }
    }

    private fun setPreloadedCover(url: String?, adaptiveDimens: String) {
        val placeholder = GradientDrawable()
        placeholder.setColor(resources.getColorCompat(R.color.white))
        val coverUrl = ImageUrlBuilder.build(url, adaptiveDimens)
        Glide.with(this)
            .load(coverUrl)
            .placeholder(placeholder)
            .error(R.drawable.cover_placeholder)
            .transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                GradientTransformation(
                    resources.getColorCompat(R.color.black_transparent_10),
                    resources.getColorCompat(R.color.black_transparent_50)
                )
            )
            .into(binding.ivCoverPreloaded)
    }

    private fun setPreparationTimeBadge(preparationTime: PreparationTime?) {
        if (preparationTime == null) return

        addBadgeToFlowContainer(
            binding.flBadges,
            composeTextBadge(
                requireContext(),
                R.drawable.ic_dish_16,
                " " + getString(R.string.preparation_time, preparationTime),
                backgroundColorRes = R.color.light_grey_c,
                paddingTop = 2.dpToPx(),
                paddingBottom = 2.dpToPx()
            ),
            "prep_time",
            height = 24.dpToPx(),
            topMargin = 8.dpToPx()
        )
    }

    private fun setTravelTimeBadge(distance: RestaurantDistance?) {
        if (!requireContext().isLocationEnabled()) return
        if (distance == null) return

        val country = Locale.getDefault().country.uppercase(Locale.getDefault())
        val isMetric = when (country) {
            "US", "UK", "MM", "LR", "GB" -> false
            else -> true
        }
        val length = if (isMetric) distance.meters else distance.foots
        val unitSize = if (isMetric) 1000 else 5280

        // Badge is hidden for destinations farther than 100 km / 100 mi
        val label = when {
            length > unitSize * 100 -> null
            distance.minutes == 0 -> "1 min"
            distance.minutes < 60 -> "${distance.minutes} min"
            else -> {
                val bigUnit = if (isMetric) "km" else "mi"
                val smallUnit = if (isMetric) "m" else "ft"
                if (length >= unitSize) {
                    DecimalFormat("##.#").format(length.toDouble() / unitSize)
                        .replace(",", ".") + " " + bigUnit
                } else {
                    "$length $smallUnit"
                }
            }
        }

        if (label != null) {
            addBadgeToFlowContainer(
                binding.flBadges,
                composeTextBadge(
                    requireContext(),
                    if (distance.isImgNeeded) R.drawable.ic_walk_gray else null,
                    if (distance.isImgNeeded) " $label" else label,
                    backgroundColorRes = R.color.light_grey_c,
                    paddingTop = 2.dpToPx(),
                    paddingBottom = 2.dpToPx()
                ),
                "distance",
                height = 24.dpToPx(),
                topMargin = 8.dpToPx()
            )
        }
    }

    private fun setSelectorValues() {
        with(binding) {
            if (menuVM.menus.value.isNullOrEmpty()) {
                ivSelector.visibility = View.GONE
                return
            }
            vSelectorBack.visibility = View.VISIBLE

            val sortedMenus = menuVM.sortMenus(menuVM.menus.value!!, restaurant)
            val menu = sortedMenus.firstOrNull { it.id == menuVM.currentMenuId } ?: sortedMenus.first()
            val isActive = menuVM.scheduleFormatter.isItemActive(
                menu.schedule,
                restaurant.dayOffs,
                menu.timeZoneId
            )
            menuScreenVM.checkRestaurantAvailability(restaurant, menu)

            tvMenuTitle.text = menu.title
            tvMenuTitle.setTextColorRes(if (isActive) R.color.black else R.color.grey)
            tvMenuTime.setTextColorRes(if (isActive) R.color.grey_b else R.color.mid_grey)
            tvMenuTime.text = menuVM.scheduleFormatter.getWorkingTime(
                menu.schedule,
                restaurant.dayOffs,
                menu.timeZoneId
            )
            ivSelector.visibility = if (sortedMenus.size > 1) View.VISIBLE else View.GONE
        }
    }

    private fun setupMenu(menus: List<Menu>) {
        initMenu()
        setSelectorValues()

        menus.firstOrNull { it.id == menuVM.currentMenuId }?.let {
            updateCategories(it.categories)
            updateMenu(it)
        }

        orderVM.onPositionsCount.observe(viewLifecycleOwner) { counts ->
            if (::menuAdapter.isInitialized) {
                menuAdapter.selectedQuantities.clear()
                menuAdapter.selectedQuantities.putAll(counts)
                menuAdapter.notifyDataSetChanged()
            }
        }

        menuVM.currentMenuIdUpdate.observe(viewLifecycleOwner) { menuId ->
            if (menuId > 1) {
                setSelectorValues()
                menus.firstOrNull { it.id == menuId }?.let {
                    updateCategories(it.categories)
                    updateMenu(it)
                }
            }
        }
    }

    private fun updateCategories(categories: List<Category>) {
        with(categoriesAdapter) {
            binding.rvCategories.adapter = this
            items.clear()
            items.addAll(categories)
            selectedPosition = menuVM.selectedCategoryPosition
            binding.rvCategories.scrollToPositionSmooth(menuVM.selectedCategoryPosition)
        }
    }

    private fun updateMenu(menu: Menu) {
        if (!::menuAdapter.isInitialized) return

        binding.menuSkeleton.root.visibility = View.GONE

        binding.rvPositions.adapter = menuAdapter
        val items = ArrayList<Any>()

        menu.categories
            .forEach { category ->
                items.add(category)
                if (!category.isPopularCategory) {
                    if (restaurant.isPaused) return@forEach
                    items.addAll(category.products)
                }
            }

        with(menuAdapter) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        val isMenuAvailable = menuVM.scheduleFormatter.isItemActive(
            menu.schedule,
            restaurant.dayOffs,
            menu.timeZoneId
        )
        initPromoButton(isMenuAvailable)
    }

    private fun selectCategoryByPosition(position: Int) {
        if (!::menuAdapter.isInitialized) return

        menuVM.selectedCategoryPosition = position
        val itemPosition = menuAdapter.getPositionOfCategory(position)
        binding.rvPositions.scrollToPositionSmooth(itemPosition, (-2).dpToPx())
        categoriesAdapter.pending.set(true)
        categoriesAdapter.selectedPosition = position
        binding.rvCategories.scrollToPositionSmooth(position)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initCovers(images: ImagesContainer?) {
        binding.vpCovers.adapter = CoverPagerAdapter(
            childFragmentManager,
            lifecycle,
            false,
            images?.small ?: listOf("_")
        )

        binding.vpCovers.unregisterOnPageChangeCallback(coversViewPagerCallback)
        binding.vpCovers.registerOnPageChangeCallback(coversViewPagerCallback)

        if ((images?.original?.size ?: 0) > 1) {
            binding.cpiCovers.setViewPager(binding.vpCovers)
            binding.cpiCovers.visibility = View.VISIBLE
            restaurantVM.currentCoverItem.observe(viewLifecycleOwner) { pos ->
                if (!isImageChangedBySmallVP) {
                    binding.vpCovers.setCurrentItem(pos, false)
                }
            }
        } else {
            binding.cpiCovers.visibility = View.GONE
        }

        val detector = GestureDetector(context, TapConsumeGestureListener())

        binding.vpCovers.getRecyclerView().setOnTouchListener { _, event ->
            if (detector.onTouchEvent(event) && images?.original != null) {
                isImageChangedBySmallVP = false
                findNavController().navigateSafely(
                    MenuFragmentDirections.navActionMenuToCovers(
                        images.original!!.toTypedArray(),
                        binding.vpCovers.currentItem
                    )
                )
                return@setOnTouchListener true
            } else {
                isImageChangedBySmallVP = true
                return@setOnTouchListener false
            }
        }
    }

    private fun initCategories() {
        categoriesAdapter = CategoryAdapter { position ->
            menuVM.onMenuCategoryClick(restaurant.title, menuAdapter.getCategoryAt(position).title)

            if (!binding.motionLayout.isAtEndState) {
                binding.motionLayout.transitionToEnd()
                postponedCategoryPosition = position
            } else {
                selectCategoryByPosition(position)
            }
        }
    }

    override fun onDestroyView() {
        binding.vpCovers.unregisterOnPageChangeCallback(coversViewPagerCallback)
        binding.vpCovers.adapter = null
        super.onDestroyView()
    }

    private fun initMenu() {
        menuAdapter = MenuAdapter(
            menuVM.scheduleFormatter.processor,
            restaurant.dayOffs.toList(),
            ZoneId.of(restaurant.tzOffset),
            onProductClick = { product ->
                if (::restaurant.isInitialized) {
                    menuVM.onMenuPositionClick(restaurant.title, product.isPopular)
                    findNavController().navigateSafely(
                        MenuFragmentDirections.navActionMenuToDishDetails(
                            product,
                            menuVM.currentMenuId,
                            restaurant.id,
                            restaurant.tzOffset,
                            restaurant.dayOffs.toTypedArray(),
                            restaurant.productNoteMaxLength
                        )
                    )
                }
            },
            onPopularClick = {
                menuVM.onPopularCategoryEngaged()
            }
        )
        binding.rvPositions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    categoriesAdapter.pending.set(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skip while a scroll started by a category click is still running
                if (!categoriesAdapter.pending.get()) {
                    val firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    menuVM.selectedCategoryPosition = menuAdapter.getCategoryIndexAt(firstVisible)
                    binding.rvCategories.scrollToPositionSmooth(menuVM.selectedCategoryPosition)
                    categoriesAdapter.selectedPosition = menuVM.selectedCategoryPosition
                }
            }
        })
    }

    private val panelHeight = 69.dpToPx()
    private val margin = 24.dpToPx()

    override fun onResume() {
        super.onResume()
        if (menuScreenVM.menuButton.value != null && menuScreenVM.menuButton.value != MenuButtonState.None) {
            initPromoButton(true)
        }
    }

    override fun onStop() {
        super.onStop()
        binding.clPromo.visibility = View.GONE

        previousState = null

        animations.onEach(ViewAnimator::cancel)
            .also { animations.clear() }

        ImageCacheCleaner.clean(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    }

    private fun setHeaderState(isWhite: Boolean) {
        binding.toolbar.setNavigationIcon(if (isWhite) R.drawable.ic_back else R.drawable.ic_back_white_2)
        if (isWhite) {
            requireActivity().setTransparentStatusBar()
        } else {
            requireActivity().resetStatusBarColor()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = (activity as RestaurantActivity)

        setHeaderState(menuVM.isHeaderCollapsed.value as Boolean)
        binding.motionLayout.setInterpolatedProgress(if (menuVM.isHeaderCollapsed.value as Boolean) 1f else 0f)
        binding.motionLayout.setTransitionListener(object : SimpleTransitionListener() {
            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                menuScreenVM.onRewardBannerScrolled(progress > 0.99f)
                if (!(progress < 0.1f) && !(progress > 0.9f)) {
                    setHeaderState(progress > 0.3f)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                val state = motionLayout.isAtEndState
                setHeaderState(state)

                menuVM.isHeaderCollapsed.value = state
                menuScreenVM.onRewardBannerScrolled(state)

                if (postponedCategoryPosition != -1) {
                    binding.motionLayout.post {
                        selectCategoryByPosition(postponedCategoryPosition)
                        postponedCategoryPosition = -1
                    }
                }
            }
        })
        findNavController().addOnDestinationChangedListener(SystemUiNavListener(activity))

        val appBarConfiguration = AppBarConfiguration(findNavController().graph)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp(appBarConfiguration)
        }
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        if (activity.intent.hasExtra("to_checkout")) {
            if (activity.intent.getBooleanExtra("only_checkout", false))
                findNavController().popBackStack(R.id.menu, true)
            findNavController().navigateSafely(
                MenuFragmentDirections.navActionToCheckout()
            )
            activity.intent.removeExtra("to_checkout")
        }

        menuVM.categoryScrollRequest.observe(viewLifecycleOwner) { id ->
            val pos = menuAdapter.getCategoryPositionById(id)
            if (!binding.motionLayout.isAtEndState) {
                binding.motionLayout.transitionToEnd()
                postponedCategoryPosition = pos
            } else {
                selectCategoryByPosition(pos)
            }
        }
    }

    private companion object {
        const val YELP_TAG = "yelp"
    }
}
