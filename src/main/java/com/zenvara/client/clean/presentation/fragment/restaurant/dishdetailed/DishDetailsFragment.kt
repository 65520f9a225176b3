/*
 * Shows one menu product so the user can choose modifiers, set a quantity and either add it to the
 * order or update an existing order item. In onCreate the navigation args go to DishDetailsVM,
 * which loads the product; the modifier and footer callbacks built there edit
 * `dishDetailsVM.editableOrder` and feed DishDetailedFeedController. onCreateView collects the
 * view model's flows: modifier rows go to the feed, setup data replaces `uiData`, then the title,
 * availability banner, quantity buttons and price label are refreshed from it. The order button
 * hands off to addItem or updateItem, and every exit goes through onBackPressed.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvara.client.BaseActivity
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources2
import com.zenvara.client.XmlResources
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.repository.order.OrderAddStatus
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.DishDetailsUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductFooterItemUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ProductFooterRenderer
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.getFontFromFragment
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.ext.performHaptic
import com.zenvara.client.core.ext.resetStatusBarColor
import com.zenvara.client.core.ext.applyInsets
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.ui.TypefazeSpan
import com.zenvara.client.ext.scrollToPositionSmooth
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.utils.RobotoFont
import com.zenvara.client.utils.Result2
import app.binding.DishDetailsBinding
import shimmer.ShimmerLayout
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Because `args`, `uiData` and `feedController` are lateinit and set in onCreate, onCreateView and
 * every callback depend on onCreate having run first.
 */
class DishDetailsFragment : Fragment() {

    private val restaurantVM: RestaurantActivityVM by activityViewModel()

    internal val menuVM: MenuVM by viewModel()
    val dishDetailsVM: DishDetailsVM by viewModel()
    val orderVM: OrderVM by activityViewModel()

    /**
     * Built lazily, on first use, with a width provider that holds this fragment.
     */
    private val shimmer: ShimmerLayout by lazyNone {
        ShimmerLayout(DishDetailsShimmerWidthProvider(this))
    }

    /**
     * Starts from the nav-arg product alone and is replaced with each `Result2.Data2` emitted by
     * `dataForSetupUI`, so availability fields come from the loaded data.
     */
    private lateinit var uiData: DishDetailsUI
    private lateinit var feedController: DishDetailedFeedController

    private lateinit var args: DishDetailsFragmentArgs
    /**
     * True when the args carry a non-zero `localId`; this picks the update texts, analytics calls
     * and the `updateItem` path over `addItem`.
     */
    private var isEdit = false
    private var menuId = 0
    private var restaurantId = 0

    lateinit var binding: DishDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = navArgs<DishDetailsFragmentArgs>().value
        val product = args.product


        uiData = DishDetailsUI(
            product = product
        )

        dishDetailsVM.setArgs(args)
        // A `localId` of 0 means a new item, for example opened from the menu; any other value
        // means an existing order item is being edited.
        isEdit = args.localId != 0
        menuId = args.menuId
        restaurantId = args.restaurantId

        // Footer actions: removing the item, which also asks orderVM whether the order still has
        // items; opening the instruction screen with the current comment and note limit; and a
        // dialog explaining why notes are disabled.
        val productFooterListener = object : ProductFooterRenderer.Listener {
            override fun onRemoveItemClicked(item: ProductFooterItemUI) {
                menuVM.onPositionChangeItemRemoveClick()
                lifecycleScope.launch {
                    DishDetailsRemoveItemAction(this@DishDetailsFragment, item)()
                }
                orderVM.hasItems(DishDetailsRemoveResultListener(this@DishDetailsFragment))
            }

            override fun onSpecialInstructionsClicked(item: ProductFooterItemUI) {
                menuVM.onAddCommentClick(restaurantId, args.product.id, args.product.isPopular)
                val direction = DishDetailsFragmentDirections
                    .navActionDishDetailsToDishInstruction(
                        restaurantId = restaurantId,
                        positionId = args.product.id,
                        comment = item.comment,
                        maxLength = args.productNoteMaxLength,
                        isPopular = args.product.isPopular
                    )
                findNavController().navigateSafely(direction)
            }

            override fun onDisabledNoteClick() {
                GenericDialog.newInstance(
                    getString(StringResources2.checkout_note_disabled_title),
                    getString(StringResources2.checkout_note_disabled_text),
                    leftButton = null,
                    rightButton = getString(StringResources2.got_it)
                ).withOnKeyListener(onDisabledNoteClick)
                    .show(childFragmentManager, "note_disabled")
            }
        }
        // Handles each modifier tap and always ends by recomputing the price label.
        val onModifierClickCallback = object : OnModifierClickCallback {
            override fun onClick(
                product: Product,
                set: ModifiersSet,
                modifier: Modifier,
                previousCheckedModifier: Modifier?,
                isChecked: Boolean,
                isClicked: Boolean
            ) {
                // Only a click on a modifier that has its own modifier sets opens the nested
                // screen; a plain check change toggles the extra directly in the else branch.
                if (modifier.modifiersSets.isNotEmpty() && isClicked) {
                    // In a `REQUIRED_1` set, tapping an already selected modifier never removes
                    // it; the nested screen opens again so it can be edited.
                    val isRadio = set.type == ModifiersSet.Type.REQUIRED_1
                    val isDeletion = dishDetailsVM.editableOrder
                        .isModifierSelected(
                            null,
                            set = set,
                            modifierId = modifier.id
                        ) && !isRadio
                    if (isDeletion) {
                        dishDetailsVM.editableOrder.updateExtra(
                            null,
                            set = set,
                            modifier = modifier,
                            isAdded = false
                        )
                    } else {
                        // Reuses the existing node for this set and modifier if there is one, so
                        // earlier nested choices are kept; otherwise a new node is created.
                        val node = dishDetailsVM.editableOrder
                            .getParentModifierNode(
                                parentSet = set,
                                parentModifier = modifier
                            ) ?: dishDetailsVM.editableOrder
                            .createParentModifierNode(
                                parentSet = set,
                                parentModifier = modifier
                            )
                        // The product is passed without its modifier sets, and a missing previous
                        // choice is sent as -1.
                        findNavController().navigateSafely(
                            DishDetailsFragmentDirections.navActionDishDetailsToNestedModifiers(
                                restaurantId = restaurantId,
                                menuId = menuId,
                                product = product.copy(modifiersSets = emptyList()),
                                parentSetId = set.id,
                                parentModifierId = modifier.id,
                                parentPreviousModifierId = previousCheckedModifier?.id ?: -1,
                                node = node
                            )
                        )
                    }
                } else {
                    dishDetailsVM.editableOrder.updateExtra(
                        null,
                        set = set,
                        modifier = modifier,
                        isAdded = isChecked
                    )
                }
                updateSum()
            }
        }
        feedController = DishDetailedFeedController(shimmer, dishDetailsVM, onModifierClickCallback, productFooterListener)


        // Loads the product once per fragment instance, not per view, so returning from a nested
        // screen does not reload it.
        dishDetailsVM.loadProductById(args.product.id, true)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DishDetailsBinding.inflate(inflater, container, false)
        binding.sectionsRecycler.setController(feedController)

        // Needs `viewLifecycleOwner`, so it may only be called from onCreateView or later.
        setupErrorHandlers(args.product.id)

        if (isEdit) {
            menuVM.onScreenPositionChangeShown()
        } else {
            menuVM.onScreenMenuPositionShown(restaurantId, args.product.id, args.product.isPopular)
        }

        // load data
        dishDetailsVM.modifiersList.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { feedController.setData(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // setup views
        dishDetailsVM.dataForSetupUI.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .filterIsInstance<Result2.Data2<*>>()
            .onEach {
                // The cast relies on `dataForSetupUI` carrying a `DishDetailsUI` in its `Data2`
                // results.
                uiData = it.data as DishDetailsUI
                setupViews(uiData.product)
                // Runs after setupViews so the banner and quantity state use the new `uiData`.
                setMenuEnable()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The dialog's dismiss listener leaves the screen without saving, so an unavailable
        // product cannot stay open.
        dishDetailsVM.isProductUnavailable().flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            GenericDialog.newInstance(
                getString(StringResources2.oh_snap),
                getString(StringResources2.product_unavailable),
                leftButton = null,
                rightButton = getString(StringResources2.got_it)
            )
                .withOnDismissListener { onBackPressed(false) }
                .withOnKeyListener(DishDetailsDismissDialog)
                .show(childFragmentManager, null)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.orderButton.setDebouncedClickListener {
            if (isEdit) {
                menuVM.onPositionChangeOrderUpdateClick()
            } else {
                menuVM.onAddMenuItemClick(restaurantId, uiData.product.id, uiData.product.isPopular)
            }
            AnalyticsAgentHub.dispatch(
                Event.AddToCartEvent
            )

            // When a required choice is missing nothing is saved; the list scrolls to that set's
            // row instead. For example, if the missing set is at index 2, the row at position 3 is
            // scrolled to and its required label gets haptic feedback.
            if (dishDetailsVM.editableOrder.isAllRequirementsChosen()) {
                // A non-null `orderItem` in the loaded data means an existing item is updated;
                // otherwise a new one is built from the product.
                uiData.orderItem?.let { updateItem(it) } ?: addItem(uiData.product)
            } else {
                val set = dishDetailsVM.editableOrder.getNonChosenProperty()
                val position = getPositionForItem(uiData.product, set)
                // getPositionForItem gives -1 only when there is no unchosen set, so in that case
                // nothing scrolls.
                if (position != -1) {
                    binding.sectionsRecycler.scrollToPositionSmooth(position) {
                        getRequiredViewAtPosition(position)?.performHaptic(3)
                    }
                }
            }
        }

        (requireActivity() as BaseActivity).systemBarsInsets.onEach {
            binding.motionLayout.applyInsets(top = it?.top)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        requireActivity().resetStatusBarColor()

        // Hides the keyboard on any touch of the list, and returns false so the list still scrolls
        // and handles the event.
        binding.sectionsRecycler.setOnTouchListener { _, _ ->
            requireActivity().hideKeyboard()
            false
        }

        // Toolbar close passes false, while the system back callback below passes true, so only
        // system back asks for a save.
        binding.toolbar.setNavigationOnClickListener {
            if (isEdit) {
                menuVM.onScreenPositionChangeCloseClick()
            }
            onBackPressed(false)
        }

        observeLiveData(restaurantVM.onDishSpecialInstruction) {
            // Keeps the comment from the instruction screen in the view model, where addItem reads
            // it when building the order item.
            dishDetailsVM.comment = it
        }
        // Tied to `viewLifecycleOwner`, so the callback is removed with each view and added again
        // by the next onCreateView.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed(true)
                }
            })

        return binding.root
    }

    /**
     * Chooses one of three states. If the menu is unavailable, or the product is disabled, the
     * banner shows the `uiData` texts. If the product data is unavailable, the banner shows the
     * product data texts and can offer a schedule link. Otherwise the ordering controls are shown
     * and refreshed.
     */
    private fun setMenuEnable() {
        if (uiData.isMenuAvailable) {
            if (uiData.product.isDisabled) {
                setUnavailableBannerVisibility(true)
                binding.unavailableTitle.text = uiData.unavailableTitle
                binding.unavailableDescription.text = uiData.unavailableDescription
            } else {
                if (!uiData.productData.isAvailable) {
                    setUnavailableBannerVisibility(true)
                    binding.unavailableTitle.text = uiData.productData.unavailableTitle
                    binding.unavailableDescription.text = uiData.productData.unavailableDescription

                    // The link is only wired when a schedule is offered; a null full schedule is
                    // sent as an empty string.
                    if (uiData.productData.seeMoreSchedule) {
                        binding.unavailableSeeMore.visibility = View.VISIBLE
                        binding.unavailableSeeMore.setDebouncedClickListener {
                            findNavController().navigate(
                                DishDetailsFragmentDirections.
                                navActionDishDetailsToProductSchedule(uiData.productData.fullSchedule ?: "")
                            )
                        }
                    }

                } else {
                    setUnavailableBannerVisibility(false)
                    updateSum()
                    // Passes false so the counter and buttons are refreshed without haptics,
                    // because updateSum already ran on the line above.
                    onQuantityChanged(false)
                }
            }
        } else {
            setUnavailableBannerVisibility(true)
            binding.unavailableTitle.text = uiData.unavailableTitle
            binding.unavailableDescription.text = uiData.unavailableDescription
        }
    }

    /**
     * Shows the banner or the ordering controls, never both. With `isVisible` true, `takeIf`
     * yields GONE for the controls and VISIBLE for the banner; with false it yields null, so the
     * elvis picks the opposite value.
     */
    private fun setUnavailableBannerVisibility(isVisible: Boolean) {
        binding.buttonShade.visibility = View.GONE.takeIf { isVisible } ?: View.VISIBLE
        binding.orderButton.visibility = View.GONE.takeIf { isVisible } ?: View.VISIBLE
        binding.quantityAddButton.visibility = View.GONE.takeIf { isVisible } ?: View.VISIBLE
        binding.quantityReduceButton.visibility = View.GONE.takeIf { isVisible } ?: View.VISIBLE
        binding.quantity.visibility = View.GONE.takeIf { isVisible } ?: View.VISIBLE
        binding.unavailableLayout.visibility = View.VISIBLE.takeIf { isVisible } ?: View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The feed controller is created in onCreate and outlives each view, so the adapter is
        // detached from the recycler of the view being destroyed.
        binding.sectionsRecycler.adapter = null
    }

    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the label from `editableOrder`, so changes made while the fragment was paused
        // show when it resumes.
        updateSum()
    }

    /**
     * Quantity stays between 1 and 99. For example, at 1 a reduce click does nothing, and at 99 an
     * add click does nothing. For a disabled or unavailable product no listeners are set and both
     * buttons are disabled.
     */
    private fun setupMultipliers() {
        if (!uiData.product.isDisabled && uiData.productData.isAvailable) {
            binding.quantityReduceButton.setOnClickListener {
                if (dishDetailsVM.editableOrder.quantity > 1) {
                    dishDetailsVM.editableOrder.quantity -= 1
                    onQuantityChanged()
                }
            }
            binding.quantityAddButton.setOnClickListener {
                if (dishDetailsVM.editableOrder.quantity != 99) {
                    dishDetailsVM.editableOrder.quantity += 1
                    onQuantityChanged()
                }
            }
        } else {
            binding.quantityReduceButton.isEnabled = false
            binding.quantityAddButton.isEnabled = false
        }
    }

    private fun setupViews(product: Product) {
        // Waits for layout so the title width is known before counting lines. A multi-line title
        // turns auto-size off (type 0) and keeps the current motion state; a single line uses
        // uniform auto-size (type 1) and jumps to the dish details motion state.
        binding.dishTitle.doOnLayout {
            val lineCount = binding.dishTitle.getLineCountForText(product.title)
            val withoutChevron = lineCount > 1
            TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.dishTitle, if (withoutChevron) 0 else 1)
            if (!withoutChevron) binding.motionLayout.jumpToState(XmlResources.motion_dish_details)
        }

        binding.dishTitle.text = product.title
        binding.dishTitleToolbar.text = product.title

        setupMultipliers()
    }


    /**
     * Waits until the view lifecycle is at least CREATED before updating the item and closing the
     * screen.
     */
    private fun updateItem(item: OrderItem) {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                updateItemAndClose(item)
            }
        }
    }

    /**
     * Builds the item with local id 0 from the current quantity, comment and extras, then asks
     * orderVM whether it can join the current order. READY_TO_ADD adds it. A restaurant or menu
     * conflict loads titles so a start-new-order dialog can name the current and new one.
     */
    private fun addItem(product: Product) {
        val item = OrderItem(
            0,
            dishDetailsVM.editableOrder.quantity,
            dishDetailsVM.comment,
            dishDetailsVM.editableOrder.getExtras(),
            menuId,
            restaurantId,
            product.id,
            product.title,
            product.cover,
            product.price
        )
        orderVM.getAddItemStatus(item)
        // Holds the current order's restaurant, or 0 when there is no order, then this screen's
        // restaurant; the dialog below looks up titles by `first()` and `last()`.
        val restaurants = listOf(
            (orderVM.onOrder.value as Order?)?.restaurantId ?: 0,
            restaurantId
        )

        val menus = listOf((orderVM.onOrder.value as Order?)?.menuId ?: 0, menuId)

        // Each observer is removed before it is added again, so repeated order button taps do not
        // stack observers and open duplicate dialogs.
        orderVM.onAddItemStatus.removeObservers(viewLifecycleOwner)
        observeLiveData(orderVM.onAddItemStatus) {
            when (it) {
                OrderAddStatus.READY_TO_ADD -> lifecycleScope.launch { addItemWhenCreated(item) }
                OrderAddStatus.ERROR_RESTAURANT -> restaurantVM.getRestaurantTitlesByIds(
                    restaurants
                )
                OrderAddStatus.ERROR_MENU -> menuVM.getMenuTitlesByIds(menus, restaurantId)
                else -> Unit
            }
        }

        restaurantVM.onRestaurantTitlesLoaded.removeObservers(viewLifecycleOwner)
        observeLiveData(restaurantVM.onRestaurantTitlesLoaded) {
            val yourRestaurant = it
                .find { restaurant -> restaurant.id == restaurants.first() }
                ?.title

            val newRestaurant = it
                .find { restaurant -> restaurant.id == restaurants.last() }
                ?.title

            GenericDialog.newInstance(
                getString(StringResources2.start_new_order_q),
                getString(StringResources2.you_added_rest_q, yourRestaurant, newRestaurant),
                null,
                getString(StringResources2.cancel),
                getString(StringResources2.yes)
            ).withOnKeyListener(startNewOrderDialogListener(item))
                .show(childFragmentManager, null)
            menuVM.onStartNewOrderShown()
        }

        menuVM.menuTitles.removeObservers(viewLifecycleOwner)
        observeLiveData(menuVM.menuTitles) {
            val yourMenu = it
                .find { menu -> menu.id == menus.first() }
                ?.title
            val newMenu = it
                .find { menu -> menu.id == menus.last() }
                ?.title
            GenericDialog.newInstance(
                getString(StringResources2.start_new_order_q),
                getString(StringResources2.you_added_item_q, yourMenu, newMenu),
                null,
                getString(StringResources2.cancel),
                getString(StringResources2.yes)
            ).withOnKeyListener(startNewOrderConfirmListener(item))
                .show(childFragmentManager, null)

        }
    }


    /**
     * Refreshes the counter and button states. Reduce is enabled only above 1 and add only below
     * 99; for example, quantity 99 shows 99 with add disabled. Haptics and the label refresh run
     * only when `withFeedback` is true.
     */
    private fun onQuantityChanged(withFeedback: Boolean = true) {
        val quantity = dishDetailsVM.editableOrder.quantity

        binding.quantityReduceButton.isEnabled = quantity > 1
        binding.quantity.text = quantity.toString()
        binding.quantityAddButton.isEnabled = quantity < 99

        if (withFeedback) {
            binding.quantity.performHaptic(3)
            updateSum()
        }
    }

    /**
     * Formats the total from `editableOrder` into the update or add template, chosen by `isEdit`.
     */
    private fun updateSum() {
        val sumText = SpannableString(
            getString(
                if (isEdit) StringResources2.update_sum else StringResources2.add_sum,
                dishDetailsVM.editableOrder.getTotalPrice().formatPercentPrimary()
            )
        )

        // The medium font span starts at a fixed index that depends only on `isEdit` and runs to
        // the end of the text.
        sumText.setSpan(
            TypefazeSpan(getFontFromFragment(RobotoFont.MEDIUM.id)),
            if (isEdit) 7 else 4,
            sumText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.orderButton.text = sumText
    }

    /**
     * On network or server errors, dismissing the dialog leaves the screen, and try-again reloads
     * the same product. A separate error flow shows a retry dialog that also leaves on dismiss.
     */
    private fun setupErrorHandlers(productId: Int) {
        handleNetworkIssues(
            dishDetailsVM.noInternetConnection,
            serverErrorEvent = dishDetailsVM.serverError,
            lcOwner = this@DishDetailsFragment,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { onBackPressed(false) },
            onTryAgainAction = { dishDetailsVM.loadProductById(productId, true) }
        )

        dishDetailsVM.errorMessage.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            GenericDialog.newInstance(
                title = getString(StringResources2.whoops),
                text = getString(StringResources2.error_descr),
                leftButton = null,
                rightButton = getString(StringResources2.try_again),
                cancelable = true
            )
                .withOnDismissListener { onBackPressed(false) }
                .withOnKeyListener(DishDetailsErrorRetryDialog(this, productId))
                .show(childFragmentManager, "request_error")

        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Waits until the fragment is RESUMED before running clearAndNavigateBack, so a call made
     * while paused is delayed rather than dropped.
     */
    fun onBackPressed(doSave: Boolean) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                clearAndNavigateBack(doSave)
            }
        }
    }

    /**
     * Maps a modifier set to its list row. A null set gives -1. A set that is not in the product's
     * list gives `indexOf` -1, plus 1, which is 0.
     */
    private fun getPositionForItem(product: Product, set: ModifiersSet?): Int {
        if (set == null) return -1
        val position = product.modifiersSets.indexOf(set)
        // +1 for the row shown before the modifier sets
        return position + 1
    }

    /**
     * Returns null when the row is not laid out yet or has no required label.
     */
    fun getRequiredViewAtPosition(
        position: Int,
    ): TextView? {
        val layoutManager = binding.sectionsRecycler.layoutManager as LinearLayoutManager
        val view = layoutManager.findViewByPosition(position)
        return view?.findViewById(ResourceIds.tvRequired)
    }

}
