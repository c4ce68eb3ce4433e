/*
 * Builds the app menu from six fixed entries, each pairing an icon, a string resource and an
 * action code. getMenuAdapter wraps that list in a BaseAdapter that reuses row views through a
 * MenuViewHolder tag, binds icon and text, and attaches a click listener. The listener maps the
 * entry's action code to a screen opened through NavigateUtils.
 */
package pl.branerix.aktyprawne.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Arrays;
import java.util.List;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.about.AboutAppActivity;
import pl.branerix.aktyprawne.async.NavigateUtils;
import pl.branerix.aktyprawne.login.LoginActivity;

@Deprecated
public class MenuProviderImpl implements MenuProvider {
	/**
	 * getCount returns this value, not the list size, so it must stay equal to the six entries in
	 * mItems or getView reads past the list.
	 */
	private static final int SIZE = 6;
	private static final int LOGIN_ACTION = 1001;
	private static final int CATALOGUES_ACTION = 1002;
	private static final int BUY_ACTION = 1003;
	private static final int FAV_ACTION = 1004;
	private static final int ABOUT_ACTION = 1005;
	private static final int SETTINGS_ACTION = 1006;
	
	/**
	 * All six entries use the same ic_menu_camera icon; only their text and action codes differ.
	 */
	private static final MenuElement LOGIN = elementOf(R.drawable.ic_menu_camera, R.string.login, LOGIN_ACTION);
	private static final MenuElement CATALOGUES = elementOf(R.drawable.ic_menu_camera, R.string.catalogues, CATALOGUES_ACTION);
	private static final MenuElement BUY_CREDITS = elementOf(R.drawable.ic_menu_camera, R.string.buy_credits, BUY_ACTION);
	private static final MenuElement FAVOURITES = elementOf(R.drawable.ic_menu_camera, R.string.favourites, FAV_ACTION);
	private static final MenuElement ABOUT_APP = elementOf(R.drawable.ic_menu_camera, R.string.about_app, ABOUT_ACTION);
	private static final MenuElement SETTINGS = elementOf(R.drawable.ic_menu_camera, R.string.settings, SETTINGS_ACTION);
	
	private List<MenuElement> mItems;

	/**
	 * Captures the three ids in an anonymous MenuElement, so its values cannot change after it is
	 * built.
	 */
	private static MenuElement elementOf(final int icon, final int text, final int action) {
		return new MenuElement() {
			public int getIcon() {
				return icon;
			}

			public int getText() {
				return text;
			}

			public int getAction() {
				return action;
			}
		};
	}

	public MenuProviderImpl() {
		initItems();
	}

	private void initItems() {
		mItems = Arrays.asList(LOGIN, CATALOGUES, BUY_CREDITS, FAVOURITES, ABOUT_APP, SETTINGS);
	}

	public BaseAdapter getMenuAdapter(final Context context) {
		return new BaseAdapter() {

			@Override
			public int getCount() {
				return SIZE;
			}

			@Override
			public Object getItem(int position) {
				return mItems.get(position);
			}

			@Override
			public long getItemId(int position) {
				// The action code also serves as the row id; for example, the login row at
				// position 0 gets id 1001.
				return mItems.get(position).getAction();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = convertView;
				MenuElement element = mItems.get(position);
				MenuViewHolder holder;
				// A recycled view is reused only when its tag is a MenuViewHolder; any other view
				// is replaced by a freshly inflated row with a new holder.
				if(view == null || !(view.getTag() instanceof MenuViewHolder)) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_element, parent, false);
					holder = new MenuViewHolder(view);
					view.setTag(holder);
				} else {
					holder = (MenuViewHolder) view.getTag();
				}
				updateView(holder, element);
				// Set on every bind because a recycled view still carries the listener of the
				// element it showed before.
				view.setOnClickListener(onClick(element));
				return view;
			}

			private void updateView(MenuViewHolder holder, MenuElement e) {
				holder.icon.setImageResource(e.getIcon());
				holder.text.setText(e.getText());
			}
		};
	}

	private View.OnClickListener onClick(final MenuElement element) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only LOGIN_ACTION (1001) and ABOUT_ACTION (1005) open a screen; the other four
				// codes match no case and do nothing.
				switch(element.getAction()) {
					case LOGIN_ACTION:
						NavigateUtils.open(v.getContext(), LoginActivity.class);
						break;

					case ABOUT_ACTION:
						NavigateUtils.open(v.getContext(), AboutAppActivity.class);
						break;
				}
			}
		};
	}
}
