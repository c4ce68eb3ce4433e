/*
 * Connects a MainActivity to its layout: each view is looked up by id under the given root and
 * stored in the matching field of the activity. Clickable views get a debouncing listener that
 * calls the activity's handler. The home tiles and drawer entries for codes, favourites and
 * chronicle share one handler per pair, and onCodes and onFavs tell the caller apart by view id.
 * References to every clickable view are kept so unbind can detach the listeners and clear the
 * activity's fields.
 */
package pl.branerix.aktyprawne.main;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.core.CoreToolbarActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends CoreToolbarActivity_ViewBinding<T> {
  /**
   * Each of these holds a clickable view so unbind can clear its listener.
   */
  private View loginView;
  private View buyView;
  private View settingsView;
  private View codesView;
  private View favsView;
  private View lastSeenView;
  /**
   * The views from here down have no activity field and are held only so unbind can detach their
   * listeners.
   */
  private View menuCodesView;
  private View menuFavsView;
  private View chronicleView;
  private View menuChronicleView;
  private View aboutView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    // Base-class bindings run before this class's own.
    super(target, source);

    // Throws IllegalStateException if the id is missing or the view has another type; the quoted
    // text only feeds that message.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.searchPager = Utils.findRequiredViewAsType(source, R.id.search_pager, "field 'searchPager'", ViewPager.class);
    target.drawer_content = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'drawer_content'", ScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'content'", LinearLayout.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.menu_login, "field 'loginButton' and method 'startLogin'");
    target.loginButton = Utils.castView(view, R.id.menu_login, "field 'loginButton'", Button.class);
    loginView = view;
    // Drops clicks that arrive before the main thread has finished the previous one, so a quick
    // double tap calls startLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_buy, "field 'buyButton' and method 'onBuy'");
    target.buyButton = Utils.castView(view, R.id.menu_buy, "field 'buyButton'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'settingsButton' and method 'onSettings'");
    target.settingsButton = Utils.castView(view, R.id.settings, "field 'settingsButton'", Button.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.codes, "field 'codes' and method 'onCodes'");
    // No cast is needed, because the field is a plain View.
    target.codes = view;
    codesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favs, "field 'favs' and method 'onFavs'");
    target.favs = view;
    favsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_seen, "field 'last' and method 'onLastSeen'");
    target.last = view;
    lastSeenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastSeen(p0);
      }
    });
    // Bound to a method only. It uses the same onCodes handler as the home tile, and onCodes tells
    // them apart by this view's id.
    view = Utils.findRequiredView(source, R.id.menu_codes, "method 'onCodes'");
    menuCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_favs, "method 'onFavs'");
    menuFavsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.law_chronicle, "method 'onChronicle'");
    chronicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChronicle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_law_chronicle, "method 'onChronicle'");
    menuChronicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChronicle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_about, "method 'startAboutApp'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAboutApp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the fields can still be cleared after
    // the base class's own cleanup.
    T target = this.target;

    super.unbind();

    target.drawer = null;
    target.searchPager = null;
    target.drawer_content = null;
    target.content = null;
    target.appLogo = null;
    target.loginButton = null;
    target.buyButton = null;
    target.settingsButton = null;
    target.codes = null;
    target.favs = null;
    target.last = null;

    // Clearing each listener drops the anonymous class that captured the activity, which the view
    // would otherwise keep alive.
    loginView.setOnClickListener(null);
    loginView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    codesView.setOnClickListener(null);
    codesView = null;
    favsView.setOnClickListener(null);
    favsView = null;
    lastSeenView.setOnClickListener(null);
    lastSeenView = null;
    menuCodesView.setOnClickListener(null);
    menuCodesView = null;
    menuFavsView.setOnClickListener(null);
    menuFavsView = null;
    chronicleView.setOnClickListener(null);
    chronicleView = null;
    menuChronicleView.setOnClickListener(null);
    menuChronicleView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
