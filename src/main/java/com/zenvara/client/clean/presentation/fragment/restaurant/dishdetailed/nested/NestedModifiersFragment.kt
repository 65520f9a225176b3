/*
 * Shows the modifier sets nested under one chosen modifier of a product and writes each choice
 * into the view model's shared editableOrder. onCreate reads the navigation args, copies the
 * incoming node's children into nodeDraft and wires list clicks to order updates, then starts
 * loading. onCreateView feeds the loaded sets to the list and the header, and binds the save,
 * toolbar and system back actions. Picking a modifier that has its own sets opens another instance
 * of this screen for that modifier. Leaving without saving puts the copied children back into the
 * order before popping the back stack.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvara.client.BaseActivity
import com.zenvara.client.ResourceIds
import com.zenvara.client.XmlResources
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.DishDetailedFeedController
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.OnModifierClickCallback
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.DishDetailsUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers.ProductHeaderRenderer
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.core.ext.screenWidth
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.performHaptic
import com.zenvara.client.core.ext.resetStatusBarColor
import com.zenvara.client.core.ext.applyInsets
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.ext.scrollToPositionSmooth
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.utils.Result2
import app.binding.FragmentNestedModifiersBinding
import shimmer.ShimmerLayout
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class NestedModifiersFragment : Fragment() {

    private lateinit var binding: FragmentNestedModifiersBinding

    private val nestedModifiersVM: NestedModifiersVM by viewModel()
    /**
     * Created on first use, so the screen width is read from the activity only once, when the feed
     * controller first needs the shimmer.
     */
    private val shimmer by lazyNone { ShimmerLayout { requireActivity().screenWidth } }

    private val args: NestedModifiersFragmentArgs by navArgs()

    private lateinit var uiData: DishDetailsUI
    /**
     * The choice node being edited on this screen; it is passed to every editableOrder call, so
     * changes made here land in the shared order.
     */
    private var node: ChoiceNode? = null
    /**
     * Holds a separate list of the node's children as they were on entry, so later edits to node
     * do not change it; onBackPressed compares against it and restores it.
     */
    private var nodeDraft: ChoiceNode? = null
    /**
     * Id of the set in the parent screen that holds this modifier, used as the key when the
     * original node is put back.
     */
    private var parentSetId: Int = 0

    private lateinit var feedController: DishDetailedFeedController

    /**
     * Maps a set to its row in the list: null gives -1, which the caller treats as nothing to
     * scroll to. With a header row, the set at index 2 is at row 3.
     */
    private fun getPositionForItem(
        modifiersSets: List<ModifiersSet>,
        set: ModifiersSet?
    ) = if (set == null) -1 else {
        val position = modifiersSets.indexOf(set)
        // A product header occupies the first row, shifting the sets down by one
        if (feedController.adapter.getModelAtPosition(0) is ProductHeaderRenderer) position + 1
        else position
    }

    /**
     * Returns null when the row is not currently laid out, for example while it is still off
     * screen.
     */
    private fun getRequiredViewAtPosition(position: Int): TextView? {
        val lm = binding.sectionsList.layoutManager as LinearLayoutManager
        val v = lm.findViewByPosition(position)
        return v?.findViewById(ResourceIds.tvRequired)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uiData = DishDetailsUI(product = args.product)
        node = args.node
        parentSetId = args.parentSetId
        // Keep a copy of the initial children to restore them when leaving without saving
        node?.let { node ->
            nodeDraft = ChoiceNode(node.value, node.children.toMutableList())
        }

        nestedModifiersVM.setArgs(args)
        feedController = DishDetailedFeedController(
            shimmer,
            nestedModifiersVM,
            callback = object : OnModifierClickCallback {
                override fun onClick(
                    product: Product,
                    set: ModifiersSet,
                    modifier: Modifier,
                    previousCheckedModifier: Modifier?,
                    isChecked: Boolean,
                    isClicked: Boolean,
                ) {
                    // Only a real click on a modifier that has its own sets can open a nested
                    // screen; every other change just sets the check state that was passed in.
                    if (modifier.modifiersSets.isNotEmpty() && isClicked) {
                        val isModifierSingleSelected =
                            nestedModifiersVM.editableOrder.isModifierSelected(
                                node,
                                set,
                                modifier.id
                            )
                        val isSetRequired = set.type == ModifiersSet.Type.REQUIRED_1
                        // A second click on an already selected modifier in a set that is not
                        // REQUIRED_1 clears it instead of opening it again.
                        if (isModifierSingleSelected && !isSetRequired) {
                            nestedModifiersVM.editableOrder.updateExtra(
                                node,
                                set,
                                modifier,
                                false
                            )
                        } else {
                            nestedModifiersVM.editableOrder.updateExtra(
                                node,
                                set,
                                modifier,
                                true
                            )

                            // The existing node of this modifier, if any, is passed on so that the
                            // nested screen opens with the earlier choices.
                            val nestedNode = nestedModifiersVM.editableOrder.findModNode(
                                node?.children,
                                modifier.id
                            )

                            // The product is passed with its sets stripped, and -1 stands for no
                            // previously checked modifier. This is the same marker this screen
                            // compares parentPreviousModifierId against.
                            findNavController().navigateSafely(
                                NestedModifiersFragmentDirections.navActionNestedModifiersToNestedModifiers(
                                    args.restaurantId,
                                    args.menuId,
                                    product.copy(modifiersSets = emptyList()),
                                    set.id,
                                    modifier.id,
                                    previousCheckedModifier?.id ?: -1,
                                    nestedNode,
                                )
                            )
                        }
                    } else {
                        nestedModifiersVM.editableOrder.updateExtra(
                            node,
                            set,
                            modifier,
                            isChecked
                        )
                    }
                    // Runs after every click path, so the total always matches the order,
                    // including after a deselect.
                    updateSum()
                }
            },
            null,
        )
        nestedModifiersVM.loadNestedModifiers(args.product.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNestedModifiersBinding.inflate(inflater, container, false)

        binding.sectionsList.setController(feedController)


        // flowWithLifecycle collects only while the view is at least started, and launching in the
        // view scope stops collection when the view is destroyed.
        nestedModifiersVM.modifiersList
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { feedController.setData(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only successful Data2 results update the screen; other Result2 states are ignored.
        nestedModifiersVM.dataForSetupUI.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .filterIsInstance<Result2.Data2<DishDetailsUI>>()
            .onEach {
                uiData = it.data
                val modifier = uiData.modifier
                binding.setTitle.text = modifier?.title
                binding.setTitleToolbar.text = modifier?.title
                setupViews(modifier)
                updateSum()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.saveButton.setDebouncedClickListener {
            val modifier = uiData.modifier
            val modifiersSets = modifier?.modifiersSets ?: emptyList()
            // Saving is allowed only when every required set in this modifier's sets has a choice;
            // otherwise the list points the user to the first missing one.
            if (nestedModifiersVM.editableOrder.isAllRequirementsChosen(
                    node,
                    modifiersSets
                )
            ) {
                val isNothingChosen = nestedModifiersVM.editableOrder.isNothingChosen(
                    node,
                    modifiersSets
                )
                val parentSet = uiData.parentSet
                // If no nested option was picked, the modifier itself is unchecked in the parent
                // set, since passing !isNothingChosen here is always false.
                if (isNothingChosen && parentSet != null && modifier != null) {
                    nestedModifiersVM.editableOrder.updateExtra(
                        node,
                        parentSet,
                        modifier,
                        !isNothingChosen
                    )
                }
                val previousModifier = uiData.previousModifier
                // When this screen replaced another checked modifier in the parent set, that
                // previous modifier is unchecked on save, with no node, so that only the new one
                // stays selected.
                if (args.parentPreviousModifierId != -1 && parentSet != null && previousModifier != null) {
                    nestedModifiersVM.editableOrder.updateExtra(
                        null,
                        parentSet,
                        previousModifier,
                        false
                    )
                }
                onBackPressed(true)
            } else {
                // Finds the set that still needs a choice; its row is then scrolled into view.
                val set = nestedModifiersVM.editableOrder.getNonChosenProperty(
                    node,
                    modifiersSets
                )
                getPositionForItem(modifiersSets, set).let { position ->
                    if (position != -1) {
                        binding.sectionsList.scrollToPositionSmooth(position) {
                            // Blink the "required" label of the first unfilled set
                            getRequiredViewAtPosition(position)?.let { requiredView ->
                                (requiredView.tag as ObjectAnimator?)?.end()
                                // With REVERSE and repeatCount 3 the label runs four 200 ms
                                // passes, from 1 to 0, 0 to 1, 1 to 0 and 0 to 1. It ends fully
                                // visible after 800 ms.
                                ObjectAnimator.ofFloat(requiredView, View.ALPHA, 1.0f, 0.0f)
                                    .apply {
                                        duration = 200
                                        repeatMode = ObjectAnimator.REVERSE
                                        repeatCount = 3
                                        interpolator = AccelerateDecelerateInterpolator()
                                        requiredView.tag = this
                                        start()
                                    }
                                binding.root.performHaptic(0)
                            }
                        }
                    }
                }
            }
        }

        (requireActivity() as BaseActivity).systemBarsInsets
            .onEach {
                // Applies the bottom inset of the system bars so the bottom content stays clear of
                // the navigation bar.
                binding.motionLayout.applyInsets(bottom = it?.bottom)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        requireActivity().resetStatusBarColor()

        binding.toolbar.setNavigationOnClickListener { onBackPressed(false) }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        // System back then takes the same path as the toolbar button, without saving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed(false)
                }
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the controller's adapter so the list does not keep it after the view is gone.
        binding.sectionsList.adapter = null
    }

    private fun setupViews(modifier: Modifier?) {
        // A title that needs more than one line turns auto-size off. A one-line title gets uniform
        // auto-size and jumps the motion layout straight to the nested state.
        fun setTextSize() {
            val needToMakeSmaller =
                binding.setTitle.getLineCountForText(modifier?.title ?: "") > 1
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                binding.setTitle,
                if (needToMakeSmaller) TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                else TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
            if (!needToMakeSmaller) {
                binding.motionLayout.jumpToState(XmlResources.motion_modifiers_nested)
            }
        }

        binding.setTitle.apply {
            // The line count can only be measured once the title has a width. If it is not laid
            // out yet, the work waits for the next layout.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                setTextSize()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int,
                        right: Int, bottom: Int, oldLeft: Int,
                        oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removes itself first, so the text size is set once and not on every
                        // later layout.
                        v.removeOnLayoutChangeListener(this)
                        setTextSize()
                    }
                })
            }
        }
    }

    private fun onBackPressed(doSave: Boolean) {
        // List equality compares elements, so adding or removing any child marks the node as
        // changed.
        val areChildrenChanged = node?.children != nodeDraft?.children
        val wereNodeChildrenInitial = nodeDraft?.children?.isNotEmpty() ?: false
        // For example, a draft of [a] that now holds [a, b] is restored; [a] left as [a] is kept.
        // A null or empty draft is always written back.
        if (!doSave) {
            // Leaving without saving restores the initial choices
            uiData.modifier?.let { modifier ->
                if (areChildrenChanged || !wereNodeChildrenInitial) {
                    nestedModifiersVM.editableOrder.replaceNode(
                        parentSetId,
                        modifier.id,
                        nodeDraft
                    )
                }
            }
        }
        // On a cancel, a screen opened in place of a previous modifier also unchecks this modifier
        // in the parent set.
        if (!doSave) {
            if (args.parentPreviousModifierId != -1) {
                val parentSet = uiData.parentSet
                val child = uiData.modifier
                if (parentSet != null && child != null) {
                    nestedModifiersVM.editableOrder.updateExtra(
                        null,
                        parentSet,
                        child,
                        false
                    )
                }
            }
        }
        // Pops in every case; the save path has already written its changes before calling here.
        findNavController().popBackStack()
    }

    private fun updateSum() {
        // Shows the price of the whole editable order, not only of this modifier's choices.
        binding.sum.text = nestedModifiersVM.editableOrder.getTotalPrice().formatPercentPrimary()
    }

    /**
     * Refreshes the total on return from a nested screen, whose choices may have changed the
     * order.
     */
    override fun onResume() {
        super.onResume()
        updateSum()
    }
}
