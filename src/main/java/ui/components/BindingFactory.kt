/*
 * Maps an integer selector to one deferred action on a subscription handler, so one class can
 * serve as a no-argument lambda for many component types. The constructor fixes the handler and
 * the selector. Each invoke casts the handler to the class that the selector implies and does the
 * matching work. Most selectors bind a generated view binding to the component's root view; 0
 * reads a dismiss action from a fragment's arguments, and 25 truncates a composite's height.
 * Callers must pair each selector with a handler of the matching class.
 */
package ui.components

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.databinding.ComponentBadgeFlowBinding
import com.syrino.android.databinding.ComponentBadgeListBinding
import com.syrino.android.databinding.ComponentBadgeWithCountBinding
import com.syrino.android.databinding.ComponentBodyTextBinding
import com.syrino.android.databinding.ComponentBulletTextBinding
import com.syrino.android.databinding.ComponentChatToastBinding
import com.syrino.android.databinding.ComponentCheckboxBinding
import com.syrino.android.databinding.ComponentCollapsibleContainerBinding
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.databinding.ComponentDropdownBinding
import com.syrino.android.databinding.ComponentFrameBinding
import com.syrino.android.databinding.ComponentGifPickerItemBinding
import com.syrino.android.databinding.ComponentHtmlBlocksBinding
import com.syrino.android.databinding.ComponentImageBinding
import com.syrino.android.databinding.ComponentImageBoxBinding
import com.syrino.android.databinding.ComponentLinkBinding
import com.syrino.android.databinding.ComponentMenuItemBinding
import com.syrino.android.databinding.ComponentNavigationButtonBinding
import com.syrino.android.databinding.ComponentPriceBinding
import com.syrino.android.databinding.ComponentSelectableMemberListItemBinding
import com.syrino.android.databinding.ComponentShadowBinding
import com.syrino.android.databinding.ComponentSimpleMemberListItemBinding
import com.syrino.android.databinding.ComponentSplitContainerBinding
import com.syrino.android.databinding.ComponentSplitContainerVerticalBinding
import com.syrino.android.databinding.ComponentSwitchBinding
import com.syrino.android.databinding.ComponentToastBinding
import com.syrino.android.databinding.ComponentTooltipBinding
import com.syrino.android.databinding.ComponentUnimplementedBinding
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistCompleteFragment
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.BadgeFlowComponent
import com.syrino.android.ui.components.BadgeListComponent
import com.syrino.android.ui.components.BadgeWithCountComponent
import com.syrino.android.ui.components.BulletTextComponent
import com.syrino.android.ui.components.ChatToastComponent
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CollapsibleContainerComponent
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.DropdownComponent
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.HtmlBlocksComponent
import com.syrino.android.ui.components.ImageBoxComponent
import com.syrino.android.ui.components.ImageComponent
import com.syrino.android.ui.components.LinkComponent
import com.syrino.android.ui.components.MenuItemComponent
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.PriceComponent
import com.syrino.android.ui.components.SelectableMemberListItemComponent
import com.syrino.android.ui.components.ShadowComponent
import com.syrino.android.ui.components.SimpleMemberListItemComponent
import com.syrino.android.ui.components.SwitchComponent
import com.syrino.android.ui.components.TextComponent
import com.syrino.android.ui.components.ToastComponent
import com.syrino.android.ui.components.TooltipComponent
import com.syrino.android.ui.components.TruncatableHtmlComposite
import com.syrino.android.ui.components.UnimplementedComponent
import com.syrino.android.ui.components.containers.FrameComponent
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.containers.VerticalSplitContainerComponent

/**
 * Keeps only its two constructor values, so invoking the same instance twice repeats the work. The
 * pairing of handler and type is not checked until invoke runs.
 */
class BindingFactory(
    private val handler: SubscriptionHandler,
    private val type: Int
) : () -> Any? {
    /**
     * Returns Any? because the branches yield unrelated results: an MNAction, a view binding of
     * one of many classes, or Unit.
     */
    override fun invoke(): Any? {
        // Every branch uses an unchecked cast, so a handler whose class does not match its
        // selector throws ClassCastException here rather than at construction. Any selector
        // outside 0 to 28, negative ones included, falls to the last branch; for example, type 29
        // and type -1 both try to treat the handler as a VerticalSplitContainerComponent.
        return when (type) {
            // Reads the argument stored under the key dismiss, with the value of
            // RxUtil.getEmptyAction() as the fallback, and casts the result to MNAction. The
            // caller gets an action to run rather than a binding.
            0 -> (handler as WelcomeChecklistCompleteFragment).getArgumentSafe("dismiss", RxUtil.getEmptyAction()) as MNAction
            // From here on, each branch passes the component's rootView to the generated binding
            // class's static bind, which looks up that layout's child views inside it. The root
            // view must already be inflated from the matching layout, and each call builds a new
            // binding object.
            1 -> ComponentBadgeFlowBinding.bind((handler as BadgeFlowComponent).rootView)
            2 -> ComponentBadgeListBinding.bind((handler as BadgeListComponent).rootView)
            3 -> ComponentBadgeWithCountBinding.bind((handler as BadgeWithCountComponent).rootView)
            4 -> ComponentBulletTextBinding.bind((handler as BulletTextComponent).rootView)
            5 -> ComponentChatToastBinding.bind((handler as ChatToastComponent).rootView)
            6 -> ComponentCheckboxBinding.bind((handler as CheckBoxComponent).rootView)
            7 -> ComponentCollapsibleContainerBinding.bind((handler as CollapsibleContainerComponent).rootView)
            8 -> ComponentContainerBinding.bind((handler as ContainerComponent).rootView)
            9 -> ComponentDropdownBinding.bind((handler as DropdownComponent).rootView)
            10 -> ComponentGifPickerItemBinding.bind((handler as GifPickerItemComponent).rootView)
            11 -> ComponentHtmlBlocksBinding.bind((handler as HtmlBlocksComponent).rootView)
            12 -> ComponentImageBoxBinding.bind((handler as ImageBoxComponent).rootView)
            13 -> ComponentImageBinding.bind((handler as ImageComponent).rootView)
            14 -> ComponentLinkBinding.bind((handler as LinkComponent).rootView)
            15 -> ComponentMenuItemBinding.bind((handler as MenuItemComponent).rootView)
            16 -> ComponentNavigationButtonBinding.bind((handler as NavigationButtonComponent).rootView)
            17 -> ComponentPriceBinding.bind((handler as PriceComponent).rootView)
            18 -> ComponentSelectableMemberListItemBinding.bind((handler as SelectableMemberListItemComponent).rootView)
            19 -> ComponentShadowBinding.bind((handler as ShadowComponent).rootView)
            20 -> ComponentSimpleMemberListItemBinding.bind((handler as SimpleMemberListItemComponent).rootView)
            21 -> ComponentSwitchBinding.bind((handler as SwitchComponent).rootView)
            // TextComponent is paired with the body text binding, whose class name does not follow
            // the component's name, so check this mapping when changing either one.
            22 -> ComponentBodyTextBinding.bind((handler as TextComponent).rootView)
            23 -> ComponentToastBinding.bind((handler as ToastComponent).rootView)
            24 -> ComponentTooltipBinding.bind((handler as TooltipComponent).rootView)
            // This is the only selector run just for its side effect. It returns Unit, so callers
            // get a value that is neither an action nor a binding.
            25 -> {
                (handler as TruncatableHtmlComposite).truncateHeight()
                return Unit
            }
            26 -> ComponentUnimplementedBinding.bind((handler as UnimplementedComponent).rootView)
            27 -> ComponentFrameBinding.bind((handler as FrameComponent).rootView)
            // The horizontal split container uses the plain ComponentSplitContainerBinding, while
            // the vertical one, reached by the fallback branch below, uses the Vertical variant.
            28 -> ComponentSplitContainerBinding.bind((handler as HorizontalSplitContainerComponent).rootView)
            else -> ComponentSplitContainerVerticalBinding.bind((handler as VerticalSplitContainerComponent).rootView)
        }
    }
}
