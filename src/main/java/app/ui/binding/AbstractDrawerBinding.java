/*
 * Base binding for a screen with two DrawerLayouts, three NavigationViews, header and footer
 * views, and three nested bindings. A subclass maps every view and passes all fifteen into one
 * constructor call after the ViewDataBinding setup. Each field is final and public, so callers
 * reach the drawers, menus and nested bindings directly through this object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class AbstractDrawerBinding extends ViewDataBinding {
    /**
     * This is the content-main binding; the app bar binding sits one level further down, in its
     * own appBarBinding field.
     */
    public final AbstractContentMainBinding appBarBinding;
    public final DrawerLayout mainDrawer;
    public final LinearLayout contentLayout;
    public final ImageView menuIcon;
    public final TextView headerTitle;
    /**
     * mainDrawer and filterDrawer are separate DrawerLayout references, so opening or closing one
     * needs the matching field.
     */
    public final DrawerLayout filterDrawer;
    public final LinearLayout sideLayout;
    public final NavigationView navigationMenu;
    public final NavigationView navigationFooter;
    public final NavigationView navigationTop;
    public final LinearLayout footerLayout;
    public final ImageView footerIcon;
    public final TextView footerText;
    /**
     * The nested bindings are kept as typed references, so their views can be reached without
     * another lookup.
     */
    public final BranchListBinding drawerAppBarBinding;
    public final FilterListBinding filterBinding;

    protected AbstractDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AbstractContentMainBinding appBarBinding
        , DrawerLayout mainDrawer
        , LinearLayout contentLayout
        , ImageView menuIcon
        , TextView headerTitle
        , DrawerLayout filterDrawer
        , LinearLayout sideLayout
        , NavigationView navigationMenu
        , NavigationView navigationFooter
        , NavigationView navigationTop
        , LinearLayout footerLayout
        , ImageView footerIcon
        , TextView footerText
        , BranchListBinding drawerAppBarBinding
        , FilterListBinding filterBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBinding = appBarBinding;
        this.mainDrawer = mainDrawer;
        this.contentLayout = contentLayout;
        this.menuIcon = menuIcon;
        this.headerTitle = headerTitle;
        this.filterDrawer = filterDrawer;
        this.sideLayout = sideLayout;
        this.navigationMenu = navigationMenu;
        this.navigationFooter = navigationFooter;
        this.navigationTop = navigationTop;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.drawerAppBarBinding = drawerAppBarBinding;
        this.filterBinding = filterBinding;
    }
}
