/*
 * Binds the order details screen's views under a NestedScrollView root: a bottom-sheet
 * ConstraintLayout, two Compose hosts, a flow layout of badges, and restaurant name and address
 * texts with call, navigate and phone icons. It also holds a subtotal, tax, tip and total price
 * breakdown, special instructions, table size, an item list and a progress bar with a tick view.
 * Only a bind factory is offered, so the caller supplies an already inflated tree. bind walks the
 * ids in a fixed order, wraps three badge subviews in BadgeItemTextOnlyBinding, and either builds
 * the holder or throws naming the first id it could not find. There is no getRoot; the root is
 * reachable through the public scrollView field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvara.client.ResourceIds;
import com.zenvara.client.core.ui.flowlayout.FlowLayout;
import com.zenvara.client.views.CycledProgressBar;
import androidx.viewbinding.ViewBindings;

public final class OrderDetailsBinding {
    /**
     * Private copy of the root; bind passes the same cast NestedScrollView for both this field and
     * scrollView, so they refer to one object.
     */
    @NonNull
    private final NestedScrollView rootScroll;

    /**
     * Declared with the fully qualified ConstraintLayout type and filled from the clBottomSheet
     * lookup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomSheet;

    /**
     * A ComposeView host; this class only holds the reference and sets no content on it.
     */
    @NonNull
    public final ComposeView paymentView;

    /**
     * Second ComposeView host, found by cvRewardInfo; like paymentView it is required, so bind
     * throws if the layout lacks it.
     */
    @NonNull
    public final ComposeView rewardInfoView;

    /**
     * Typed with the app's own FlowLayout class, so the view under flBadges must be that class or
     * the lookup's cast fails.
     */
    @NonNull
    public final FlowLayout badgesLayout;

    /**
     * A ConstraintLayout Group; setting its visibility applies to every view it references, which
     * lets the comment block be shown or hidden as one unit.
     */
    @NonNull
    public final Group commentGroup;

    /**
     * Group for the table-size views, used the same way as commentGroup to toggle them together.
     */
    @NonNull
    public final Group tableSizeGroup;

    /**
     * Guidelines draw nothing, but bind still requires them, so deleting one from the layout makes
     * bind throw with its id.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * One of four ImageView icons; each must be an ImageView subclass in the layout, otherwise the
     * generic cast in bind fails.
     */
    @NonNull
    public final ImageView callIcon;

    @NonNull
    public final ImageView navigateIcon;

    @NonNull
    public final ImageView orderInfoIcon;

    @NonNull
    public final ImageView phoneIcon;

    /**
     * LinearLayout container found by llCreditsHolder; the binding exposes the container only, not
     * its children.
     */
    @NonNull
    public final LinearLayout creditsLayout;

    /**
     * Container for the detailed address, found by llDetailedAddressContainer and required like
     * every other field.
     */
    @NonNull
    public final LinearLayout detailedAddressLayout;

    /**
     * Public alias of the root itself, not a child lookup; it is the only public path to the
     * top-level view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Found by rvItems; the binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView itemsList;

    /**
     * From here the TextViews are each bound to their own tv-prefixed id; most come in title/value
     * pairs (subtotal, tax, tip, total, table size, special instructions).
     */
    @NonNull
    public final TextView cancelOrderText;

    @NonNull
    public final TextView orderNumberText;

    @NonNull
    public final TextView orderStatusSubtitleText;

    @NonNull
    public final TextView orderStatusTitleText;

    /**
     * restaurantAddressText and restaurantAddressDetailedText are separate views with separate
     * ids; the detailed one sits in its own lookup step after the plain one.
     */
    @NonNull
    public final TextView restaurantAddressText;

    @NonNull
    public final TextView restaurantAddressDetailedText;

    @NonNull
    public final TextView restaurantNameText;

    @NonNull
    public final TextView serviceNotesText;

    @NonNull
    public final TextView specialInstructionsContentText;

    @NonNull
    public final TextView specialInstructionsTitleText;

    /**
     * Price values and their titles are separate views, so a label and its amount can be updated
     * or hidden independently.
     */
    @NonNull
    public final TextView subtotalPriceText;

    @NonNull
    public final TextView subtotalTitleText;

    @NonNull
    public final TextView tableSizeText;

    @NonNull
    public final TextView tableSizeValueText;

    @NonNull
    public final TextView taxPriceText;

    @NonNull
    public final TextView taxTitleText;

    @NonNull
    public final TextView tipPriceText;

    @NonNull
    public final TextView tipTitleText;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    public final TextView totalTitleText;

    @NonNull
    public final TextView yourOrderText;

    /**
     * Nested binding: bind finds a plain View under vBadgeDistance and passes it to
     * BadgeItemTextOnlyBinding.bind, keeping that result rather than the raw view.
     */
    @NonNull
    public final BadgeItemTextOnlyBinding badgeDistanceView;

    /**
     * Nested binding built from the view under vBadgePrepTime, the same way as badgeDistanceView.
     */
    @NonNull
    public final BadgeItemTextOnlyBinding badgePrepTimeView;

    /**
     * Nested binding built from the view under vBusy; the field name says view, but it holds a
     * binding object.
     */
    @NonNull
    public final BadgeItemTextOnlyBinding busyView;

    /**
     * The app's own CycledProgressBar type; the view under vProgressBar must be that class.
     */
    @NonNull
    public final CycledProgressBar progressBar;

    /**
     * Plain View, so any view class under vTick is accepted without a cast failure.
     */
    @NonNull
    public final View tickView;

    /**
     * Private and called only from bind. Many parameters share a type, for example over twenty
     * TextViews, so swapping two arguments at the call site still compiles but silently wires the
     * wrong views; the argument order in bind must match this list exactly.
     */
    private OrderDetailsBinding(@NonNull final NestedScrollView rootScroll,
            @NonNull final androidx.constraintlayout.widget.ConstraintLayout bottomSheet,
            @NonNull final ComposeView paymentView, @NonNull final ComposeView rewardInfoView,
            @NonNull final FlowLayout badgesLayout, @NonNull final Group commentGroup,
            @NonNull final Group tableSizeGroup, @NonNull final Guideline leftGuideline,
            @NonNull final Guideline rightGuideline, @NonNull final ImageView callIcon,
            @NonNull final ImageView navigateIcon, @NonNull final ImageView orderInfoIcon,
            @NonNull final ImageView phoneIcon, @NonNull final LinearLayout creditsLayout,
            @NonNull final LinearLayout detailedAddressLayout,
            @NonNull final NestedScrollView scrollView, @NonNull final RecyclerView itemsList,
            @NonNull final TextView cancelOrderText, @NonNull final TextView orderNumberText,
            @NonNull final TextView orderStatusSubtitleText,
            @NonNull final TextView orderStatusTitleText,
            @NonNull final TextView restaurantAddressText,
            @NonNull final TextView restaurantAddressDetailedText,
            @NonNull final TextView restaurantNameText, @NonNull final TextView serviceNotesText,
            @NonNull final TextView specialInstructionsContentText,
            @NonNull final TextView specialInstructionsTitleText,
            @NonNull final TextView subtotalPriceText, @NonNull final TextView subtotalTitleText,
            @NonNull final TextView tableSizeText, @NonNull final TextView tableSizeValueText,
            @NonNull final TextView taxPriceText, @NonNull final TextView taxTitleText,
            @NonNull final TextView tipPriceText, @NonNull final TextView tipTitleText,
            @NonNull final TextView totalPriceText, @NonNull final TextView totalTitleText,
            @NonNull final TextView yourOrderText,
            @NonNull final BadgeItemTextOnlyBinding badgeDistanceView,
            @NonNull final BadgeItemTextOnlyBinding badgePrepTimeView,
            @NonNull final BadgeItemTextOnlyBinding busyView,
            @NonNull final CycledProgressBar progressBar, @NonNull final View tickView) {
        // Receives the same object that is later stored in scrollView.
        this.rootScroll = rootScroll;
        this.bottomSheet = bottomSheet;
        this.paymentView = paymentView;
        this.rewardInfoView = rewardInfoView;
        this.badgesLayout = badgesLayout;
        this.commentGroup = commentGroup;
        this.tableSizeGroup = tableSizeGroup;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.callIcon = callIcon;
        this.navigateIcon = navigateIcon;
        this.orderInfoIcon = orderInfoIcon;
        this.phoneIcon = phoneIcon;
        this.creditsLayout = creditsLayout;
        this.detailedAddressLayout = detailedAddressLayout;
        this.scrollView = scrollView;
        this.itemsList = itemsList;
        this.cancelOrderText = cancelOrderText;
        this.orderNumberText = orderNumberText;
        this.orderStatusSubtitleText = orderStatusSubtitleText;
        this.orderStatusTitleText = orderStatusTitleText;
        this.restaurantAddressText = restaurantAddressText;
        this.restaurantAddressDetailedText = restaurantAddressDetailedText;
        this.restaurantNameText = restaurantNameText;
        this.serviceNotesText = serviceNotesText;
        this.specialInstructionsContentText = specialInstructionsContentText;
        this.specialInstructionsTitleText = specialInstructionsTitleText;
        this.subtotalPriceText = subtotalPriceText;
        this.subtotalTitleText = subtotalTitleText;
        this.tableSizeText = tableSizeText;
        this.tableSizeValueText = tableSizeValueText;
        this.taxPriceText = taxPriceText;
        this.taxTitleText = taxTitleText;
        this.tipPriceText = tipPriceText;
        this.tipTitleText = tipTitleText;
        this.totalPriceText = totalPriceText;
        this.totalTitleText = totalTitleText;
        this.yourOrderText = yourOrderText;
        this.badgeDistanceView = badgeDistanceView;
        this.badgePrepTimeView = badgePrepTimeView;
        this.busyView = busyView;
        this.progressBar = progressBar;
        this.tickView = tickView;
    }

    @NonNull
    public static OrderDetailsBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the final throw can name it. For example, if
        // every view through tvYourOrder exists but vBadgeDistance does not, the check after that
        // lookup fails, id still holds vBadgeDistance, and the message names it.
        int id;
        id = ResourceIds.clBottomSheet;
        // findChildViewById checks each direct child's subtree in child order and returns the
        // first match, never rootView itself. If an id appears twice, the copy in the earlier
        // child wins.
        androidx.constraintlayout.widget.ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheet != null) {
            // Each subsequent step follows the same pattern: assign id, look up, and continue
            // inward only on a non-null result, so lookup order decides which missing view gets
            // reported.
            id = ResourceIds.cvPayment;
            ComposeView paymentView = ViewBindings.findChildViewById(rootView, id);
            if (paymentView != null) {
                id = ResourceIds.cvRewardInfo;
                ComposeView rewardInfoView = ViewBindings.findChildViewById(rootView, id);
                if (rewardInfoView != null) {
                    id = ResourceIds.flBadges;
                    FlowLayout badgesLayout = ViewBindings.findChildViewById(rootView, id);
                    if (badgesLayout != null) {
                        // Group is a ConstraintLayout helper and is itself a View, so it is found
                        // by id like any other child.
                        id = ResourceIds.gCommentHolder;
                        Group commentGroup = ViewBindings.findChildViewById(rootView, id);
                        if (commentGroup != null) {
                            id = ResourceIds.gTableSize;
                            Group tableSizeGroup = ViewBindings.findChildViewById(rootView, id);
                            if (tableSizeGroup != null) {
                                // The same glLeft and glRight ids appear in RemoveItemBinding;
                                // lookups are scoped to rootView's subtree, so the two layouts do
                                // not interfere.
                                id = ResourceIds.glLeft;
                                Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
                                if (leftGuideline != null) {
                                    id = ResourceIds.glRight;
                                    Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
                                    if (rightGuideline != null) {
                                        // The icon lookups run in the order call, navigate, order
                                        // info, phone; the first absent one is the one reported.
                                        id = ResourceIds.ivCallRestaurant;
                                        ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (callIcon != null) {
                                            id = ResourceIds.ivNavigateRestaurant;
                                            ImageView navigateIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (navigateIcon != null) {
                                                id = ResourceIds.ivOrderInfo;
                                                ImageView orderInfoIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (orderInfoIcon != null) {
                                                    id = ResourceIds.ivPhoneIcon;
                                                    ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (phoneIcon != null) {
                                                        id = ResourceIds.llCreditsHolder;
                                                        LinearLayout creditsLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (creditsLayout != null) {
                                                            id = ResourceIds.llDetailedAddressContainer;
                                                            LinearLayout detailedAddressLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (detailedAddressLayout != null) {
                                                                // The root is cast here, in the middle of the
                                                                // lookups, not at the end. If the root is not a
                                                                // NestedScrollView, ClassCastException is raised
                                                                // after the first twelve views were found and before
                                                                // rvItems is checked, instead of the missing-view
                                                                // error.
                                                                NestedScrollView scrollView = (NestedScrollView) rootView;
                                                                id = ResourceIds.rvItems;
                                                                // Lookups resume after the cast; id is reassigned
                                                                // here, so the value left from
                                                                // llDetailedAddressContainer no longer matters.
                                                                RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
                                                                if (itemsList != null) {
                                                                    id = ResourceIds.tvCancelOrder;
                                                                    TextView cancelOrderText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (cancelOrderText != null) {
                                                                        id = ResourceIds.tvOrderNumber;
                                                                        TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (orderNumberText != null) {
                                                                            id = ResourceIds.tvOrderStatusSubtitle;
                                                                            TextView orderStatusSubtitleText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (orderStatusSubtitleText != null) {
                                                                                id = ResourceIds.tvOrderStatusTitle;
                                                                                TextView orderStatusTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (orderStatusTitleText != null) {
                                                                                    id = ResourceIds.tvRestaurantAddress;
                                                                                    TextView restaurantAddressText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (restaurantAddressText != null) {
                                                                                        id = ResourceIds.tvRestaurantAddressDetailed;
                                                                                        TextView restaurantAddressDetailedText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (restaurantAddressDetailedText != null) {
                                                                                            id = ResourceIds.tvRestaurantName;
                                                                                            TextView restaurantNameText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (restaurantNameText != null) {
                                                                                                // Service notes and the special-instructions pair
                                                                                                // that follows are each required, even if a given
                                                                                                // order has no notes.
                                                                                                id = ResourceIds.tvServiceNotes;
                                                                                                TextView serviceNotesText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (serviceNotesText != null) {
                                                                                                    id = ResourceIds.tvSpecialInstructionsContent;
                                                                                                    TextView specialInstructionsContentText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (specialInstructionsContentText != null) {
                                                                                                        id = ResourceIds.tvSpecialInstructionsTitle;
                                                                                                        TextView specialInstructionsTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (specialInstructionsTitleText != null) {
                                                                                                            // Price views are checked in subtotal, tax, tip,
                                                                                                            // total order, each price before its title.
                                                                                                            id = ResourceIds.tvSubtotalPrice;
                                                                                                            TextView subtotalPriceText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (subtotalPriceText != null) {
                                                                                                                id = ResourceIds.tvSubtotalTitle;
                                                                                                                TextView subtotalTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (subtotalTitleText != null) {
                                                                                                                    // tableSizeText and tableSizeValueText are the label
                                                                                                                    // and value shown together through tableSizeGroup.
                                                                                                                    id = ResourceIds.tvTableSize;
                                                                                                                    TextView tableSizeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tableSizeText != null) {
                                                                                                                        id = ResourceIds.tvTableSizeValue;
                                                                                                                        TextView tableSizeValueText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tableSizeValueText != null) {
                                                                                                                            id = ResourceIds.tvTaxPrice;
                                                                                                                            TextView taxPriceText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (taxPriceText != null) {
                                                                                                                                id = ResourceIds.tvTaxTitle;
                                                                                                                                TextView taxTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (taxTitleText != null) {
                                                                                                                                    id = ResourceIds.tvTipPrice;
                                                                                                                                    TextView tipPriceText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tipPriceText != null) {
                                                                                                                                        id = ResourceIds.tvTipTitle;
                                                                                                                                        TextView tipTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tipTitleText != null) {
                                                                                                                                            id = ResourceIds.tvTotalPrice;
                                                                                                                                            TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (totalPriceText != null) {
                                                                                                                                                id = ResourceIds.tvTotalTitle;
                                                                                                                                                TextView totalTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (totalTitleText != null) {
                                                                                                                                                    // Last plain TextView lookup; the badge steps that
                                                                                                                                                    // follow add a nested bind after each lookup.
                                                                                                                                                    id = ResourceIds.tvYourOrder;
                                                                                                                                                    TextView yourOrderText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (yourOrderText != null) {
                                                                                                                                                        id = ResourceIds.vBadgeDistance;
                                                                                                                                                        // Found as a plain View because it is the root of a
                                                                                                                                                        // nested layout, not a widget used directly.
                                                                                                                                                        View badgeDistanceViewView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (badgeDistanceViewView != null) {
                                                                                                                                                            // The nested bind runs before id is reassigned; if
                                                                                                                                                            // it throws, that exception propagates out of this
                                                                                                                                                            // method directly and the final throw below is never
                                                                                                                                                            // reached.
                                                                                                                                                            BadgeItemTextOnlyBinding badgeDistanceView = BadgeItemTextOnlyBinding.bind(badgeDistanceViewView);
                                                                                                                                                            id = ResourceIds.vBadgePrepTime;
                                                                                                                                                            // Same two-step pattern as the distance badge: find
                                                                                                                                                            // the container view, then wrap it.
                                                                                                                                                            View badgePrepTimeViewView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (badgePrepTimeViewView != null) {
                                                                                                                                                                BadgeItemTextOnlyBinding badgePrepTimeView = BadgeItemTextOnlyBinding.bind(badgePrepTimeViewView);
                                                                                                                                                                id = ResourceIds.vBusy;
                                                                                                                                                                // Third badge container, found by vBusy and wrapped
                                                                                                                                                                // the same way.
                                                                                                                                                                View busyViewView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (busyViewView != null) {
                                                                                                                                                                    BadgeItemTextOnlyBinding busyView = BadgeItemTextOnlyBinding.bind(busyViewView);
                                                                                                                                                                    id = ResourceIds.vProgressBar;
                                                                                                                                                                    // Looked up only after all three nested bindings
                                                                                                                                                                    // were created, so a missing progress bar is
                                                                                                                                                                    // reported after the badge bindings have already
                                                                                                                                                                    // run.
                                                                                                                                                                    CycledProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (progressBar != null) {
                                                                                                                                                                        id = ResourceIds.vTick;
                                                                                                                                                                        // Final required view; its success is the only path
                                                                                                                                                                        // to construction.
                                                                                                                                                                        View tickView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tickView != null) {
                                                                                                                                                                            // scrollView is passed twice, first for rootScroll
                                                                                                                                                                            // and again for the public scrollView field. The
                                                                                                                                                                            // remaining arguments follow the constructor's
                                                                                                                                                                            // parameter order one to one.
                                                                                                                                                                            return new OrderDetailsBinding(scrollView, bottomSheet, paymentView, rewardInfoView, badgesLayout, commentGroup, tableSizeGroup, leftGuideline, rightGuideline, callIcon, navigateIcon, orderInfoIcon, phoneIcon, creditsLayout, detailedAddressLayout, scrollView, itemsList, cancelOrderText, orderNumberText, orderStatusSubtitleText, orderStatusTitleText, restaurantAddressText, restaurantAddressDetailedText, restaurantNameText, serviceNotesText, specialInstructionsContentText, specialInstructionsTitleText, subtotalPriceText, subtotalTitleText, tableSizeText, tableSizeValueText, taxPriceText, taxTitleText, tipPriceText, tipTitleText, totalPriceText, totalTitleText, yourOrderText, badgeDistanceView, badgePrepTimeView, busyView, progressBar, tickView);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the chain. getResourceName expands id into its full
        // "package:type/entry" name, so the message identifies which required view the layout
        // lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
